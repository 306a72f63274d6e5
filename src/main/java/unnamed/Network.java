package unnamed;

/**
 * The game-centre requests.
 */
public final class Network {
    private static Network instance;

    public int serverVersion;
    public int appId;
    public int appVersion;
    public String channel;
    public boolean regularSocket;
    public int port;
    public MainCanvas screenManager;
    public ServerConfig settings;

    public static Network getInstance() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    public static void fetchChargeTypes(ResponseListener listener) {
    }

    public static void fetchPayWay(int cardId, ResponseListener listener) {
    }

    public static void payWithCard(String cardNumber, String cardPassword, int cardId, String amount, ResponseListener listener) {
    }

    public static void payWithUPoint(String amount, String key, ResponseListener listener) {
    }

    public static void loadPoints(ResponseListener listener) {
    }

    public static void requestAuthKey(ResponseListener listener, boolean renew, String account) {
    }

    public static void setupAndAuth(ResponseListener listener, Task task) {
    }

    public void start(ResponseListener listener) {
    }

    public static Object getSavedConfig() {
        return null;
    }
}
