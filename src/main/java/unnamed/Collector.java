/*
 * Contract for collectors that load, schedule and run system-information collection.
 */
package unnamed;

/**
 * 系统信息收集者
 */
public interface Collector<T extends SysInfo> extends Runnable {
    /**
     * 加载信息
     */
    void loadInfo();
    void scheduleCollect();
    void collect();
    T getInfo();
}
