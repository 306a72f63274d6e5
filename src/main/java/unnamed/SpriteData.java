/*
 * A plain holder of one game object's sprite parts, each kept in its own object, next to frame,
 * sheet, timing, palette, path and flip fields. No member checks a value, and the three setters
 * only assign, so they keep the caller's arrays themselves rather than copies.
 */
package unnamed;

/**
 * A game object's sprite data, filled part by part by the sprite commands (22032 to 22125).
 */
public final class SpriteData {
    public LabelData label;
    public AnimationSheet animationSheet;
    public SpriteSheet spriteSheet;
    public StaticSheet staticSheet;
    public EnemyMesh enemyMesh;
    public Instrument instrument;
    public Scroller scroller;
    public LayerText layerText;
    public ProgressBar progressBar;
    public boolean split;
    public int[] frames;
    public int offsetX;
    public int offsetY;
    public ImageSheet sheet;
    public int sheetIndex;
    public int counter;
    public boolean enabled;
    public ImageSheet overlaySheet;
    public int overlayIndex;
    public int[] frameIds;
    public int[] frameX;
    public int[] frameY;
    public int[] frameDurations;
    public int[] palette;
    public boolean looping;
    public int targetX;
    public int targetY;
    public int delay;
    public boolean delayed;
    public boolean counting;
    public short scale;
    public int[] pathX;
    public int[] pathY;
    public boolean flipX;
    public boolean flipY;

    public void setFrames(int[] frames) {
        this.frames = frames;
    }

    /**
     * Both flip flags change in one call, so a caller always sets the horizontal and vertical
     * state together.
     */
    public void setMode(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    /**
     * The two arrays are stored as one pair, and the caller's later changes to either array show
     * through here.
     */
    public void setPath(int[] xs, int[] ys) {
        this.pathX = xs;
        this.pathY = ys;
    }
}
