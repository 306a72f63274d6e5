package unnamed;

/**
 * Stores the config (22226) in the profile when the game centre answers with success.
 */
public final class ConfigCallback implements ResponseListener {
    private final Profile profile;

    public ConfigCallback(Profile profile) {
        this.profile = profile;
    }

    public void onResponse(Response response) {
        if (response.success) {
            profile.config = (String) response.data;
        }
    }
}
