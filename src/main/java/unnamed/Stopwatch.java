package unnamed;

/**
 * Measures the milliseconds since it was made (20498, 20499).
 */
public final class Stopwatch {
    private final long start = System.currentTimeMillis();

    public int elapsed() {
        return (int) (System.currentTimeMillis() - start);
    }
}
