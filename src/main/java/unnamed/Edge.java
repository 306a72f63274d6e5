package unnamed;

/**
 * One edge of an EdgeData: its layer, flag, x and points.
 */
public final class Edge {
    public byte layer;
    public byte flag;
    public int x;
    public int count;
    public int[] xs;
    public int[] ys;
}
