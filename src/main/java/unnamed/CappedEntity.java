package unnamed;

/**
 * A layer of which the map view draws at most Settings.maxVisibleCount.
 */
public class CappedEntity extends Layer {
    public CappedEntity(int type, int index) {
        super(type, index);
    }
}
