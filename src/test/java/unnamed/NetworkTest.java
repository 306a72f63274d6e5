/*
 * Checks the download queue and the game-centre requests against the server that
 * Emulator.startWithServer brings up before each test. Stored files are compared with the copies
 * under stubs/files, and progress is read back from the game's cached data and from the server's
 * log file in the temp directory, each by polling with Emulator.waitFor. Answers collects
 * responses and can block the thread that delivers them; pipWaitsBehind uses this to catch a .pip
 * download still queued behind an earlier request. Tests that swap the port, the resource table or
 * the account session put the old value back in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class NetworkTest {
    /** Collects the answers of game-centre requests; can hold the reader thread until released. */
    static final class Answers implements ResponseListener {
        /**
         * Responses in arrival order; next reads them by 1-based count.
         */
        final Vector responses = new Vector();
        /**
         * While true, onResponse blocks the calling thread after recording the response.
         */
        boolean hold;

        /**
         * wait() releases the monitor, so release can take it, clear hold and wake this thread; an
         * interrupt returns early and leaves hold set.
         */
        public synchronized void onResponse(Response response) {
            responses.addElement(response);
            notifyAll();
            while (hold) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        synchronized void release() {
            hold = false;
            notifyAll();
        }

        /**
         * Waits until at least count responses have arrived and returns the count-th, so next(1)
         * is the first.
         */
        Response next(final int count) throws Exception {
            assertTrue(Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return responses.size() >= count;
                }
            }));
            return (Response) responses.elementAt(count - 1);
        }
    }

    @Before
    public void setUp() throws Exception {
        Emulator.startWithServer();
    }

    static byte[] served(String name) throws Exception {
        // Resolved against the working directory, so tests must run from the project root.
        return Files.readAllBytes(Paths.get("stubs", "files", name));
    }

    /** Empties the cached file, so that a test sees the server's copy arrive. */
    static void forget(String name) {
        // An empty array rather than removal, so arrives waits for the served bytes to replace it.
        MainCanvas.gameData.write(name, new byte[0], 0);
    }

    static boolean arrives(final String name, final byte[] data) throws Exception {
        return Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // If read returns null, Arrays.equals is true only for a null data argument, so a
                // missing file keeps the wait going.
                return java.util.Arrays.equals(data, MainCanvas.gameData.read(name));
            }
        });
    }

    static boolean logged(final String line) throws Exception {
        // The log file is named by the emulator's port and reread whole on every poll.
        final File log = new File(System.getProperty("java.io.tmpdir"), "stand-in-" + Emulator.port + ".log");
        return Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() throws Exception {
                return new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(line);
            }
        });
    }

    /**
     * While the reader thread is held in a game-centre answer, the first download stays in
     * flight, so the .pip is held; it is sent once the first reply has been handled.
     */
    private void pipWaitsBehind(String first) throws Exception {
        forget("sample.pip");
        Answers answers = new Answers();
        // hold is set before the request, so the first answer keeps the reader thread waiting.
        answers.hold = true;
        Network.loadPoints(answers);
        // Once the first answer has come, the reader is parked inside onResponse.
        answers.next(1);
        DownloadManager.download(first);
        DownloadManager.download("sample.pip");
        // The queue is private and static, so it is read through reflection; the .pip must still
        // be queued here.
        java.lang.reflect.Field pending = DownloadManager.class.getDeclaredField("pending");
        pending.setAccessible(true);
        assertTrue(((Vector) pending.get(null)).contains("sample.pip"));
        answers.release();
        assertTrue(arrives("sample.pip", served("sample.pip")));
    }

    @Test
    public void pipIsHeldWhileARequestIsInFlight() throws Exception {
        pipWaitsBehind("1.pkg");
    }

    @Test
    public void unknownNameAnswersResultZeroAndTheQueueMovesOn() throws Exception {
        pipWaitsBehind("no-such-file.bin");
        // An unknown name is logged with result 0, nothing is stored, and the .pip after it still
        // arrives.
        assertTrue(logged("100 no-such-file.bin -> 0"));
        assertEquals(null, MainCanvas.gameData.read("no-such-file.bin"));
    }

    @Test
    public void fileActionStoresTheSegments() throws Exception {
        forget("sample.pip");
        // The server must log that it sent the file in segments of 10.
        DownloadManager.requestFileAction("sample.pip", 10);
        assertTrue(arrives("sample.pip", served("sample.pip")));
        assertTrue(logged("98 sample.pip in segments of 10"));
    }

    @Test
    public void pushStoresFilesAndLoadsIndexedEntries() throws Exception {
        Session session = AppHolder.midlet.getSession();
        ResourceTable saved = session.resources;
        final ResourceTable table = new ResourceTable();
        // Entry id 255 maps to slot 0, so the pushed file for that id must land in that single
        // entry.
        table.indexById.put(new Integer(255), new Integer(0));
        table.entries = new ResourceHandle[] {new ResourceHandle()};
        session.resources = table;
        try {
            forget("ff_a.pip");
            // The test expects the clear request to bring the pushed file, stored locally under
            // the name ff_a.pip.
            DownloadManager.requestClear(7);
            byte[] data = served("push/255_a.pip");
            assertTrue(arrives("ff_a.pip", data));
            assertEquals("a.pip", table.entries[0].name);
            assertArrayEquals(data, table.entries[0].data);
        } finally {
            // The session's own table is restored even when an assertion fails.
            session.resources = saved;
        }
    }

    @Test
    public void clearAndSettingsReachTheServer() throws Exception {
        DownloadManager.requestClear(3);
        DownloadManager.sendSettings(4, 5, 6);
        assertTrue(logged("133 clear 3"));
        assertTrue(logged("162 settings 4 5 6"));
    }

    @Test
    public void sendFailsWithoutStoppingTheGameWhenTheServerIsDown() throws Exception {
        // Binding port 0 takes a free port; closing it leaves a port where connections are
        // refused.
        ServerSocket probe = new ServerSocket(0);
        String closed = String.valueOf(probe.getLocalPort());
        probe.close();
        String port = AppContext.settings.port;
        AppContext.settings.port = closed;
        Answers answers = new Answers();
        try {
            DownloadManager.download("1.pkg");
            DownloadManager.requestClear(1);
            Network.loadPoints(answers);
            // Checked without waiting: with the server down, the failed answer must have arrived
            // by the time loadPoints returns.
            assertEquals(1, answers.responses.size());
            assertFalse(((Response) answers.responses.elementAt(0)).success);
        } finally {
            AppContext.settings.port = port;
        }
        // With the port restored, the same request must succeed as the second answer.
        Network.loadPoints(answers);
        assertEquals(new Integer(95), answers.next(2).data);
    }

    @Test
    public void gameCentreRequestsAnswerTheirListeners() throws Exception {
        AccountInfo session = AccountManager.session;
        Answers answers = new Answers();
        try {
            int id = LoginService.login("13800138000", "123456", answers);
            Response login = answers.next(1);
            // The response carries the id that login returned, which ties the answer to its
            // request.
            assertEquals(id, login.requestId);
            assertEquals("nova001", login.data);
            assertEquals("nova001", AccountManager.session.account);
        } finally {
            AccountManager.session = session;
        }
        Network.fetchChargeTypes(answers);
        Vector types = (Vector) answers.next(2).data;
        ChargeType last = (ChargeType) types.lastElement();
        assertEquals(1022, ((CardType) last.cardTypes.elementAt(0)).id);
        Network.fetchPayWay(101, answers);
        PayWayInfo way = (PayWayInfo) answers.next(3).data;
        assertEquals(50, way.firstPart.defaultAmount);
        assertTrue(way.thirdPart.validLengths.contains(new Integer(18)));
        // The test expects the server to answer this card payment with a failure.
        Network.payWithCard("12345678901234567", "123456789012345678", 101, "50", answers);
        assertFalse(answers.next(4).success);
    }
}
