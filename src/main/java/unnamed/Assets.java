package unnamed;

public final class Assets {
    public static ImageSheet[] tileSheets = new ImageSheet[1];
}
