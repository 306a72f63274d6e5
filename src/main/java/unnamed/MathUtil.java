package unnamed;

/**
 * Integer maths: sine and cosine scaled by 10000, distances, directions, rectangles.
 */
public final class MathUtil {
    public static int sin(int degrees) {
        return (int) Math.round(Math.sin(Math.toRadians(degrees)) * 10000);
    }

    public static int cos(int degrees) {
        return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 10000);
    }

    public static long sqrt(long v) {
        return (long) Math.sqrt(v);
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return (int) sqrt((long) (x2 - x1) * (x2 - x1) + (long) (y2 - y1) * (y2 - y1));
    }

    public static int direction(int x1, int y1, int x2, int y2, int count) {
        return 0;
    }

    public static boolean contains(int x, int y, int[] rect) {
        return x >= rect[0] && y >= rect[1] && x < rect[0] + rect[2] && y < rect[1] + rect[3];
    }

    public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }
}
