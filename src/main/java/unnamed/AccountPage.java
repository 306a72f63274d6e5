/*
 * Drives the login form: it builds the account, password, auto-login and optional account-type
 * items, checks the input when the login command fires, and starts either a LoginService request
 * or a PhoneLoginTask depending on the selected type. Results come back through onResponse, which
 * waits until at least three seconds have passed since the request began, then saves the account
 * and reports success or failure through Session. The selected type and currentAccount are shared
 * by the item listener, the command handler, history selection and refreshFields, which copies
 * currentAccount into the fields. onShown may start a login at once when the stored account has
 * auto-login set.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

/**
 * 登录
 */

public final class AccountPage extends BaseScreen implements ResponseListener, CommandListener, ItemStateListener {
	
	//BEGIN GUI
	private Form form;
	//登录指令
	private Command loginCommand;
	private Command exitCommand;
	private Command registerCommand;
	private Command findPasswordCommand;
	private Command selectAccountCommand;
	
	// 帐号文本框
	private TextField accountField;
	// 密码文本框
	private TextField passwordField;
	// 自动登录复选框
	private ChoiceGroup autoLoginGroup;
	// 账号类型
	private ChoiceGroup accountTypeGroup;
	//END GUI
	
	// 当前选择的帐号类型
	private int selectedType = 0;
	// 当前选择的用户帐号
	private AccountInfo currentAccount = null;
	// 登录请求开始时间
	private long loginStartTime;
	// 登录请求结束时间
	private long loginEndTime;
	// 登录请求编号
	private long requestId = 0L;
	// 登录历史
	private Vector loginHistory ;
	// 注册界面
	private RegisterScreen registerScreen = null;
	//找回密码
	private FindPasswordScreen findPasswordScreen = null;
	
	public AccountPage(Display display, Displayable parent) {
		super(display, parent);
	}
	
	// 初始化状态
	public final void setupView() {
		// 创建游戏登录表单
		form = new Form("Nova游戏中心");
		// 退出登录命令
		exitCommand = new Command("退出", Command.CANCEL, 1);
		// 登录命令
		loginCommand = new Command("登录", Command.ITEM, 2);
		//注册帐号
		registerCommand = new Command("注册Nova号", Command.ITEM, 3);
		//找回密码
		findPasswordCommand = new Command("找回密码", Command.ITEM, 4);
		//选择其它帐号
		selectAccountCommand = new Command("选择其它帐号", Command.ITEM, 5);
		// The auto-login box is a one-entry multiple-choice group, so index 0 is the only flag
		// read by commandAction and written by refreshFields.
		autoLoginGroup = new ChoiceGroup("", Choice.MULTIPLE);
		autoLoginGroup.append("自动登录", null);
		accountTypeGroup = new ChoiceGroup("帐号类型:", Choice.EXCLUSIVE);
		for (int i = 0; i < AccountTypes.names.length; i++) {
			accountTypeGroup.append(AccountTypes.names[i], null);
		}

		accountTypeGroup.setSelectedIndex(selectedType, true);
		form.setItemStateListener(this);
		accountField = new TextField(AccountTypes.names[selectedType], "", 20, TextField.ANY);
		passwordField = new TextField("密码:", "", 20, TextField.PASSWORD);

		form.addCommand(exitCommand);
		form.addCommand(loginCommand);
		form.addCommand(registerCommand);
		form.addCommand(findPasswordCommand);
		form.addCommand(selectAccountCommand);
		form.setCommandListener(this);

		// The type chooser is added only when the session allows type selection; otherwise the
		// type comes from onShown, or stays 0.
		if (Session.getInstance().allowTypeSelect) {
			form.append(accountTypeGroup);
		}

		form.append(accountField);
		form.append(passwordField);
		form.append(autoLoginGroup);
	}

	public final void itemStateChanged(Item item) {
		if (item == accountTypeGroup) {
			selectedType = accountTypeGroup.getSelectedIndex();
			accountField.setLabel(StringUtil.concat(accountTypeGroup.getString(selectedType), ":"));
			if (selectedType == 1) {
				accountField.setConstraints(TextField.ANY);
				accountTypeGroup.setSelectedIndex(0, false);
			} else {
				accountTypeGroup.setSelectedIndex(1, false);
			}
			
			// Switching type loads the saved account for the new type and copies it into the
			// fields, or clears them when none is found.
			currentAccount = AccountManager.findAccount(selectedType);
			refreshFields();
		}
	}

	//登录
	public final void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			// With no exit pending, cancelling dispatches a failure to the session; with one
			// pending, the flag is cleared and the session listener gets a failure response with a
			// retry message instead.
			if (!Session.exitPending) {
				Session.getInstance().dispatch(Response.failure(null));
			} else {
				Session.exitPending = false;
				Session.getInstance().listener.onResponse(new Response(false, "登录失败，请重试", 0, null));
			}
			return;
		}
		
		if (c == loginCommand) {
			String account = accountField.getString();
			String password = passwordField.getString();
			boolean autoLogin = autoLoginGroup.isSelected(0);
			
			// Checks stop at the first failure: empty account, empty password, then a
			// six-character minimum for type 0 only, so a five-character password passes for type
			// 1 but not for type 0.
			if (account.length() <= 0) {
				showAlert("输入错误", "帐号不能为空，请输入账号后再登录", AlertType.ERROR, null);
				return ;
			} else if (password.length() <= 0) {
				showAlert("输入错误", "密码不能为空，请输入密码后再登录", AlertType.ERROR, null);
				return;
			} else if (this.selectedType == 0 && password.length() < 6) {
				showAlert("输入错误", "密码至少6位，请输入密码后再登录", AlertType.ERROR, null);
				return ;
			}
			// The last constructor argument is true only when the previously loaded account was
			// remembered and has the same name as the one typed now.
			boolean passwordModified = false;
			if (this.currentAccount != null && this.currentAccount.remembered && currentAccount.account.equals(account)) {
				passwordModified = true;
			}
			
			//login
			this.currentAccount = new AccountInfo(account, password, autoLogin, this.selectedType, passwordModified);
			doLogin(account, password);
			return;
		}

		if (c == registerCommand) {
			if (this.registerScreen == null) {
				this.registerScreen = new RegisterScreen(display, this.form);
			}
			registerScreen.show();
			return;
		}

		if (c == this.selectAccountCommand) {
			// startId ends as the index of the first history entry matching the current account's
			// name, or -1 when there is no match or no current account.
			int startId = -1;

			// Kept in a field because onHistorySelected later indexes into this same vector.
			this.loginHistory = AccountManager.loadHistory(selectedType);
			if (this.loginHistory != null && loginHistory.size() > 0) {
				java.util.Vector userList = new java.util.Vector();
				for (int i = 0; i < loginHistory.size(); i++) {
					//历史帐号
					AccountInfo info = (AccountInfo) loginHistory.elementAt(i);

					//帐号列表项
					java.util.Vector item = new java.util.Vector();
					// Each list entry is a two-element vector holding the account name twice.
					item.addElement(info.account);
					item.addElement(info.account);
					if (startId == -1 && currentAccount != null) {
						if (currentAccount.account.equals(info.account)) {
							startId = i;
						}
					}
					userList.addElement(item);
				}

				// 显示帐号选择列表
				if (selectionScreen == null) {
					selectionScreen = new SelectionScreen(display, getScreen(), userList, startId, this);
				} else {
					selectionScreen.update(userList, startId, this);
				}
				selectionScreen.show();
			} else {
				showAlert("", "无登录历史可供选择", AlertType.WARNING, null);
				return;
			}
			Runtime.getRuntime().gc();
			return;
		}

		if (c == findPasswordCommand) {
			if (this.findPasswordScreen == null) {
				findPasswordScreen = new FindPasswordScreen(display, form);
			}
			findPasswordScreen.show();
			return;
		}
	}

	private void doLogin(String account, String password) {
		// onResponse drops any response that arrives while loading is false, so it must be set
		// before the request starts.
		super.loading = true;
		showLoading("登录中，请稍候...", true);
		loginStartTime = new Date().getTime();
		// Only type 0 goes through LoginService and records a requestId; other types run
		// PhoneLoginTask.
		if (selectedType == 0) {
			requestId = LoginService.login(account, password, this);
		} else {
			Session.getInstance();
			new PhoneLoginTask(this);
		}
	}

	public final void onHistorySelected(int index, String item) {
		// A negative index means nothing was chosen; otherwise it indexes the loginHistory loaded
		// by the last select-account command.
		if (index < 0 ) {
			return ;
		}
		
		currentAccount = (AccountInfo) this.loginHistory.elementAt(index);
		refreshFields();
	}

	public final Displayable getScreen() {
		return this.form;
	}

	//login end.
	public final void onResponse(Response response ) {
		if (!super.loading) {
			return ;
		}
		
		this.loginEndTime = new Date().getTime();
		boolean delayed = false;
		long elapsed = loginEndTime - loginStartTime;
		// 登录过程至少持续3秒，不足时延后处理结果
		if ((elapsed / 1000) >= 3) {
			delayed = false;
		} else {
			// With 1200 ms elapsed, elapsed / 1000 is 1, so the response goes to a
			// DelayedResponseTask scheduled 1800 ms later and nothing else happens now; at 3000 ms
			// or more it is handled at once.
			Timer timer = new Timer();
			timer.schedule(new DelayedResponseTask(this, response, timer), 3000 - elapsed);
			delayed = true;
		}
		
		if (!delayed) {
			// A null response, or one whose requestId differs from the last one recorded by
			// doLogin, is ignored.
			if (response == null || response.requestId != this.requestId) {
				return ;
			}
			if (!response.success) {
				restoreScreen();
				showError("登录失败", response.message);
				return ;
			}
			
			// 手机号登录时同时保存对应的帐号
			if (this.selectedType == 1) {
				// The extra record uses the account and password held in AccountManager.session,
				// type 0, and the phone account's auto-login flag.
				AccountManager.saveAccount(new AccountInfo(AccountManager.session.account, AccountManager.session.password, currentAccount.autoLogin, 0, true));
			}
			AccountManager.saveAccount(currentAccount);
			AccountManager.session.loginState = 1;
			restoreScreen();
			// When an exit is pending, the page goes back, clears the flag and notifies the
			// session listener directly; otherwise success is dispatched through Session.
			if (Session.exitPending) {
				goBack();
				Session.exitPending = false;
				Session.getInstance().listener.onResponse(new Response(true, "", 0, null));
			} else {
				Session.getInstance().dispatch(Response.success(null));
			}
		}
	}
	
	//界面显示
	protected final void onShown() {
		// selectedType follows the stored account so the field is labelled correctly; with
		// auto-login set, the login starts without input, using the stored password.
		currentAccount = AccountManager.getCurrentAccount();
		if (currentAccount != null) {
			selectedType = currentAccount.type;
			refreshFields();
			if (this.currentAccount.autoLogin) {
				this.doLogin(this.currentAccount.account, this.currentAccount.password);
			}
		}
		
		Runtime.getRuntime().gc();
	}
	
	//按当前帐号刷新输入框
	private void refreshFields(){
		// With no account, both fields are cleared but the type, label and auto-login box keep
		// their values.
		if (this.currentAccount == null) {
			this.accountField.setString("");
			this.passwordField.setString("");
			return;
		}
		
		accountTypeGroup.setSelectedIndex(currentAccount.type, true);
		accountField.setLabel(StringUtil.concat(AccountTypes.names[selectedType], ":"));
		if (currentAccount.type == 1) {
			accountField.setConstraints(TextField.ANY);
		}
		accountField.setString(currentAccount.account);
		boolean[] options = new boolean[1];
		options[0] = currentAccount.autoLogin;
		autoLoginGroup.setSelectedFlags(options);
		
		// 记住的密码
		if (currentAccount.remembered || currentAccount.autoLogin) {
			passwordField.setString(currentAccount.password);
		} else {
			passwordField.setString("");
		}
	}
}
