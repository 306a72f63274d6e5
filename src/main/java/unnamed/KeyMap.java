package unnamed;

/**
 * The key state: the canvas feeds presses and releases, the overlay frames read them.
 */
public final class KeyMap {
    /** Key code of the last press, 0 after a reset. */
    public static int pressed;
    /** Key code of the last release since that press, 0 while the key is held. */
    public static int released;
    private static int pressedAction;
    /** The last press has not yet been answered by a frame. */
    private static boolean unanswered;

    public static void press(int keyCode, int gameAction) {
        pressed = keyCode;
        pressedAction = gameAction;
        released = 0;
        unanswered = true;
    }

    public static void release(int keyCode, int gameAction) {
        released = keyCode;
    }

    public static boolean isHeld() {
        return pressed != 0 && released == 0;
    }

    public static void reset() {
        pressed = 0;
        released = 0;
        pressedAction = 0;
        unanswered = false;
    }

    /**
     * True when the last press, not yet answered, was one of keys (key codes or game actions);
     * the press is then answered, so only the first frame asked gets it. actionId is what the
     * frame's event hands on and takes no part in matching.
     */
    public static boolean matches(int actionId, int[] keys) {
        for (int i = 0; unanswered && keys != null && i < keys.length; i++) {
            if (keys[i] == pressed || keys[i] == pressedAction) {
                unanswered = false;
                return true;
            }
        }
        return false;
    }
}
