package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A set of animations over the frames of one image sheet: animation n lists frame numbers, and a
 * frame's box is {x, y, width, height} as the sheet gives it. A layer's effects are such a set:
 * play starts one of its animations over the layer (an empty set only records what was asked).
 */
public final class AnimationSet {
    public int playing = -1;
    public int[] playData;
    public int playFrame;
    private ImageSheet sheet;
    private int[][] animations = new int[0][];

    public AnimationSet() {
    }

    public AnimationSet(ImageSheet sheet, int[][] animations) {
        this.sheet = sheet;
        this.animations = animations;
    }

    public int[] getFrameBounds(int index) {
        int[] box = new int[4];
        sheet.getFrameBounds(box, index);
        return box;
    }

    public int getAnimationCount() {
        return animations.length;
    }

    public int getFrameCount(int anim) {
        return animations[anim].length;
    }

    /** Draws frame `frame` of animation `anim` centred on (x, y). */
    public void drawFrame(Graphics g, int anim, int frame, int x, int y) {
        int[] box = getFrameBounds(animations[anim][frame]);
        sheet.drawFrame(g, animations[anim][frame], x - box[2] / 2, y - box[3] / 2, 0);
    }

    public void play(int anim, int[] data) {
        playing = anim;
        playData = data;
        playFrame = 0;
    }

    /** Steps the playing animation; it ends after its last frame. */
    public void update() {
        if (playing >= 0 && playing < animations.length && ++playFrame >= animations[playing].length) {
            playing = -1;
        }
    }
}
