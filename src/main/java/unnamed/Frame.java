package unnamed;

import java.util.Vector;

/**
 * An overlay frame: a box of cells (text, images, lines, rectangles...) that SpriteList draws over
 * the map. 20752 makes one from an id and an int[] {@code pos}, 20753 sets its box, 20755 adds its
 * cells, 20737 lists it.
 * <p>
 * No command sets the frame's behaviour, so it comes from {@code pos}, which SpriteList also
 * reads; pos needs at least its first five entries, the rest may be left off:
 * <pre>
 * pos[0]  level: SpriteList updates and draws a band of levels; from 100 up a frame answers keys
 *         even while GameState.freezeTicks runs
 * pos[1]  priority: higher is drawn on top and answers keys first (0)
 * pos[2]  text box width, pos[3] text box height, pos[4] wrap (non-zero) for the text cells
 * pos[5]  period: raise the tick event every period updates, negative never (-1)
 * pos[6]  actionId: raise the key event with it when a listed key is pressed; -2, -3 and -4 are
 *         SpriteList's key modes, -1 answers no key (-1)
 * pos[7]  motion: 0 down, 1 right, 2 left, 3 up, -1 none (-1)
 * pos[8]  motionSpeed: pixels per update (0)
 * pos[9].. keys: the key codes or game actions the frame answers (none)
 * </pre>
 * {@code path} is set by no command and stays null.
 */
public final class Frame {
    public int id;
    public int[] pos;
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;
    public int anchor;
    public boolean highlighted;
    public int imageWidth;
    public int imageHeight;
    public byte[] imageData;
    /** The frame's cells. */
    public Vector parts = new Vector();
    public boolean active;
    public long flashStart;
    public int flashOffset;
    public int flashDuration;
    public int actionId;
    public int[] keys;
    public int motion;
    public int motionSpeed;
    public int[] path;
    public int pathIndex;
    public int period;
    public int priority;
    public int tickCount;

    public Frame(int id, int[] pos) {
        this.id = id;
        this.pos = pos;
        priority = at(1, 0);
        period = at(5, -1);
        actionId = at(6, -1);
        motion = at(7, -1);
        motionSpeed = at(8, 0);
        if (pos.length > 9) {
            keys = new int[pos.length - 9];
            System.arraycopy(pos, 9, keys, 0, keys.length);
        }
    }

    private int at(int index, int otherwise) {
        return index < pos.length ? pos[index] : otherwise;
    }
}
