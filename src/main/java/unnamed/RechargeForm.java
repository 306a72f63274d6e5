package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Chooses one of a charge type's card types.
 */
public final class RechargeForm extends BaseScreen {
    public ChoiceGroup cardTypeGroup;
    public Vector cardTypes;
    public StringItem infoItem;
    public String infoText;
    private Form form;

    public RechargeForm(Display display, Displayable parent, Vector cardTypes, String infoText) {
        super(display, parent);
        this.cardTypes = cardTypes;
        this.infoText = infoText;
        form = new Form("Nova游戏充值中心");
        infoItem = new StringItem("", infoText);
        cardTypeGroup = new ChoiceGroup("", ChoiceGroup.EXCLUSIVE);
        form.append(infoItem);
        form.append(cardTypeGroup);
    }

    public Displayable getScreen() {
        return form;
    }
}
