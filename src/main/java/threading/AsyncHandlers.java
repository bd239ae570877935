package threading;

import android.os.Handler;
import android.os.Looper;

/** Handlers whose messages are not held back by sync barriers (API 28 and later). */
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
