package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A TableLayout's grid while it lays out: the cells, the column widths and row heights, and each
 * child's size.
 */
public final class LayoutGrid {
    public short rows;
    public short cols;
    public Vector cells;
    public short[] colWidths;
    public short[] rowHeights;
    public Hashtable sizes;

    public LayoutGrid(TableLayout layout) {
    }
}
