package unnamed;

import java.util.Vector;

/**
 * A game object with children.
 */
public class Container extends GameObject {
    public int[] margins = new int[23];
    private Vector children = new Vector();

    public Container(GameEvent event, int[] bounds) {
        super(event, bounds);
    }

    public int childCount() {
        return children.size();
    }

    public GameObject getChild(int index) {
        return (GameObject) children.elementAt(index);
    }

    public void setDefaultSize(Point size) {
    }
}
