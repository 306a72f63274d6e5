package unnamed;

/**
 * A set of points as an int[]; the current one is PointSetHolder.current, and without one the
 * commands use the shared default points.
 */
public final class PointSet {
    public static int[] defaultPoints = new int[0];
    private int[] points;

    /** The current point set's points. */
    public static int[] getPoints() {
        return PointSetHolder.current.points;
    }

    public void setPoints(int[] points) {
        this.points = points;
    }
}
