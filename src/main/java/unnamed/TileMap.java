package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A level: its size in pixels, tile size, drawn layers and collision layer. Map file ("n.m" in a
 * package, after ByteUtil.unpack), big-endian: short levelId (the loader ORs in bank << 4); UTF name
 * of the package entry holding the tile sheet (an ImageSheet); short columns, rows, tileWidth,
 * tileHeight, layerSpacing; byte layer count, per layer short item count and 4 shorts per item
 * {sprite, x, y, group}; short tile group count, per group short tile count and 3 shorts per tile
 * {frame, dx, dy}; columns * rows collision bytes, row by row; short count and that many ints of
 * terrain values (handed to scripts by 20698).
 * A collision byte is a mask: bit 2 blocks ordinary moves and searches (flags 2), bit 4 blocks
 * those of units that need wide clearance (flags 4), bit 8 is stamped by layers standing there
 * (GameController.stampCollision) and blocks both.
 */
public final class TileMap {
    public int levelId;
    public int width;
    public int height;
    public int columns;
    public int rows;
    public int tileWidth;
    public int tileHeight;
    public LayerSet layerData = new LayerSet();
    public byte[] collisionLayer;
    /** The tile sheet's bytes while loading. */
    public byte[] tileData;
    public int[] terrain;
    private ResourceLoader loader;

    public TileMap(ResourceLoader loader) {
        this.loader = loader;
    }

    public void load(DataInputStream in) throws IOException {
        levelId = in.readShort();
        tileData = loader.open(in.readUTF());
        Assets.tileSheets[0] = new ImageSheet(tileData);
        columns = in.readShort();
        rows = in.readShort();
        tileWidth = in.readShort();
        tileHeight = in.readShort();
        width = columns * tileWidth;
        height = rows * tileHeight;
        layerData.layerSpacing = in.readShort();
        layerData.layers = new Vector[in.readByte()];
        for (int i = 0; i < layerData.layers.length; i++) {
            layerData.layers[i] = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                layerData.layers[i].addElement(readShorts(in, 4));
            }
        }
        for (int n = in.readShort(); n > 0; n--) {
            short[][] group = new short[in.readShort()][];
            for (int t = 0; t < group.length; t++) {
                group[t] = readShorts(in, 3);
            }
            layerData.tileGroups.addElement(group);
        }
        collisionLayer = new byte[columns * rows];
        in.readFully(collisionLayer);
        terrain = new int[in.readShort()];
        for (int i = 0; i < terrain.length; i++) {
            terrain[i] = in.readInt();
        }
    }

    private static short[] readShorts(DataInputStream in, int count) throws IOException {
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
            values[i] = in.readShort();
        }
        return values;
    }

    /** Whether the tile blocks moves and searches made with these flags; outside tiles do not. */
    public boolean isBlocked(int tx, int ty, int flags) {
        return tx >= 0 && ty >= 0 && tx < columns && ty < rows
                && (collisionLayer[ty * columns + tx] & (flags | 8)) != 0;
    }

    /**
     * How many of `distance` steps of (dx, dy) pixels the rectangle (x, y, width, height) can take
     * before it would overlap a tile blocked for these flags. The map's border is the caller's
     * (GameMapScreen.clipMove, by mode).
     */
    public int clip(int x, int y, int width, int height, int mode, int dx, int dy, int distance, byte flags) {
        for (int step = 1; step <= distance && (dx != 0 || dy != 0); step++) {
            int left = x + step * dx;
            int top = y + step * dy;
            for (int ty = floorDiv(top, tileHeight); ty <= floorDiv(top + height - 1, tileHeight); ty++) {
                for (int tx = floorDiv(left, tileWidth); tx <= floorDiv(left + width - 1, tileWidth); tx++) {
                    if (isBlocked(tx, ty, flags)) {
                        return step - 1;
                    }
                }
            }
        }
        return distance;
    }

    private static int floorDiv(int a, int b) {
        return a >= 0 ? a / b : (a - b + 1) / b;
    }
}
