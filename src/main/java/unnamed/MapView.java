package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a TileMap's layers and the world's entities through the camera, and finds paths over its
 * collision layer. The render list holds four shorts per entry: source (0 = entity, 100 + n =
 * map layer n), index, depth key, x.
 */
public abstract class MapView {
    public static MapView active;
    public static int cameraX;
    public static int cameraY;
    public TileMap level;
    public int viewWidth;
    public int viewHeight;
    public short[] renderList = new short[4096];
    public int renderCount;
    public int[] scratchRect = new int[4];
    /** Screen rectangles {x, y, w, h} drawn in the last paint. */
    public Vector drawnRects = new Vector();
    protected LayerSet layers;
    private int[] itemRect = new int[4];

    public MapView(LayerSet layers) {
        this.layers = layers;
    }

    protected abstract void updateLayers();

    protected abstract void drawLayers(Graphics g, int x, int y);

    /** Draws the view with its top left corner at map point (x, y), which becomes the camera. */
    public void paint(Graphics g, int x, int y) {
        cameraX = x;
        cameraY = y;
        updateLayers();
        drawLayers(g, x, y);
    }

    /** Whether a map layer item overlaps the view. */
    protected boolean isVisible(short[] item) {
        int[] r = itemBounds(item, itemRect);
        return MathUtil.rectsOverlap(r[0], r[1], r[2], r[3], cameraX, cameraY, viewWidth, viewHeight);
    }

    private int[] itemBounds(short[] item, int[] r) {
        if (item[0] != -1) {
            Assets.tileSheets[0].getFrameBounds(r, item[0]);
            r[0] += item[1];
            r[1] += item[2];
            return r;
        }
        short[][] group = (short[][]) level.layerData.tileGroups.elementAt(item[3]);
        int[] t = new int[4];
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        r[0] = Integer.MAX_VALUE;
        r[1] = Integer.MAX_VALUE;
        for (int i = 0; i < group.length; i++) {
            Assets.tileSheets[0].getFrameBounds(t, group[i][0]);
            int left = item[1] + group[i][1] + t[0];
            int top = item[2] + group[i][2] + t[1];
            r[0] = Math.min(r[0], left);
            r[1] = Math.min(r[1], top);
            right = Math.max(right, left + t[2]);
            bottom = Math.max(bottom, top + t[3]);
        }
        r[2] = right - r[0];
        r[3] = bottom - r[1];
        return r;
    }

    /** Sorts count entries from entry start by depth key, keeping the order of equal keys. */
    protected void sortItems(short[] list, int start, int count) {
        short[] entry = new short[4];
        for (int i = start + 1; i < start + count; i++) {
            System.arraycopy(list, i * 4, entry, 0, 4);
            int j = i - 1;
            while (j >= start && list[j * 4 + 2] > entry[2]) {
                System.arraycopy(list, j * 4, list, j * 4 + 4, 4);
                j--;
            }
            System.arraycopy(entry, 0, list, j * 4 + 4, 4);
        }
    }

    /** Draws the item's sprite from tile sheet `sheet` at its map bounds. */
    protected void drawTile(int index, int sheet, short[] item, int[] bounds, Graphics g, int x, int y) {
        Assets.tileSheets[sheet].drawFrame(g, item[0], bounds[0] - x, bounds[1] - y, 0);
        markDrawn(bounds, x, y);
    }

    /** Draws the tile group of render list entry `index` at its item's position. */
    protected void drawTileGroup(int index, short[][] group, int[] bounds, Graphics g, int x, int y) {
        short[] item = (short[]) level.layerData.layers[renderList[index] - 100].elementAt(renderList[index + 1]);
        for (int i = 0; i < group.length; i++) {
            Assets.tileSheets[0].drawFrame(g, group[i][0], item[1] + group[i][1] - x, item[2] + group[i][2] - y, 0);
        }
        markDrawn(itemBounds(item, bounds), x, y);
    }

    protected void markDrawn(int[] bounds, int x, int y) {
        drawnRects.addElement(new int[] {bounds[0] - x, bounds[1] - y, bounds[2], bounds[3]});
    }

    /**
     * Breadth-first search over the collision layer from tile (fromX, fromY) to tile (toX, toY),
     * stepping to the four neighbours that are inside the map and not blocked for the flags (2, or
     * 4 for wide clearance; see TileMap). Returns the tiles {tx, ty} from start to goal inclusive,
     * or null when the goal is outside, blocked or out of reach.
     */
    public short[][] findPath(int fromX, int fromY, int toX, int toY, byte flags) {
        TileMap map = level;
        int cols = map.columns;
        if (toX < 0 || toY < 0 || toX >= cols || toY >= map.rows || map.isBlocked(toX, toY, flags)
                || fromX < 0 || fromY < 0 || fromX >= cols || fromY >= map.rows) {
            return null;
        }
        int[] from = new int[cols * map.rows];
        int[] queue = new int[from.length];
        for (int i = 0; i < from.length; i++) {
            from[i] = -1;
        }
        int start = fromY * cols + fromX;
        int goal = toY * cols + toX;
        from[start] = start;
        queue[0] = start;
        for (int head = 0, tail = 1; head < tail && from[goal] < 0; head++) {
            int tile = queue[head];
            for (int d = 0; d < 4; d++) {
                int tx = tile % cols + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int ty = tile / cols + (d == 2 ? 1 : d == 3 ? -1 : 0);
                if (tx >= 0 && ty >= 0 && tx < cols && ty < map.rows && from[ty * cols + tx] < 0
                        && !map.isBlocked(tx, ty, flags)) {
                    from[ty * cols + tx] = tile;
                    queue[tail++] = ty * cols + tx;
                }
            }
        }
        if (from[goal] < 0) {
            return null;
        }
        int length = 1;
        for (int tile = goal; tile != start; tile = from[tile]) {
            length++;
        }
        short[][] path = new short[length][];
        for (int tile = goal, i = length - 1; i >= 0; tile = from[tile], i--) {
            path[i] = new short[] {(short) (tile % cols), (short) (tile / cols)};
        }
        return path;
    }
}
