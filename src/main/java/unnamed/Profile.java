package unnamed;

/**
 * What the game centre handed out: the auth key, the auth answer and the config.
 */
public final class Profile {
    private static Profile instance;
    public String authKey;
    public String authToken;
    public String config;

    public static Profile getInstance() {
        if (instance == null) {
            instance = new Profile();
        }
        return instance;
    }
}
