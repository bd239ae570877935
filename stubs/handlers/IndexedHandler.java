// Stand-in for an ads SDK callback by kind (the SDK is not served): kind 16 sets the pending
// result to the value the web feature bridge answers.
package handlers;

import pending.PendingResult;

public final class IndexedHandler {
    public final PendingResult result;
    public final int kind;

    public IndexedHandler(PendingResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public void handle(Object value) {
        result.set(value);
    }
}
