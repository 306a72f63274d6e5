package unnamed;

/**
 * After the alert of a failed charge-type load is dismissed, the recharge screen goes back.
 */
public final class BuyCloseCallback implements ResponseListener {
    private final ChargeTypeCallback handler;

    public BuyCloseCallback(ChargeTypeCallback handler) {
        this.handler = handler;
    }

    public void onResponse(Response response) {
        handler.screen.goBack();
    }
}
