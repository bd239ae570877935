package handlers;

import android.os.Handler;
import android.os.Looper;

/** Builds handlers whose messages are not held by sync barriers (API 28+). */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
