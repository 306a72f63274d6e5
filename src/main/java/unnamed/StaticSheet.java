package unnamed;

/**
 * The static frames of a game object's sprite data (22036, 22049).
 */
public final class StaticSheet {
    public ImageSheet sheet;
    public short inFrame;
    public short outFrame;
    public short frameId;
    public short mask;
    public ImageSheet spellSheet;
    public short spellIn;
    public short spellOut;
    public short spellId;
    public short spellMask;
}
