package unnamed;

/**
 * After the alert of a failed pay-way load is dismissed, the recharge page goes back.
 */
public final class ShopCloseCallback implements ResponseListener {
    private final CardLoadHandler handler;

    public ShopCloseCallback(CardLoadHandler handler) {
        this.handler = handler;
    }

    public void onResponse(Response response) {
        handler.page.goBack();
    }
}
