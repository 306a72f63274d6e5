package unnamed;

public final class Geometry {
    public static int clip(int rx, int ry, int rw, int rh, int x, int y, int w, int h, int mode) {
        return 0;
    }

    public static int sqrt(int v) {
        return (int) Math.sqrt(v);
    }
}
