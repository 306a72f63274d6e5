package unnamed;

/**
 * The label part of a game object's sprite data (22032, 22034).
 */
public final class LabelData {
    public ImageSheet sheet;
    public int outTile;
    public int inTile;
    public int[] tileIds;
    public String description;
    public int gid;
    public int ioTag;
    public int yOffset;
    public int footYOffset;
    public boolean rgb;
    public boolean active;
}
