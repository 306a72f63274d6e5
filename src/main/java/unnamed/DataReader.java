package unnamed;

/**
 * Reads values from a byte array.
 */
public final class DataReader {
    public byte[] data;

    public DataReader(byte[] data) {
        this.data = data;
    }
}
