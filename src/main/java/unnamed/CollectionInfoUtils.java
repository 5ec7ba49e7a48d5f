/*
 * Keeps one collector object per collector class in a shared map and hands out the SysInfo each
 * one holds. initAll creates the four collectors through getOrCreate and starts scheduled
 * collection on three of them. The getters use the same map, so a getter called before initAll
 * creates its collector without scheduling it. Creation is double-checked: an unlocked map lookup
 * first, then a re-check and reflective construction under the class lock.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 信息采集的工具类，每家服务器都只创建一个 Collector 对象，并且唯一一个 Collector 对象 持有唯一的 SysInfo 对象
 */
public final class CollectionInfoUtils {

    /**
     * 维护所有的 Collector 对象
     */
    private static ConcurrentHashMap<Class<? extends Collector>, Collector> instances
            = new ConcurrentHashMap<>(4);

    /**
     * 初始化项目中的 Collector 持有的 SysInfo 对象
     */
    public synchronized static void initAll() {
        Collector collectorCtp = getOrCreate(CtpSysInfoCollector.class);
        // The HsSysInfoCollector is created and stored but, unlike the other three, not scheduled
        // here.
        getOrCreate(HsSysInfoCollector.class);
        Collector collectorFemas = getOrCreate(FemasSysInfoCollector.class);
        Collector collectorKingStar = getOrCreate(KingStarSysInfoCollector.class);

        // A null collector means its construction failed and was logged; scheduling is skipped for
        // that one alone.
        if (collectorCtp != null) {
            collectorCtp.scheduleCollect();
        }

        if (collectorFemas != null) {
            collectorFemas.scheduleCollect();
        }

        if (collectorKingStar != null) {
            collectorKingStar.scheduleCollect();
        }
    }

    /**
     * 获取一个 Collector 对象，如果是第一次调用，就创建并存储它
     *
     * @param cls 指定类型
     * @return Collector 对象
     */
    private static Collector getOrCreate(Class<? extends Collector<? extends SysInfo>> cls) {
        // Entries are only ever added, never removed, so once a key is present its value can be
        // returned without locking.
        if (instances.containsKey(cls)) {
            return instances.get(cls);
        }

        Collector instance;

        synchronized (CollectionInfoUtils.class) {
            // Re-check under the lock so two threads that both missed the fast path build only one
            // instance.
            Collector existing = instances.get(cls);
            if (existing != null) {
                return existing;
            }
            try {
                // newInstance needs an accessible no-argument constructor; on failure nothing is
                // stored, so a later call tries again.
                instance = cls.newInstance();
                instances.put(cls, instance);
            } catch (InstantiationException e) {
                Logger.error("CollectionInfoUtils", String.format("init %s fail", cls.getName()), e);
                return null;
            } catch (IllegalAccessException e) {
                Logger.error("CollectionInfoUtils", String.format("%s constructor method is not public", cls.getName()), e);
                return null;
            }
        }

        return instance;
    }

    /**
     * 获取 CtpSysInfo 对象
     *
     * @return CtpSysInfo
     */
    public static CtpSysInfo getCtpSysInfo() {
        // Returns null when the collector can't be made, unlike the Femas and KingStar getters,
        // which fall back to load().
        Collector collectorCtp = getOrCreate(CtpSysInfoCollector.class);
        if (collectorCtp != null) {
            return (CtpSysInfo) collectorCtp.getInfo();
        }

        return null;
    }

    /**
     * 获取 FemasSysInfo 对象
     *
     * @return FemasSysInfo
     */
    public static FemasSysInfo getFemasSysInfo() {
        Collector collectorFemas = getOrCreate(FemasSysInfoCollector.class);
        if (collectorFemas != null) {
            return (FemasSysInfo) collectorFemas.getInfo();
        }

        return FemasSysInfo.load();
    }

    /**
     * 获取 KingStarSysInfo 对象
     *
     * @return KingStarSysInfo
     */
    public static KingStarSysInfo getKingStarSysInfo() {
        Collector collectorKingStar = getOrCreate(KingStarSysInfoCollector.class);
        if (collectorKingStar != null) {
            return (KingStarSysInfo) collectorKingStar.getInfo();
        }

        return KingStarSysInfo.load();
    }
}
