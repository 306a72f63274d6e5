package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An image cut into frames.
 */
public final class ImageSheet {
    public ImageSheet(byte[] data) {
    }

    public void getFrameBounds(int[] bounds, int frame) {
    }

    public void drawFrame(Graphics g, int frame, int x, int y, int flags) {
    }

    public int getFrameStart(short index) {
        return 0;
    }

    public int getFrameIndex(short index) {
        return 0;
    }
}
