package unnamed;

/**
 * Rectangle geometry for map collisions.
 */
public final class Geometry {
    /**
     * How far the rectangle (x, y, w, h) can move toward the rectangle (rx, ry, rw, rh) before
     * touching it, moving down (mode 0), right (1), left (2) or up (3); 0 or less when it already
     * touches or overlaps it on that side, 0 for any other mode.
     */
    public static int clip(int rx, int ry, int rw, int rh, int x, int y, int w, int h, int mode) {
        switch (mode) {
            case 0:
                return ry - (y + h);
            case 1:
                return rx - (x + w);
            case 2:
                return x - (rx + rw);
            case 3:
                return y - (ry + rh);
        }
        return 0;
    }

    public static int sqrt(int v) {
        return (int) Math.sqrt(v);
    }
}
