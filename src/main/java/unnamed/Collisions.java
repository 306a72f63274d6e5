package unnamed;

public final class Collisions {
    public static boolean active;
}
