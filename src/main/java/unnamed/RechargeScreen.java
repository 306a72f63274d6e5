/*
 * Builds the recharge form, which shows account and game text above an exclusive choice of charge
 * types. When the form is shown it fetches the types through Network. ChargeTypeCallback reads and
 * clears the loading flag through the static helpers, stores the list in types and calls
 * populateTypes. The recharge command routes by the chosen type's card types: exactly one opens a
 * RechargePage, and any other count opens a RechargeForm to pick from. Both follow-up screens are
 * created on first use and refreshed in place afterwards.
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

/// <summary_zh>
/// 游戏充值页面。
/// </summary_zh>
public final class RechargeScreen extends BaseScreen implements CommandListener
{
	private Form form;
	private Command backCommand;
	private Command rechargeCommand;
	private StringItem infoItem;
	private ChoiceGroup typeChoice;

	/**
	 * Set only by the recharge command and kept across reloads, so ChargeTypeCallback can reselect
	 * the same type by id.
	 */
	ChargeType selectedType = null;
	protected Vector types;

	/**
	 * Built by updateInfo and handed to both follow-up screens so they show the same account text.
	 */
	private String infoText;
	private RechargeForm cardTypeForm = null;
	private RechargePage paymentScreen;
	
	/// <summary_zh>
	/// 创建充值页面。
	/// </summary_zh>
	/// <param name="display">用于回调新页面的游戏 "Display"。</param>
	/// <param name="parent">返回时的父窗口。</param>
	public RechargeScreen(Display display, Displayable parent)
	{
		super(display, parent);
	}
	
	protected final void setupView()
	{
		this.form = new Form("Nova游戏充值中心");
		this.backCommand = new Command("返回", Command.CANCEL, 1);
		this.rechargeCommand = new Command("充值", Command.OK, 2);
		
		this.typeChoice = new ChoiceGroup("请选择充值方式:", Choice.EXCLUSIVE);
		this.infoItem = new StringItem("", "");

		this.form.append(this.infoItem);
		this.form.append(this.typeChoice);
		this.form.addCommand(this.backCommand);
		this.form.addCommand(this.rechargeCommand);
		this.form.setCommandListener(this);
		this.updateInfo();
	}

	/**
	 * A nonempty server name is joined with the account name and parentheses; a null or empty one
	 * leaves the account name alone.
	 */
	void updateInfo()
	{
		String text = AccountInfo.current.accountName;
		if (AccountInfo.current.serverName != null && AccountInfo.current.serverName.length() > 0)
		{
			text = StringUtil.join(AccountInfo.current.serverName, "(", text, ")");
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("充值帐号:");
		buffer.append(text);
		buffer.append("\n充值游戏:");
		buffer.append(AccountInfo.current.gameName);
		this.infoText = buffer.toString();
		this.infoItem.setText(this.infoText);
	}
	
	protected final void onShown()
	{
		this.showLoading("加载充值类型中，请稍候...", true);
		// The callback acts only while the loading flag is set and it clears that flag, so a later
		// duplicate response is dropped.
		Network.fetchChargeTypes(new ChargeTypeCallback(this));
	}
	
	protected final void populateTypes(int selectID)
	{
		// Only the first type whose id equals selectID is selected, e.g. ids 3, 5, 5 with selectID
		// 5 select index 1; with no match the ChoiceGroup keeps its own default selection.
		int selected = -1;
		this.typeChoice.deleteAll();
		for (int i = 0; i < this.types.size(); i++)
		{
			ChargeType type = (ChargeType)this.types.elementAt(i);
			this.typeChoice.append(type.name, null);
			if (selected == -1 && type.id == selectID)
			{
				selected = i;
			}
		}
		if (selected != -1)
		{
			this.typeChoice.setSelectedIndex(selected, true);
		}
	}

	public final Displayable getScreen()
	{
		return this.form;
	}
	
	/// <summary_zh>
	/// Command 反应器。
	/// </summary_zh>
	/// <param name="cmd">对应的命令。</param>
	/// <param name="item">相应的对象。</param>
	public final void commandAction(Command cmd, Displayable item)
	{
		if (cmd == this.backCommand)
		{
			Session.getInstance().navigate(Response.create(null));
		}
		else if (cmd == this.rechargeCommand && this.typeChoice.getSelectedIndex() != -1)
		{
			// With no charge types listed nothing is selected, and the command does nothing.
			// Choice indices match types because populateTypes appends the types in list order.
			this.selectedType = (ChargeType)this.types.elementAt(this.typeChoice.getSelectedIndex());
			Vector cardTypes = this.selectedType.cardTypes;
			// Exactly one card type skips the picker; zero or several open the RechargeForm
			// instead.
			if (cardTypes.size() == 1)
			{
				// The payment page is created once and reused, with updateCard swapping in the new
				// card and text.
				if (this.paymentScreen == null)
				{
					this.paymentScreen = new RechargePage(
						this.display, 
						this.form, 
						(CardType)cardTypes.elementAt(0), 
						this.infoText
						);
				}
				else
				{
					this.paymentScreen.updateCard((CardType)cardTypes.elementAt(0), this.infoText);
				}
				this.paymentScreen.show();
			}
			else
			{
				// The existing form's fields and choice items are rewritten in place so it lists
				// this type's card types.
				if (this.cardTypeForm != null)
				{
					this.cardTypeForm.cardTypes = cardTypes;
					this.cardTypeForm.infoText = this.infoText;
					this.cardTypeForm.infoItem.setText(this.infoText);
					this.cardTypeForm.cardTypeGroup.deleteAll();
					for (int i = 0; i < cardTypes.size(); i++)
					{
						CardType card = (CardType)cardTypes.elementAt(i); 
						this.cardTypeForm.cardTypeGroup.append(card.name, null);
					}
				}
				else
				{
					this.cardTypeForm = new RechargeForm(this.display, this.form, cardTypes, this.infoText);
				}
				this.cardTypeForm.show();
			}
		}
	}

	/**
	 * These static helpers let ChargeTypeCallback read and reset the loading flag and restore the
	 * screen.
	 */
	static boolean isLoading(RechargeScreen screen)
	{
		return screen.loading;
	}

	static void clearLoading(RechargeScreen screen)
	{
		screen.loading = false;
	}

	static void refreshView(RechargeScreen screen)
	{
		screen.restoreScreen();
	}
}
