package unnamed;

public final class ConfigCallback implements ResponseListener {
    

    public ConfigCallback(Profile profile) {
    }

    public void onResponse(Response response) {
    }
}
