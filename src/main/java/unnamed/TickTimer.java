package unnamed;

public final class TickTimer {
    public static void reset(int[] timer) {
    }
}
