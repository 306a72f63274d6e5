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
        assertTrue(MainCanvas.instance != null);
    }
}
