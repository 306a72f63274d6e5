package unnamed;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet once in MicroEmulator's headless device, as the start command
 * does, and the stand-in server from stubs/ on a free port that the MIDlet's settings point at.
 */
public final class Emulator {
    private static Process server;
    public static int port;

    /** Starts the MIDlet (it shows the log-in page) and waits until it has set itself up. */
    public static synchronized void start() throws Exception {
        if (AppHolder.midlet != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "shaft._MIDlet"});
        for (int i = 0; i < 200 && (AppHolder.midlet == null || AppContext.settings == null); i++) {
            Thread.sleep(50);
        }
    }

    /** Starts the emulator and the stand-in server, and points the settings at the server. */
    public static synchronized void startWithServer() throws Exception {
        start();
        if (server == null) {
            ServerSocket probe = new ServerSocket(0);
            port = probe.getLocalPort();
            probe.close();
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            server = new ProcessBuilder(java, "stubs/GameServer.java", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "stand-in-" + port + ".log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    server.destroy();
                }
            });
            for (int i = 0; i < 300; i++) {
                try {
                    new Socket("localhost", port).close();
                    break;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
        }
        AppContext.settings.host = "localhost";
        AppContext.settings.port = String.valueOf(port);
    }

    /** Waits until the condition holds, for at most ten seconds. */
    public static boolean waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.holds();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
