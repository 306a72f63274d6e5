package unnamed;

/**
 * Writes trace lines to the console.
 */
public final class Logger {
    public static void log(String text) {
        System.out.println(text);
    }
}
