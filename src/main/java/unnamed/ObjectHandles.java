package unnamed;

import shaft._MIDlet;

/**
 * Gives an object's handle in the dispatcher's table, so that an event can name it.
 */
public final class ObjectHandles {
    /** The object's handle: the one it already has, else a new one; null gives 0. */
    public static int idOf(Object obj) {
        int handle = _MIDlet.dispatcher.findHandle(obj);
        return handle != 0 ? handle : _MIDlet.dispatcher.registerObject(obj);
    }
}
