package unnamed;

/**
 * Sends log-in requests to the game centre. An account is given as its Nova name or its phone
 * number; the reply's data is the Nova name, and on success AccountManager.session becomes that
 * account before the listener hears of it.
 */
public final class LoginService implements ResponseListener {
    /** The request id of the last log-in. */
    public static int lastRequestId;

    private final String password;
    private final ResponseListener listener;

    private LoginService(String password, ResponseListener listener) {
        this.password = password;
        this.listener = listener;
    }

    /** Sends a log-in with a new request id, which it returns. */
    public static int login(String account, String password, ResponseListener listener) {
        int id = Network.nextRequestId();
        lastRequestId = id;
        send(account, password, id, listener);
        return id;
    }

    public static void send(String account, String password, int requestId, ResponseListener listener) {
        Packet packet = Network.packet(Network.LOGIN, requestId);
        packet.writeString(account);
        packet.writeString(password);
        Network.request(packet, requestId, new LoginService(password, listener));
    }

    public void onResponse(Response response) {
        if (response.success) {
            AccountManager.session = new AccountInfo((String) response.data, password, false, 0, true);
        }
        listener.onResponse(response);
    }
}
