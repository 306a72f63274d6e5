package unnamed;

import java.util.Vector;

/**
 * A game object with children, whose bounds are measured from its content origin. margins[15]
 * to [18] are the border's left, top, right and bottom widths, [19] to [22] the left, right, top
 * and bottom padding inside it (TableLayout.preferredSize adds them all); entries 0 to 14 are
 * not used here.
 */
public class Container extends GameObject {
    public int[] margins = new int[23];
    private Vector children = new Vector();

    public Container(GameEvent event, int[] bounds) {
        super(event, bounds);
    }

    /** Appends child and makes this its parent. */
    public void add(GameObject child) {
        children.addElement(child);
        child.parent = this;
    }

    public int childCount() {
        return children.size();
    }

    public GameObject getChild(int index) {
        return (GameObject) children.elementAt(index);
    }

    /** Sets p to the content origin: left border plus left padding, top border plus top padding. */
    public void getContentOrigin(Point p) {
        p.x = margins[15] + margins[19];
        p.y = margins[16] + margins[21];
    }
}
