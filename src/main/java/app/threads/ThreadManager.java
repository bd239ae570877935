package app.threads;

import base.BaseRunner;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * Android 9+ (API 28+): 리플렉션 없이 안전하게 생성
 * 그 이전 버전: 리플렉션으로 생성
 * ExecutorService 스레드 풀
 *
 */
public final class ThreadManager extends BaseRunner {

    /**
     * Null until the first postToMainThread call. It is written only under lock.
     */
    public volatile Handler mainHandler;

    // Lock 객체 (Thread-safe 메인 핸들러 생성용)
    public final Object lock = new Object();

    public final ExecutorService executor;
    
    /**
     * Worker 스레드 수
     */
    private static final int WORKER_THREAD_COUNT = 4;

    public ThreadManager() {

        // The pool threads start lazily on first submit. The pool is never shut down in the shown
        // code.
        executor = Executors.newFixedThreadPool(
                WORKER_THREAD_COUNT,
                new WorkerThreadFactory()
        );
    }

    // Handler 생성 (Android 버전별)
    public static Handler createHandler(Looper looper) {

        // From API 28 (P) on, Handler.createAsync builds the handler without reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            return Handler.createAsync(looper);
        } else {
            try {
                // Looks up Handler's hidden (Looper, Callback, boolean) constructor. The true
                // argument requests an async handler.
                Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                        Looper.class,
                        Handler.Callback.class,
                        boolean.class
                );
                return constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If reflection fails, the fallback is an ordinary synchronous Handler on the same
                // looper, so callers get a working handler but not an async one.
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }
        }
    }

    public boolean isMainThread() {

        // Compares thread identity, which works from any thread without a Handler.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
