package unnamed;

public final class AuthCallback implements ResponseListener {
    

    public AuthCallback(Profile profile) {
    }

    public void onResponse(Response response) {
    }
}
