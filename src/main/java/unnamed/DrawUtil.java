package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers for the overlay frames and the labels: text, numbers, see-through shades and
 * tiled image-sheet frames.
 */
public final class DrawUtil {
    /** How far above an elevated entity its text reaches (one line of text). */
    public static int liftHeight = 16;

    /** Blends a rectangle of one ARGB colour over what is drawn (MIDP fills are opaque). */
    public static void fillShade(Graphics g, int argb, int x, int y, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] row = new int[width];
        for (int i = 0; i < width; i++) {
            row[i] = argb;
        }
        // One blended row, drawn as an image: drawRGB does not blend on every device.
        Image line = Image.createRGBImage(row, width, 1, true);
        for (int j = 0; j < height; j++) {
            g.drawImage(line, x, y + j, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws text at an anchor point. With wrap it is broken into lines of at most width pixels (at
     * line breaks, else after the last space that fits, else where the line is full), drawn
     * downward from y with the anchor's horizontal part, as many as fit in height (all when height
     * is 0 or less).
     */
    public static void drawTextAt(Graphics g, String text, int x, int y, int width, int height, boolean wrap, int anchor) {
        if (!wrap || width <= 0) {
            g.drawString(text, x, y, anchor);
            return;
        }
        Font font = g.getFont();
        int lineHeight = font.getHeight();
        int across = anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT);
        across = across == 0 ? Graphics.LEFT : across;
        int length = text.length();
        for (int start = 0, top = y; start < length && (height <= 0 || top + lineHeight <= y + height); top += lineHeight) {
            int end = start;
            while (end < length && text.charAt(end) != '\n' && font.substringWidth(text, start, end - start + 1) <= width) {
                end++;
            }
            if (end == start && text.charAt(end) != '\n') {
                end++;
            } else if (end < length && text.charAt(end) != '\n' && text.lastIndexOf(' ', end) > start) {
                end = text.lastIndexOf(' ', end) + 1;
            }
            g.drawSubstring(text, start, end - start, x, top, across | Graphics.TOP);
            start = end < length && text.charAt(end) == '\n' ? end + 1 : end;
        }
    }

    /** Draws text in color with a one-pixel border of borderColor around it. */
    public static void drawText(Graphics g, String text, Point at, int color, int borderColor, int dx, int dy) {
        int x = at.x + dx;
        int y = at.y + dy;
        g.setColor(borderColor);
        g.drawString(text, x - 1, y, Graphics.TOP | Graphics.LEFT);
        g.drawString(text, x + 1, y, Graphics.TOP | Graphics.LEFT);
        g.drawString(text, x, y - 1, Graphics.TOP | Graphics.LEFT);
        g.drawString(text, x, y + 1, Graphics.TOP | Graphics.LEFT);
        g.setColor(color);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Draws text in the current colour. */
    public static void drawText(Graphics g, String text, Point at, int dx, int dy) {
        g.drawString(text, at.x + dx, at.y + dy, Graphics.TOP | Graphics.LEFT);
    }

    /** Draws a number in the current colour at an anchor point, with a '+' before positive ones when signed. */
    public static void drawNumber(Graphics g, int value, int x, int y, int anchor, boolean signed) {
        String text = (signed && value > 0 ? "+" : "") + value;
        g.drawString(text, x, y, anchor);
    }

    /** Draws a sheet's frame count times side by side, from (x, y) rightward. */
    public static void tileHorizontal(Graphics g, int x, int y, int count, ImageSheet sheet, int frame, int flags) {
        int[] bounds = new int[4];
        sheet.getFrameBounds(bounds, frame);
        for (int i = 0; i < count; i++) {
            sheet.drawFrame(g, frame, x + i * bounds[2], y, flags);
        }
    }

    /** Draws a sheet's frame count times one below the other, from (x, y) downward. */
    public static void tileVertical(Graphics g, int x, int y, int count, ImageSheet sheet, int frame, int flags) {
        int[] bounds = new int[4];
        sheet.getFrameBounds(bounds, frame);
        for (int i = 0; i < count; i++) {
            sheet.drawFrame(g, frame, x, y + i * bounds[3], flags);
        }
    }
}
