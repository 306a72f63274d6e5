package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows the U-point balance.
 */
public final class UPointScreen extends BaseScreen {
    private Form form;

    public UPointScreen(Display display, Displayable parent, int balance, String cardName, int defaultAmount, String description) {
        super(display, parent);
        form = new Form("");
    }

    public void update(int balance, String message, int defaultAmount, String description) {
    }

    public Displayable getScreen() {
        return form;
    }
}
