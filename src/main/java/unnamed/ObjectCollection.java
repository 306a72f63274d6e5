package unnamed;

import java.util.Hashtable;

/**
 * A collection of state objects by name.
 */
public class ObjectCollection {
    protected Hashtable objects = new Hashtable();
}
