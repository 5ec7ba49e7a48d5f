/*
 * Singleton subclass of the architecture-components TaskExecutor that forwards each call to a
 * delegate, which starts out as a DefaultTaskExecutor. Two static Executor adapters send execute
 * calls through the singleton to the main thread or to disk IO, so code that expects a plain
 * Executor can use them.
 */
package unnamed;

import android.arch.core.executor.DefaultTaskExecutor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * TaskExecutor 类，继承自 android.arch.core.executor.TaskExecutor
 * 这是一个单例类，负责管理任务的执行
 * 它提供了在磁盘IO线程池中执行任务、在主线程中执行任务的方法
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutor extends android.arch.core.executor.TaskExecutor {
    // 单例实例
    private static volatile TaskExecutor instance = null;

    // 将任务投递到主线程执行的 Executor
    @NonNull
    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // The singleton is looked up on every call, so the task goes to whatever delegate it
            // holds at that moment.
            TaskExecutor.getInstance().postToMainThread(command);
        }
    };

    // 将任务交给磁盘IO线程执行的 Executor
    @NonNull
    private static final Executor diskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            TaskExecutor.getInstance().executeOnDiskIO(command);
        }
    };

    // 默认的任务执行实现
    @NonNull
    private android.arch.core.executor.TaskExecutor defaultExecutor = new DefaultTaskExecutor();

    // 实际执行任务的代理，默认指向 defaultExecutor
    @NonNull
    private android.arch.core.executor.TaskExecutor delegate = defaultExecutor;

    private TaskExecutor() {
    }

    // 单例模式的获取实例方法，确保在多线程环境下实例的唯一性
    @NonNull
    public static TaskExecutor getInstance() {
        // Once the instance exists it is returned without locking; the check inside the
        // synchronized block stops threads that race here from creating two instances.
        if (null != instance) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (null == instance) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    // 在磁盘IO线程池中执行任务
    @Override
    public void executeOnDiskIO(Runnable runnable) {
        // The task is handed to the delegate unchanged; which threads run it is up to the
        // delegate.
        delegate.executeOnDiskIO(runnable);
    }

    // 在主线程中执行任务
    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    // 检查当前是否在主线程
    @Override
    public boolean isMainThread() {
        // The answer comes from the delegate, so it matches the thread that postToMainThread
        // targets.
        return delegate.isMainThread();
    }
}
