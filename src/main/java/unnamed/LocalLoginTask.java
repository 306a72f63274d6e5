package unnamed;

/**
 * Logs in with a phone number (account type 1).
 */
public final class LocalLoginTask {
    public LocalLoginTask(AccountPage page) {
    }
}
