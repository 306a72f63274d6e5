package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A game item.
 */
public final class Item {
    public int id;
    public int value;

    public void paintIcon(Graphics g, int x, int y, boolean selected) {
    }
}
