/*
 * Lists a charge type's card types by name in an exclusive choice group, in cardTypes order, and
 * on OK opens a recharge page for the selected one. The page is built on the first OK and then
 * reused: later choices only update its card and info text before it is shown again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Chooses one of a charge type's card types and opens the recharge page for it.
 */
public final class RechargeForm extends BaseScreen implements CommandListener {
    public ChoiceGroup cardTypeGroup;
    public Vector cardTypes;
    public StringItem infoItem;
    public String infoText;
    private Form form;
    private Command backCommand;
    private Command okCommand;
    private RechargePage page;

    public RechargeForm(Display display, Displayable parent, Vector cardTypes, String infoText) {
        super(display, parent);
        this.cardTypes = cardTypes;
        this.infoText = infoText;
        form = new Form("Nova游戏充值中心");
        infoItem = new StringItem("", infoText);
        cardTypeGroup = new ChoiceGroup("请选择充值卡类型:", Choice.EXCLUSIVE);
        for (int i = 0; i < cardTypes.size(); i++) {
            cardTypeGroup.append(((CardType) cardTypes.elementAt(i)).name, null);
        }
        backCommand = new Command("返回", Command.CANCEL, 1);
        okCommand = new Command("确定", Command.OK, 2);
        form.append(infoItem);
        form.append(cardTypeGroup);
        form.addCommand(backCommand);
        form.addCommand(okCommand);
        form.setCommandListener(this);
    }

    public Displayable getScreen() {
        return form;
    }

    /**
     * Only two commands are added, so anything other than back is OK.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            goBack();
            return;
        }
        // The group's indices match cardTypes because each name was appended in that order.
        CardType card = (CardType) cardTypes.elementAt(cardTypeGroup.getSelectedIndex());
        if (page == null) {
            // The form becomes the page's parent screen.
            page = new RechargePage(display, form, card, infoText);
        } else {
            page.updateCard(card, infoText);
        }
        page.show();
    }
}
