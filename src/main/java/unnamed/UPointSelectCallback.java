package unnamed;

public final class UPointSelectCallback implements ResponseListener {
    

    public UPointSelectCallback(RechargePage page) {
    }

    public void onResponse(Response response) {
    }
}
