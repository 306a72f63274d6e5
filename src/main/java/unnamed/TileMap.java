package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A level: its size, tiles, layers and collision layer.
 */
public final class TileMap {
    public int levelId;
    public int width;
    public int height;
    public int tileWidth = 16;
    public int tileHeight = 16;
    public LayerSet layerData = new LayerSet();
    public byte[] collisionLayer;
    public byte[] tileData;
    public int[] terrain;
    private ResourceLoader loader;

    public TileMap(ResourceLoader loader) {
        this.loader = loader;
    }

    public void load(DataInputStream in) throws IOException {
    }

    public int clip(int x, int y, int width, int height, int mode, int dx, int dy, int distance, byte flags) {
        return distance;
    }
}
