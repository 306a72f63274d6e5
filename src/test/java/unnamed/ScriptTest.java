/*
 * Runs scripts through the dispatcher owned by the MIDlet and checks what they change: drawn
 * frames, tick and key event scripts, the data of a managed game object, profile values answered
 * by the server, and the script syntax and error rules. The dispatcher is fetched once, after the
 * emulator starts, and is shared by every test. Tests remove the layers they add and restore the
 * statics they change in finally blocks, so later tests and StartTest, which reuses draw and at,
 * see the earlier state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import shaft._MIDlet;

public class ScriptTest {
    private static CommandDispatcher dispatcher;

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
        dispatcher = _MIDlet.dispatcher;
    }

    /**
     * Runs without event arguments; the returned value comes from the script's last command, as
     * the 22054 $arg0 line in scriptRulesAndErrorPaths shows.
     */
    private static int run(String script) {
        return dispatcher.runScript(script, null);
    }

    /** The overlay frames drawn on a white 176x176 image, as RGB. */
    static int[] draw() {
        // A mutable MIDP image starts white; every layer is drawn, from the lowest to the highest
        // priority.
        Image image = Image.createImage(176, 176);
        SpriteList.drawLayers(image.getGraphics(), Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] rgb = new int[176 * 176];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 176);
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is masked off so pixels compare as plain 0xRRGGBB.
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    static int at(int[] rgb, int x, int y) {
        // Row-major index: (15, 5) is 5 * 176 + 15 = 895.
        return rgb[y * 176 + x];
    }

    @Test
    public void framesDrawInPriorityOrderHideShowAndShade() throws Exception {
        try {
            // Two frames are set up, layers 902 and 901, filled green and red, the red one ten
            // pixels to the right; at (15, 5) green must win, while (25, 5) is covered by red
            // alone.
            run("g = 20752 902 [0, 60]\n20753 $g 0 0 20 20 0 0\n20755 $g [20, 20] 0 0 6 0x00FF00\n20737 $g\n"
                    + "r = 20752 901 [0, 50]\n20753 $r 10 0 20 20 0 0\n20755 $r [20, 20] 0 0 6 0xFF0000\n20737 $r");
            int[] rgb = draw();
            assertEquals(0x00FF00, at(rgb, 15, 5));
            assertEquals(0xFF0000, at(rgb, 25, 5));
            // The numeric handle lets later script text name the green layer.
            int green = dispatcher.findHandle(SpriteList.findLayerById(902));
            run("20754 " + green + " 0");
            // After this command the overlap shows red.
            assertEquals(0xFF0000, at(draw(), 15, 5));
            assertEquals(0, run("20763 " + green));
            run("20754 " + green + " 1\n20756 " + green + " 0 300");
            // Right after the command with 300, the pixel's green is below 0xF0; after a 350 ms
            // wait it is full green again and flashDuration is back to 0.
            assertTrue(at(draw(), 5, 15) < 0x00F000);
            Thread.sleep(350);
            assertEquals(0x00FF00, at(draw(), 5, 15));
            assertEquals(0, SpriteList.findLayerById(902).flashDuration);
        } finally {
            SpriteList.removeLayerById(901);
            SpriteList.removeLayerById(902);
        }
    }

    @Test
    public void tickAndKeyEventsRunTheirScriptsOnTheLoop() throws Exception {
        // These statics are saved because the scripts change them and other tests read them.
        int key = SpriteList.keyEvent;
        int tick = SpriteList.tickEvent;
        int rate = GameClock.tickRate;
        try {
            run("20740 9001 0 9001\nt = 20752 903 [0, 0, 0, 0, 0, 1]\n20737 $t");
            // Scripts run on the loop, so two ticks are given and the result is awaited rather
            // than read at once; the tick rate becoming 903 shows the layer's script ran.
            MainCanvas.instance.tick();
            MainCanvas.instance.tick();
            assertTrue(Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return GameClock.tickRate == 903;
                }
            }));
            SpriteList.removeLayerById(903);
            run("k = 20752 904 [0, 1000, 0, 0, 0, -1, 7, -1, 0, 53]\n20737 $k");
            MainCanvas.instance.keyPressed(Canvas.KEY_NUM4);
            MainCanvas.instance.tick();
            MainCanvas.instance.tick();
            // NUM4 does not run layer 904's script; NUM5 below does.
            assertTrue(GameClock.tickRate != 904);
            MainCanvas.instance.keyPressed(Canvas.KEY_NUM5);
            MainCanvas.instance.tick();
            MainCanvas.instance.tick();
            assertTrue(Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return GameClock.tickRate == 904;
                }
            }));
        } finally {
            SpriteList.removeLayerById(903);
            SpriteList.removeLayerById(904);
            KeyMap.reset();
            SpriteList.keyEvent = key;
            SpriteList.tickEvent = tick;
            GameClock.tickRate = rate;
        }
    }

    @Test
    public void spriteCommandsFillTheManagersObject() {
        // Registered under 4242 so the script commands can find it; 4243 names no object.
        GameObject object = new GameObject(null, new int[4]);
        ((GameManager) dispatcher.owner).add(4242, object);
        run("22032 4242 0 1 2 [7, 8] \"door\" 3 4 5 6 1\n22044 4242 \"hp\" 10 20 1 0xFF0000 0 8\n"
                + "22102 4242 [1, 2, 3]\n22047 4243 1");
        SpriteData data = (SpriteData) object.getData();
        assertEquals("door", data.label.description);
        assertArrayEquals(new int[] {7, 8}, data.label.tileIds);
        assertTrue(data.label.rgb);
        assertEquals("hp", data.layerText.text);
        assertEquals(0xFF0000, data.layerText.color);
        assertTrue(data.layerText.active);
        assertArrayEquals(new int[] {1, 2, 3}, data.frames);
        // an id that names no object changes nothing
        assertEquals(0, dispatcher.dispatchCommand((short) 22034, new int[] {4243, 1}));
    }

    @Test
    public void gameCentreCommandsStoreTheirAnswers() throws Exception {
        Emulator.startWithServer();
        final Profile profile = Profile.getInstance();
        run("22224");
        // Server answers arrive asynchronously, so each value is awaited.
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return profile.authKey != null;
            }
        }));
        run("22225\n22226");
        assertTrue(Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return profile.authToken != null && profile.config != null;
            }
        }));
        // The command's result is a handle that getObject maps back to the stored config.
        assertEquals(profile.config, dispatcher.getObject(run("22227")));
    }

    @Test
    public void scriptRulesAndErrorPaths() {
        // The script overwrites defaultPoints, so the old array is put back in finally.
        int[] saved = PointSet.defaultPoints;
        try {
            // Results by name, event arguments, hex and negative numbers, arrays and comments; an
            // unknown name and an unreadable line are reported and skipped.
            int result = dispatcher.runScript("# first screen\n a = 22054 0 # height\n20692 [$a, -3, 0x10, $arg1]\n"
                    + "20692 [$none]\nnot a command\n22054 $arg0", new int[] {8, 5});
            assertEquals(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 8).getHeight(), result);
            assertArrayEquals(new int[] {Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 0).getHeight(), -3, 16, 5}, PointSet.defaultPoints);
            // A handle that names nothing gives 0 where the command checks for it.
            assertEquals(0, run("22053 0 0"));
            assertEquals(0, run("20501 99999"));
            assertEquals(0, run("20512 99999"));
            // An event names a registered object by the handle it already has.
            Object object = new Object();
            // Registering returns the same id that idOf then gives for the object.
            assertEquals(dispatcher.registerObject(object), ObjectHandles.idOf(object));
        } finally {
            PointSet.defaultPoints = saved;
        }
    }
}
