package unnamed;

/**
 * Whether collisions are switched on (20696, 20697).
 */
public final class Collisions {
    public static boolean active;
}
