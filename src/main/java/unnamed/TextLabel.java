/*
 * Draws an entity's text at the entity's located position shifted by offsetX and offsetY, with
 * highlightColor when the entity is focused. Hidden labels draw nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Widget {

	public String text;
	public int normalColor;
	public int borderColor;
	public int highlightColor;
	public int offsetX;
	public int offsetY;
	public boolean visible;
	public boolean bordered;
	
	public final void paint(GameObject entity, Graphics g) {
		g.setColor(0x00000000);

		// The shared static position and rect are overwritten on every paint, even when the label
		// is hidden.
		entity.locate(GameObject.position);
		GameObject.rect.x = GameObject.position.x + offsetX;
		GameObject.rect.y = GameObject.position.y + offsetY;

		int color = normalColor;
		// Focus swaps in highlightColor. bordered draws the text with a borderColor
		// outline.
		if(entity.isFocused())
			color = highlightColor;

		if(visible) {
			if(bordered) {
				DrawUtil.drawText(g, text, GameObject.rect, color, borderColor, 0, 0);
			} else {
				g.setColor(color);
				DrawUtil.drawText(g, text, GameObject.rect, 0, 0);
			}
		}

	}
	
}
