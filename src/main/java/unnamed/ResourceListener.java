package unnamed;

public interface ResourceListener {
    void onResourceReady(String key, Object resource);
}
