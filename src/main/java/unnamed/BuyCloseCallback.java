package unnamed;

public final class BuyCloseCallback implements ResponseListener {
    

    public BuyCloseCallback(ChargeTypeCallback handler) {
    }

    public void onResponse(Response response) {
    }
}
