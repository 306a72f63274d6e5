package unnamed;

import java.util.Vector;

/**
 * The map's entities.
 */
public final class World {
    public static Vector entities = new Vector();

    public static Entity findById(int id) {
        for (int i = 0; i < entities.size(); i++) {
            Entity e = (Entity) entities.elementAt(i);
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    public static Drawable get(int index) {
        return (Drawable) entities.elementAt(index);
    }

    public static void add(Drawable d) {
        entities.addElement(d);
    }

    public static void remove(Drawable d) {
        entities.removeElement(d);
    }

    public static void update() {
    }
}
