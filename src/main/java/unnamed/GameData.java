package unnamed;

/**
 * The file cache, kept in a record store.
 */
public final class GameData {
    private final String storeName;

    public GameData(String storeName) {
        this.storeName = storeName;
    }

    public byte[] read(String name) {
        return null;
    }

    public void write(String name, byte[] data, int mode) {
    }

    public void storeDownload(String name, int result, byte[] data) {
    }

    public void storeSegment(String name, int kind, int offset, int length, byte[] data) {
    }

    public void storeFile(String name, byte[] data, int version) {
    }
}
