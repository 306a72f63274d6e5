package unnamed;

import java.util.Hashtable;

/**
 * Loads resources for ResourceRegistry. A key's extension gives its type: .cmp a composite (1),
 * .png an image (2), .img an image sheet (4), .dat a data handle (5), .tab a table (6), .snd a
 * sound (7); any other is 0 and is not loaded. The bytes come from the file cache
 * (MainCanvas.gameData) or, when missing there, from a download; they are registered with
 * ResourceRegistry once they are here.
 */
public final class ResourceFetcher {
    private static final String[] EXTENSIONS = {".cmp", ".png", ".img", ".dat", ".tab", ".snd"};
    private static final int[] TYPES = {1, 2, 4, 5, 6, 7};
    /** Keys whose download is awaited. */
    private static Hashtable downloading = new Hashtable();

    public static int typeOf(String key) {
        for (int i = 0; i < EXTENSIONS.length; i++) {
            if (key.endsWith(EXTENSIONS[i])) {
                return TYPES[i];
            }
        }
        return 0;
    }

    /** Registers the key's resource from the cache now, or downloads it and registers it later. */
    public static void requestLoad(String key) {
        byte[] data = MainCanvas.gameData.read(key);
        if (data != null) {
            loaded(key, data);
        } else if (typeOf(key) != 0) {
            downloading.put(key, key);
            DownloadManager.download(key);
        }
    }

    /** Called once a downloaded file is stored: registers it if requestLoad asked for it. */
    public static void onDownloaded(String name, byte[] data) {
        if (downloading.remove(name) != null) {
            loaded(name, data);
        }
    }

    private static void loaded(String key, byte[] data) {
        try {
            switch (typeOf(key)) {
                case 1:
                    ResourceRegistry.register(key, data);
                    break;
                case 2:
                case 4:
                    ResourceRegistry.registerImage(key, new ImageSheet(data));
                    break;
                case 5:
                    ResourceHandle handle = new ResourceHandle();
                    handle.load(key, data);
                    ResourceRegistry.registerHandle(key, handle);
                    break;
                case 6:
                    ResourceRegistry.registerData(key, CompositeResource.parse(key, data));
                    break;
                case 7:
                    MediaLoader.load(key, (byte) 0);
                    break;
            }
        } catch (Exception e) {
            // bad data registers nothing; its listeners keep waiting
            e.printStackTrace();
        }
    }
}
