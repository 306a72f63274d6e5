package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message to or from the server: an id and a payload of big-endian values, strings as UTF.
 * Writes go into a buffer (they cannot fail); reads take values from a received payload in order and never throw:
 * past the end they give 0, "" or an empty array.
 */
public final class Packet {
    public int id;
    private ByteArrayOutputStream buffer;
    private DataOutputStream out;
    private DataInputStream in;

    public Packet(int id) {
        this.id = id;
        buffer = new ByteArrayOutputStream();
        out = new DataOutputStream(buffer);
    }

    /** A received message. */
    public Packet(int id, byte[] payload) {
        this.id = id;
        in = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public byte[] getPayload() {
        return buffer.toByteArray();
    }

    public void writeInt(int v) {
        try {
            out.writeInt(v);
        } catch (IOException e) {
        }
    }

    public void writeBoolean(boolean v) {
        try {
            out.writeBoolean(v);
        } catch (IOException e) {
        }
    }

    public void writeString(String s) {
        try {
            out.writeUTF(s == null ? "" : s);
        } catch (IOException e) {
        }
    }

    public int readInt() {
        try {
            return in.readInt();
        } catch (IOException e) {
            return 0;
        }
    }

    public short readShort() {
        try {
            return in.readShort();
        } catch (IOException e) {
            return 0;
        }
    }

    public boolean readBoolean() {
        try {
            return in.readBoolean();
        } catch (IOException e) {
            return false;
        }
    }

    public String readString() {
        try {
            return in.readUTF();
        } catch (IOException e) {
            return "";
        }
    }

    /** An int length, then that many bytes; an empty array when they are not all there. */
    public byte[] readBytes() {
        try {
            int length = in.readInt();
            if (length < 0 || length > in.available()) {
                return new byte[0];
            }
            byte[] data = new byte[length];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
