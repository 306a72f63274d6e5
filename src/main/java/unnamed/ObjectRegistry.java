package unnamed;

/**
 * Looks game objects up in a manager.
 */
public final class ObjectRegistry {
    private static ObjectRegistry instance;

    public static ObjectRegistry getInstance() {
        if (instance == null) {
            instance = new ObjectRegistry();
        }
        return instance;
    }

    public static GameObject find(GameManager manager, int id) {
        return (GameObject) manager.objects.get(new Integer(id));
    }
}
