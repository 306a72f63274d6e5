/*
 * Checks TableLayout's placement, preferred size and layout data, then TextLabel painting,
 * AnimatedGroup drawing and copying, and ParticleEmitter paths. The layout tests and the particle
 * test need no device. The painting tests call Emulator.start first so that lcdui images can be
 * created, and they read the pixels back through count. The small helpers build children (child),
 * constraints (span) and one-frame image sheets (sheet).
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LayoutTest {
    /**
     * Every child is placed at (0, 0) with the given size. The name goes into payload, so the cell
     * array from getLayoutData can be compared by names.
     */
    private static GameObject child(Container c, String name, int w, int h) {
        GameObject o = new GameObject(new GameEvent(), new int[] {0, 0, w, h});
        o.payload = name;
        c.add(o);
        return o;
    }

    /**
     * Child bounds are compared relative to the container: box sits at (5, 7), yet a is expected
     * at (0, 0).
     */
    private static void assertBounds(GameObject o, int x, int y, int w, int h) {
        assertArrayEquals(new int[] {x, y, w, h}, o.getBounds());
    }

    /** Two columns of row 0 from column x, with pad pixels left and right. */
    private static CellConstraints span(TableLayout l, int x, int pad) {
        return new CellConstraints(l, (short) x, (short) 0, (short) 2, (short) 1, (short) pad, (short) 0, (short) pad, (short) 0);
    }

    @Test
    public void tablePlacesFreeChildrenRoundAConstrainedOneAndSizesByTheWidest() {
        // In the rows below, a, s, b and c are added in this order, and the free children fill the
        // cells that s leaves open, row by row.
        Container box = new Container(new GameEvent(), new int[] {5, 7, 0, 0});
        box.margins[15] = box.margins[17] = box.margins[16] = box.margins[18] = 1;
        box.margins[19] = box.margins[20] = 2;
        box.margins[21] = box.margins[22] = 3;
        TableLayout layout = new TableLayout(3, 2);
        GameObject a = child(box, "a", 10, 8);
        GameObject s = child(box, "s", 30, 5);
        GameObject b = child(box, "b", 12, 6);
        GameObject c = child(box, "c", 7, 9);
        // s spans columns 1 and 2 of row 0 with 1 pixel of padding left and right
        layout.constraints.put(s, span(layout, 1, 1));
        layout.layoutContainer(box);
        // columns 12, 16, 14 and rows 8, 9, with gaps of 2
        assertBounds(a, 0, 0, 10, 8);
        assertBounds(s, 15, 0, 30, 5);
        assertBounds(b, 0, 10, 12, 6);
        assertBounds(c, 14, 10, 7, 9);
        // plus gaps and margins
        ShortPoint size = layout.preferredSize(box);
        // The width adds the three columns, two gaps of 2 and 6 from margins. The height adds the
        // two rows, one gap of 2 and 8 from margins.
        assertEquals((12 + 16 + 14 + 4 + 6) + " " + (8 + 9 + 2 + 8), size.x + " " + size.y);
        Object[] data = layout.getLayoutData(box);
        // 2 rows and 3 columns follow a first value of 4, which equals the number of children.
        assertEquals("4 2 3", data[1] + " " + data[2] + " " + data[3]);
        // The cells are listed row by row. s fills two of them, and the sixth cell stays empty.
        assertArrayEquals(new Object[] {"a", "s", "s", "b", "c", null}, (Object[]) data[4]);
    }

    @Test
    public void tableWithOnlyColumnsOrOnlyRowsHoldsEveryChild() {
        // 2 columns: 4 children, the first spanning row 0, take 3 rows; 2 rows: 5 take 3 columns
        for (int only = 0; only < 2; only++) {
            Container box = new Container(new GameEvent(), new int[] {0, 0, 0, 0});
            for (int i = 0; i < 4 + only; i++) {
                child(box, "" + i, 10, 10);
            }
            TableLayout layout = only == 0 ? new TableLayout(2, 0) : new TableLayout(0, 2);
            if (only == 0) {
                layout.constraints.put(box.getChild(0), span(layout, 0, 0));
            }
            layout.layoutContainer(box);
            int cols = 2 + only;
            int rows = 3 - only;
            Object[] data = layout.getLayoutData(box);
            assertEquals(rows + " " + cols, data[2] + " " + data[3]);
            // With 2 columns, the spanning first child takes row 0, so child 3 lands in row 2 at y
            // = 2 × (10 + 2) = 24. With 2 rows, 5 children need 3 columns filled row by row, so
            // child 4 is the second cell of row 1, at (12, 12).
            assertBounds(box.getChild(3 + only), 12 * only, 24 - 12 * only, 10, 10);
            ShortPoint size = layout.preferredSize(box);
            assertEquals((cols * 12 - 2) + " " + (rows * 12 - 2), size.x + " " + size.y);
        }
    }

    @Test
    public void emptyTableIsItsMarginsAndHasNoData() {
        Container box = new Container(new GameEvent(), new int[] {0, 0, 0, 0});
        box.margins[15] = 4;
        box.margins[22] = 3;
        TableLayout layout = new TableLayout();
        ShortPoint size = layout.preferredSize(box);
        // With no children and no set limits, there are no cells or gaps, and only the margins
        // remain.
        assertEquals("4 3", size.x + " " + size.y);
        assertNull(layout.getLayoutData(box));
        // with set limits the empty cells keep their gaps: 3 columns and 2 rows
        layout = new TableLayout(3, 2);
        layout.layoutContainer(box);
        size = layout.preferredSize(box);
        // 3 empty columns give 4 + 2 gaps × 2 = 8, and 2 empty rows give 3 + 1 gap × 2 = 5.
        assertEquals("8 5", size.x + " " + size.y);
    }

    /** Counts an 80x80 image's pixels of that colour, which must all lie from (x0, y0) to (x1, y1). */
    private static int count(Image image, int rgb, int x0, int y0, int x1, int y1) {
        int[] px = new int[80 * 80];
        image.getRGB(px, 0, 80, 0, 0, 80, 80);
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % 80;
            int y = i / 80;
            if ((px[i] & 0xFFFFFF) == rgb) {
                assertTrue(x >= x0 && y >= y0 && x <= x1 && y <= y1);
                n++;
            }
        }
        return n;
    }

    @Test
    public void textLabelPaintsAtItsOffsetInItsFocusColour() throws Exception {
        Emulator.start();
        Container box = new Container(new GameEvent(), new int[] {4, 6, 60, 40});
        box.margins[19] = 3;
        GameObject item = new GameObject(new GameEvent(), new int[] {10, 20, 30, 20});
        box.add(item);
        TextLabel label = new TextLabel();
        label.text = "WW";
        label.normalColor = 0xFF0000;
        label.highlightColor = 0x0000FF;
        label.offsetX = 5;
        label.offsetY = 3;
        label.visible = true;
        Image image = Image.createImage(80, 80);
        javax.microedition.lcdui.Graphics g = image.getGraphics();
        item.setFocused(true);
        label.paint(item, g);
        // x sums the box's 4, the 3 in margins[19], the item's 10 and the label's offset 5, giving
        // 22. y has no margin term: 6 + 20 + 3 = 29.
        assertEquals(4 + 3 + 10 + 5, GameObject.rect.x);
        assertEquals(6 + 20 + 3, GameObject.rect.y);
        // The item is focused, so only the highlight colour may appear, starting at the computed
        // offset.
        assertTrue(count(image, 0x0000FF, 22, 29, 79, 79) > 0);
        assertEquals(0, count(image, 0xFF0000, 0, 0, 79, 79));
    }

    /** An image sheet of one flat frame (ImageSheet's format). */
    static byte[] sheet(int w, int h, int argb) {
        // The 12 bytes are five shorts and one int, written big-endian by ByteBuffer.
        return java.nio.ByteBuffer.allocate(12).putShort((short) 1).putShort((short) w).putShort((short) h)
                .putInt(argb).putShort((short) 0).array();
    }

    @Test
    public void animatedGroupDrawsEachFrameAtItsBoxBottomCentre() throws Exception {
        Emulator.start();
        Container box = new Container(new GameEvent(), new int[] {4, 6, 60, 80});
        box.margins[19] = 3;
        Animation blue = new Animation("blue", new ImageSheet(sheet(4, 2, 0xFF0000FF)), new int[] {0});
        Animation two = new Animation("two", new ImageSheet(sheet(2, 6, 0xFF00FF00)), new int[] {0, 0});
        two.setFrame(1);
        AnimatedGroup group = new AnimatedGroup(new GameEvent(), new int[] {10, 20, 30, 40}, "g", new Object[] {blue, two});
        box.add(group);
        Image image = Image.createImage(80, 80);
        group.drawFrames(image.getGraphics());
        // bottom centre (4 + 3 + 10 + 15, 6 + 20 + 40); the green frame covers half the blue one
        assertEquals(4, count(image, 0x0000FF, 30, 64, 33, 65));
        assertEquals(12, count(image, 0x00FF00, 31, 60, 32, 65));
        // two was set to frame 1 before drawing and reads 0 afterwards.
        assertEquals(0, two.frameIndex);
        GameEvent other = new GameEvent();
        // The copy takes the event it is given and keeps the original's bounds.
        GameObject copy = group.copy(other);
        assertTrue(copy.event == other);
        assertArrayEquals(new int[] {10, 20, 30, 40}, copy.getBounds());
    }

    @Test
    public void particlePathFollowsSpeedAngleDragAndWind() {
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.setParameter(0, 200);
        emitter.setParameter(4, 9000);
        emitter.setParameter(2, -50);
        emitter.setParameter(3, 30);
        // The fixed seed 1 makes the random part repeatable, so the four points can be compared
        // exactly.
        int[][] path = emitter.generatePath(10, 20, 4, new RandomSource(1));
        // upward at 2 pixels a step, slowed by drag to a stop, then pushed down by wind
        assertArrayEquals(new int[][] {{11, 21}, {11, 19}, {11, 17}, {11, 17}}, path);
    }
}
