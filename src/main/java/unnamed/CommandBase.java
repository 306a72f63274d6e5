package unnamed;

import java.util.Vector;

/**
 * Base of the command dispatcher: its owner, the handle table and the script runner.
 */
public abstract class CommandBase {
    protected Object owner;
    private Vector objects = new Vector();

    public CommandBase(Object owner) {
        this.owner = owner;
    }

    /** Registers an object and returns its new handle; null gives 0. */
    public int registerObject(Object obj) {
        if (obj == null) {
            return 0;
        }
        objects.addElement(obj);
        return objects.size();
    }

    public Object getObject(int handle) {
        if (handle <= 0 || handle > objects.size()) {
            return null;
        }
        return objects.elementAt(handle - 1);
    }

    /** Ids below 20480 belong here; the files name none. */
    protected int dispatchCommand(short command, int[] args) {
        return 0;
    }

    public int runScript(String text, int[] args) {
        return 0;
    }
}
