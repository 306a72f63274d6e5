package unnamed;

/**
 * The key state that the canvas feeds and the overlay frames read.
 */
public final class KeyMap {
    public static int pressed;
    public static int released;

    public static void press(int keyCode, int gameAction) {
    }

    public static void release(int keyCode, int gameAction) {
    }

    public static boolean isHeld() {
        return false;
    }

    public static void reset() {
    }

    public static boolean matches(int actionId, int[] keys) {
        return false;
    }
}
