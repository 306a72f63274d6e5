/*
 * Builds the whole form in the constructor: three text items and one back command, with this
 * screen as the form's command listener. The constructor then fills the items through update.
 * Because the items exist from the start, update can be called again at any time to refresh the
 * shown balance, description and message in place.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows the U-point balance with the recharge description and card name; back returns to the
 * recharge page.
 */
public final class UPointScreen extends BaseScreen implements CommandListener {
    private Form form;
    private StringItem infoItem;
    private StringItem balanceItem;
    private StringItem messageItem;
    private final String cardName;

    public UPointScreen(Display display, Displayable parent, int balance, String cardName, int defaultAmount, String description) {
        super(display, parent);
        this.cardName = cardName;
        form = new Form("Nova游戏充值中心");
        infoItem = new StringItem("", "");
        balanceItem = new StringItem("U点余额:", "");
        messageItem = new StringItem("", "");
        form.append(infoItem);
        form.append(balanceItem);
        form.append(messageItem);
        form.addCommand(new Command("返回", Command.BACK, 1));
        form.setCommandListener(this);
        // The first fill goes through update, so the first view and every later refresh format
        // their text the same way.
        update(balance, "", defaultAmount, description);
    }

    /** Shows a new balance and description, with a message (none when null). */
    public void update(int balance, String message, int defaultAmount, String description) {
        // With description "Top up" and card "Card A", the item reads "Top up", then a new line,
        // then "充值方式: Card A".
        infoItem.setText(description + "\n充值方式: " + cardName);
        balanceItem.setText(balance + "U点");
        // A null message is shown as an empty text, which also clears any earlier message.
        messageItem.setText(message == null ? "" : message);
    }

    public Displayable getScreen() {
        return form;
    }

    public void commandAction(Command c, Displayable d) {
        // The form has no other command, so any command returns to the parent.
        goBack();
    }
}
