package unnamed;

import java.util.Hashtable;

/**
 * Files that the server pushes: raw data by id, and resource entries indexed by id.
 */
public final class ResourceTable {
    /** Entry index by file id (Integer to Integer). */
    public Hashtable indexById = new Hashtable();
    public ResourceHandle[] entries = new ResourceHandle[0];
    private Hashtable dataById = new Hashtable();

    public void putData(Integer id, byte[] data) {
        dataById.put(id, data);
    }
}
