package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class FindPasswordScreen extends BaseScreen {
    private Form form;

    public FindPasswordScreen(Display display, Displayable parent) {
        super(display, parent);
    }

    protected void setupView() {
        form = new Form("");
    }

    public Displayable getScreen() {
        return form;
    }
}
