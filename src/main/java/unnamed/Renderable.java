package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something the map view draws among the map's layers.
 */
public interface Renderable {
    void draw(Graphics g, int offsetX, int offsetY);

    int[] getBounds(int[] bounds);

    int getLayer();

    int getX();

    int getY();
}
