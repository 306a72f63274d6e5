/*
 * Plain mutable holder of two offsets, a parameter, a kind byte and an attached object.
 */
package unnamed;

public final class Cell {
    public int offsetY;
    public int param;
    public int offsetX;
    public byte kind;
    public Object data;
}
