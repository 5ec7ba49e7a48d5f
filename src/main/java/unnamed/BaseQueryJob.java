/*
 * Shared page counter for paged queries: it starts at 0, nextPage adds one and resetPage sets it
 * back to 0, atomically so increments from different threads are not lost.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseQueryJob implements QueryJob {
    protected volatile AtomicInteger page;
    protected ConditionOrderType condition;

    public BaseQueryJob(ConditionOrderType condition) {
        this.condition = condition;
        page = new AtomicInteger(0);
    }

    @Override
    public void nextPage() {
        page.incrementAndGet();
    }

    public int getPage() {
        return page.get();
    }

    public void resetPage() {
        page.getAndSet(0);
    }

}
