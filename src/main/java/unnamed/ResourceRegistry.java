/*
 * Caches resources by string key and tracks who holds or awaits each one. A composite resource
 * depends on image sheets under other keys and becomes available only when all of its parts have
 * arrived. listen and the register methods never call a listener directly; they queue deliveries
 * that deliverPending hands out later. Releasing a key drops its waiters and evicts it unless it
 * is pinned, and a non-persistent composite also releases its parts. loadResource is a synchronous
 * path that bypasses the waiting machinery.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class ResourceRegistry {
    /**
     * Loaded objects per key: image sheets, composites or handles.
     */
    private static Hashtable resourcesByKey = new Hashtable();

    /**
     * Key to the listeners and composites that already hold that resource; release and
     * unlinkResource consult this to decide on eviction.
     */
    private static Hashtable waitersByKey = new Hashtable();

    /**
     * Key to the waiters for a resource that has not arrived yet; resolve moves them into
     * waitersByKey.
     */
    private static Hashtable pendingByKey = new Hashtable();

    /**
     * Triples of listener, key and value awaiting delivery.
     */
    private static Vector pendingLoads = new Vector();

    /**
     * Keys loaded with pin set; these stay in resourcesByKey even after every waiter has left.
     */
    private static Hashtable pinned = new Hashtable();

    /**
     * Keys whose last listener left with evict false; the resource is kept, and a new waiter
     * clears the mark.
     */
    private static Hashtable suppressed = new Hashtable();

    public static void clearAll() {
        resourcesByKey = new Hashtable();
        waitersByKey = new Hashtable();
        pendingByKey = new Hashtable();
        pendingLoads = new Vector();
        pinned = new Hashtable();
        suppressed = new Hashtable();
    }

    public static void deliverPending() {
        Object[][] batch;
        // The batch is copied and cleared under the vector's lock, which Vector's own add also
        // takes, so no entry is lost or delivered twice. The callbacks run outside the lock, so a
        // listener that calls listen again lands in the next batch.
        synchronized (pendingLoads) {
            batch = new Object[pendingLoads.size()][];
            pendingLoads.copyInto(batch);
            pendingLoads.removeAllElements();
        }
        for (int i = 0; i < batch.length; i++) {
            ((ResourceListener) batch[i][0]).onResourceReady((String) batch[i][1], batch[i][2]);
        }
    }

    private static void addWaiter(Object listener, String key) {
        Vector list;
        // A listener is tracked only when the key already has a waiter list, which resolve
        // creates.
        if ((list = (Vector) waitersByKey.get(key)) == null) {
            return;
        }
        list.addElement(listener);
        suppressed.remove(key);
    }

    private static void queuePending(ResourceListener listener, String key, Object value) {
        pendingLoads.addElement(new Object[]{listener, key, value});
    }

    private static void addPendingWaiter(Object listener, String key) {
        Vector list;
        // Only the first waiter for a key triggers a fetch; later ones join the same list.
        if ((list = (Vector) pendingByKey.get(key)) == null) {
            Vector newList = new Vector();
            pendingByKey.put(key, newList);
            newList.addElement(listener);
            ResourceFetcher.requestLoad(key);
        } else {
            list.addElement(listener);
        }
    }

    public static void listen(ResourceListener listener, String key) {
        Object existing;
        // A resource that is missing, or is a composite still lacking parts, counts as not yet
        // available.
        if ((existing = resourcesByKey.get(key)) == null || ((existing instanceof CompositeResource) && !((CompositeResource) existing).isReady())) {
            addPendingWaiter(listener, key);
        } else {
            addWaiter(listener, key);
            queuePending(listener, key, existing);
        }
    }

    public static Vector lookupWaiters(String key) {
        return (Vector) waitersByKey.get(key);
    }

    private static void resolve(String key, Object value) {
        Vector pending;
        // A key nobody waits for is just cached, and no delivery is queued.
        if ((pending = (Vector) pendingByKey.get(key)) == null) {
            return;
        }
        pendingByKey.remove(key);
        Vector list = (Vector) waitersByKey.get(key);
        if (list == null) {
            list = new Vector();
            waitersByKey.put(key, list);
        }
        for (int i = 0; i < pending.size(); i = i + 1) {
            list.addElement(pending.elementAt(i));
        }
        // Every listener in the merged list gets a fresh delivery queued, including listeners
        // added there by earlier calls.
        for (int i = 0; i < list.size(); i = i + 1) {
            Object waiter;
            if (!((waiter = list.elementAt(i)) instanceof ResourceListener)) {
                CompositeResource composite;
                (composite = (CompositeResource) waiter).setPart(key, (ImageSheet) value);
                if (composite.isReady()) {
                    resolve(composite.key, composite);
                }
            } else {
                queuePending((ResourceListener) waiter, key, value);
            }
        }
    }

    /**
     * Builds a composite from raw data and links each required key, attaching parts that are
     * already cached and waiting for the rest. If it is complete at once, it resolves now;
     * otherwise the resolve of its last missing part completes it.
     */
    public static void register(String key, byte[] data) {
        CompositeResource composite;
        (composite = new CompositeResource(data)).key = key;
        resourcesByKey.put(key, composite);
        String[] deps = composite.getRequiredKeys();
        for (int i = 0; i < deps.length; i = i + 1) {
            Object cached;
            if ((cached = resourcesByKey.get(deps[i])) == null) {
                addPendingWaiter(composite, deps[i]);
            } else {
                addWaiter(composite, deps[i]);
                composite.setPart(deps[i], (ImageSheet) cached);
            }
        }
        if (composite.isReady()) {
            resolve(key, composite);
        }
    }

    public static void registerImage(String key, ImageSheet sheet) {
        resourcesByKey.put(key, sheet);
        resolve(key, sheet);
    }

    public static void registerData(String key, CompositeResource composite) {
        resourcesByKey.put(key, composite);
        resolve(key, composite);
    }

    public static void registerHandle(String key, ResourceHandle handle) {
        resourcesByKey.put(key, handle);
        resolve(key, handle);
    }

    private static void unlinkResource(CompositeResource resource) {
        String[] deps = resource.getPartKeys();
        for (int i = 0; i < deps.length; i = i + 1) {
            Vector list;
            if ((list = (Vector) waitersByKey.get(deps[i])) != null) {
                for (int j = 0; j < list.size(); j = j + 1) {
                    // The index steps back after each removal so that the element which shifted
                    // into place is checked too.
                    if (list.elementAt(j) == resource) {
                        list.removeElementAt(j);
                        j = j - 1;
                    }
                }
            }
            // A part with no holders left is forgotten, and evicted unless pinned.
            if (list == null || list.size() == 0) {
                waitersByKey.remove(deps[i]);
                if (pinned.get(deps[i]) == null) {
                    resourcesByKey.remove(deps[i]);
                }
            }
        }
    }

    public static void release(String key) {
        Object target;
        if ((target = resourcesByKey.get(key)) == null) {
            return;
        }
        // All waiters for the key are dropped, whatever their number.
        waitersByKey.remove(key);
        if (pinned.get(key) == null) {
            resourcesByKey.remove(key);
            if ((target instanceof CompositeResource) && !((CompositeResource) target).persistent) {
                unlinkResource((CompositeResource) target);
            }
        }
    }

    public static void releaseListener(ResourceListener listener, String key, boolean evict) {
        Object target;
        if ((target = resourcesByKey.get(key)) == null) {
            return;
        }
        Vector list = (Vector) waitersByKey.get(key);
        if (list != null) {
            // Every entry for this listener is removed, duplicates included.
            for (int j = 0; j < list.size(); j = j + 1) {
                if (list.elementAt(j) == listener) {
                    list.removeElementAt(j);
                    j = j - 1;
                }
            }
        }
        // When the last waiter leaves, an already-suppressed key is kept. With evict false the
        // key is marked suppressed and kept. Only with evict true is it removed.
        if (list == null || list.size() == 0) {
            waitersByKey.remove(key);
            if (suppressed.containsKey(key)) {
                return;
            }
            if (!evict) {
                suppressed.put(key, key);
                return;
            }
            if (pinned.get(key) == null) {
                resourcesByKey.remove(key);
                if ((target instanceof CompositeResource) && !((CompositeResource) target).persistent) {
                    unlinkResource((CompositeResource) target);
                }
            }
        }
    }

    /**
     * Returns a cached object if present; otherwise it reads the bytes and builds the object by
     * key type, loading a composite's parts recursively with the same pin flag. Only a pinned
     * result is cached. Unknown types, type 7, and failed sheet or parse builds return null.
     */
    public static Object loadResource(String key, boolean pin) {
        byte[] data;
        Object cached;
        if ((cached = resourcesByKey.get(key)) != null) {
            return cached;
        }
        data = MainCanvas.gameData.read(key);

        Object result = null;
        switch (ResourceFetcher.typeOf(key)) {
            case 1: {
                CompositeResource composite;
                (composite = new CompositeResource(data)).key = key;
                String[] deps = composite.getPartKeys();
                for (int i = 0; i < deps.length; i = i + 1) {
                    composite.setPart(deps[i], (ImageSheet) loadResource(deps[i], pin));
                }
                result = composite;
                break;
            }
            case 2:
            case 4:
                try {
                    result = new ImageSheet(data);
                    break;
                } catch (Exception e) {
                    result = null;
                    break;
                }
            case 5: {
                ResourceHandle handle = new ResourceHandle();
                try {
                    handle.load(key, data);
                } catch (Exception e) {
                    // a handle that failed to load is still returned
                }
                result = handle;
                break;
            }
            case 6:
                try {
                    result = CompositeResource.parse(key, data);
                    break;
                } catch (Exception e) {
                    result = null;
                    break;
                }
            case 7:
                // Type 7 items go to MediaLoader with type 0 and produce no cached result.
                byte fxType = 0;

                try {
                    MediaLoader.load(key, fxType);
                    break;
                } catch (Exception e) {
                    break;
                }
        }
        if (result == null) {
            return null;
        }
        if (pin) {
            resourcesByKey.put(key, result);
            pinned.put(key, key);
        }
        return result;

    }
}
