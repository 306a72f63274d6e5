package unnamed;

public final class LoginCallback implements ResponseListener {
    public int state;

    public LoginCallback(RechargePage page, byte kind) {
    }

    public void onResponse(Response response) {
    }
}
