package unnamed;

public final class PointSetHolder {
    public static Object current;
}
