package unnamed;

/**
 * The text of a game object's sprite data (22044).
 */
public final class LayerText {
    public String text;
    public int color;
    public int outlineColor;
    public int fontSize;
    public int x;
    public int y;
    public boolean active;
    public boolean visible;
}
