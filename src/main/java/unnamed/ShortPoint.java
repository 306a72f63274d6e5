/*
 * Mutable pair of 16-bit coordinates. The no-argument constructor starts both at zero.
 */
package unnamed;

public final class ShortPoint
{
    public short x;
    public short y;

    public ShortPoint()
    {
        this.x = 0;
        this.y = 0;
    }

    public ShortPoint(final short x, final short y)
    {
        this.x = 0;
        this.y = 0;
        this.x = x;
        this.y = y;
    }
}
