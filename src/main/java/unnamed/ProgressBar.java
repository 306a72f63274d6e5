package unnamed;

/**
 * The progress bar of a game object's sprite data (22045).
 */
public final class ProgressBar {
    public ImageSheet sheet;
    public int startFrame;
    public int endFrame;
    public int width;
    public int height;
}
