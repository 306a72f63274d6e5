package unnamed;

public class TextElement extends Layer {
    public int id;
    public int zOrder;

    public TextElement(int type, int index) {
        super(type, index);
    }
}
