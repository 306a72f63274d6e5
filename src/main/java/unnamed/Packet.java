package unnamed;

/**
 * One message to or from the server.
 */
public final class Packet {
    public int id;

    public Packet(int id) {
        this.id = id;
    }

    public void writeInt(int v) {
    }

    public void writeString(String s) {
    }

    public int readInt() {
        return 0;
    }

    public short readShort() {
        return 0;
    }

    public String readString() {
        return null;
    }

    public byte[] readBytes() {
        return null;
    }
}
