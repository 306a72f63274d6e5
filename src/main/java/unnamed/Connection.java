package unnamed;

import java.io.IOException;

/**
 * The socket connection to the server.
 */
public final class Connection {
    public static void send(Packet packet) throws IOException {
    }
}
