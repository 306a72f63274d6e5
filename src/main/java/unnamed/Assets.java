package unnamed;

/**
 * Shared art: tileSheets[0] is the loaded map's tile sheet.
 */
public final class Assets {
    public static ImageSheet[] tileSheets = new ImageSheet[1];
}
