package unnamed;

/**
 * The result of a game-centre request, handed to a ResponseListener.
 */
public final class Response {
    public boolean success;
    public String message;
    public int requestId;
    public Object data;

    public Response(boolean success, String message, int requestId, Object data) {
        this.success = success;
        this.message = message;
        this.requestId = requestId;
        this.data = data;
    }

    public static Response success(Object data) {
        return new Response(true, "", 0, data);
    }

    public static Response failure() {
        return new Response(false, "", 0, null);
    }

    public static Response failure(String message) {
        return new Response(false, message, 0, null);
    }

    /** A plain answer carrying data, as a back command hands on. */
    public static Response create(Object data) {
        return new Response(true, "", 0, data);
    }
}
