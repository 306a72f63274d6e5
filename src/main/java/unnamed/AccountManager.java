package unnamed;

import java.util.Vector;

/**
 * Keeps the accounts that logged in, in a record store.
 */
public final class AccountManager {
    /** The logged-in account. */
    public static AccountInfo session;

    public static void saveAccount(AccountInfo info) {
    }

    public static AccountInfo findAccount(int type) {
        return null;
    }

    public static Vector loadHistory(int type) {
        return new Vector();
    }

    public static AccountInfo getCurrentAccount() {
        return null;
    }
}
