package unnamed;

/**
 * A tick timer is a script's int[] of counters (20481 resets it).
 */
public final class TickTimer {
    /** Sets every counter of the timer back to 0. */
    public static void reset(int[] timer) {
        for (int i = 0; i < timer.length; i++) {
            timer[i] = 0;
        }
    }
}
