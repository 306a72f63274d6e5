package unnamed;

/**
 * A request in progress.
 */
public final class Task {
}
