package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class RegisterScreen extends BaseScreen {
    private Form form;

    public RegisterScreen(Display display, Displayable parent) {
        super(display, parent);
    }

    protected void setupView() {
        form = new Form("");
    }

    public Displayable getScreen() {
        return form;
    }
}
