/*
 * Input event carrying an id and a newly allocated Point set to the given x and y.
 */
package unnamed;

public final class PointItem extends InputEvent
{
    public Point point;

    public PointItem(int id, int x, int y)
    {
        super(id);
        this.point = new Point();
        this.point.x = x;
        this.point.y = y;
    }
}
