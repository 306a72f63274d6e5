package unnamed;

/**
 * A collection of state objects: what StateManager makes current.
 */
public class ObjectCollection {
}
