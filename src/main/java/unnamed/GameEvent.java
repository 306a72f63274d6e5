package unnamed;

/**
 * An event source of the game; its handler is the one script event queue.
 */
public class GameEvent {
    public static EventHandler queue = new EventHandler();
    public EventHandler handler = queue;
}
