/*
 * Gives the app one shared object that runs Runnables on the Android main thread. getInstance
 * creates that object lazily. postToMainThread builds the main-looper Handler through
 * ThreadManager.createHandler on first use and then queues each Runnable on it.
 */
package app.threads;

import base.BaseRunner;

import android.os.Looper;

import com.applovin.impl.M0_2;

public final class MainThreadPoster extends BaseRunner {

    public static volatile MainThreadPoster instance;

    public final ThreadManager threadManager;

    public MainThreadPoster() {
        threadManager = new ThreadManager();
    }

    // 싱글톤 인스턴스 (DCL 패턴)
    public static MainThreadPoster getInstance() {

        if (instance != null) {
            return instance;
        }
        // The second null check, made under the class lock, stops two threads that both saw null
        // from each building an instance.
        synchronized (MainThreadPoster.class) {
            if (instance != null) {
                return instance;
            }
            instance = new MainThreadPoster();
        }
        return instance;
    }

    // 메인 스레드에서 작업 실행 (메인 핸들러는 처음 호출 시 생성)
    public void postToMainThread(Runnable runnable) {

        ThreadManager manager = threadManager;
        if (manager.mainHandler == null) {
            // Re-checked under manager.lock so that concurrent first callers create only one
            // Handler.
            synchronized (manager.lock) {
                if (manager.mainHandler == null) {
                    manager.mainHandler = ThreadManager.createHandler(Looper.getMainLooper());
                }
            }
        }
        manager.mainHandler.post(runnable);
    }

    public static final M0_2 helper = new M0_2(2);
}
