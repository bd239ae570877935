/*
 * Completion callback for a push topic subscription task; it only logs success or failure under
 * the tag "---".
 */
package messaging;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Kind 6: reports the outcome of the push topic subscription. */
public final class TopicCompleteListener implements OnCompleteListener<Void> {
    /**
     * Kept as given; onComplete does not read it.
     */
    public final int kind;

    public TopicCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Log.d("---", task.isSuccessful() ? "Subscribed to topic" : "Topic subscription failed");
    }
}
