package unnamed;

/**
 * The sprite sheet and spell sheet of a game object's sprite data (22035, 22048).
 */
public final class SpriteSheet {
    public ImageSheet sheet;
    public short columns;
    public short width;
    public short height;
    public ImageSheet spellSheet;
    public short spellColumns;
    public short spellWidth;
    public short spellHeight;
}
