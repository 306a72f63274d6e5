package unnamed;

/**
 * The script event queue; the game loop runs the script named after each event.
 */
public final class EventHandler {
    public void raiseEvent(int id, int[] args) {
    }

    public void post(String name, int[] ids) {
    }

    public void deliver() {
    }
}
