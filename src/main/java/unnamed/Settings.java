package unnamed;

/**
 * Display settings of the map view.
 */
public final class Settings {
    /** How many CappedEntity layers the map view considers for drawing. */
    public static int maxVisibleCount = 20;
}
