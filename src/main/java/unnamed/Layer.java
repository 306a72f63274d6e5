package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A drawable of the map with a type, animations and the fields the commands set. It stands with
 * its feet at (x, y): drawn as its current animation, or as a flat colour box of width x height
 * (placeholder art), with its label above it and its playing effect over it. Its draw layer is
 * depth (2 unless set).
 */
public class Layer extends Drawable {
    public int type;
    public int baseType;
    public int index;
    public byte animIndex;
    public Vector animations = new Vector();
    public AnimationSet effects = new AnimationSet();
    public Object owner;
    public int command;
    public int counter;
    public int delay;
    public int depth = 2;
    public boolean flipped;
    public int frameIndex;
    public int group;
    public Layer mount;
    public boolean locked;
    public int priority;
    public int shake;
    public int shakeDecay;
    public Object tag;
    public int tagValue;
    public String[] texts;
    public boolean tracking;
    public boolean elevated;
    public String label;
    public int mode;
    public int width = 12;
    public int height = 20;
    public int color = 0xC04040;
    /** 1 while the animation started by play runs. */
    public int playState;
    /** The area set by setShape, {dx, dy, w, h} from (x, y), or null. */
    private int[] hitBox;

    public Layer(int type, int index) {
        this.type = type;
        this.baseType = type;
        this.index = index;
    }

    /**
     * Makes a layer of that type at (x, y) on draw layer `layer` and shows it (puts it into the
     * world). Type 1 makes a Zone, 2 a TextElement, 3 a CappedEntity, 7 a Pickup, others a Layer.
     */
    public static Layer create(int type, int index, int x, int y, int layer) {
        Layer l;
        switch (type) {
            case 1:
                l = new Zone(type, index);
                break;
            case 2:
                l = new TextElement(type, index);
                break;
            case 3:
                l = new CappedEntity(type, index);
                break;
            case 7:
                l = new Pickup(index);
                break;
            default:
                l = new Layer(type, index);
        }
        l.x = x;
        l.y = y;
        l.depth = layer;
        l.setVisible(true);
        return l;
    }

    public Animation findAnimation(String name) {
        for (int i = 0; i < animations.size(); i++) {
            Animation a = (Animation) animations.elementAt(i);
            if (name.equals(a.getName())) {
                return a;
            }
        }
        return null;
    }

    /** The area set by setShape on the map, or null when none is set. */
    public int[] getHitBounds() {
        return hitBox == null ? null : new int[] {x + hitBox[0], y + hitBox[1], hitBox[2], hitBox[3]};
    }

    /** The area is the box round the points, x, y pairs from the layer's position. */
    public void setShape(int[] points) {
        int left = points[0], top = points[1], right = left, bottom = top;
        for (int i = 2; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        hitBox = new int[] {left, top, right - left, bottom - top};
    }

    public int[] getBounds(int[] bounds) {
        bounds[0] = x - width / 2;
        bounds[1] = y - height;
        bounds[2] = width;
        bounds[3] = height;
        return bounds;
    }

    public int getLayer() {
        return depth;
    }

    public EntityInfo getInfo() {
        return EntityInfo.of(this);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Lets the rider off this mount. */
    public void release(Layer rider) {
        rider.mount = null;
    }

    public boolean hasTag(String tag) {
        return tag.equals(this.tag);
    }

    /** A layer wider than a tile needs wide clearance. */
    public boolean needsWideClearance() {
        return width > MapView.active.level.tileWidth;
    }

    /** Plays animation `id` once from its first frame. */
    public void play(int id) {
        animIndex = (byte) id;
        frameIndex = 0;
        playState = 1;
    }

    public int getPlayState() {
        return playState;
    }

    private Animation current() {
        return animIndex >= 0 && animIndex < animations.size() ? (Animation) animations.elementAt(animIndex) : null;
    }

    public void update() {
        super.update();
        Animation a = current();
        if (playState == 1 && (a == null || ++frameIndex >= a.getFrameCount())) {
            playState = 0;
            frameIndex = 0;
        }
        effects.update();
    }

    public void draw(Graphics g, int offsetX, int offsetY) {
        Animation a = current();
        int sx = x - offsetX;
        int sy = y - offsetY;
        if (a != null) {
            a.setFrame(frameIndex);
            a.draw(g, sx, sy);
        } else {
            g.setColor(color);
            g.fillRect(sx - width / 2, sy - height, width, height);
        }
        if (label != null) {
            g.setColor(0xFFFFFF);
            g.drawString(label, sx, sy - height, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (effects.playing >= 0 && effects.playing < effects.getAnimationCount()) {
            effects.drawFrame(g, effects.playing, effects.playFrame, sx, sy);
        }
    }
}
