package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A layer that shows its texts, one line each, upward from its position; zOrder is set and read by
 * the scripts (21061, 21062), id is its entity id (22135, 22136).
 */
public class TextElement extends Layer {
    public int zOrder;

    public TextElement(int type, int index) {
        super(type, index);
    }

    public void draw(Graphics g, int offsetX, int offsetY) {
        g.setColor(0xFFFFFF);
        int lineHeight = Font.getDefaultFont().getHeight();
        for (int i = 0; texts != null && i < texts.length; i++) {
            g.drawString(texts[i], x - offsetX, y - offsetY - (texts.length - i) * lineHeight, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
