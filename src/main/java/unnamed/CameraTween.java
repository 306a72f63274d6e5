package unnamed;

/**
 * Moves the camera through keyframes (20991); GameMapView steps it.
 */
public final class CameraTween {
    public int[] xs;
    public int[] ys;
    public int[] durations;
    public int step;
    public int x;
    public int y;
    public long startTime;
    public CommandDispatcher callback;
    public int flag;

    public CameraTween(int[] xs, int[] ys, int[] durations, int flag, CommandDispatcher callback) {
        this.xs = xs;
        this.ys = ys;
        this.durations = durations;
        this.flag = flag;
        this.callback = callback;
        this.x = xs[0];
        this.y = ys[0];
        this.startTime = System.currentTimeMillis();
    }

    public void complete() {
    }

    public void stop() {
    }
}
