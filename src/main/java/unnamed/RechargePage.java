/*
 * Runs one recharge: onShown loads the payment description for the chosen card from PayWayRegistry
 * or over the network, and CardLoadHandler then builds either a card form through refreshView or a
 * U-point form. The recharge command calls submit, which checks the visible fields and sends a
 * U-point payment or, through recharge, a card payment, each with a callback object made in the
 * constructor. Package-visible fields such as form, infoItem, order, balance and ready are shared
 * with those callbacks, and ready stays false until the payment description arrives, so submit
 * refuses to run before then.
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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class RechargePage extends BaseScreen implements CommandListener, ItemCommandListener {
    public Form form;
    private Command backCommand;
    private Command rechargeCommand;
    StringItem infoItem;
    /**
     * True only when the card id is 1022; chooses between the U-point form and the card form.
     */
    boolean uPointMode;
    private String errorTitle;
    TextField uPointField;
    StringItem selectItem;
    CardType card;
    protected PayWayInfo order;
    /**
     * Upper bound that submit applies to a U-point amount.
     */
    int balance;
    Command selectUPointCommand;
    String description;
    private ChoiceGroup amountGroup;
    private TextField cardNumberField;
    private TextField cardPasswordField;
    private StringItem priceItem;
    private Vector amounts;
    boolean ready;
    private ResponseListener resultHandler;
    private LoginCallback amountHolder;
    private RetryLoginCallback payRequest;
    private SelectionScreen uPointList;
    private ResponseListener uPointListener;
    private UPointScreen uPointScreen;
    ResponseListener loadHandler;

    public RechargePage(Display display, Displayable parent,
                        CardType card, String description) {

        super(display, parent);
        this.uPointMode = false;
        this.errorTitle = "输入错误";
        // The callbacks are built once and reused; amountHolder and payRequest also carry request
        // details written just before each network call.
        this.resultHandler = new CardLoadHandler(this);
        this.amountHolder = new LoginCallback(this, (byte) 0);
        this.payRequest = new RetryLoginCallback(this, (byte) 0);
        this.uPointList = null;
        this.uPointListener = null;
        this.uPointScreen = null;
        this.loadHandler = new PointsCallback(this);
        this.card = card;
        this.description = description;
        this.uPointMode = (card.id == 1022);
        this.form = new Form("Nova游戏充值中心");
        this.backCommand = new Command("返回", Command.CANCEL, 1);
        this.rechargeCommand = new Command("充值", Command.OK, 2);
        this.infoItem = new StringItem("", description);
        this.form.append(this.infoItem);
        this.form.addCommand(this.backCommand);
        this.form.addCommand(this.rechargeCommand);
        this.form.setCommandListener(this);
    }

    /**
     * Only swaps the card, text and mode; the form itself is rebuilt after the pay way is loaded
     * again.
     */
    public final void updateCard(CardType card, String description) {
        this.card = card;
        this.description = description;
        this.uPointMode = (card.id == 1022);
        this.infoItem.setText(description);
    }

    protected final void refreshView() {
        this.infoItem.setText(this.description + "\n充值方式: " + this.card.name);

        this.amountGroup = new ChoiceGroup("请选择金额:", Choice.POPUP);

        this.amounts = this.order.firstPart.amounts;
        String s = this.order.firstPart.unit;
        int i = 0;

        // The preselected entry is the last index whose value equals defaultAmount, or 0 when none
        // does: amounts 10, 30, 50 with default 30 give index 1, each label being the number
        // followed by the unit.
        int k = this.order.firstPart.defaultAmount;
        int j = 0;
        while (j < this.amounts.size()) {
            Integer amount = (Integer) this.amounts.elementAt(j);
            this.amountGroup.append(new StringBuffer()
                    .append(amount).append(s).toString(), null);
            if (k == amount.intValue()) {
                i = j;
            }
            j += 1;
        }

        this.amountGroup.setSelectedIndex(i, true);

        // The card number and password labels come from the second and third parts of the pay way.
        this.cardNumberField = new TextField(this.order.secondPart.label, "", 25, TextField.ANY);
        this.cardPasswordField = new TextField(this.order.thirdPart.label, "", 25, TextField.ANY);
        this.priceItem = new StringItem("", this.order.payWayDesc);

        this.form.deleteAll();
        this.form.append(this.infoItem);
        this.form.append(this.amountGroup);
        this.form.append(this.cardNumberField);
        this.form.append(this.cardPasswordField);
        this.form.append(this.priceItem);
        // Of these focus requests the last one wins, leaving the card number field focused.
        this.display.setCurrentItem(this.amountGroup);
        this.display.setCurrentItem(this.cardPasswordField);
        this.display.setCurrentItem(this.cardNumberField);
    }

    protected final void setupView() {
    }

    protected final void onShown() {
        this.ready = false;
        showLoading("加载充值方式中...", true);
        CardType type = this.card;
        ResponseListener listener = this.resultHandler;
        // A null card is reported as a failure to the same handler, so the error is shown through
        // CardLoadHandler.
        if (type == null) {
            listener.onResponse(Response.failure());
            return;
        } else {
            PayWayInfo info = PayWayRegistry.find(type.id);
            // The cached pay way is used unless it is missing or the card's version compares
            // greater than the cached code; then it is fetched with a PayWayCallback wrapping the
            // handler and the card type.
            if ((info == null) || (StringUtil.compareVersion(type.version, info.code) > 0)) {
                Network.fetchPayWay(type.id, new PayWayCallback(listener, type));
                return;
            }
            listener.onResponse(Response.success(info));
        }
    }

    public final Displayable getScreen() {
        return this.form;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.backCommand) {
            goBack();
            return;
        } else if (command == this.rechargeCommand) {
            submit();
        }
    }

    void submit() {
        if (!this.ready) {
            showError("", "请先等待界面加载完成再操作");
            return;
        }
        if (this.uPointMode) {
            if (StringUtil.isEmpty(this.uPointField.getString())) {
                showError(this.errorTitle,
                        "请输入或从列表选择有效的U点数");
            }
            else {
                // The amount must be positive, no more than balance and a multiple of 10: with a
                // balance of 100, 25 fails the multiple check, 120 fails the balance check and 50
                // is sent.
                int amount = Integer.parseInt(this.uPointField.getString());
                if (amount <= 0) {
                    showError(this.errorTitle,
                            "您输入的U点数小于1，请重新输入或从列表选择有效的U点数");
                }
                else if (amount > this.balance) {
                    showError(this.errorTitle,
                            "您输入的U点数超出余额，请重新输入或从列表选择有效的U点数");
                }
                else if (amount % 10 != 0) {
                    showError(this.errorTitle,
                            "您输入的U点数不是10的倍数，请重新输入或从列表选择有效的U点数");
                }
                else {
                    showLoading(null, false);
                    // The parsed amount is kept in amountHolder.state, while the field text itself
                    // is what gets sent.
                    this.amountHolder.state = amount;
                    Network.payWithUPoint(this.uPointField.getString(),
                            this.card.key, this.amountHolder);
                }
            }

        }
        else {
            if (StringUtil.isEmpty(this.cardNumberField.getString())) {
                showError(this.errorTitle,
                        "卡号不能为空,请重新输入");
            }
            else if (StringUtil.isEmpty(this.cardPasswordField.getString())) {
                showError(this.errorTitle,
                        "密码不能为空,请重新输入");
            }
            else if (this.amountGroup.getSelectedIndex() < 0) {
                showError(this.errorTitle,
                        "金额不能为空,请重新输入");
            }
            else {
                // The amount sent is the value stored in amounts at the selected popup index.
                recharge(this.cardNumberField.getString(),
                        this.cardPasswordField.getString(),
                        ((Integer) this.amounts.elementAt(this.amountGroup
                                .getSelectedIndex())).intValue());
            }

        }
    }

    void recharge(String cardNumber, String cardPassword, int amount) {
        // Lengths are checked against the pay way's allowed lengths: if the number part allows 15
        // and 17, a 16-character card number is rejected before any request.
        if (!this.order.secondPart.validLengths.contains(new Integer(cardNumber.length()))) {
            showError(this.errorTitle,
                    "充值卡卡号不正确，请您核对后重新输入");
        }
        else if (!this.order.thirdPart.validLengths.contains(new Integer(cardPassword.length()))) {
            showError(this.errorTitle,
                    "充值卡密码不正确，请您核对后重新输入");
        } else {
            showLoading(null, false);
            // The amount, card number and password are stored on payRequest in its retryCount,
            // account and password fields before the card payment is sent.
            this.payRequest.retryCount = amount;
            this.payRequest.account = cardNumber;
            this.payRequest.password = cardPassword;
            Network.payWithCard(cardNumber, cardPassword,
                    this.card.id, Integer.toString(amount), this.payRequest);
        }
    }

    protected final void showUPointList(int balance, String errMsg, int defaultAmount) {
        // The U-point screen is created on the first call and updated with new values afterwards.
        if (this.uPointScreen == null) {
            this.uPointScreen = new UPointScreen(this.display, this.form, balance, this.card.name, defaultAmount, this.description);
        }
        else {
            this.uPointScreen.update(balance, errMsg, defaultAmount, this.description);
        }
        this.uPointScreen.show();
    }

    public final void commandAction(Command command , Item item)
    {
        if (command != this.selectUPointCommand) {
            return;
        }

        int selectId = -1;

        // The amount to preselect starts as defaultAmount and is replaced by the field's number
        // when it parses; text that does not parse keeps the default.
        int currentAmount = this.order.firstPart.defaultAmount;
        if (!StringUtil.isEmpty(this.uPointField.getString())) {
            try {
                currentAmount = Integer.parseInt(this.uPointField.getString());
            }
            catch (Exception e)
            {
            }
        }

        Vector items = new Vector();
        Vector amounts = this.order.firstPart.amounts;
        if ((amounts != null) && (amounts.size() > 0)) {
            for (int i = 0; i < amounts.size(); i++) {
                // Each list entry holds the bare number and the number with its unit; selectId
                // ends as the last entry equal to the current amount, or -1.
                Vector item1 = new Vector();
                Integer n = (Integer) amounts.elementAt(i);
                item1.addElement(n.toString());
                item1.addElement(StringUtil.concat(n.toString(), this.order.firstPart.unit));
                items.addElement(item1);
                if (n.intValue() == currentAmount) {
                    selectId = i;
                }
            }
        }
        else {
            // A missing or empty amount list shows an error instead of opening the list.
            showError("", "U点选择列表为空");
            return;
        }

        // The list and its listener are created once and refilled on later presses.
        if (this.uPointList == null) {
            this.uPointListener = new UPointSelectCallback(this);
            this.uPointList = new SelectionScreen(this.display, this.form, items, selectId, this.uPointListener);
        }
        else {
            this.uPointList.update(items, selectId, this.uPointListener);
        }
        this.uPointList.show();
    }

    /**
     * Static helpers let callback classes such as CardLoadHandler restore the page's screen or
     * read its loading flag.
     */
    static void endLoad(RechargePage page) {
        page.restoreScreen();
    }

    static boolean isBusy(RechargePage page) {
        return page.loading;
    }
}
