package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * The entries of a map package "n.pkg" (bank n). Format, big-endian as DataInputStream reads it:
 * int entry count, then per entry its name (UTF), int length and that many bytes.
 */
public final class ResourceLoader {
    public int bank;
    private byte[] data;

    public ResourceLoader(int bank, byte[] data) {
        this.bank = bank;
        this.data = data;
    }

    /** The bytes of the entry of that name, or null when the package has none. */
    public byte[] open(String name) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            for (int count = in.readInt(); count > 0; count--) {
                String entry = in.readUTF();
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                if (entry.equals(name)) {
                    return bytes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
