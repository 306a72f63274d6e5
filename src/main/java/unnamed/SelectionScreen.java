package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A list to choose one item from. Each item is a Vector of two Strings, its key and the text shown.
 * A choice returns to the parent and goes to the log-in page's onHistorySelected, or to any other
 * listener as a Response whose message is the key, requestId the index and data the item.
 */
public final class SelectionScreen extends BaseScreen implements CommandListener {
    private List list;
    private Command backCommand;
    private Vector items;
    private int selectedIndex;
    private ResponseListener listener;

    public SelectionScreen(Display display, Displayable parent, Vector items, int selectedIndex, ResponseListener listener) {
        super(display, parent);
        update(items, selectedIndex, listener);
    }

    /** Refills the list with new items, preselecting selectedIndex when it is not negative. */
    public void update(Vector items, int selectedIndex, ResponseListener listener) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        if (list != null) {
            fill();
        }
    }

    protected void setupView() {
        list = new List("请选择", List.IMPLICIT);
        backCommand = new Command("返回", Command.BACK, 1);
        list.addCommand(backCommand);
        list.setCommandListener(this);
        fill();
    }

    private void fill() {
        list.deleteAll();
        for (int i = 0; i < items.size(); i++) {
            list.append((String) ((Vector) items.elementAt(i)).elementAt(1), null);
        }
        if (selectedIndex >= 0 && selectedIndex < list.size()) {
            list.setSelectedIndex(selectedIndex, true);
        }
    }

    public Displayable getScreen() {
        return list;
    }

    public void commandAction(Command c, Displayable d) {
        goBack();
        int index = list.getSelectedIndex();
        if (c == backCommand || index < 0) {
            return;
        }
        Vector item = (Vector) items.elementAt(index);
        String key = (String) item.elementAt(0);
        if (listener instanceof AccountPage) {
            ((AccountPage) listener).onHistorySelected(index, key);
        } else {
            listener.onResponse(new Response(true, key, index, item));
        }
    }
}
