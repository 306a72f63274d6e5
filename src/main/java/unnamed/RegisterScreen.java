/*
 * Builds its form in setupView and listens both to the form's commands and to the register
 * request. The register command shows a waiting screen and sends the account and password. The
 * reply restores the screen, then a success alert leads to the parent page, while a failure shows
 * the server's message.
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
 * The form that registers a Nova account with the game centre and shows its answer; after a
 * registration it returns to the log-in page.
 */
public final class RegisterScreen extends BaseScreen implements CommandListener, ResponseListener {
    private Form form;
    private TextField accountField;
    private TextField passwordField;
    private Command backCommand;

    public RegisterScreen(Display display, Displayable parent) {
        super(display, parent);
    }

    protected void setupView() {
        form = new Form("注册Nova号");
        accountField = new TextField("帐号:", "", 20, TextField.ANY);
        passwordField = new TextField("密码:", "", 20, TextField.PASSWORD);
        form.append(accountField);
        form.append(passwordField);
        backCommand = new Command("返回", Command.BACK, 1);
        form.addCommand(backCommand);
        form.addCommand(new Command("注册", Command.OK, 2));
        form.setCommandListener(this);
    }

    public Displayable getScreen() {
        return form;
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            goBack();
            return;
        }
        // The register command is created inline with no field to compare against, so any command
        // other than back is treated as it.
        showLoading("注册中，请稍候...", true);
        // When the send itself fails, Network answers this listener at once, inside this call, so
        // onResponse still restores the screen.
        Network.register(accountField.getString(), passwordField.getString(), this);
    }

    public void onResponse(Response response) {
        restoreScreen();
        if (response.success) {
            showAlert("注册成功", response.message, AlertType.INFO, parent);
        } else {
            showError("注册失败", response.message);
        }
    }
}
