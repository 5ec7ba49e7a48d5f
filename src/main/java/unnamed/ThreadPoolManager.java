/*
 * Gives the app one shared set of executors: a main-thread executor, a separate main-thread one
 * for timeouts, and a ten-thread scheduled pool. The manager is a lazily built singleton. Each
 * MainThreadExecutor wraps its own Handler on the main Looper, so cancelling on one never removes
 * work posted to another.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 全局的线程池
 */
public class ThreadPoolManager {
    /**
     * volatile, so the double-checked read in getInstance never sees a half-built instance.
     */
    private static volatile ThreadPoolManager instance;

    private final MainThreadExecutor mainExecutor;
    /**
     * Main-thread timeouts (e.g. the chart loading view's) get their own handler, so cancelling
     * them all leaves the other main-thread posts alone.
     */
    private final MainThreadExecutor timeoutHandler = new MainThreadExecutor();
    private ScheduledExecutorService scheduledExecutor;

    private ThreadPoolManager() {
        this.mainExecutor = new MainThreadExecutor();
        this.scheduledExecutor = Executors.newScheduledThreadPool(10);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }

        return instance;
    }

    public MainThreadExecutor getMainExecutor() {
        return mainExecutor;
    }

    public MainThreadExecutor getTimeoutHandler() {
        return timeoutHandler;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        private Handler handler;

        public MainThreadExecutor() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }

        public void postDelayed(Runnable command, long delayInMillis) {
            handler.postDelayed(command, delayInMillis);
        }

        public void cancelAll() {
            // A null token removes every pending callback and message of this handler only,
            // delayed ones included.
            handler.removeCallbacksAndMessages(null);
        }

        public void cancel(Runnable command) {
            // Removes pending posts of this exact Runnable object; a different Runnable instance
            // won't match.
            handler.removeCallbacks(command);
        }
    }
}
