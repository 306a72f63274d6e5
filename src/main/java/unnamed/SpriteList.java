/*
 * Keeps a shared list of layers (Frame objects) ordered by ascending priority, and updates and
 * draws only those whose pos[0] falls in a caller-given band. updateLayers walks the list from the
 * end: it moves each active layer along its path or fixed direction, counts ticks toward periodic
 * events and raises key events according to actionId. drawLayers walks from the front, so higher
 * priorities paint last and on top: it clips to the layer and paints each Cell by kind, then a
 * shrinking shade for a timed flash. Events raised through the core's handler may add or remove
 * layers while the update loop runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteList
{
	/**
	 * Kept sorted by addLayer; removal methods leave the order intact.
	 */
	private static Vector layers = new Vector();
	/**
	 * Event id raised with {layer id, actionId}; tickEvent below is raised with {layer id}.
	 */
	public static int keyEvent;
	public static int tickEvent;
	
	/**
	 * The band is half-open: with startY 0 and endY 100 a layer is handled only when 0 <= pos[0]
	 * <= 99.
	 */
	public static void updateLayers(int startY, int endY)
	{
       for (int i = layers.size()-1; i >= 0 ; i--)
       {
           Frame layer = (Frame)layers.elementAt(i);
           if(layer.pos[0] < startY || layer.pos[0] >= endY)
              continue;


           if(layer.active) {
              // path holds dx,dy pairs that are subtracted, one pair per update; a path of length
              // 6 moves the layer three times, and the next update drops it so motion applies
              // again.
              if(layer.path != null) {
                  if(layer.pathIndex < layer.path.length/2) {
	                  layer.x-= layer.path[layer.pathIndex<<1];
	                  layer.y-= layer.path[(layer.pathIndex<<1) + 1];
	                  layer.pathIndex++;
                  } else layer.path = null;
	           } else if(layer.motion != -1) {
		          switch(layer.motion) {
			         case 0: // down
				        layer.y+= layer.motionSpeed;
				        break;
			         case 1: // right
				        layer.x+= layer.motionSpeed;
				        break;
			         case 2: // left
				        layer.x-= layer.motionSpeed;
				        break;
			         case 3: // up
				        layer.y-= layer.motionSpeed;
				        break;
		          }
	           }

              // A negative period disables tick events. With period 3, tickCount runs 1, 2, 3 and
              // the event fires on every third update. With period 0 it fires on every update.
              if(layer.period >= 0) {
                  layer.tickCount++;
                  if(layer.tickCount >= layer.period) {
                      AppHolder.midlet.getCore().eventSource.handler.raiseEvent(tickEvent, new int[] {layer.id});
                      layer.tickCount = 0;
                  }
              }

              // while freezeTicks runs, only layers from 100 up react to keys
              if(GameState.freezeTicks <= 0 || layer.pos[0] >= 100) {
                  // Non-negative actionId fires only when KeyMap.matches reports its key against
                  // layer.keys.
                  if ((layer.actionId >= 0)) {
                      if (KeyMap.matches(layer.actionId, layer.keys)) {
                          AppHolder.midlet.getCore().eventSource.handler.raiseEvent(keyEvent, new int[]{layer.id, layer.actionId});
                      }
                  } else if (layer.actionId == -2) {
                      // no actual press or found release, reset
                      if(KeyMap.pressed == 0 || KeyMap.released != 0) {
                          KeyMap.reset();
                      }
                  } else if (layer.actionId == -3) {

                      if ((KeyMap.isHeld())) {
                          AppHolder.midlet.getCore().eventSource.handler.raiseEvent(keyEvent, new int[]{layer.id, layer.actionId});
                      }
                  } else if (layer.actionId == -4) {
                      if ((KeyMap.isHeld())) {
                          // reset the keys as for -2, then raise the event as for -3
                          if(KeyMap.pressed==0 || KeyMap.released != 0) {
                              KeyMap.reset();
                          }
                          AppHolder.midlet.getCore().eventSource.handler.raiseEvent(keyEvent, new int[]{layer.id, layer.actionId});
                      }
                  }
              }
           }// if active

           // the raised events may have removed layers, keep i inside the list
           i = i < layers.size() ? i : layers.size() - 1;
       }
	}
	
	public static void drawLayers(Graphics g, int startY, int endY)
	{
		for (int i = 0; i < layers.size(); i++)
		{
			Frame layer = (Frame) layers.elementAt(i);
            if(layer.pos[0] < startY || layer.pos[0] >= endY)
                continue;

			if(layer.active)
			{
				// Layers with no parts are skipped before any clip is set.
				if (layer.parts.size() == 0)
	                continue;

                // Only the origin is clamped to 0; width and height are not reduced when x or y is
                // negative.
                g.setClip(layer.x > 0 ? layer.x : 0, layer.y > 0 ? layer.y : 0, layer.width, layer.height);

                boolean hasFlash = false;
                for (int k = 0; k < layer.parts.size(); k++)
                {
                    Cell cell = (Cell) layer.parts.elementAt(k);
                    // Any exception while drawing a cell, such as data not matching its kind, is
                    // swallowed so the remaining cells still draw.
                    try {
                        drawCell(g, layer, cell);
                        // A kind 11 cell draws the flash itself, inside its own size, so the
                        // whole-layer flash below is suppressed.
                        if(cell.kind == 11) hasFlash = true;
                    } catch (Exception e) {

                    }
                }

                // flash
                if(!hasFlash && layer.flashDuration > 0) {
                    int passedTime = (int) (System.currentTimeMillis() - layer.flashStart);
                    if(passedTime >= layer.flashDuration - layer.flashOffset) {
                        layer.flashDuration = 0;
                        layer.flashOffset = 0;
                    } else {
                        // With flashDuration 1000, flashOffset 0, 250 ms passed and height 80,
                        // offsetH is 20 and the lower 60 rows are shaded. flashOffset starts the
                        // sweep further along, and the flash clears once passedTime reaches
                        // flashDuration minus flashOffset.
                        int offsetH = layer.height*(passedTime + layer.flashOffset)/layer.flashDuration;
                        DrawUtil.fillShade(g, 0x88000000, layer.x, layer.y + offsetH, layer.width, layer.height - offsetH);
                    }
                }
			}// if active
			
		}
	}

	// draws one part of a layer, positioned relative to the layer
	private static void drawCell(Graphics g, Frame layer, Cell cell)
	{
		Object data = cell.data;
		int x = layer.x + cell.offsetX;
		int y = layer.y + cell.offsetY;
		switch (cell.kind) {
			case 0: {
				// param packs the font size in the high 16 bits and the text anchor in the low 16
				// bits; size 0 keeps the current font.
				int size = cell.param >> 16;
				int anchor = cell.param & 0xffff;
				if (size == 0) {
					DrawUtil.drawTextAt(g, (String) data, x, y, layer.pos[2], layer.pos[3], layer.pos[4] != 0, anchor);
					break;
				}
				Font font = g.getFont();
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size));
				DrawUtil.drawTextAt(g, (String) data, x, y, layer.pos[2], layer.pos[3], layer.pos[4] != 0, anchor);
				// Restores the previous font so later cells and layers are unaffected.
				g.setFont(font);
				break;
			}
			case 1:
				g.drawImage((Image) data, x, y, cell.param);
				break;
			case 2:
				// A negative param draws nothing; otherwise the low 16 bits pick the frame and the
				// high 16 bits are passed as drawFrame's last argument.
				if (cell.param >= 0) {
					((ImageSheet) data).drawFrame(g, cell.param & 0xffff, x, y, cell.param >> 16);
				}
				break;
			case 3: {
				Animation animation = (Animation) data;
				animation.paint(g, x, y);
				// Each draw advances the shared animation one frame, wrapping to 0 after the last.
				animation.frameIndex++;
				if (animation.frameIndex >= animation.getFrameCount()) {
					animation.frameIndex = 0;
				}
				break;
			}
			case 4: {
				int[] line = (int[]) data;
				g.setColor(cell.param);
				g.drawLine(line[0] + x, line[1] + y, line[2] + x, line[3] + y);
				break;
			}
			case 5: {
				int[] size = (int[]) data;
				g.setColor(cell.param);
				g.drawRect(x, y, size[0], size[1]);
				break;
			}
			case 6: {
				int[] size = (int[]) data;
				g.setColor(cell.param);
				g.fillRect(x, y, size[0], size[1]);
				break;
			}
			case 7: {
				int[] size = (int[]) data;
				DrawUtil.fillShade(g, cell.param, x, y, size[0], size[1]);
				break;
			}
			case 8: {
				Item item = ItemTable.find(((Integer) data).intValue());
				if (item != null) {
					item.paintIcon(g, x, y, cell.param == 1);
				}
				break;
			}
			case 9:
				DrawUtil.drawNumber(g, ((Integer) data).intValue(), x, y, cell.param, false);
				break;
			case 10:
				if (cell.param >= 0) {
					// low 16 bits hold the offset, high 16 bits the repeat count
					int tileX = layer.x + (cell.offsetX & 0xffff);
					int tileY = layer.y + (cell.offsetY & 0xffff);
					// When both repeat counts are positive only the horizontal tiling runs.
					if (cell.offsetX >> 16 > 0) {
						DrawUtil.tileHorizontal(g, tileX, tileY, cell.offsetX >> 16, (ImageSheet) data, cell.param & 0xffff, cell.param >> 16);
						break;
					}
					if (cell.offsetY >> 16 > 0) {
						DrawUtil.tileVertical(g, tileX, tileY, cell.offsetY >> 16, (ImageSheet) data, cell.param & 0xffff, cell.param >> 16);
					}
				}
				break;
			case 11:
				if (layer.flashDuration > 0) {
					int passedTime = (int) (System.currentTimeMillis() - layer.flashStart);
					if (passedTime >= layer.flashDuration - layer.flashOffset) {
						layer.flashDuration = 0;
						layer.flashOffset = 0;
						break;
					}
					int[] size = (int[]) data;
					// Same sweep as the layer flash, but the height comes from size[1] rather than
					// the layer.
					int offsetH = (passedTime + layer.flashOffset) * size[1] / layer.flashDuration;
					DrawUtil.fillShade(g, 0x88000000, x, y + offsetH, size[0], size[1] - offsetH);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Adds the layer, activates it and keeps the list sorted by priority.
	 */
	public static void addLayer(Frame layer) {
		layers.addElement(layer);
		layer.active = true;
		
		// Selection sort over the whole list on every add. The strict < picks the first of equal
		// priorities, so a new layer lands after existing layers of the same priority.
		int len = layers.size(), i, j, minIndex;
		Frame minLayer, current;
		for(i = 0; i < len; i++) {
			minLayer = (Frame)layers.elementAt(i);
			for(j = i; j < len; j++) {
				current = (Frame)layers.elementAt(j);
				if(current.priority < minLayer.priority) {
					minLayer = current;
				}
			}
			
			// move the layer with the lowest priority to position i
			minIndex = layers.indexOf(minLayer);
			if(minIndex > i) {
				layers.removeElementAt(minIndex);
				layers.insertElementAt(minLayer, i);
			}
		}
	}
	
	public static void clearLayers() {
		layers.removeAllElements();
	}
	
	public static void removeLayer(Frame layer) {
		// Vector.removeElement removes only the first occurrence of this exact object.
		layers.removeElement(layer);
	}

	public static void removeLayerById(int id) {
		Frame layer;
		for(int i=0; i<layers.size(); i++) {
			layer = (Frame)layers.elementAt(i);
			if(layer.id == id)
				layers.removeElementAt(i--);
		}
	}
	
	/**
	 * Returns the first match in priority order, or null when no layer has the id.
	 */
	public static Frame findLayerById(int id)
	{
		Frame layer;
		for(int i=0; i<layers.size(); i++) {
			layer = (Frame)layers.elementAt(i);
			if(layer.id == id)
				return layer;
		}
		return null;
	}
	
}
