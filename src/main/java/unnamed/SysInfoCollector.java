/*
 * Shared collector base: it loads cached info on construction, runs collect at most hourly through
 * scheduleCollect, and logs collection failures.
 */
package unnamed;

import java.util.Date;

public abstract class SysInfoCollector<T extends SysInfo> implements Collector<T> {

    protected T sysInfo;

    public SysInfoCollector() {
        // The subclass loadInfo runs before subclass field initializers, so it must rely only on
        // sysInfo and static state.
        this.loadInfo();
    }

    @Override
    public void scheduleCollect() {
        Date lastCollectTime = DateFormatter.parse(sysInfo.getContent());
        long now = System.currentTimeMillis();
        // Collection is skipped only when the info is fresh, its time parses, and under 3,600,000
        // ms (one hour) have passed; for example, 30 minutes after a good collection nothing is
        // submitted.
        if (!sysInfo.isStale() && lastCollectTime != null && now - lastCollectTime.getTime() < 60 * 60 * 1000) { //上次收集时间距今不足1小时
            Logger.infoSecond(getLogTag(), "don't need to collecting sys info");
        } else {
            Logger.infoSecond(getLogTag(), "submit collection work");
            ThreadPoolManager.getInstance().getScheduledExecutor().submit(this);
        }
    }

    @Override
    public void run() {
        Logger.infoSecond(getLogTag(), "start collect sys info");
        try {
            collect();
        } catch (Exception e) {
            Logger.error(getLogTag(), String.format("collect sys info fail in thread[%s]", Thread.currentThread().getName()), e);
        }
    }

    @Override
    public T getInfo() {
        if (sysInfo == null) {
            loadInfo();
        }
        return sysInfo;
    }

    protected abstract String getLogTag();
}
