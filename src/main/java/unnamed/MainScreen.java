package unnamed;

/**
 * The player's own layer on the map.
 */
public final class MainScreen extends Layer {
    public static MainScreen instance;
    public Layer programmedLayer;
    public Layer playerLayer;
    public String name;

    public MainScreen(int type, String name) {
        super(type, 0);
        this.name = name;
        this.playerLayer = this;
    }

    public static MainScreen create(int type, String name) {
        return new MainScreen(type, name);
    }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
