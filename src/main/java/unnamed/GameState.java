package unnamed;

import java.util.Hashtable;

/**
 * A named game state with its collection of state objects; "game_world" is the one the commands
 * enter (20493, 20635).
 */
public final class GameState {
    /** While positive, only overlay frames from level 100 up answer keys. */
    public static int freezeTicks;
    private static Hashtable states = new Hashtable();
    public ObjectCollection state = new StateCollection();

    /** The state of that name, made on first use. */
    public static GameState findState(String name) {
        GameState found = (GameState) states.get(name);
        if (found == null) {
            found = new GameState();
            states.put(name, found);
        }
        return found;
    }

    /** Enters (on) or leaves the game world state; true when that changed the current state. */
    public static boolean activate(boolean on) {
        ObjectCollection next = on ? findState("game_world").state : null;
        if (StateManager.current == next) {
            return false;
        }
        StateManager.setState(next);
        return true;
    }
}
