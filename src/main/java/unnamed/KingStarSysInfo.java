/*
 * KingStar system-information record with static helpers that load and save its text and
 * collection time through PrefsCache.
 */
package unnamed;

/**
 * KingStar系统信息
 */
public class KingStarSysInfo extends SysInfo {
    private String sysInfo;
    /**
     * Set by the collector but neither persisted by save nor checked by isStale, so it is 0 after
     * load.
     */
    private int dataLength;

    public String getSysInfo() {
        return sysInfo;
    }


    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setSysInfo(String sysInfo) {
        this.sysInfo = sysInfo;
    }

    public static KingStarSysInfo load() {
        KingStarSysInfo kingStarSysInfo = new KingStarSysInfo();
        String sysInfo = PrefsCache.getInstance().getString("KEY_KS_SYS_INFO");
        kingStarSysInfo.setSysInfo(sysInfo);
        String collectTime = PrefsCache.getInstance().getString("KEY_KS_LAST_COLLECTION_TIME");
        kingStarSysInfo.setContent(collectTime);
        return kingStarSysInfo;
    }

    public static void save(KingStarSysInfo kingStarSysInfo) {
        PrefsCache prefsCache = PrefsCache.getInstance();
        prefsCache.putString3("KEY_KS_SYS_INFO", kingStarSysInfo.sysInfo);
        prefsCache.putString3("KEY_KS_LAST_COLLECTION_TIME", kingStarSysInfo.getContent());
    }

    @Override
    public boolean isStale() {
        // Stale when the text or the collection time is blank, which makes scheduleCollect submit
        // a new collection.
        return ValueUtils.isBlank(this.sysInfo) || ValueUtils.isBlank(this.getContent());
    }
}
