package unnamed;

/**
 * An action that a game object sends.
 */
public class Action {
    public int id;
    public GameObject sender;

    public Action() {
    }

    public Action(int id, GameObject sender) {
        this.id = id;
        this.sender = sender;
    }
}
