package unnamed;

/**
 * An input event of a game object, known by its id.
 */
public class InputEvent {
    public int id;

    public InputEvent(int id) {
        this.id = id;
    }
}
