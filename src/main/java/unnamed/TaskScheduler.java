/*
 * Thin wrapper over the shared scheduled executor from ThreadPoolManager. Tasks run at a fixed
 * rate, and cancel stops future runs without interrupting a run already in progress.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    public ScheduledFuture<?> scheduleAtFixedRate(Task workTask, int delay, long interval, TimeUnit timeUnit) {
        return ThreadPoolManager.getInstance().getScheduledExecutor().scheduleAtFixedRate(workTask, delay, interval, timeUnit);
    }
    public void cancel(ScheduledFuture<?> scheduleFuture){
        // Null, already cancelled and finished futures are ignored.
        if (scheduleFuture==null) { return; }
        if (scheduleFuture.isCancelled() || scheduleFuture.isDone()) {
            return;
        }
        scheduleFuture.cancel(false);
    }

    public interface Task extends Runnable{}
}
