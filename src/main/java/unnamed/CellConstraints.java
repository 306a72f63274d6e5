package unnamed;

/**
 * Where a child sits in a TableLayout: its anchor cell (column gridX, row gridY), how many
 * columns and rows it spans, and its left, top, right and bottom padding.
 */
public final class CellConstraints {
    public short gridX;
    public short gridY;
    public short gridWidth;
    public short gridHeight;
    public short padLeft;
    public short padTop;
    public short padRight;
    public short padBottom;

    public CellConstraints(TableLayout layout, short gridX, short gridY, short gridWidth, short gridHeight,
            short padLeft, short padTop, short padRight, short padBottom) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.padLeft = padLeft;
        this.padTop = padTop;
        this.padRight = padRight;
        this.padBottom = padBottom;
    }
}
