package unnamed;

import java.util.Vector;

/**
 * An overlay frame: a box of cells drawn over the map (SpriteList).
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
    public int actionId = -1;
    public int[] keys;
    public int motion = -1;
    public int motionSpeed;
    public int[] path;
    public int pathIndex;
    public int period = -1;
    public int priority;
    public int tickCount;

    public Frame(int id, int[] pos) {
        this.id = id;
        this.pos = pos;
    }
}
