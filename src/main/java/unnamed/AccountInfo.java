package unnamed;

/**
 * One game-centre account, as typed on the log-in page and kept in the account store.
 */
public final class AccountInfo {
    /** The logged-in account that recharge shows. */
    public static AccountInfo current;

    public String account;
    public String password;
    public boolean autoLogin;
    public int type;
    public boolean remembered;
    public int loginState;
    public String accountName;
    public String serverName;
    public String gameName;

    public AccountInfo(String account, String password, boolean autoLogin, int type, boolean remembered) {
        this.account = account;
        this.password = password;
        this.autoLogin = autoLogin;
        this.type = type;
        this.remembered = remembered;
    }
}
