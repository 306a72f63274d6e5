package unnamed;

/**
 * A screen that holds a map.
 */
public interface MapHost {
    void loadMap();
}
