package unnamed;

/**
 * Stores the auth key (22224) in the profile when the game centre answers with success.
 */
public final class AuthKeyCallback implements ResponseListener {
    private final Profile profile;

    public AuthKeyCallback(Profile profile) {
        this.profile = profile;
    }

    public void onResponse(Response response) {
        if (response.success) {
            profile.authKey = (String) response.data;
        }
    }
}
