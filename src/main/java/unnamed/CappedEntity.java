package unnamed;

public class CappedEntity extends Layer {
    public CappedEntity(int type, int index) {
        super(type, index);
    }
}
