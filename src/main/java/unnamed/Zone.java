package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An area of the map, not drawn: its bounds are the area set by setShape (20483 tells whether a
 * point lies in a zone).
 */
public class Zone extends Layer {
    public Zone(int type, int index) {
        super(type, index);
    }

    public int[] getBounds(int[] bounds) {
        int[] area = getHitBounds();
        if (area == null) {
            return super.getBounds(bounds);
        }
        System.arraycopy(area, 0, bounds, 0, 4);
        return bounds;
    }

    public void draw(Graphics g, int offsetX, int offsetY) {
    }
}
