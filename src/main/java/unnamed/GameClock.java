package unnamed;

public final class GameClock {
    public static int tickRate;
}
