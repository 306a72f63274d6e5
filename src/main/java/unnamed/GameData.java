package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The file cache, kept in a record store that is opened on first use. Each file is one record:
 * its name (UTF), its version (int), then its bytes.
 */
public final class GameData {
    private final String storeName;
    private RecordStore store;
    /** Record id (Integer) by file name. */
    private Hashtable index;

    public GameData(String storeName) {
        this.storeName = storeName;
    }

    private void open() throws Exception {
        if (store != null) {
            return;
        }
        store = RecordStore.openRecordStore(storeName, true);
        index = new Hashtable();
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            int id = records.nextRecordId();
            String name = new DataInputStream(new ByteArrayInputStream(store.getRecord(id))).readUTF();
            index.put(name, new Integer(id));
        }
        records.destroy();
    }

    /** The file's bytes, or null when it is not in the cache. */
    public synchronized byte[] read(String name) {
        try {
            open();
            Integer id = (Integer) index.get(name);
            if (id == null) {
                return null;
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id.intValue())));
            in.readUTF();
            in.readInt();
            byte[] data = new byte[in.available()];
            in.readFully(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private synchronized void put(String name, byte[] data, int version) {
        try {
            open();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(name);
            out.writeInt(version);
            out.write(data);
            byte[] record = bytes.toByteArray();
            Integer id = (Integer) index.get(name);
            if (id == null) {
                index.put(name, new Integer(store.addRecord(record, 0, record.length)));
            } else {
                store.setRecord(id.intValue(), record, 0, record.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Mode 1 appends the data to the file; any other mode replaces the file with it. */
    public synchronized void write(String name, byte[] data, int mode) {
        byte[] old = mode == 1 ? read(name) : null;
        if (old != null) {
            byte[] joined = new byte[old.length + data.length];
            System.arraycopy(old, 0, joined, 0, old.length);
            System.arraycopy(data, 0, joined, old.length, data.length);
            data = joined;
        }
        put(name, data, 0);
    }

    /** A downloaded file; its nonzero result is kept as its version. */
    public void storeDownload(String name, int result, byte[] data) {
        put(name, data, result);
        ResourceFetcher.onDownloaded(name, data);
    }

    /**
     * One segment of a file: length bytes of data, kept at offset in the file, which grows to
     * hold them. Kind 1 marks the last segment, which completes the download.
     */
    public void storeSegment(String name, int kind, int offset, int length, byte[] data) {
        byte[] file;
        synchronized (this) {
            file = read(name);
            if (file == null) {
                file = new byte[0];
            }
            length = Math.min(length, data.length);
            if (offset + length > file.length) {
                byte[] grown = new byte[offset + length];
                System.arraycopy(file, 0, grown, 0, file.length);
                file = grown;
            }
            System.arraycopy(data, 0, file, offset, length);
            put(name, file, 0);
        }
        if (kind == 1) {
            ResourceFetcher.onDownloaded(name, file);
        }
    }

    /** A file the server pushed, with its version. */
    public void storeFile(String name, byte[] data, int version) {
        put(name, data, version);
    }
}
