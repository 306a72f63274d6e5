package unnamed;

/**
 * A recharge card type: its id, its payment key, its name and the version of its pay way.
 */
public final class CardType {
    public int id;
    public String key;
    public String name;
    public String version;
}
