package unnamed;

public final class PointsCallback implements ResponseListener {
    

    public PointsCallback(RechargePage page) {
    }

    public void onResponse(Response response) {
    }
}
