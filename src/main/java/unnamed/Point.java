package unnamed;

/**
 * A mutable point, often a shared scratch value that a call fills.
 */
public final class Point {
    public int x;
    public int y;
}
