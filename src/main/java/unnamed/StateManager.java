package unnamed;

/**
 * Holds the current state collection, or null while none is entered.
 */
public final class StateManager {
    public static ObjectCollection current;

    public static void setState(ObjectCollection state) {
        current = state;
    }
}
