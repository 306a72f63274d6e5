package unnamed;

/**
 * The game's map screen.
 */
public final class Player extends GameMapScreen {
    public GameState2 world;

    public void onMapLoaded() {
    }
}
