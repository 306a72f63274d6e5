package unnamed;

import java.util.Vector;

/**
 * The map's entities (Drawables, all of them Layers); the loop updates them each tick.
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
        if (!entities.contains(d)) {
            entities.addElement(d);
        }
    }

    public static void remove(Drawable d) {
        entities.removeElement(d);
    }

    /** Updates every entity once; an entity may remove itself meanwhile. */
    public static void update() {
        Object[] all = new Object[entities.size()];
        entities.copyInto(all);
        for (int i = 0; i < all.length; i++) {
            ((Drawable) all[i]).update();
        }
    }
}
