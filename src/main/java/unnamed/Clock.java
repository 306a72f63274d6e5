/*
 * Counts milliseconds since this class was initialized, as an int.
 */
package unnamed;

/**
 * The game's millisecond clock.
 */
public final class Clock {
    private static final long START = System.currentTimeMillis();

    public static int now() {
        // The int cast turns negative after about 24.8 days.
        return (int) (System.currentTimeMillis() - START);
    }
}
