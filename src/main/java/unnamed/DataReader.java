package unnamed;

/**
 * The bytes of a pushed file, handed to the resource entry that loads it.
 */
public final class DataReader {
    public byte[] data;

    public DataReader(byte[] data) {
        this.data = data;
    }
}
