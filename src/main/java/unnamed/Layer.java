package unnamed;

import java.util.Vector;

/**
 * A drawable of the map with a type, animations and the fields the commands set.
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
    public int depth;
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

    public Layer(int type, int index) {
        this.type = type;
        this.baseType = type;
        this.index = index;
    }

    public static Layer create(int type, int index, int x, int y, int layer) {
        Layer l = new Layer(type, index);
        l.x = x;
        l.y = y;
        return l;
    }

    public Animation findAnimation(String name) {
        return null;
    }

    public int[] getHitBounds() {
        return null;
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

    public void release(Layer rider) {
    }
}
