package unnamed;

import java.util.Vector;

/**
 * The map's drawn layers. Each layer is a Vector of items short[] {sprite, x, y, group}: a sprite
 * is a frame of Assets.tileSheets[0] drawn at (x, y); sprite -1 draws tile group number `group` at
 * (x, y). A tile group is a short[][] of {frame, dx, dy} rows. Layers 0 and 1 lie under the
 * entities; layers 2 and up are sorted with them by y, plus layerSpacing per layer above 2.
 */
public final class LayerSet {
    public Vector[] layers = new Vector[0];
    public int layerSpacing;
    public Vector tileGroups = new Vector();
}
