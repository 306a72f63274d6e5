package unnamed;

public final class ShopCloseCallback implements ResponseListener {
    

    public ShopCloseCallback(CardLoadHandler handler) {
    }

    public void onResponse(Response response) {
    }
}
