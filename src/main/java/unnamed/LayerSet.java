package unnamed;

import java.util.Vector;

/**
 * The map's drawn layers: items {sprite, x, y, group} as short[] per layer, and tile groups.
 */
public final class LayerSet {
    public Vector[] layers = new Vector[0];
    public int layerSpacing;
    public Vector tileGroups = new Vector();
}
