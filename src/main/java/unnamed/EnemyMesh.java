/*
 * A plain data holder with no methods: an image sheet, short indices for each body part, column
 * and eye and brow frames, visibility and mirroring flags, and int arrays.
 */
package unnamed;

/**
 * The body parts of a game object's sprite data (22037 to 22039, 22046).
 */
public final class EnemyMesh {
    public ImageSheet sheet;
    public short eye;
    public short eyebrow;
    public short head;
    public short body;
    public short legs;
    public short column;
    public short eyeFrame;
    public short browFrame;
    public int[] offsets;
    public int[] frames;
    public boolean mirrored;
    public boolean visible;
    public boolean hasTemplate;
    public int[] settings;
    public int[] values;
    public int[] weapons;
}
