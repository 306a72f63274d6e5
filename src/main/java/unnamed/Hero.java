package unnamed;

/**
 * The player's own layer on the map (Hero.instance, made by 20677). playerLayer is the layer
 * the player controls, programmedLayer one that a program controls; mount is what he rides.
 */
public final class Hero extends Layer {
    public static Hero instance;
    public Layer programmedLayer;
    public Layer playerLayer;
    public String name;

    public Hero(int type, String name) {
        super(type, 0);
        this.name = name;
        this.playerLayer = this;
        this.color = 0x3060E0;
    }

    public static Hero create(int type, String name) {
        return new Hero(type, name);
    }

    /** Puts the player at (x, y), stopping any walk. */
    public void moveTo(int x, int y) {
        navigator.reset();
        this.x = x;
        this.y = y;
    }
}
