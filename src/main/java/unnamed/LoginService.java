package unnamed;

/**
 * Sends log-in requests to the game centre.
 */
public final class LoginService {
    public static int login(String account, String password, ResponseListener listener) {
        return 0;
    }
}
