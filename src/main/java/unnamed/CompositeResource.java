package unnamed;

/**
 * A resource made of image sheet parts.
 */
public final class CompositeResource {
    public String key;
    public boolean persistent;

    public CompositeResource(byte[] data) {
    }

    public static CompositeResource parse(String key, byte[] data) {
        CompositeResource r = new CompositeResource(data);
        r.key = key;
        return r;
    }

    public String[] getRequiredKeys() {
        return new String[0];
    }

    public String[] getPartKeys() {
        return new String[0];
    }

    public void setPart(String key, ImageSheet part) {
    }

    public boolean isReady() {
        return true;
    }
}
