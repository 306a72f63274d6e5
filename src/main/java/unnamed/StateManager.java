package unnamed;

public final class StateManager {
    public static ObjectCollection current;

    public static void setState(ObjectCollection state) {
        current = state;
    }
}
