/*
 * Layer subclass built with 7 and its index, carrying a shape array and a value, with tagValue
 * reported as its tag id.
 */
package unnamed;

public final class Pickup extends Layer {
    public short[] shape;
    public int value;

    public Pickup(int index) {
        super(7, index);
    }

    public int getTagId() {
        return this.tagValue;
    }
}
