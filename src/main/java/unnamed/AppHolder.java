package unnamed;

import shaft._MIDlet;

/**
 * Holds the application object.
 */
public final class AppHolder {
    public static _MIDlet midlet;
    /** The map last loaded; cleared when a new package is asked for. */
    public static TileMap loadedMap;
}
