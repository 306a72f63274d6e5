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

    /** Compares dotted version strings part by part as numbers: above 0 when a is newer than b. */
    public static int compareVersion(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() || j < b.length()) {
            int x = 0;
            int y = 0;
            for (; i < a.length() && a.charAt(i) != '.'; i++) {
                x = x * 10 + a.charAt(i) - '0';
            }
            for (; j < b.length() && b.charAt(j) != '.'; j++) {
                y = y * 10 + b.charAt(j) - '0';
            }
            if (x != y) {
                return x > y ? 1 : -1;
            }
            i++;
            j++;
        }
        return 0;
    }
}
