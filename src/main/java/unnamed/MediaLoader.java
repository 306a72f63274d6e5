package unnamed;

public final class MediaLoader {
    public static void load(String key, byte type) {
    }
}
