package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paints a game object.
 */
public abstract class Widget {
    public abstract void paint(GameObject entity, Graphics g);
}
