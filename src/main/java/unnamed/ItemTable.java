package unnamed;

import java.util.Hashtable;

/**
 * The game's items by id (the item cells of the overlay frames show their icons).
 */
public final class ItemTable {
    private static Hashtable items = new Hashtable();

    public static void add(Item item) {
        items.put(new Integer(item.id), item);
    }

    /** The item of that id, or null. */
    public static Item find(int id) {
        return (Item) items.get(new Integer(id));
    }
}
