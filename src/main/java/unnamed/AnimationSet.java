package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A set of animations of one image sheet; frames are {x, y, width, height}.
 */
public final class AnimationSet {
    public int playing = -1;
    public int[] playData;

    public int[] getFrame(int index) {
        return new int[4];
    }

    public int getFrameCount(int anim) {
        return 0;
    }

    public void drawFrame(Graphics g, int anim, int frame, int x, int y) {
    }

    public void play(int anim, int[] data) {
        playing = anim;
        playData = data;
    }
}
