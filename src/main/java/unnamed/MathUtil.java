package unnamed;

/**
 * Integer maths: sine and cosine in whole degrees scaled by 10000, distances, directions (angles
 * run clockwise from +x, as y grows downward), rectangles {x, y, width, height}.
 */
public final class MathUtil {
    public static int sin(int degrees) {
        return (int) Math.floor(Math.sin(Math.toRadians(degrees)) * 10000 + 0.5);
    }

    public static int cos(int degrees) {
        return (int) Math.floor(Math.cos(Math.toRadians(degrees)) * 10000 + 0.5);
    }

    public static long sqrt(long v) {
        return (long) Math.sqrt(v);
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        return (int) sqrt((long) (x2 - x1) * (x2 - x1) + (long) (y2 - y1) * (y2 - y1));
    }

    /**
     * The one of count directions (0 = +x, then clockwise in steps of 360 / count degrees) nearest
     * the heading from (x1, y1) to (x2, y2); 0 when the points are the same.
     */
    public static int direction(int x1, int y1, int x2, int y2, int count) {
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            int angle = i * 360 / count;
            long dot = (long) (x2 - x1) * cos(angle) + (long) (y2 - y1) * sin(angle);
            if (dot > bestDot) {
                bestDot = dot;
                best = i;
            }
        }
        return best;
    }

    public static boolean contains(int x, int y, int[] rect) {
        return x >= rect[0] && y >= rect[1] && x < rect[0] + rect[2] && y < rect[1] + rect[3];
    }

    public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }
}
