package unnamed;

public class InputEvent {
    public int id;

    public InputEvent(int id) {
        this.id = id;
    }
}
