package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game-centre requests. Each sends a packet whose payload starts with its request id and
 * answers its listener once with a Response: the server's reply (int requestId, boolean success,
 * String message, then the data of that request), or a failure when the request could not be
 * sent or the connection dropped before the reply.
 */
public final class Network {
    public static final int LOGIN = 200;
    public static final int REGISTER = 201;
    public static final int FIND_PASSWORD = 202;
    public static final int CHARGE_TYPES = 203;
    public static final int PAY_WAY = 204;
    public static final int PAY_CARD = 205;
    public static final int PAY_UPOINT = 206;
    public static final int POINTS = 207;
    public static final int AUTH_KEY = 208;
    public static final int AUTH = 209;
    public static final int CONFIG = 210;

    private static final String SEND_FAILED = "网络连接失败，请稍后重试";

    private static Network instance;
    private static int lastId;
    /** The listeners waiting for a reply, by request id (Integer). */
    private static Hashtable waiting = new Hashtable();
    private static String authKey;
    private static String savedConfig;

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

    static synchronized int nextRequestId() {
        return ++lastId;
    }

    /** A request packet of that kind, its payload begun with the request id. */
    static Packet packet(int kind, int requestId) {
        Packet packet = new Packet(kind);
        packet.writeInt(requestId);
        return packet;
    }

    /** Sends a request; when that fails, the listener is answered with a failure at once. */
    static void request(Packet packet, int requestId, ResponseListener listener) {
        Integer key = new Integer(requestId);
        waiting.put(key, listener);
        try {
            Connection.send(packet);
        } catch (Exception e) {
            if (waiting.remove(key) != null) {
                listener.onResponse(new Response(false, SEND_FAILED, requestId, null));
            }
        }
    }

    public static void register(String account, String password, ResponseListener listener) {
        int id = nextRequestId();
        Packet packet = packet(REGISTER, id);
        packet.writeString(account);
        packet.writeString(password);
        request(packet, id, listener);
    }

    public static void findPassword(String account, ResponseListener listener) {
        int id = nextRequestId();
        Packet packet = packet(FIND_PASSWORD, id);
        packet.writeString(account);
        request(packet, id, listener);
    }

    public static void fetchChargeTypes(ResponseListener listener) {
        int id = nextRequestId();
        request(packet(CHARGE_TYPES, id), id, listener);
    }

    public static void fetchPayWay(int cardId, ResponseListener listener) {
        int id = nextRequestId();
        Packet packet = packet(PAY_WAY, id);
        packet.writeInt(cardId);
        request(packet, id, listener);
    }

    public static void payWithCard(String cardNumber, String cardPassword, int cardId, String amount, ResponseListener listener) {
        int id = nextRequestId();
        Packet packet = packet(PAY_CARD, id);
        packet.writeString(cardNumber);
        packet.writeString(cardPassword);
        packet.writeInt(cardId);
        packet.writeString(amount);
        request(packet, id, listener);
    }

    public static void payWithUPoint(String amount, String key, ResponseListener listener) {
        int id = nextRequestId();
        Packet packet = packet(PAY_UPOINT, id);
        packet.writeString(amount);
        packet.writeString(key);
        request(packet, id, listener);
    }

    public static void loadPoints(ResponseListener listener) {
        int id = nextRequestId();
        request(packet(POINTS, id), id, listener);
    }

    /** Asks for an auth key for the account, or for the logged-in one when it is null. */
    public static void requestAuthKey(ResponseListener listener, boolean renew, String account) {
        if (account == null && AccountManager.session != null) {
            account = AccountManager.session.account;
        }
        int id = nextRequestId();
        Packet packet = packet(AUTH_KEY, id);
        packet.writeBoolean(renew);
        packet.writeString(account);
        request(packet, id, listener);
    }

    /** Authenticates with the last auth key handed out; the reply is the auth token. */
    public static void setupAndAuth(ResponseListener listener, Task task) {
        int id = nextRequestId();
        Packet packet = packet(AUTH, id);
        packet.writeString(authKey);
        request(packet, id, listener);
    }

    /** Sends this object's fields; the reply is the config, kept for getSavedConfig. */
    public void start(ResponseListener listener) {
        int id = nextRequestId();
        Packet packet = packet(CONFIG, id);
        packet.writeInt(serverVersion);
        packet.writeInt(appId);
        packet.writeInt(appVersion);
        packet.writeString(channel);
        packet.writeBoolean(regularSocket);
        packet.writeInt(port);
        request(packet, id, listener);
    }

    public static Object getSavedConfig() {
        return savedConfig;
    }

    /** A game-centre reply: answers the listener waiting for its request id. */
    static void onReply(Packet packet) {
        int requestId = packet.readInt();
        boolean success = packet.readBoolean();
        String message = packet.readString();
        ResponseListener listener = (ResponseListener) waiting.remove(new Integer(requestId));
        if (listener == null) {
            return;
        }
        Object data = null;
        if (success) {
            data = readData(packet);
        }
        listener.onResponse(new Response(success, message, requestId, data));
    }

    private static Object readData(Packet packet) {
        switch (packet.id) {
            case LOGIN:
            case AUTH:
                return packet.readString();
            case AUTH_KEY:
                authKey = packet.readString();
                return authKey;
            case CONFIG:
                savedConfig = packet.readString();
                return savedConfig;
            case POINTS:
                return new Integer(packet.readInt());
            case CHARGE_TYPES: {
                Vector types = new Vector();
                for (int i = packet.readShort(); i > 0; i--) {
                    ChargeType type = new ChargeType();
                    type.id = packet.readInt();
                    type.name = packet.readString();
                    for (int j = packet.readShort(); j > 0; j--) {
                        CardType card = new CardType();
                        card.id = packet.readInt();
                        card.key = packet.readString();
                        card.name = packet.readString();
                        card.version = packet.readString();
                        type.cardTypes.addElement(card);
                    }
                    types.addElement(type);
                }
                return types;
            }
            case PAY_WAY: {
                PayWayInfo info = new PayWayInfo();
                info.code = packet.readString();
                info.payWayDesc = packet.readString();
                info.firstPart = readPart(packet);
                info.secondPart = readPart(packet);
                info.thirdPart = readPart(packet);
                return info;
            }
            default:
                return null;
        }
    }

    /** label, unit, default amount, then a short count of amounts and one of valid lengths. */
    private static PayWayPart readPart(Packet packet) {
        PayWayPart part = new PayWayPart();
        part.label = packet.readString();
        part.unit = packet.readString();
        part.defaultAmount = packet.readInt();
        for (int i = packet.readShort(); i > 0; i--) {
            part.amounts.addElement(new Integer(packet.readInt()));
        }
        for (int i = packet.readShort(); i > 0; i--) {
            part.validLengths.addElement(new Integer(packet.readInt()));
        }
        return part;
    }

    /** The connection dropped: every waiting request is answered with a failure. */
    static void failWaiting() {
        Enumeration keys = waiting.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            ResponseListener listener = (ResponseListener) waiting.remove(key);
            if (listener != null) {
                listener.onResponse(new Response(false, SEND_FAILED, ((Integer) key).intValue(), null));
            }
        }
    }
}
