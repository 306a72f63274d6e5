package unnamed;

/**
 * How a card type is paid: the amounts, and the card number and password fields.
 */
public final class PayWayInfo {
    public String code;
    public String payWayDesc;
    /** The amounts offered, their unit and the default one. */
    public PayWayPart firstPart;
    /** The card number field. */
    public PayWayPart secondPart;
    /** The card password field. */
    public PayWayPart thirdPart;
}
