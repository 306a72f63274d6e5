/*
 * Builds a form with one account field and two commands, then answers them: back calls goBack, and
 * the other shows a wait screen and sends the typed account to Network.findPassword with this
 * screen as listener. The response restores the screen and then reports success or failure.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The form that asks the game centre for an account's password and shows its answer; after an
 * answer that succeeded it returns to the log-in page.
 */
public final class FindPasswordScreen extends BaseScreen implements CommandListener, ResponseListener {
    private Form form;
    private TextField accountField;
    private Command backCommand;

    public FindPasswordScreen(Display display, Displayable parent) {
        super(display, parent);
    }

    protected void setupView() {
        form = new Form("找回密码");
        accountField = new TextField("帐号:", "", 20, TextField.ANY);
        form.append(accountField);
        backCommand = new Command("返回", Command.BACK, 1);
        form.addCommand(backCommand);
        form.addCommand(new Command("找回", Command.OK, 2));
        form.setCommandListener(this);
    }

    public Displayable getScreen() {
        return form;
    }

    /**
     * Any command but back sends the request, so any command later added to the form would send it
     * too; the account text goes out as typed, even when empty.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            goBack();
            return;
        }
        showLoading("请稍候...", true);
        Network.findPassword(accountField.getString(), this);
    }

    /**
     * The wait screen is taken down first in both cases; only the success alert is handed parent
     * as its next screen.
     */
    public void onResponse(Response response) {
        restoreScreen();
        if (response.success) {
            showAlert("找回密码", response.message, AlertType.INFO, parent);
        } else {
            showError("找回密码", response.message);
        }
    }
}
