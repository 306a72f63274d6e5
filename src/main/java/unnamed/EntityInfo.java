package unnamed;

/**
 * What can be told of a layer that is picked on the map.
 */
public final class EntityInfo {
    public Layer layer;

    public static EntityInfo of(Layer layer) {
        return null;
    }
}
