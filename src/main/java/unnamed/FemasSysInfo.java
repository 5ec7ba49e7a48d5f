/*
 * Femas system-information record persisted in PrefsCache under two keys, with static load and
 * save helpers.
 */
package unnamed;

public class FemasSysInfo extends SysInfo {

    private String sysInfo;

    public String getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(String sysInfo) {
        this.sysInfo = sysInfo;
    }

    public static FemasSysInfo load() {
        FemasSysInfo femasSysInfo = new FemasSysInfo();
        String sysInfo = PrefsCache.getInstance().getString("KEY_FM_SYS_INFO");
        femasSysInfo.setSysInfo(sysInfo);
        // content carries the last collection time string, which scheduleCollect parses.
        String collectTime = PrefsCache.getInstance().getString("KEY_FM_LAST_COLLECTION_TIME");
        femasSysInfo.setContent(collectTime);
        return femasSysInfo;
    }

    public static void save(FemasSysInfo femasSysInfo) {
        PrefsCache.getInstance().putString3("KEY_FM_SYS_INFO", femasSysInfo.sysInfo);
        PrefsCache.getInstance().putString3("KEY_FM_LAST_COLLECTION_TIME", femasSysInfo.getContent());
    }

    @Override
    public boolean isStale() {
        // Stale when either the system info text or the collection time is blank, which forces a
        // new collection on the next scheduleCollect.
        return ValueUtils.isBlank(this.sysInfo) || ValueUtils.isBlank(this.getContent());
    }
}
