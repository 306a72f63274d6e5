package unnamed;

public final class ByteUtil {
    public static byte[] unpack(byte[] data) {
        return data;
    }
}
