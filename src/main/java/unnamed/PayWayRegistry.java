/*
 * Keeps fetched pay ways by card id: PayWayCallback stores each successful reply, and a later
 * store for an id replaces the earlier one.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Caches fetched pay ways by card id.
 */
public final class PayWayRegistry {
    private static Hashtable byCard = new Hashtable();

    public static PayWayInfo find(int cardId) {
        return (PayWayInfo) byCard.get(new Integer(cardId));
    }

    public static void store(int cardId, PayWayInfo info) {
        byCard.put(new Integer(cardId), info);
    }
}
