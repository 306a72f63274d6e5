/*
 * Sends file requests and settings to the server through Connection, and stores what comes back in
 * MainCanvas.gameData or in the session's resource table. Files ending in ".pip" are sent only
 * when no download is in flight; otherwise they wait in a queue. Each reply handled by
 * onDownloadReturn frees the in-flight slot and starts the next queued file. The two queues are
 * static, so every caller shares them.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class DownloadManager
{
    /**
     * Queue of file names waiting to be sent, oldest first.
     */
    private static Vector pending;
    /**
     * File names of requests that were sent but have not been answered. The key and value are both
     * the name, and only its size is used as the busy test.
     */
    private static Hashtable inProgress;

    static {
        pending = new Vector();
        inProgress = new Hashtable();
    }

    /**
     * Forgets queued and in-flight names without telling the server. A reply that arrives later
     * still runs onDownloadReturn, and removing a name that is no longer present does nothing.
     */
    public static void clearQueues() {
        pending.removeAllElements();
        inProgress.clear();
    }

    private static void startNextDownload() {
        // Runs only when nothing is in flight. download then sends the file at once instead of
        // queueing it again.
        if (pending.size() > 0 && inProgress.size() == 0) {
            String file = (String)pending.elementAt(0);
            pending.removeElementAt(0);
            download(file);
        }
    }

    public static void download(String file)
    {
        // Other files are always sent at once, but they still go into inProgress, so they make
        // later ".pip" requests wait.
        if (!file.endsWith(".pip") || inProgress.size() <= 0)
        {
            final Packet packet = new Packet(100);

            try {
                packet.writeString(PlatformInfo.getMidpProfile());
                packet.writeString(file);
                Connection.send(packet);
                // The name is recorded only after a successful send. If send throws, the file is
                // neither in flight nor queued.
                inProgress.put(file, file);

                if (MainCanvas.debugModeEnabled) {
                    System.out.println("begin download: " + file);
                }
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        pending.addElement(file);

        if (MainCanvas.debugModeEnabled) {
            System.out.println("hold download: " + file);
        }
    }

    /**
     * Reply layout: file name, an int result, then a byte block only when the result is not 0.
     */
    public static void onDownloadReturn(final Packet packet) {
        final String file = packet.readString();

        System.out.println("download return: " + file);
        // Removed before the result is read, so a result of 0 still frees the slot for the next
        // queued file.
        inProgress.remove(file);

        final int result = packet.readInt();
        if (result == 0) 
        {
            startNextDownload();
            return;
        }

        final byte[] data = packet.readBytes();
        MainCanvas.gameData.storeDownload(file, result, data);
        startNextDownload();
    }

    public static void requestFileAction(final String file, final int value) {
        final Packet packet = new Packet(98);
        try
        {
            packet.writeString(PlatformInfo.getMidpProfile());
            packet.writeString(file);
            packet.writeInt(value);
            Connection.send(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply layout: name, kind, offset, length, then the bytes, all passed unchanged to
     * storeSegment.
     */
    public static void onFileSaved(final Packet packet) {
        final String file = packet.readString();
        final int kind = packet.readInt();
        final int offset = packet.readInt();
        final int length = packet.readInt();
        final byte[] data = packet.readBytes();
        MainCanvas.gameData.storeSegment(file, kind, offset, length, data);
    }

    public static void requestClear(final int value) {
        final Packet packet = new Packet(133);
        try {
            packet.writeInt(value);
            Connection.send(packet);
        }
        catch (Exception e) {}
    }

    public static void sendSettings(final int first, final int second, final int third) {
        final Packet packet = new Packet(162);
        try {
            packet.writeInt(first);
            packet.writeInt(second);
            packet.writeInt(third);
            Connection.send(packet);
        }
        catch (Exception e) {}
    }

    /**
     * Layout: a short count, then for each file an int id, a name, an int version and a byte
     * block. A count of zero or less stores nothing.
     */
    public static void onFilesReceived(final Packet packet) {
        final short count = packet.readShort();
        int i = 0;
        while(i < count) {         
            final int id = packet.readInt();
            final String name = packet.readString();
            final int version = packet.readInt();
            final byte[] data = packet.readBytes();

            Logger.log("RECV File : " + id + "->" + name + "<-");

            // An empty name stores the raw bytes under the id. Otherwise the bytes are parsed into
            // the entry found through indexById, and nothing is parsed when the id is missing from
            // the table.
            if (name.equals("")) {
                AppHolder.midlet.getSession().resources.putData(new Integer(id), data);
            }
            else {
                final ResourceTable resources = AppHolder.midlet.getSession().resources;
                final Integer key = new Integer(id);
                if (resources.indexById.containsKey(key)) {
                    final int index = ((Integer) resources.indexById.get(key)).intValue();
                    final DataReader reader = new DataReader(data);
                    resources.entries[index].loadNamed(name, reader);
                }
            }

            String cacheName = name;
            // The test is only the "pip" suffix, so the dot is not required.
            if (name.endsWith("pip"))
            {
                cacheName = "_" + name;
            }

            // The cache key is the hex id plus the name. Example: id 255 with name "a.pip" gives
            // "ff_a.pip".
            MainCanvas.gameData.storeFile(Integer.toHexString(id) + cacheName, data, version);
            ++i;    
        }
    }
}
