package unnamed;

import java.util.Vector;

import shaft._MIDlet;

/**
 * The script event queue. An event is a name and its arguments; the game loop delivers it by
 * running the script resource named after it ({@code /<name>.txt}) with the arguments as
 * {@code $arg0}, {@code $arg1}... Events raised while delivering wait for the next delivery.
 */
public final class EventHandler {
    /** Pairs of a name and its int[] arguments, oldest first. */
    private Vector pending = new Vector();

    /** Queues the event of that id (its script is {@code /<id>.txt}). */
    public void raiseEvent(int id, int[] args) {
        post(String.valueOf(id), args);
    }

    /** Queues the named event. */
    public synchronized void post(String name, int[] args) {
        pending.addElement(name);
        pending.addElement(args);
    }

    /** Runs the scripts of the events queued so far; a missing script leaves its event unheard. */
    public void deliver() {
        Vector events;
        synchronized (this) {
            events = pending;
            pending = new Vector();
        }
        for (int i = 0; i < events.size(); i += 2) {
            _MIDlet.execute("/" + events.elementAt(i) + ".txt", (int[]) events.elementAt(i + 1));
        }
    }
}
