package unnamed;

import java.util.Hashtable;

/**
 * The dispatcher's owner: holds the game objects by id, whose sprite data the commands fill.
 */
public final class GameManager {
    public boolean controlActive;
    private Hashtable objects = new Hashtable();

    public void add(int id, GameObject object) {
        objects.put(new Integer(id), object);
    }

    /** The game object of that id, or null. */
    public GameObject get(int id) {
        return (GameObject) objects.get(new Integer(id));
    }
}
