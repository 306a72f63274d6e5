package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A named sequence of frames of an image sheet.
 */
public final class Animation {
    /** One frame of an animation: a frame of the sheet and how long it shows, in ticks. */
    public static final class Cel {
        public int frameId;
        public int duration;
    }

    public int frameIndex;
    private String name;
    private ImageSheet sheet;
    private Cel[] cels;

    public Animation(String name, ImageSheet sheet, int[] frameIds) {
        this.name = name;
        this.sheet = sheet;
        cels = new Cel[frameIds.length];
        for (int i = 0; i < cels.length; i++) {
            cels[i] = new Cel();
            cels[i].frameId = frameIds[i];
            cels[i].duration = 1;
        }
    }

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

    /** Draws the current frame with its top left corner at (x, y). */
    public void paint(Graphics g, int x, int y) {
        sheet.drawFrame(g, cels[frameIndex].frameId, x, y, 0);
    }

    /** Draws the current frame with the middle of its bottom edge at (x, y). */
    public void draw(Graphics g, int x, int y) {
        int[] box = new int[4];
        sheet.getFrameBounds(box, cels[frameIndex].frameId);
        paint(g, x - box[2] / 2, y - box[3]);
    }
}
