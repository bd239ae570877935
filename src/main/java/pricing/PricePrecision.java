package pricing;

/** How exact a reported price is. */
public enum PricePrecision {
    /**
     * Declaration order sets ordinal(), so reordering changes ordinal values.
     */
    UNKNOWN,
    ESTIMATED,
    PUBLISHER_PROVIDED,
    PRECISE
}
