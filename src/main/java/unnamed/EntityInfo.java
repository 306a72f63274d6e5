package unnamed;

/**
 * What can be told of a layer that is picked on the map: only labelled layers can be picked.
 */
public final class EntityInfo {
    public Layer layer;
    public String name;
    public int type;

    private EntityInfo(Layer layer) {
        this.layer = layer;
        this.name = layer.label;
        this.type = layer.type;
    }

    /** The layer's info, or null when it has no label. */
    public static EntityInfo of(Layer layer) {
        return layer.label == null ? null : new EntityInfo(layer);
    }
}
