// Stand-in for an ads SDK task by kind (the SDK is not served): kind 26 completes the pending
// result without a value.
package app.cronet;

import pending.PendingResult;

public final class TaggedRunnable implements Runnable {
    public final PendingResult result;
    public final int kind;

    public TaggedRunnable(PendingResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        result.set(null);
    }
}
