package unnamed;

/**
 * The game loop's pace: ticks per second as a script set it (20482), 0 for the canvas's own.
 */
public final class GameClock {
    public static int tickRate;
}
