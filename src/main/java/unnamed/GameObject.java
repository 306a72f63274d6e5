package unnamed;

/**
 * A UI element: its bounds (frame.x, y, width, height, measured from its parent's content
 * origin), payload, sprite data, focus, visibility and render order. A top object (no parent)
 * is measured from 0,0.
 */
public class GameObject {
    /** Shared scratch points, overwritten by every call that fills them. */
    public static Point origin = new Point();
    public static Point position = new Point();
    public static Point rect = new Point();
    public static Point contentOrigin = new Point();

    public GameEvent event;
    /** The bounds: x, y, width and height. */
    public Frame frame = new Frame(0, new int[5]);
    public Object payload;
    /** The container this object was added to, or null. */
    public Container parent;
    private SpriteData data;
    private boolean visible;
    private boolean focused;
    private int renderOrder;

    /** bounds holds x, y, width and height. */
    public GameObject(GameEvent event, int[] bounds) {
        this.event = event;
        setBounds(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    /** A new point of width and height. */
    public ShortPoint getSize() {
        return new ShortPoint((short) frame.width, (short) frame.height);
    }

    /** Takes x, y, width and height from the given frame. */
    public void setBounds(Frame bounds) {
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        frame.x = x;
        frame.y = y;
        frame.width = width;
        frame.height = height;
    }

    /** A new array of x, y, width and height. */
    public int[] getBounds() {
        return new int[] {frame.x, frame.y, frame.width, frame.height};
    }

    /**
     * Sets p to the absolute point that this object's bounds are measured from: the parent's
     * absolute position plus its content origin, or 0,0 without a parent.
     */
    public void getOrigin(Point p) {
        if (parent == null) {
            p.x = 0;
            p.y = 0;
            return;
        }
        parent.getContentOrigin(p);
        int x = p.x;
        int y = p.y;
        parent.locate(p);
        p.x += x;
        p.y += y;
    }

    /** Sets p to this object's absolute top-left corner, through the parent chain. */
    public void locate(Point p) {
        getOrigin(p);
        p.x += frame.x;
        p.y += frame.y;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getRenderOrder() {
        return renderOrder;
    }

    public void setRenderOrder(int order) {
        this.renderOrder = order;
    }

    /** A new object of the same bounds for the given event, with this object's state. */
    public GameObject copy(GameEvent event) {
        GameObject copy = new GameObject(event, getBounds());
        copyTo(copy);
        return copy;
    }

    /** Gives target this object's bounds, payload, data, visibility and render order. */
    public void copyTo(GameObject target) {
        target.setBounds(frame);
        target.payload = payload;
        target.data = data;
        target.visible = visible;
        target.renderOrder = renderOrder;
    }

    public SpriteData getData() {
        return data;
    }

    public void setData(SpriteData data) {
        this.data = data;
    }
}
