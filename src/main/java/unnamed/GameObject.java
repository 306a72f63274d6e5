package unnamed;

/**
 * A UI element: bounds, position, payload, data and focus.
 */
public class GameObject {
    /** Shared scratch points. */
    public static Point origin = new Point();
    public static Point position = new Point();
    public static Point rect = new Point();
    public static Point defaultSize = new Point();

    public GameEvent event;
    /** The bounds: x, y, width and height. */
    public Frame frame = new Frame(0, new int[5]);
    public Object payload;
    private Object data;
    private boolean visible;
    private boolean focused;
    private int renderOrder;

    public GameObject(GameEvent event, int[] bounds) {
        this.event = event;
    }

    public ShortPoint getSize() {
        return new ShortPoint((short) frame.width, (short) frame.height);
    }

    public void setBounds(Frame bounds) {
    }

    public void setBounds(int x, int y, int width, int height) {
        frame.x = x;
        frame.y = y;
        frame.width = width;
        frame.height = height;
    }

    public int[] getPosition() {
        return new int[] {frame.x, frame.y, frame.width, frame.height};
    }

    public void setPosition(Point p) {
    }

    public void locate(Point p) {
        p.x = frame.x;
        p.y = frame.y;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRenderOrder(int order) {
        this.renderOrder = order;
    }

    public GameObject copy(GameEvent event) {
        GameObject copy = new GameObject(event, getPosition());
        copyTo(copy);
        return copy;
    }

    public void copyTo(GameObject target) {
    }

    public Object getData() {
        return data;
    }

    public void setData(SpriteData data) {
        this.data = data;
    }
}
