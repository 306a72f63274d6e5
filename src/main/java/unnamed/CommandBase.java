package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the command dispatcher: its owner, the handle table and the script runner.
 * <p>
 * A script has one command a line: {@code [name =] COMMAND ARG ...}. COMMAND is the numeric
 * command id; an ARG is an integer (decimal or 0x hex), {@code "text"} (a String),
 * {@code [1, 2, 3]} (an int[]), both registered and passed by handle, or {@code $name}: the result
 * of an earlier line of the same run, or {@code $arg0}, {@code $arg1}... the event's arguments.
 * {@code #} starts a comment. A line that cannot be read or run is reported and skipped.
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
        synchronized (objects) {
            objects.addElement(obj);
            return objects.size();
        }
    }

    /** The object of a handle; 0 or a handle that names nothing gives null. */
    public Object getObject(int handle) {
        synchronized (objects) {
            if (handle <= 0 || handle > objects.size()) {
                return null;
            }
            return objects.elementAt(handle - 1);
        }
    }

    /** The handle the object is already registered under, or 0. */
    public int findHandle(Object obj) {
        return obj == null ? 0 : objects.indexOf(obj) + 1;
    }

    /** Ids below 20480 belong here; none is defined, so this answers 0. */
    protected int dispatchCommand(short command, int[] args) {
        return 0;
    }

    /** Runs a script with the event's arguments (or null) and returns the last line's result. */
    public int runScript(String text, int[] args) {
        Hashtable names = new Hashtable();
        for (int i = 0; args != null && i < args.length; i++) {
            names.put("arg" + i, new Integer(args[i]));
        }
        int result = 0;
        int line = 0;
        for (int start = 0; start < text.length(); line++) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String source = text.substring(start, end);
            start = end + 1;
            try {
                Vector words = split(source);
                if (words.size() > 0) {
                    result = runLine(words, names);
                }
            } catch (RuntimeException e) {
                System.out.println("script line " + (line + 1) + " skipped (" + e + "): " + source.trim());
            }
        }
        return result;
    }

    private int runLine(Vector words, Hashtable names) {
        String name = null;
        int first = 0;
        if (words.size() > 2 && "=".equals(words.elementAt(1))) {
            name = (String) words.elementAt(0);
            first = 2;
        }
        int command = Integer.parseInt((String) words.elementAt(first));
        int[] values = new int[words.size() - first - 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = value((String) words.elementAt(first + 1 + i), names);
        }
        int result = dispatchCommand((short) command, values);
        if (name != null) {
            names.put(name, new Integer(result));
        }
        return result;
    }

    private int value(String word, Hashtable names) {
        char c = word.charAt(0);
        if (c == '"') {
            return registerObject(word.substring(1, word.length() - 1));
        }
        if (c == '[') {
            String list = word.substring(1, word.length() - 1).trim();
            Vector items = new Vector();
            for (int start = 0; list.length() > 0 && start <= list.length();) {
                int end = list.indexOf(',', start);
                end = end < 0 ? list.length() : end;
                items.addElement(list.substring(start, end).trim());
                start = end + 1;
            }
            int[] array = new int[items.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = value((String) items.elementAt(i), names);
            }
            return registerObject(array);
        }
        if (c == '$') {
            Integer v = (Integer) names.get(word.substring(1));
            if (v == null) {
                throw new IllegalArgumentException("unknown " + word);
            }
            return v.intValue();
        }
        if (word.startsWith("0x") || word.startsWith("0X")) {
            return (int) Long.parseLong(word.substring(2), 16);
        }
        return Integer.parseInt(word);
    }

    /** Cuts a line into words: "=", a quoted text, a bracketed list or a run of other signs. */
    private static Vector split(String line) {
        Vector words = new Vector();
        for (int i = 0; i < line.length();) {
            char c = line.charAt(i);
            if (c == '#') {
                break;
            }
            if (c <= ' ') {
                i++;
                continue;
            }
            int end = i;
            if (c == '"' || c == '[') {
                end = line.indexOf(c == '"' ? '"' : ']', i + 1);
                if (end < 0) {
                    throw new IllegalArgumentException("unclosed " + c);
                }
            } else if (c != '=') {
                while (end + 1 < line.length() && line.charAt(end + 1) > ' ' && "=#\"[".indexOf(line.charAt(end + 1)) < 0) {
                    end++;
                }
            }
            words.addElement(line.substring(i, end + 1));
            i = end + 1;
        }
        return words;
    }
}
