// Stand-in for the ads SDK's settable result (the SDK is not served): holds one value once set.
package pending;

public final class PendingResult {
    public volatile boolean done;
    public volatile Object value;

    public void set(Object value) {
        this.value = value;
        this.done = true;
    }
}
