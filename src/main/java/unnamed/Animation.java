package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A named sequence of frames of an image sheet.
 */
public final class Animation {
    /** One frame of an animation. */
    public static final class Cel {
        public int frameId;
        public int duration;
    }

    public int frameIndex;
    private String name;
    private Cel[] cels = new Cel[0];

    public Cel currentFrame() {
        return cels.length == 0 ? null : cels[frameIndex];
    }

    public int getFrameCount() {
        return cels.length;
    }

    public String getName() {
        return name;
    }

    public void setFrame(int index) {
        frameIndex = index;
    }

    public void paint(Graphics g, int x, int y) {
    }

    public void draw(Graphics g, int x, int y) {
    }
}
