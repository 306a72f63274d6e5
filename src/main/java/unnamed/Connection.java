package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket connection to the server at AppContext.settings' host and port, opened on first use,
 * after a failure and when the settings name another address. A frame is int id, int payload
 * length, payload. A reader thread hands each received frame to its handler: 100, 98 and the file
 * push (97) to DownloadManager, the game-centre replies to Network.
 */
public final class Connection implements Runnable {
    /** The server's file push. */
    public static final int PUSH = 97;

    private static Connection current;

    private final String address;
    private final StreamConnection socket;
    private final DataInputStream in;
    private final DataOutputStream out;

    private Connection(String address, StreamConnection socket) throws IOException {
        this.address = address;
        this.socket = socket;
        in = socket.openDataInputStream();
        out = socket.openDataOutputStream();
    }

    public static synchronized void send(Packet packet) throws IOException {
        String address = "socket://" + AppContext.settings.host + ":" + AppContext.settings.port;
        if (current != null && !current.address.equals(address)) {
            current.close();
        }
        if (current == null) {
            StreamConnection socket = (StreamConnection) Connector.open(address);
            try {
                current = new Connection(address, socket);
            } catch (IOException e) {
                socket.close();
                throw e;
            }
            new Thread(current).start();
        }
        byte[] payload = packet.getPayload();
        try {
            current.out.writeInt(packet.id);
            current.out.writeInt(payload.length);
            current.out.write(payload);
            current.out.flush();
        } catch (IOException e) {
            current.close();
            throw e;
        }
    }

    public void run() {
        try {
            while (true) {
                int id = in.readInt();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                Packet packet = new Packet(id, payload);
                try {
                    if (id == 100) {
                        DownloadManager.onDownloadReturn(packet);
                    } else if (id == 98) {
                        DownloadManager.onFileSaved(packet);
                    } else if (id == PUSH) {
                        DownloadManager.onFilesReceived(packet);
                    } else {
                        Network.onReply(packet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            close();
        }
    }

    /**
     * Closes this connection. If it was the current one, the next send opens a new one and the
     * requests still waiting for a reply are answered with a failure.
     */
    private void close() {
        boolean wasCurrent;
        synchronized (Connection.class) {
            wasCurrent = current == this;
            if (wasCurrent) {
                current = null;
            }
        }
        try {
            out.close();
            in.close();
            socket.close();
        } catch (IOException e) {
        }
        if (wasCurrent) {
            Network.failWaiting();
        }
    }
}
