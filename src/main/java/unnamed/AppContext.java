package unnamed;

/**
 * The screen manager and the connection settings, set up by the start.
 */
public final class AppContext {
    public static MainCanvas screenManager;
    public static ServerConfig settings;
}
