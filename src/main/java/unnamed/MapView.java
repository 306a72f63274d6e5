package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a TileMap's layers and the world's entities, and finds paths over its collision layer.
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
    public Vector drawQueue = new Vector();
    protected LayerSet layers;

    public MapView(LayerSet layers) {
        this.layers = layers;
    }

    protected abstract void updateLayers();

    protected abstract void drawLayers(Graphics g, int x, int y);

    public void paint(Graphics g, int x, int y) {
        updateLayers();
        drawLayers(g, x, y);
    }

    protected boolean isVisible(short[] item) {
        return true;
    }

    protected void sortItems(short[] list, int start, int count) {
    }

    protected void drawTile(int index, int sheet, short[] item, int[] bounds, Graphics g, int x, int y) {
    }

    protected void drawTileGroup(int index, short[][] group, int[] bounds, Graphics g, int x, int y) {
    }

    protected void markDrawn(int[] bounds, int x, int y) {
    }

    public short[][] findPath(int fromX, int fromY, int toX, int toY, byte flags) {
        return null;
    }
}
