package unnamed;

public final class GameState {
    public static int typeOf(String key) {
        return 0;
    }

    public static void requestLoad(String key) {
    }
}
