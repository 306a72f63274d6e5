package unnamed;

public final class Settings {
    public static int maxVisibleCount = 20;
}
