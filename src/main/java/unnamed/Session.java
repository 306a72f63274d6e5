package unnamed;

import javax.microedition.lcdui.Display;

/**
 * The game-centre session: hands the log-in result to the game and returns from its pages.
 */
public final class Session {
    private static Session instance;
    /** Set while a log-in was asked for from inside the game; its result goes to the listener. */
    public static boolean exitPending = false;
    /** The game, which receives the log-in result. */
    public ResponseListener listener;
    /** Whether the log-in page offers the account type choice. */
    public boolean allowTypeSelect = true;
    /** Files that the server pushes, indexed by id. */
    public ResourceTable resources = new ResourceTable();

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public void dispatch(Response response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** Leaves a game-centre page for the game canvas. */
    public void navigate(Response response) {
        Display.getDisplay(AppHolder.midlet).setCurrent(MainCanvas.instance);
    }
}
