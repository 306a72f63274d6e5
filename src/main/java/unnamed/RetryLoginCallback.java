package unnamed;

public final class RetryLoginCallback implements ResponseListener {
    public int retryCount;
    public String account;
    public String password;

    public RetryLoginCallback(RechargePage page, byte kind) {
    }

    public void onResponse(Response response) {
    }
}
