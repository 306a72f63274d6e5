package unnamed;

/**
 * Moves a layer to a point in a given time (20688), along its PathMover.
 */
public final class MoveTween {
    public int x;
    public int y;

    public MoveTween(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Starts the layer toward (x, y) at the speed that arrives after duration milliseconds. */
    public void start(Layer layer, int duration) {
        int distance = MathUtil.distance(layer.x, layer.y, x, y);
        int speed = duration > 0 ? distance * 1000 / duration : distance * 1000;
        layer.motion.move(x, y, speed > 0 ? speed : 1);
    }
}
