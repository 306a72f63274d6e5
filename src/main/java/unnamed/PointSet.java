package unnamed;

/**
 * A set of points; the current one is in PointSetHolder.
 */
public final class PointSet {
    public static int[] defaultPoints = new int[0];
    private int[] points;

    public static int[] getPoints() {
        return ((PointSet) PointSetHolder.current).points;
    }

    public void setPoints(int[] points) {
        this.points = points;
    }
}
