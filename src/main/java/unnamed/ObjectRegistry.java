package unnamed;

/**
 * Looks game objects up in a manager.
 */
public final class ObjectRegistry {
    /** The manager's game object of that id, or null. */
    public static GameObject find(GameManager manager, int id) {
        return manager.get(id);
    }
}
