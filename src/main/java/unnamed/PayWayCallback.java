package unnamed;

/**
 * Stores a fetched pay way and hands the answer on.
 */
public final class PayWayCallback implements ResponseListener {
    private final ResponseListener listener;
    private final CardType card;

    public PayWayCallback(ResponseListener listener, CardType card) {
        this.listener = listener;
        this.card = card;
    }

    public void onResponse(Response response) {
        if (response.success) {
            PayWayRegistry.store(card.id, (PayWayInfo) response.data);
        }
        listener.onResponse(response);
    }
}
