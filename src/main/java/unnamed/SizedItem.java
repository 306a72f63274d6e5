/*
 * Action holding an id and a sending GameObject, plus a width and height that are fixed at
 * construction and read through getters.
 */
package unnamed;

public final class SizedItem extends Action
{
    private int width;
    private int height;

    public SizedItem(int id, GameObject sender, int width, int height)
    {
        super(id, sender);
        this.width = width;
        this.height = height;
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final int getHeight()
    {
        return this.height;
    }
}
