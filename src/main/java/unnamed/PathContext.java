package unnamed;

/**
 * The owner of a PathResult.
 */
public class PathContext {
}
