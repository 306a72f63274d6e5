package unnamed;

/**
 * Byte helpers for map files.
 */
public final class ByteUtil {
    /** Map files are stored uncompressed in their package, so this returns its input. */
    public static byte[] unpack(byte[] data) {
        return data;
    }
}
