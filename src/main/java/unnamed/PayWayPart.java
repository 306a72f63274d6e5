package unnamed;

import java.util.Vector;

/**
 * One part of a pay way: the amounts (Integers) with their unit and default, or an input field's
 * label and its valid lengths (Integers).
 */
public final class PayWayPart {
    public Vector amounts = new Vector();
    public String unit;
    public int defaultAmount;
    public String label;
    public Vector validLengths = new Vector();
}
