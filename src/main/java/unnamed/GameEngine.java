package unnamed;

/**
 * The engine of a loaded map.
 */
public final class GameEngine {
    public static GameEngine current;
    public TileMap map;
    public GameEvent eventSource = new GameEvent();

    public GameEngine(TileMap map) {
        this.map = map;
    }
}
