package unnamed;

public class Zone extends Layer {
    public Zone(int type, int index) {
        super(type, index);
    }
}
