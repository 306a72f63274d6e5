/*
 * Holds a step array and a start point; the constructor sets nothing, so the fields start null or
 * zero.
 */
package unnamed;

public final class PathResult {
    public int[][] steps;
    public int startX;
    public int startY;

    public PathResult(PathContext parent) {
    }
}
