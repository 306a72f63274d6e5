package unnamed;

/**
 * The entries of a map package.
 */
public final class ResourceLoader {
    public int bank;
    private byte[] data;

    public ResourceLoader(int bank, byte[] data) {
        this.bank = bank;
        this.data = data;
    }

    public Object open(String name) {
        return null;
    }
}
