package metrics;

/** Why events were dropped; the code is what the store keeps. */
public enum DropReason {
    /**
     * The store keeps the number 5, so changing it changes what is recorded.
     */
    INVALID_PAYLOD(5);

    public final int code;

    DropReason(int code) {
        this.code = code;
    }
}
