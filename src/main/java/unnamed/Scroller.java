package unnamed;

/**
 * The scrolling of a game object's sprite data (22042, 22043).
 */
public final class Scroller {
    public boolean active;
    public boolean useVertical;
    public int respawn;
    public int removeDelay;
    public int minSpeed;
    public int maxSpeed;
    public boolean vertical;
    public int direction;
}
