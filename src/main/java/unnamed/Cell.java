package unnamed;

/**
 * Plain mutable record whose fields are all public.
 */
public final class Cell {
    public int x;
    public int y;
    public int index;
    public byte kind;
    public Object payload;
}
