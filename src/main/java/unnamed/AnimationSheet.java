package unnamed;

/**
 * The animation sheet of a game object's sprite data (22033, 22040, 22050, 22052).
 */
public final class AnimationSheet {
    public boolean enabled;
    public short rectX;
    public short rectY;
    public short rectWidth;
    public short rectHeight;
    public ImageSheet rectSheet;
    public ImageSheet sheet;
    public short columns;
    public short rows;
    public short ratio;
    public short total;
    public short yRatio;
    public short singleFrame;
}
