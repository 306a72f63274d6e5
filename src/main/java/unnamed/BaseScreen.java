package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * Base of the game-centre pages: the view is built once, shown, and returns to its parent.
 */
public abstract class BaseScreen {
    protected Display display;
    protected Displayable parent;
    /** Set while a request is awaited; cleared by restoreScreen. */
    protected boolean loading;
    /** The selection list this page opened, kept for reuse. */
    protected SelectionScreen selectionScreen;
    private boolean viewReady;
    /** Set when showLoading or restoreScreen has already put a screen up during onShown. */
    private boolean switched;
    private Form loadingForm;

    public BaseScreen(Display display, Displayable parent) {
        this.display = display;
        this.parent = parent;
    }

    public abstract Displayable getScreen();

    protected void setupView() {
    }

    protected void onShown() {
    }

    /**
     * Builds the view, then runs onShown and shows the page on the display's event thread, so that
     * what onShown fills in is there before the emulator shows the page and picks its focused item.
     */
    public void show() {
        if (!viewReady) {
            viewReady = true;
            setupView();
        }
        display.callSerially(new Runnable() {
            public void run() {
                switched = false;
                onShown();
                if (!switched) {
                    display.setCurrent(getScreen());
                }
            }
        });
    }

    public void goBack() {
        if (parent != null) {
            display.setCurrent(parent);
        }
    }

    /** Shows a waiting screen with the text, or a plain one when the text is null. */
    public void showLoading(String text, boolean flag) {
        loading = true;
        switched = true;
        loadingForm = new Form("");
        loadingForm.append(new Gauge(text == null ? "请稍候..." : text, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING));
        display.setCurrent(loadingForm);
    }

    /** Leaves the waiting screen for this page. */
    public void restoreScreen() {
        loading = false;
        switched = true;
        display.setCurrent(getScreen());
    }

    /**
     * Shows an alert, then next (this page when null). It is shown after the screen changes asked
     * for before it: the emulator queues setCurrent(Displayable) but shows an alert at once.
     */
    public void showAlert(String title, String text, AlertType type, Displayable next) {
        final Alert alert = new Alert(title, text, null, type);
        alert.setTimeout(Alert.FOREVER);
        final Displayable after = next == null ? getScreen() : next;
        display.callSerially(new Runnable() {
            public void run() {
                display.setCurrent(alert, after);
            }
        });
    }

    public void showError(String title, String text) {
        showAlert(title, text, AlertType.ERROR, null);
    }

    /** Shows an error; the listener runs when the alert is dismissed. */
    public void showError(String title, String text, final ResponseListener listener) {
        Alert alert = new Alert(title, text, null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        alert.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                listener.onResponse(Response.failure());
            }
        });
        display.setCurrent(alert);
    }
}
