/*
 * Checks the resource registry and its helpers after the emulator starts. A test puts bytes in the
 * game-data cache or feeds them through ResourceFetcher.onDownloaded. A Got listener then records
 * what ResourceRegistry hands over at deliverPending. Further tests check release and pinning, and
 * that EdgeData reads both formats. PlatformInfo fallbacks are checked last. Each test starts the
 * emulator and clears every registry entry afterwards, so no test sees resources left by another.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ResourceTest {
    /**
     * Records each delivered resource under its key, so a test can tell whether anything arrived
     * and compare the exact object; Hashtable rejects nulls, so a null key or resource makes put
     * throw NullPointerException.
     */
    static final class Got implements ResourceListener {
        Hashtable ready = new Hashtable();

        public void onResourceReady(String key, Object resource) {
            ready.put(key, resource);
        }
    }

    @Before
    public void setUp() throws Exception {
        Emulator.start();
    }

    @After
    public void tearDown() {
        // Runs after each test so handles registered or pinned by one test are not returned by
        // loadResource in the next.
        ResourceRegistry.clearAll();
    }

    private static void cache(String name, byte[] data) {
        MainCanvas.gameData.write(name, data, 0);
    }

    /**
     * Writes a false boolean, a short part count and each part name as UTF; for the two names used
     * below that is 1 + 2 + 12 + 12 = 27 bytes.
     */
    private static byte[] composite(String[] parts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBoolean(false);
        out.writeShort(parts.length);
        for (int i = 0; i < parts.length; i++) {
            out.writeUTF(parts[i]);
        }
        return bytes.toByteArray();
    }

    @Test
    public void listenDeliversOnlyThroughDeliverPending() {
        String key = "res-r.dat";
        cache(key, new byte[] {1, 2, 3});
        Got got = new Got();
        ResourceRegistry.listen(got, key);
        // Nothing is delivered inside listen, even though the bytes are already cached.
        assertTrue(got.ready.isEmpty());
        ResourceRegistry.deliverPending();
        ResourceHandle handle = (ResourceHandle) got.ready.get(key);
        assertArrayEquals(new byte[] {1, 2, 3}, handle.data);
        // already loaded: still handed over only by deliverPending
        got = new Got();
        ResourceRegistry.listen(got, key);
        assertTrue(got.ready.isEmpty());
        ResourceRegistry.deliverPending();
        // A later listener gets the very handle delivered before, so the loaded handle is reused
        // and the bytes are not read again.
        assertSame(handle, got.ready.get(key));
    }

    @Test
    public void compositeResolvesOnceAllPartsHaveArrived() throws Exception {
        // The composite lists two parts, but only p1 is in the cache.
        cache("res-c.cmp", composite(new String[] {"res-p1.img", "res-p2.img"}));
        cache("res-p1.img", LayoutTest.sheet(2, 2, 0xFF000000));
        Got got = new Got();
        ResourceRegistry.listen(got, "res-c.cmp");
        ResourceRegistry.deliverPending();
        // A composite with a part still missing is not delivered.
        assertTrue(got.ready.isEmpty());
        // p2 is not cached: it is downloaded and the cache hands it over
        ResourceFetcher.onDownloaded("res-p2.img", LayoutTest.sheet(2, 2, 0xFF000000));
        ResourceRegistry.deliverPending();
        CompositeResource c = (CompositeResource) got.ready.get("res-c.cmp");
        assertTrue(c.isReady());
        assertTrue(c.getPart("res-p1.img") != null && c.getPart("res-p2.img") != null);
    }

    @Test
    public void releaseKeepsWhatIsPinned() {
        cache("res-pin.dat", new byte[] {7});
        // The first load passes true and the second false; the object loaded with true survives
        // release and is returned again.
        Object pinned = ResourceRegistry.loadResource("res-pin.dat", true);
        ResourceRegistry.release("res-pin.dat");
        assertSame(pinned, ResourceRegistry.loadResource("res-pin.dat", false));
        ResourceHandle free = new ResourceHandle();
        ResourceRegistry.registerHandle("res-free.dat", free);
        ResourceRegistry.release("res-free.dat");
        // A handle only registered and then released is gone, so the next load returns a different
        // object.
        assertNotSame(free, ResourceRegistry.loadResource("res-free.dat", false));
    }

    @Test
    public void aKeyKeptAtItsLastListenersLeavingIsDroppedWhenNewOnesHaveLeft() {
        String key = "res-s.dat";
        cache(key, new byte[] {5});
        Got a = new Got();
        Got b = new Got();
        ResourceRegistry.listen(a, key);
        ResourceRegistry.deliverPending();
        Object loaded = a.ready.get(key);
        // Releasing a's listener with false leaves the loaded object in place.
        ResourceRegistry.releaseListener(a, key, false);
        assertSame(loaded, ResourceRegistry.loadResource(key, false));
        ResourceRegistry.release(key);
        ResourceRegistry.listen(a, key);
        ResourceRegistry.listen(b, key);
        ResourceRegistry.deliverPending();
        loaded = b.ready.get(key);
        // Once both listeners leave with true, the key is dropped and the next load gives a new
        // object.
        ResourceRegistry.releaseListener(a, key, true);
        ResourceRegistry.releaseListener(b, key, true);
        assertNotSame(loaded, ResourceRegistry.loadResource(key, false));
    }

    @Test
    public void unaskedDownloadsAndCutTablesRegisterNothing() throws Exception {
        ResourceFetcher.onDownloaded("res-x.dat", new byte[] {1});
        // A download no listener asked for leaves a handle without data.
        assertNull(((ResourceHandle) ResourceRegistry.loadResource("res-x.dat", false)).data);
        // A two-byte table file produces no delivery.
        cache("res-t.tab", new byte[] {0, 1});
        Got got = new Got();
        ResourceRegistry.listen(got, "res-t.tab");
        ResourceRegistry.deliverPending();
        assertTrue(got.ready.isEmpty());
    }

    /** One edge: layer 3, flag -1, x, two points; shorts in format 2, bytes otherwise. */
    private static byte[] edges(int format) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header bytes: 1, the format, layer 3 and flag -1.
        out.write(new byte[] {1, (byte) format, 3, -1});
        // Values are x, then 2 for the two points, then the points as pairs, (100, -20) and (5, 6)
        // in format 1; so xs is {100, 5} and ys is {-20, 6}.
        int[] values = format == 2 ? new int[] {-300, 2, 1000, -200, 5, 6} : new int[] {-30, 2, 100, -20, 5, 6};
        for (int i = 0; i < values.length; i++) {
            if (format == 2) {
                out.writeShort(values[i]);
            } else {
                out.writeByte(values[i]);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void edgeDataReadsBothFormatsAndFailsOnCutData() throws Exception {
        for (int format = 1; format <= 2; format++) {
            // Format 2 values are ten times the format 1 ones: -300 does not fit a byte, so they
            // are written as shorts.
            int scale = format == 2 ? 10 : 1;
            EdgeData data = new EdgeData();
            data.load(edges(format));
            Edge edge = data.entries[0];
            assertEquals("3 -1 " + -30 * scale, edge.layer + " " + edge.flag + " " + edge.x);
            assertArrayEquals(new int[] {100 * scale, 5}, edge.xs);
            assertArrayEquals(new int[] {-20 * scale, 6}, edge.ys);
            try {
                // Nine bytes cut format 1 (10 bytes) before its last value and format 2 (16 bytes)
                // inside its third short; only EOFException is caught, so any other exception
                // fails the test.
                new EdgeData().load(java.util.Arrays.copyOf(edges(format), 9));
                fail("cut data loaded");
            } catch (EOFException e) {
            }
        }
    }

    @Test
    public void platformInfoFallsBackWithoutAppProperties() {
        assertEquals("CCCCACAD", PlatformInfo.getChannelCode());
        assertEquals("2.3", PlatformInfo.getAppVersion());
        String platform = System.getProperty("microedition.platform");
        // The property is restored only if it had a value, so a property unset before stays
        // cleared.
        System.clearProperty("microedition.platform");
        try {
            assertEquals("NokiaN95", PlatformInfo.getPlatform());
        } finally {
            if (platform != null) {
                System.setProperty("microedition.platform", platform);
            }
        }
    }
}
