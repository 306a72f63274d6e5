/*
 * Walks the recharge flow through the emulator's real screens, starting from the recharge command
 * on the game canvas. Choosing a charge type leads on to RechargeForm, RechargePage or
 * UPointScreen, and each page's commands either send a request to the server or raise an alert.
 * Commands are pressed by fetching the current Displayable's commands and listener through
 * reflection, much as a soft key does. Every wait polls through Emulator.waitFor until the
 * expected screen is current and not loading. A test AccountInfo is installed before all tests and
 * the saved one restored after them. Charge types are picked by card count and by whether the
 * first card's id is 1022, not by position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEInputMethod;

/** Recharge from the game canvas's "充值" command, against the stand-in server. */
public class RechargeTest {
    /**
     * The account current before the class ran, put back in tearDown.
     */
    private static AccountInfo saved;

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.startWithServer();
        saved = AccountInfo.current;
        AccountInfo account = new AccountInfo("tester", "secret", false, 0, true);
        account.accountName = "tester";
        account.gameName = "game";
        AccountInfo.current = account;
    }

    @AfterClass
    public static void tearDown() {
        AccountInfo.current = saved;
    }

    @Test
    public void singleCardTypeOpensThePageAndIsAnsweredUnpaid() throws Exception {
        RechargeScreen screen = openRecharge();
        // The first form item must mention the test account's name.
        assertTrue(((StringItem) ((Form) screen.getScreen()).get(0)).getText().indexOf("tester") >= 0);
        RechargePage page = openCard(screen, typeWith(screen, 1, false));
        ChoiceGroup amounts = (ChoiceGroup) page.form.get(1);
        PayWayPart first = page.order.firstPart;
        assertEquals(first.amounts.size(), amounts.size());
        // The amount list must hold one entry per allowed amount and preselect the default
        // amount's position.
        assertEquals(first.amounts.indexOf(Integer.valueOf(first.defaultAmount)), amounts.getSelectedIndex());
        // A number and a password of the first valid length for each part pass the local checks,
        // so the press reaches the server.
        enterCard(page, length(page.order.secondPart, 0), length(page.order.thirdPart, 0));
        press("充值");
        Alert alert = awaitAlert();
        assertEquals("充值失败", alert.getTitle());
        assertTrue(alert.getString().length() > 0);
        // Dismissing returns to the card page, and two back presses lead to the recharge screen
        // and then to the canvas.
        dismiss(alert);
        awaitOwner(RechargePage.class);
        press("返回");
        awaitOwner(RechargeScreen.class);
        press("返回");
        awaitCanvas();
    }

    @Test
    public void downReachesTheCardFieldsOnEveryVisitAndTypingLandsInThem() throws Exception {
        // Key events go through the display access using the device's code for DOWN;
        // focusItemIndex is private to the emulator's Form, so it is read by reflection.
        DisplayAccess keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        Field focus = Form.class.getDeclaredField("focusItemIndex");
        focus.setAccessible(true);
        // Run twice because focus must reach the card field on a second visit to the page as well.
        for (int visit = 0; visit < 2; visit++) {
            RechargePage page = openCard(openRecharge(), typeWith(screen(), 1, false));
            // Up to four presses, 200 ms apart, stopping as soon as item 2, the card number field,
            // has focus.
            for (int i = 0; i < 4 && focus.getInt(page.form) != 2; i++) {
                keys.keyPressed(input.getKeyCode(Canvas.DOWN));
                Thread.sleep(200);
            }
            assertEquals(2, focus.getInt(page.form));
            // Pasted text must land in the focused card number field.
            input.clipboardPaste("8080");
            assertEquals("8080", ((TextField) page.form.get(2)).getString());
            press("返回");
        }
    }

    @Test
    public void severalCardTypesGoThroughTheForm() throws Exception {
        RechargeScreen screen = openRecharge();
        ChargeType type = typeWith(screen, 2, false);
        choose(screen, type);
        press("充值");
        RechargeForm form = (RechargeForm) awaitOwner(RechargeForm.class);
        assertEquals(type.cardTypes.size(), form.cardTypeGroup.size());
        // Selecting the second card type must open a page for exactly that card.
        form.cardTypeGroup.setSelectedIndex(1, true);
        press("确定");
        RechargePage page = (RechargePage) awaitOwner(RechargePage.class);
        assertEquals(type.cardTypes.elementAt(1), page.card);
        press("返回");
        awaitOwner(RechargeForm.class);
        press("返回");
        awaitOwner(RechargeScreen.class);
    }

    @Test
    public void uPointCardShowsTheBalanceFillsFromTheListAndIsAnsweredUnpaid() throws Exception {
        RechargePage page = openUPoint();
        // The select command is invoked directly with the page's select item, opening the list of
        // amounts.
        page.commandAction(page.selectUPointCommand, page.selectItem);
        List list = (List) awaitOwner(SelectionScreen.class).getScreen();
        list.setSelectedIndex(list.size() - 1, true);
        ((CommandListener) call(list, "getCommandListener")).commandAction(List.SELECT_COMMAND, list);
        awaitOwner(RechargePage.class);
        // The chosen amount is written into the U-point field as text.
        assertEquals(page.order.firstPart.amounts.lastElement().toString(), page.uPointField.getString());
        // 10 is a multiple of ten and within the balance, which openUPoint's callers rely on being
        // at least 10.
        page.uPointField.setString("10");
        press("充值");
        Alert alert = awaitAlert();
        assertEquals("充值失败", alert.getTitle());
        assertTrue(alert.getString().length() > 0);
    }

    @Test
    public void cardNumbersAndPasswordsOfOtherLengthsOrEmptyAreRefused() throws Exception {
        RechargePage page = openCard(openRecharge(), typeWith(screen(), 1, false));
        String number = length(page.order.secondPart, 0);
        String password = length(page.order.thirdPart, 0);
        // Each case gives a card number, a password and a fragment the alert text must contain; a
        // trailing "1" makes a value one character longer than the first valid length.
        String[][] cases = {{"", password, "卡号不能为空"}, {number, "", "密码不能为空"},
            {number + "1", password, "卡号不正确"}, {number, password + "1", "密码不正确"}};
        for (int i = 0; i < cases.length; i++) {
            enterCard(page, cases[i][0], cases[i][1]);
            press("充值");
            Alert alert = awaitAlert();
            assertEquals("输入错误", alert.getTitle());
            assertTrue(alert.getString(), alert.getString().indexOf(cases[i][2]) >= 0);
            dismiss(alert);
            // Each refusal must leave the page open for the next case.
            awaitOwner(RechargePage.class);
        }
    }

    @Test
    public void uPointAmountsOfZeroOverTheBalanceOrNotTensAreRefused() throws Exception {
        RechargePage page = openUPoint();
        assertTrue(page.balance >= 10);
        // For a balance of 95 the third case asks 95 / 10 * 10 + 10 = 100, a multiple of ten just
        // above the balance, so only the balance rule can refuse it.
        String[][] cases = {{"", "请输入"}, {"0", "小于1"}, {String.valueOf(page.balance / 10 * 10 + 10), "超出余额"},
            {"15", "不是10的倍数"}};
        for (int i = 0; i < cases.length; i++) {
            page.uPointField.setString(cases[i][0]);
            press("充值");
            Alert alert = awaitAlert();
            assertTrue(alert.getString(), alert.getString().indexOf(cases[i][1]) >= 0);
            dismiss(alert);
            awaitOwner(RechargePage.class);
        }
    }

    @Test
    public void failedLoadsGoBackAfterTheirAlert() throws Exception {
        // Built directly rather than through the canvas, so each callback can be fed a chosen
        // response.
        final RechargeScreen screen = new RechargeScreen(display(), MainCanvas.instance);
        screen.setupView();
        // with no charge types listed, "充值" has nothing to open
        screen.loading = true;
        // loading is set first, as when a request is in flight, and the callback is then given an
        // empty list of types.
        new ChargeTypeCallback(screen).onResponse(Response.success(new Vector()));
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return current() == screen.getScreen();
            }
        }));
        press("充值");
        screen.loading = true;
        // A failed type load must show an alert whose dismissal returns to the canvas.
        new ChargeTypeCallback(screen).onResponse(Response.failure("down"));
        dismiss(awaitAlert());
        awaitCanvas();
        CardType card = new CardType();
        card.name = "card";
        RechargePage page = new RechargePage(display(), screen.getScreen(), card, "info");
        page.loading = true;
        // A failed card load must alert and then return to the recharge screen.
        new CardLoadHandler(page).onResponse(Response.failure("down"));
        dismiss(awaitAlert());
        awaitOwner(RechargeScreen.class);
        page.loading = true;
        new PointsCallback(page).onResponse(Response.failure("no points"));
        // A failed points answer must show its own message as the alert text.
        assertEquals("no points", awaitAlert().getString());
    }

    private static RechargeScreen openRecharge() throws Exception {
        // Every flow starts from the canvas, whatever screen the previous test left showing.
        display().setCurrent(MainCanvas.instance);
        awaitCanvas();
        press("充值");
        return screen();
    }

    private static void awaitCanvas() throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return current() == MainCanvas.instance;
            }
        }));
    }

    /** The recharge screen once its charge types are listed. */
    private static RechargeScreen screen() throws Exception {
        // Waits until the types are listed and the choice group holds one entry per type, so
        // choose can index it.
        final RechargeScreen screen = (RechargeScreen) awaitOwner(RechargeScreen.class);
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return screen.types != null && ((ChoiceGroup) ((Form) screen.getScreen()).get(1)).size() == screen.types.size();
            }
        }));
        return screen;
    }

    private static RechargePage openUPoint() throws Exception {
        RechargeScreen screen = openRecharge();
        choose(screen, typeWith(screen, 1, true));
        press("充值");
        UPointScreen balance = (UPointScreen) awaitOwner(UPointScreen.class);
        // The balance screen's second item shows the points; going back from it must lead to the
        // card page.
        String shown = ((StringItem) ((Form) balance.getScreen()).get(1)).getText();
        press("返回");
        RechargePage page = (RechargePage) awaitOwner(RechargePage.class);
        String points = new String(Files.readAllBytes(Paths.get("stubs/files/points.txt")), "UTF-8").trim();
        // The shown balance and the page's balance must both equal the value in the server's
        // points file.
        assertEquals(points + "U点", shown);
        assertEquals(points, String.valueOf(page.balance));
        return page;
    }

    private static ChargeType typeWith(RechargeScreen screen, int cards, boolean uPoint) {
        for (int i = 0; i < screen.types.size(); i++) {
            ChargeType type = (ChargeType) screen.types.elementAt(i);
            boolean isUPoint = ((CardType) type.cardTypes.elementAt(0)).id == 1022;
            // cards == 1 asks for exactly one card type, any other value for more than one.
            if ((cards == 1 ? type.cardTypes.size() == 1 : type.cardTypes.size() > 1) && isUPoint == uPoint) {
                return type;
            }
        }
        // fail throws, so the return only satisfies the compiler.
        fail("the stand-in has no such charge type");
        return null;
    }

    private static void choose(RechargeScreen screen, ChargeType type) {
        ((ChoiceGroup) ((Form) screen.getScreen()).get(1)).setSelectedIndex(screen.types.indexOf(type), true);
    }

    private static RechargePage openCard(RechargeScreen screen, ChargeType type) throws Exception {
        choose(screen, type);
        press("充值");
        return (RechargePage) awaitOwner(RechargePage.class);
    }

    private static void enterCard(RechargePage page, String number, String password) {
        ((TextField) page.form.get(2)).setString(number);
        ((TextField) page.form.get(3)).setString(password);
    }

    private static String length(PayWayPart part, int i) {
        // The first digits of a 25-digit string, as many as the part's i-th valid length; a length
        // above 25 throws.
        return "1234567890123456789012345".substring(0, ((Integer) part.validLengths.elementAt(i)).intValue());
    }

    private static Display display() {
        return Display.getDisplay(AppHolder.midlet);
    }

    private static Displayable current() {
        return display().getCurrent();
    }

    private static Object call(Displayable d, String name) throws Exception {
        // Looks up a method declared on Displayable itself with no parameters and opens it with
        // setAccessible.
        Method m = Displayable.class.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(d);
    }

    /** Presses the command with this label on the current screen, as its soft key does. */
    private static void press(String label) throws Exception {
        Displayable d = current();
        // The first command whose label matches is fired through the screen's own listener; none
        // matching fails the test.
        Vector commands = (Vector) call(d, "getCommands");
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) call(d, "getCommandListener")).commandAction(c, d);
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    /** Waits until a screen of this class is shown and not loading, and returns it. */
    private static BaseScreen awaitOwner(final Class type) throws Exception {
        final Object[] found = new Object[1];
        assertTrue("waiting for " + type, Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                Displayable d = current();
                // The screen object is the current Displayable's command listener, and it counts
                // only once its loading flag is false.
                found[0] = d == null ? null : call(d, "getCommandListener");
                return type.isInstance(found[0]) && !((BaseScreen) found[0]).loading;
            }
        }));
        return (BaseScreen) found[0];
    }

    private static Alert awaitAlert() throws Exception {
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return current() instanceof Alert;
            }
        }));
        return (Alert) current();
    }

    private static void dismiss(Alert alert) throws Exception {
        ((CommandListener) call(alert, "getCommandListener")).commandAction(Alert.DISMISS_COMMAND, alert);
    }
}
