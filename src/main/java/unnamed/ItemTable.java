package unnamed;

import java.util.Hashtable;

/**
 * The game's items by id.
 */
public final class ItemTable {
    private static Hashtable items = new Hashtable();

    public static Item find(int id) {
        return (Item) items.get(new Integer(id));
    }
}
