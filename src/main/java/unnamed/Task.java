package unnamed;

/**
 * A game-centre task: the one 22225 hands to Network.setupAndAuth with its listener.
 */
public final class Task {
}
