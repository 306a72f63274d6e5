package unnamed;

/**
 * A loaded data resource (a .dat file, or a file the server pushes): its name and bytes.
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
