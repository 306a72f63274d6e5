package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A resource made of image sheet parts, ready once every part is set. Its data (DataOutput
 * order): boolean persistent (kept when released), unsigned short count, then count part keys
 * as UTF strings.
 */
public final class CompositeResource {
    public String key;
    public boolean persistent;
    private String[] partKeys;
    private ImageSheet[] parts;

    /** Cut data keeps no parts. */
    public CompositeResource(byte[] data) {
        try {
            read(data);
        } catch (IOException e) {
            partKeys = new String[0];
            parts = new ImageSheet[0];
        }
    }

    private CompositeResource() {
    }

    private void read(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        persistent = in.readBoolean();
        String[] keys = new String[in.readUnsignedShort()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = in.readUTF();
        }
        partKeys = keys;
        parts = new ImageSheet[keys.length];
    }

    /** Reads a composite as the constructor does, but fails on cut data. */
    public static CompositeResource parse(String key, byte[] data) throws IOException {
        CompositeResource r = new CompositeResource();
        r.read(data);
        r.key = key;
        return r;
    }

    /** The keys of the parts not set yet. */
    public String[] getRequiredKeys() {
        int n = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] == null) {
                n++;
            }
        }
        String[] keys = new String[n];
        for (int i = 0, j = 0; i < parts.length; i++) {
            if (parts[i] == null) {
                keys[j++] = partKeys[i];
            }
        }
        return keys;
    }

    public String[] getPartKeys() {
        return partKeys;
    }

    /** Sets every part of that key; a key that is not a part is ignored. */
    public void setPart(String key, ImageSheet part) {
        for (int i = 0; i < partKeys.length; i++) {
            if (partKeys[i].equals(key)) {
                parts[i] = part;
            }
        }
    }

    /** The part of that key, or null while it is missing. */
    public ImageSheet getPart(String key) {
        for (int i = 0; i < partKeys.length; i++) {
            if (partKeys[i].equals(key)) {
                return parts[i];
            }
        }
        return null;
    }

    public boolean isReady() {
        return getRequiredKeys().length == 0;
    }
}
