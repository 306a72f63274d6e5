package unnamed;

/**
 * The event source of the game: its handler is the script event queue.
 */
public class GameEvent {
    public static EventHandler queue = new EventHandler();
    public Object handler = queue;
}
