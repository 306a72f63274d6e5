package unnamed;

/**
 * The current scene: which level it shows.
 */
public final class Scene {
    public int levelId = -1;
}
