package unnamed;

/**
 * Holds the current point set, or null while there is none (20691, 20692).
 */
public final class PointSetHolder {
    public static PointSet current;
}
