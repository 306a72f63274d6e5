package unnamed;

/**
 * The account types that the log-in page offers.
 */
public final class AccountTypes {
    public static final String[] names = {"Nova号", "手机号"};
}
