/*
 * Drives the app from start-up: without a log-in the display shows a Form with the expected title.
 * After a simulated successful log-in against the server, MainCanvas becomes current and the boot
 * script's results are checked. These include the map level, account, hero, event ids, layer
 * settings and pixels drawn through ScriptTest.draw.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsTheLogInForm() throws Exception {
        Emulator.start();
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Display.getDisplay(AppHolder.midlet).getCurrent() instanceof Form;
            }
        }));
        Form form = (Form) Display.getDisplay(AppHolder.midlet).getCurrent();
        assertEquals("Nova游戏中心", form.getTitle());
    }

    @Test
    public void logInShowsTheCanvasAndRunsTheBootScript() throws Exception {
        Emulator.startWithServer();
        AccountManager.session = new AccountInfo("nova001", "123456", false, 0, true);
        // The account is set first, then a success response is dispatched as the log-in answer.
        Session.getInstance().dispatch(Response.success(null));
        try {
            assertTrue(Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return Display.getDisplay(AppHolder.midlet).getCurrent() == MainCanvas.instance
                            && MapView.active != null && SpriteList.findLayerById(2) != null;
                }
            }));
        } finally {
            // The canvas is stopped even if the wait fails; the checks below read the state the
            // boot script left.
            MainCanvas.instance.stop();
        }
        assertEquals(16, MapView.active.level.levelId);
        assertEquals("nova001", AccountInfo.current.accountName);
        assertEquals("player", Hero.instance.name);
        assertEquals(1, SpriteList.keyEvent);
        assertEquals(2, SpriteList.tickEvent);
        int[] rgb = ScriptTest.draw();
        // (100, 10) has the background colour, (0, 0) stays white and (100, 160) has a blue
        // channel below 0x60.
        assertEquals(0x203060, ScriptTest.at(rgb, 100, 10));
        assertEquals(0xFFFFFF, ScriptTest.at(rgb, 0, 0));
        assertTrue((ScriptTest.at(rgb, 100, 160) & 0xFF) < 0x60);
        int text = 0;
        // Any pixel on row 9, x 4 to 59, that differs from the background counts as text; at least
        // one is required.
        for (int x = 4; x < 60; x++) {
            text += ScriptTest.at(rgb, x, 9) != 0x203060 ? 1 : 0;
        }
        assertTrue(text > 0);
        assertEquals(100, SpriteList.findLayerById(1).period);
        assertArrayEquals(new int[] {Canvas.KEY_NUM5, Canvas.FIRE}, SpriteList.findLayerById(2).keys);
    }
}
