package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A list to choose one item from.
 */
public final class SelectionScreen extends BaseScreen {
    private List list;
    private Vector items;
    private int startId;
    private ResponseListener listener;

    public SelectionScreen(Display display, Displayable parent, Vector items, int startId, ResponseListener listener) {
        super(display, parent);
        update(items, startId, listener);
    }

    public void update(Vector items, int startId, ResponseListener listener) {
        this.items = items;
        this.startId = startId;
        this.listener = listener;
    }

    protected void setupView() {
        list = new List("", List.IMPLICIT);
    }

    public Displayable getScreen() {
        return list;
    }
}
