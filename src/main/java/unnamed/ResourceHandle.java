package unnamed;

/**
 * A loaded data resource.
 */
public final class ResourceHandle {
    public String name;
    public byte[] data;

    public void load(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public void loadNamed(String name, DataReader reader) {
        load(name, reader.data);
    }
}
