package unnamed;

import javax.microedition.lcdui.Display;

/**
 * Stores a fetched pay way and hands the answer on, on the display's event thread: the answer
 * fills the shown page, which must not race the screen changes queued there.
 */
public final class PayWayCallback implements ResponseListener {
    private final ResponseListener listener;
    private final CardType card;

    public PayWayCallback(ResponseListener listener, CardType card) {
        this.listener = listener;
        this.card = card;
    }

    public void onResponse(final Response response) {
        if (response.success) {
            PayWayRegistry.store(card.id, (PayWayInfo) response.data);
        }
        Display.getDisplay(AppHolder.midlet).callSerially(new Runnable() {
            public void run() {
                listener.onResponse(response);
            }
        });
    }
}
