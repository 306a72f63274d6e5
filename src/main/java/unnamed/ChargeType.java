package unnamed;

import java.util.Vector;

/**
 * A way of recharging, with the card types it takes.
 */
public final class ChargeType {
    public int id;
    public String name;
    /** The CardTypes of this charge type. */
    public Vector cardTypes = new Vector();
}
