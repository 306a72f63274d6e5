package unnamed;

/**
 * Stores the auth token (22225) in the profile when the game centre answers with success.
 */
public final class AuthCallback implements ResponseListener {
    private final Profile profile;

    public AuthCallback(Profile profile) {
        this.profile = profile;
    }

    public void onResponse(Response response) {
        if (response.success) {
            profile.authToken = (String) response.data;
        }
    }
}
