/*
 * Drives the running game through its script dispatcher to check map entry, drawing, walking,
 * picking, unit movement, trail effects, camera keyframes and pathfinding on map 16. Each script
 * goes through run. The game advances only when a test calls tick directly between short sleeps.
 * pixel paints the active view into an offscreen image so a test can read colours. enterMap loads
 * the map only when no map or hero exists yet, and otherwise moves the hero back to (64, 64), so
 * the tests share one emulator session in any order. Layers and objects that tests add are removed
 * in finally blocks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import shaft._MIDlet;

/** Map entry, drawing, walking, picking and the camera, on the stand-in's map 16 (1.pkg). */
public class MapTest {
    /**
     * Taken from _MIDlet once the emulator has started, and shared by every test in the class.
     */
    private static CommandDispatcher dispatcher;

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.startWithServer();
        dispatcher = _MIDlet.dispatcher;
    }

    private static int run(String script) {
        // Holds the canvas instance's monitor while the script runs, so it cannot interleave with
        // other code that locks the same object; the result is whatever runScript returns.
        synchronized (MainCanvas.instance) {
            return dispatcher.runScript(script, null);
        }
    }

    private static MapScreen screen() {
        // Throws ClassCastException if the current screen is not a MapScreen.
        return (MapScreen) AppContext.screenManager.getCurrentScreen();
    }

    /** Enters map 16 as the boot script does, with the player at (64, 64). */
    private static TileMap enterMap() throws Exception {
        // Only the first call in a session runs the entry script; later calls find the map and
        // hero already set and skip it.
        if (screen().map == null || Hero.instance == null) {
            run("20677 1 \"player\"\n20629 16 0 64 64 0");
            // Polls at most 500 times at 20 ms, about ten seconds, ticking each time; if the map
            // never appears the loop ends and null is returned.
            for (int i = 0; i < 500 && screen().map == null; i++) {
                Thread.sleep(20);
                MainCanvas.instance.tick();
            }
        }
        // The hero goes back to the start on every call, so a previous test's walk does not shift
        // positions or the camera; one tick follows before the map is returned.
        Hero.instance.moveTo(64, 64);
        MainCanvas.instance.tick();
        return screen().map;
    }

    /** Ticks as the game loop does until the drawable stops; its positions after each tick. */
    private static Vector walk(Drawable unit) throws Exception {
        Vector seen = new Vector();
        // Stops once the navigator, the motion and path following are all idle, or after 500
        // ticks, in which case the unit may still be moving; a position is recorded after every
        // tick.
        for (int i = 0; i < 500 && (unit.navigator.moving || unit.motion.moving || unit.followingPath); i++) {
            Thread.sleep(20);
            MainCanvas.instance.tick();
            seen.addElement(new int[] {unit.x, unit.y});
        }
        return seen;
    }

    /**
     * Exact pixel match against any recorded position, in recording order.
     */
    private static boolean visited(Vector seen, int x, int y) {
        for (int i = 0; i < seen.size(); i++) {
            int[] p = (int[]) seen.elementAt(i);
            if (p[0] == x && p[1] == y) {
                return true;
            }
        }
        return false;
    }

    private static int pixel(int x, int y) {
        // A fresh canvas-sized image on each call, painted with the current camera offsets;
        // several tests call pixel(0, 0) only to run a paint pass.
        Image image = Image.createImage(MainCanvas.instance.getWidth(), MainCanvas.instance.getHeight());
        MapView.active.paint(image.getGraphics(), MapView.cameraX, MapView.cameraY);
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off the alpha byte so colours compare as plain RGB.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void enteringMap16LoadsAndDrawsItWithThePlayerAtTheStart() throws Exception {
        // After this first script, the query script below must answer -1 before entry and 16 once
        // the map is entered.
        run("22179");
        assertEquals(-1, run("20630"));
        TileMap map = enterMap();
        assertNotNull(map);
        // The stored package must match the server's copy byte for byte, so entry fetched it.
        assertArrayEquals(NetworkTest.served("1.pkg"), MainCanvas.gameData.read("1.pkg"));
        assertEquals(16, run("20630"));
        assertSame(map, MapView.active.level);
        assertEquals(320, map.width);
        assertTrue(World.entities.contains(Hero.instance));
        assertEquals(64, Hero.instance.x);
        // Map coordinates become screen coordinates by subtracting the camera offset.
        assertEquals(0x808080, pixel(168 - MapView.cameraX, 40 - MapView.cameraY));
        assertEquals(0x3060E0, pixel(64 - MapView.cameraX, 60 - MapView.cameraY));

        // Entering the same map number again keeps the same TileMap instance and only moves the
        // hero.
        run("20629 16 0 40 120 0");
        assertSame(map, screen().map);
        assertEquals(40, Hero.instance.x);
        assertEquals(120, Hero.instance.y);
    }

    @Test
    public void walkingToAPointGoesTileByTileRoundTheWall() throws Exception {
        TileMap map = enterMap();
        Hero me = Hero.instance;
        // The walk script takes screen coordinates, so the map target (216, 168) is shifted by the
        // camera; 1 means the walk was accepted.
        assertEquals(1, run("22168 " + (216 - MapView.cameraX) + " " + (168 - MapView.cameraY)));
        Vector seen = walk(me);
        assertEquals(216, me.x);
        assertEquals(168, me.y);
        // The centre of tile (10, 7) is (10 * 16 + 8, 7 * 16 + 8) = (168, 120); the route must
        // pass through it, and no recorded position may lie in a tile blocked for size 2.
        assertTrue(visited(seen, 10 * 16 + 8, 7 * 16 + 8));
        for (int i = 0; i < seen.size(); i++) {
            int[] p = (int[]) seen.elementAt(i);
            assertFalse(map.isBlocked(p[0] / 16, p[1] / 16, 2));
        }
        // The camera centres on the hero but is clamped at the map's right edge: for a view 240
        // wide it would be min(216 - 120, 320 - 240) = min(96, 80) = 80.
        assertEquals(Math.min(216 - MapView.active.viewWidth / 2, 320 - MapView.active.viewWidth), MapView.cameraX);

        // While the first script's setting holds, a walk request answers 0; after it is reset, a
        // request to (280, 56) also answers 0 and the hero stays at (216, 168).
        run("20995 1");
        assertEquals(0, run("22168 10 10"));
        run("20995 0");
        assertEquals(0, run("22168 " + (280 - MapView.cameraX) + " " + (56 - MapView.cameraY)));
        walk(me);
        assertEquals(216, me.x);
        assertEquals(168, me.y);
    }

    @Test
    public void pickingAndZones() throws Exception {
        enterMap();
        // a and b stand 8 pixels apart on y 100; z is placed at (200, 40) and given the four-value
        // list in the next script.
        int a = run("20497 0 0 100 100 2");
        int b = run("20497 0 0 108 100 2");
        int z = run("20497 1 0 200 40 2");
        run("21015 " + a + " \"a\"\n21015 " + b + " \"b\"\n20996 " + z + " [0, 0, 32, 16]");
        try {
            int cx = MapView.cameraX;
            int cy = MapView.cameraY;
            // Picking answers an object id; the same object must come back for a point just left
            // of b and one just left of a, and 0 for a point away from both.
            assertSame(dispatcher.getObject(b), dispatcher.getObject(run("22137 " + (105 - cx) + " " + (90 - cy))));
            assertSame(dispatcher.getObject(a), dispatcher.getObject(run("22137 " + (97 - cx) + " " + (90 - cy))));
            assertEquals(0, run("22137 " + (150 - cx) + " " + (90 - cy)));
            // (210, 50) must be inside z and (240, 50) outside, which fits a 32 by 16 area from
            // (200, 40) ending at x 232.
            assertEquals(1, run("20483 210 50"));
            assertEquals(0, run("20483 240 50"));
        } finally {
            // All three objects are removed even when an assertion fails, so later tests see the
            // bare map.
            run("22170 " + a + "\n22170 " + b + "\n22170 " + z);
        }
    }

    @Test
    public void unitsTurnAndWalkTheirWaypoints() throws Exception {
        enterMap();
        // other stands straight above unit, 50 pixels nearer the top.
        Layer unit = Layer.create(0, 0, 40, 200, 2);
        Layer other = Layer.create(0, 0, 40, 150, 2);
        try {
            // Turning toward a layer directly above must give direction 6, both from getDirection
            // and in facing.
            UnitMoves.turnToward(unit, other.getId(), false);
            assertEquals(6, unit.getDirection());
            assertEquals(6, unit.facing);
            // The unit must pass both points in the array and finish at (80, 200), the coordinates
            // also passed before the array, with followingPath cleared.
            UnitMoves.queueWaypoints(unit, true, 200, 80, 200, new int[] {40, 216, 80, 216, 1});
            Vector seen = walk(unit);
            assertTrue(visited(seen, 40, 216));
            assertTrue(visited(seen, 80, 216));
            assertEquals(80, unit.x);
            assertEquals(200, unit.y);
            assertFalse(unit.followingPath);
        } finally {
            World.remove(unit);
            World.remove(other);
        }
    }

    @Test
    public void aTrailFliesToItsLayerAndPlaysTheEffectThere() throws Exception {
        enterMap();
        // Four identical frame rows from the first tile sheet; the registered id is passed to the
        // trail script.
        int set = dispatcher.registerObject(new AnimationSet(Assets.tileSheets[0], new int[][] {{4, 6}, {4, 6}, {4, 6}, {4, 6}}));
        int t = run("20497 0 0 120 150 2");
        Layer target = (Layer) dispatcher.getObject(t);
        try {
            // speed 8 along the row; speed 1 on a slant, where a whole step is smaller than a unit
            String[] starts = {" 40 150 0 8 ", " 100 130 0 1 "};
            for (int k = 0; k < starts.length; k++) {
                // Reset before each run so the later check for 5 proves this run played the
                // effect.
                target.effects.playing = -1;
                run("20997 " + t + starts[k] + set + " 5 [1, 2] 0");
                assertTrue(target.tracking);
                boolean flew = false;
                for (int i = 0; i < 100 && target.tracking; i++) {
                    MainCanvas.instance.tick();
                    // A TrailEffect is the last entity while the trail flies; pixel(0, 0) paints a
                    // frame on every tick.
                    flew |= World.entities.lastElement() instanceof TrailEffect;
                    pixel(0, 0);
                }
                assertTrue(flew);
                assertFalse(World.entities.lastElement() instanceof TrailEffect);
                // 5 and [1, 2] are the effect number and data given in the script.
                assertEquals(5, target.effects.playing);
            }
            assertArrayEquals(new int[] {1, 2}, target.effects.playData);
        } finally {
            World.remove(target);
        }
    }

    @Test
    public void theCameraMovesThroughItsKeyframes() throws Exception {
        enterMap();
        run("20991 [0, 100, 40] [0, 20, 10] [100, 100] 0");
        try {
            CameraTween tween = GameMapView.cameraTween;
            // Each pixel call paints a frame; after about 120 ms the tween must be at step 1 with
            // x 100, the camera must show 100 on the next paint, and after another 120 ms the
            // tween must have cleared itself.
            pixel(0, 0);
            Thread.sleep(120);
            pixel(0, 0);
            assertEquals(1, tween.step);
            assertEquals(100, tween.x);
            pixel(0, 0);
            assertEquals(100, MapView.cameraX);
            Thread.sleep(120);
            pixel(0, 0);
            assertNull(GameMapView.cameraTween);
        } finally {
            // Cleared even on failure, so a stuck tween cannot steer the camera in later tests.
            GameMapView.cameraTween = null;
        }
        // With no tween the next tick must bring the camera back to 0 for a hero at (64, 64).
        MainCanvas.instance.tick();
        assertEquals(0, MapView.cameraX);
    }

    @Test
    public void pathsGoRoundBlockedTilesAndWideUnitsNeedWideGaps() throws Exception {
        TileMap map = enterMap();
        MapView view = MapView.active;
        // From tile (4, 4) to (13, 10) the distance is 9 + 6 = 15 unit steps, so 16 entries means
        // the path takes no detour, and each step moves one tile along one axis.
        short[][] path = view.findPath(4, 4, 13, 10, (byte) 2);
        assertEquals(16, path.length);
        assertArrayEquals(new short[] {4, 4}, path[0]);
        assertArrayEquals(new short[] {13, 10}, path[15]);
        for (int i = 1; i < path.length; i++) {
            assertEquals(1, Math.abs(path[i][0] - path[i - 1][0]) + Math.abs(path[i][1] - path[i - 1][1]));
        }
        // No path for a size-4 unit, none to (10, 3) or (17, 3), and a path to its own start holds
        // just that tile.
        assertNull(view.findPath(4, 4, 13, 10, (byte) 4));
        assertNull(view.findPath(4, 4, 10, 3, (byte) 2));
        assertNull(view.findPath(4, 4, 17, 3, (byte) 2));
        assertEquals(1, view.findPath(4, 4, 4, 4, (byte) 2).length);

        // A move that clip allows in full (100) at y 112 for size 2 must be cut to 14 there for
        // size 4, as it is at y 16 for size 2.
        assertEquals(14, map.clip(130, 16, 16, 16, 1, 1, 0, 100, (byte) 2));
        assertEquals(100, map.clip(130, 112, 16, 16, 1, 1, 0, 100, (byte) 2));
        assertEquals(14, map.clip(130, 112, 16, 16, 1, 1, 0, 100, (byte) 4));

        // A layer on the centre of tile (6, 4); once collision is stamped, that tile has no path
        // and reaching (8, 4) takes 7 entries instead of the 5 of a straight line.
        Layer rock = Layer.create(0, 0, 6 * 16 + 8, 4 * 16 + 8, 2);
        try {
            GameController.stampCollision(true);
            assertNull(view.findPath(4, 4, 6, 4, (byte) 2));
            assertEquals(7, view.findPath(4, 4, 8, 4, (byte) 2).length);
        } finally {
            GameController.stampCollision(false);
            World.remove(rock);
        }
        // With the stamp removed, the straight three-tile path to (6, 4) is back.
        assertEquals(3, view.findPath(4, 4, 6, 4, (byte) 2).length);
    }
}
