package unnamed;

/**
 * The state collection of a map screen or a game state.
 */
public final class StateCollection extends ObjectCollection {
}
