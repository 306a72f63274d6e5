package unnamed;

public final class MoveTween {
    public void start(Layer layer, int duration) {
    }
}
