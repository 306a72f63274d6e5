package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A game item: its id, its value and its icon, a frame of an image sheet.
 */
public final class Item {
    public int id;
    public int value;
    public ImageSheet icon;
    public int iconFrame;

    public Item(int id, int value, ImageSheet icon, int iconFrame) {
        this.id = id;
        this.value = value;
        this.icon = icon;
        this.iconFrame = iconFrame;
    }

    /** Draws the icon at (x, y); selected also outlines it in the current colour. */
    public void paintIcon(Graphics g, int x, int y, boolean selected) {
        icon.drawFrame(g, iconFrame, x, y, 0);
        if (selected) {
            int[] bounds = new int[4];
            icon.getFrameBounds(bounds, iconFrame);
            g.drawRect(x - 1, y - 1, bounds[2] + 1, bounds[3] + 1);
        }
    }
}
