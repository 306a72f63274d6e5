package unnamed;

/**
 * String helpers of the game-centre pages.
 */
public final class StringUtil {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int compareVersion(String a, String b) {
        return 0;
    }
}
