package unnamed;

/**
 * Moves the camera through keyframes (20991): GameMapView steps it while it is
 * GameMapView.cameraTween. When the last step is done it ends and raises the event named by its
 * flag, whose script ({@code /<flag>.txt}) then runs through the dispatcher on the game loop.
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
    public int eventId;

    public CameraTween(int[] xs, int[] ys, int[] durations, int eventId, CommandDispatcher callback) {
        this.xs = xs;
        this.ys = ys;
        this.durations = durations;
        this.eventId = eventId;
        this.callback = callback;
        this.x = xs[0];
        this.y = ys[0];
        this.startTime = System.currentTimeMillis();
    }

    /** Ends the tween and raises its event. */
    public void complete() {
        stop();
        GameEvent.queue.raiseEvent(eventId, new int[0]);
    }

    /** Ends the tween: the camera goes back to MapView.cameraX/cameraY. */
    public void stop() {
        if (GameMapView.cameraTween == this) {
            GameMapView.cameraTween = null;
        }
    }
}
