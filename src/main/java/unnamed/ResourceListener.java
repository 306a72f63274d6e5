package unnamed;

/**
 * Told by ResourceRegistry.deliverPending that a resource it listened for is ready.
 */
public interface ResourceListener {
    void onResourceReady(String key, Object resource);
}
