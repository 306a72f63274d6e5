package unnamed;

public final class AuthKeyCallback implements ResponseListener {
    

    public AuthKeyCallback(Profile profile) {
    }

    public void onResponse(Response response) {
    }
}
