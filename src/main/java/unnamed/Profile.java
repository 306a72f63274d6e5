package unnamed;

/**
 * What the game centre handed out to the commands 22224 to 22226: the auth key, the auth token
 * and the config.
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
