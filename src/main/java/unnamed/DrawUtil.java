package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing helpers.
 */
public final class DrawUtil {
    public static int liftHeight = 0;

    public static void fillShade(Graphics g, int argb, int x, int y, int width, int height) {
    }

    public static void drawTextAt(Graphics g, String text, int x, int y, int width, int height, boolean wrap, int anchor) {
    }

    public static void drawText(Graphics g, String text, Point at, int color, int borderColor, int dx, int dy) {
    }

    public static void drawText(Graphics g, String text, Point at, int dx, int dy) {
    }

    public static void drawNumber(Graphics g, int value, int x, int y, int param, boolean flag) {
    }

    public static void tileHorizontal(Graphics g, int x, int y, int count, ImageSheet sheet, int frame, int flags) {
    }

    public static void tileVertical(Graphics g, int x, int y, int count, ImageSheet sheet, int frame, int flags) {
    }
}
