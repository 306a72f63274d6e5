package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        Session.getInstance().dispatch(Response.success(null));
        try {
            assertTrue(Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return Display.getDisplay(AppHolder.midlet).getCurrent() == MainCanvas.instance
                            && MapView.active != null && SpriteList.findLayerById(2) != null;
                }
            }));
            assertEquals(16, MapView.active.level.levelId);
            assertEquals("nova001", AccountInfo.current.accountName);
        } finally {
            MainCanvas.instance.stop();
        }
    }
}
