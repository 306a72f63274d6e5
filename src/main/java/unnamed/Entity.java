package unnamed;

/**
 * Something the world holds, known by its id.
 */
public abstract class Entity {
    public int id;

    public int getId() {
        return id;
    }
}
