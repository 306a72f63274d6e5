package unnamed;

import shaft._MIDlet;

/**
 * Gives an object's handle in the dispatcher's table.
 */
public final class EventListener {
    public static int idOf(Object obj) {
        return _MIDlet.dispatcher.registerObject(obj);
    }
}
