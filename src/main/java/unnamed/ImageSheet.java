package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * An image cut into frames; placeholder art, each frame a flat colour rectangle. Format, big-endian:
 * short frame count, per frame short width, short height, int ARGB colour (alpha 0: not drawn);
 * then short group count and per group the short number of its first frame.
 */
public final class ImageSheet {
    private short[] widths;
    private short[] heights;
    private int[] colors;
    private short[] groupStarts;

    /** Reads the sheet; data that is not one throws IllegalArgumentException. */
    public ImageSheet(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readShort();
            widths = new short[count];
            heights = new short[count];
            colors = new int[count];
            for (int i = 0; i < count; i++) {
                widths[i] = in.readShort();
                heights[i] = in.readShort();
                colors[i] = in.readInt();
            }
            groupStarts = new short[in.readShort()];
            for (int i = 0; i < groupStarts.length; i++) {
                groupStarts[i] = in.readShort();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("not an image sheet");
        }
    }

    /** The frame's box {x, y, width, height} relative to where it is drawn: {0, 0, w, h}. */
    public void getFrameBounds(int[] bounds, int frame) {
        bounds[0] = 0;
        bounds[1] = 0;
        bounds[2] = widths[frame];
        bounds[3] = heights[frame];
    }

    /** Draws the frame with its top left corner at (x, y). */
    public void drawFrame(Graphics g, int frame, int x, int y, int flags) {
        if ((colors[frame] >>> 24) != 0) {
            g.setColor(colors[frame] & 0xFFFFFF);
            g.fillRect(x, y, widths[frame], heights[frame]);
        }
    }

    /** The first frame of the group. */
    public int getGroupStart(short group) {
        return groupStarts[group];
    }

    /** The group the frame belongs to: the last one starting at or before it. */
    public int getGroupOf(short frame) {
        int group = 0;
        while (group + 1 < groupStarts.length && groupStarts[group + 1] <= frame) {
            group++;
        }
        return group;
    }
}
