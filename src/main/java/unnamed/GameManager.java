package unnamed;

import java.util.Hashtable;

/**
 * The dispatcher's owner: holds the game objects by id.
 */
public final class GameManager {
    public boolean controlActive;
    public Hashtable objects = new Hashtable();
}
