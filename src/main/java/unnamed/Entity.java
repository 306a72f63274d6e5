package unnamed;

/**
 * Something the world holds, known by its id (unique, given on creation).
 */
public abstract class Entity {
    private static int lastId;
    public int id = ++lastId;

    public int getId() {
        return id;
    }
}
