/*
 * Drives the MIDlet's log-in, registration, password and selection screens through their commands
 * in MicroEmulator, against the server that Emulator.startWithServer starts. setUp and tearDown
 * bracket every test: they save and restore the shown screen and the game's listener, and they
 * delete the account record store on both sides. Screen changes are not awaited by the calls that
 * cause them, so each step checks its result with showing, alert or answered. Those helpers poll
 * through Emulator.waitFor for up to ten seconds. Every test begins with start, which builds a
 * fresh AccountPage as at a fresh MIDlet start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

/**
 * The log-in page as the MIDlet shows it, driven through its soft-key commands, against the
 * stand-in server. The game's listener is replaced by a recorder (the MIDlet's own quits on failure).
 */
public class LoginTest {
    /**
     * Every Response the recorder receives, in arrival order; the tests read the first one.
     */
    private final Vector answers = new Vector();
    private final ResponseListener recorder = new ResponseListener() {
        public void onResponse(Response response) {
            answers.addElement(response);
        }
    };
    private ResponseListener game;
    private Displayable shown;
    private AccountPage page;

    @Before
    public void setUp() throws Exception {
        Emulator.startWithServer();
        shown = display().getCurrent();
        game = Session.getInstance().listener;
        Session.getInstance().listener = recorder;
        // The store is deleted before the test as well, so a history or auto-login saved earlier
        // cannot prefill the form or log in at start.
        clearStore();
    }

    @After
    public void tearDown() throws Exception {
        Session.getInstance().listener = game;
        clearStore();
        display().setCurrent(shown);
        // Waits until the restored screen is really current before the next test begins.
        showing(shown);
    }

    @Test
    public void novaAccountLogsInAfterTheMinimumWait() throws Exception {
        Form form = start();
        fill(form, "nova001", "123456");
        long begun = System.currentTimeMillis();
        press("登录");
        assertTrue(answered());
        // The answer must not come sooner than three seconds after the press.
        assertTrue(System.currentTimeMillis() - begun >= 3000);
        assertTrue(((Response) answers.elementAt(0)).success);
        assertEquals("nova001", AccountManager.session.account);
        assertEquals(1, AccountManager.session.loginState);
        assertEquals("nova001", AccountManager.getCurrentAccount().account);
    }

    @Test
    public void autoLoginLogsInAtTheNextStart() throws Exception {
        Form form = start();
        fill(form, "nova001", "123456");
        ((ChoiceGroup) form.get(3)).setSelectedIndex(0, true);
        press("登录");
        assertTrue(answered());
        answers.removeAllElements();
        // Clearing the session means the second answer can only come from the saved auto-login.
        AccountManager.session = null;
        start();
        assertTrue(answered());
        assertTrue(((Response) answers.elementAt(0)).success);
        assertEquals("nova001", AccountManager.session.account);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Form form = start();
        fill(form, "nova001", "654321");
        press("登录");
        assertEquals("帐号或密码错误", alert("登录失败").getString());
        // A failed log-in shows the server's text and gives the recorder nothing.
        assertEquals(0, answers.size());
    }

    @Test
    public void phoneNumberLogsInAsItsNovaAccount() throws Exception {
        Form form = start();
        ChoiceGroup types = (ChoiceGroup) form.get(0);
        types.setSelectedIndex(1, true);
        // Setting a ChoiceGroup's selection from code does not notify the ItemStateListener in
        // MIDP, so the test calls the page itself.
        page.itemStateChanged(types);
        fill(form, "13800138000", "123456");
        press("登录");
        assertTrue(answered());
        assertTrue(((Response) answers.elementAt(0)).success);
        assertEquals("nova001", AccountManager.session.account);
        assertEquals("nova001", AccountManager.findAccount(0).account);
        // The session holds the Nova account, and the current history entry keeps the phone number
        // that was typed.
        assertEquals("13800138000", AccountManager.getCurrentAccount().account);
    }

    @Test
    public void badInputShowsItsAlertAndSendsNothing() throws Exception {
        String[][] cases = {{"", "123456", "帐号不能为空"}, {"nova001", "", "密码不能为空"}, {"nova001", "12345", "密码至少6位"}};
        for (int i = 0; i < cases.length; i++) {
            Form form = start();
            int sent = LoginService.lastRequestId;
            fill(form, cases[i][0], cases[i][1]);
            press("登录");
            assertTrue(alert("输入错误").getString().startsWith(cases[i][2]));
            // An unchanged request id shows that the input check stopped the request before
            // anything was sent.
            assertEquals(sent, LoginService.lastRequestId);
        }
        // Leaves time for any late answer to arrive before checking that none came.
        Thread.sleep(500);
        assertEquals(0, answers.size());
    }

    @Test
    public void otherAccountIsChosenFromTheHistory() throws Exception {
        start();
        press("选择其它帐号");
        alert("无登录历史可供选择");
        AccountManager.saveAccount(new AccountInfo("player2", "222222", false, 0, true));
        // The account saved last is preset in the form and comes first in the list.
        AccountManager.saveAccount(new AccountInfo("nova001", "111111", false, 0, true));
        Form form = start();
        assertEquals("nova001", ((TextField) form.get(1)).getString());
        press("选择其它帐号");
        List list = (List) showing("请选择");
        assertEquals(2, list.size());
        assertEquals(0, list.getSelectedIndex());
        list.setSelectedIndex(1, true);
        // SELECT_COMMAND is the command an IMPLICIT list sends when an entry is chosen.
        access().commandAction(List.SELECT_COMMAND, list);
        showing(form);
        assertEquals("player2", ((TextField) form.get(1)).getString());
        assertEquals("222222", ((TextField) form.get(2)).getString());
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        Form login = start();
        press("注册Nova号");
        Form form = (Form) showing("注册Nova号");
        fill(form, "wu_fang", "abc12");
        press("注册");
        access().commandAction(Alert.DISMISS_COMMAND, alert("密码至少6位"));
        showing(form);
        // The name ends in the current milliseconds modulo 100000, a number from 0 to 99999.
        fill(form, "newbie" + System.currentTimeMillis() % 100000, "secret1");
        String account = ((TextField) form.get(0)).getString();
        press("注册");
        // Dismissing the success alert returns to the log-in page, where the new account is then
        // used.
        access().commandAction(Alert.DISMISS_COMMAND, alert("注册成功"));
        showing(login);
        fill(login, account, "secret1");
        press("登录");
        assertTrue(answered());
        assertTrue(((Response) answers.elementAt(0)).success);
        assertEquals(account, AccountManager.session.account);
    }

    @Test
    public void findPasswordShowsTheServersAnswer() throws Exception {
        start();
        press("找回密码");
        Form form = (Form) showing("找回密码");
        ((TextField) form.get(0)).setString("nova001");
        press("找回");
        // Only the start of the answer is compared.
        assertTrue(alert("找回密码").getString().startsWith("密码已发送到手机138"));
    }

    @Test
    public void exitHandsAFailureToTheGame() throws Exception {
        start();
        press("退出");
        assertEquals(1, answers.size());
        // Exiting hands the game exactly one answer, and it is a failure.
        assertFalse(((Response) answers.elementAt(0)).success);
    }

    @Test
    public void selectionHandsAnyOtherListenerTheChosenKey() throws Exception {
        Form parent = start();
        Vector items = new Vector();
        for (int i = 0; i < 2; i++) {
            Vector item = new Vector();
            item.addElement(String.valueOf(10 * (i + 1)));
            item.addElement((10 * (i + 1)) + "点");
            items.addElement(item);
        }
        // recorder is not an AccountPage, so the choice arrives as a Response. Index 1 is
        // preselected, and its key "20" becomes the message.
        SelectionScreen selection = new SelectionScreen(display(), parent, items, 1, recorder);
        selection.show();
        List list = (List) showing("请选择");
        assertEquals("20点", list.getString(list.getSelectedIndex()));
        access().commandAction(List.SELECT_COMMAND, list);
        Response answer = (Response) answers.elementAt(0);
        assertEquals("20", answer.message);
        assertEquals(1, answer.requestId);
        showing(parent);
    }

    /** Shows a new log-in page as the MIDlet's start does, with the request ids of a fresh start. */
    private Form start() throws Exception {
        // Resetting the id lets the input-check test compare it before and after a press.
        LoginService.lastRequestId = 0;
        page = new AccountPage(display(), null);
        page.show();
        return (Form) showing(page.getScreen());
    }

    /**
     * The first TextField gets the account. Every later TextField gets the password, so forms with
     * more text fields are filled the same way.
     */
    private static void fill(Form form, String account, String password) {
        int n = 0;
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextField) {
                ((TextField) form.get(i)).setString(n++ == 0 ? account : password);
            }
        }
    }

    /** Presses the shown screen's command of that label, as its soft key does. */
    private static void press(String label) {
        // Only the commands of the current screen are searched, and the first with a matching
        // label is pressed. An unknown label fails the test.
        Vector commands = access().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            CommandUI ui = (CommandUI) commands.elementAt(i);
            if (ui.getCommand().getLabel().equals(label)) {
                access().commandAction(ui.getCommand(), access().getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    private Alert alert(final String text) throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                Displayable d = display().getCurrent();
                // An alert is matched by its title or by its text.
                return d instanceof Alert && (text.equals(d.getTitle()) || text.equals(((Alert) d).getString()));
            }
        }));
        return (Alert) display().getCurrent();
    }

    private static Displayable showing(final Displayable screen) throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return display().getCurrent() == screen;
            }
        }));
        return screen;
    }

    private static Displayable showing(final String title) throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                Displayable d = display().getCurrent();
                // Alerts are skipped even when their title matches. The screen returned is
                // whichever is current once the wait ends.
                return !(d instanceof Alert) && d != null && title.equals(d.getTitle());
            }
        }));
        return display().getCurrent();
    }

    private boolean answered() throws Exception {
        return Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return answers.size() > 0;
            }
        });
    }

    private static Display display() {
        return Display.getDisplay(AppHolder.midlet);
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(AppHolder.midlet).getDisplayAccess();
    }

    private static void clearStore() {
        try {
            // Deleting a store that does not exist throws, and that is ignored, so clearing also
            // works when there is nothing saved.
            RecordStore.deleteRecordStore(AccountManager.STORE);
        } catch (Exception e) {
        }
    }
}
