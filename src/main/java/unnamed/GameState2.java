package unnamed;

/**
 * A named game state with its collection of state objects.
 */
public final class GameState2 {
    public static int freezeTicks;
    public ObjectCollection state = new StateCollection();

    public static boolean activate(boolean on) {
        return false;
    }

    public static GameState2 findState(String name) {
        return null;
    }
}
