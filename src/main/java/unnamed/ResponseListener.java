package unnamed;

/**
 * Receives the result of a game-centre request or a screen's choice.
 */
public interface ResponseListener {
    void onResponse(Response response);
}
