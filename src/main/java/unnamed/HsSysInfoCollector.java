/*
 * HS collector whose record is rebuilt from five PrefsCache keys in loadInfo.
 */
package unnamed;

public class HsSysInfoCollector extends SysInfoCollector<HsSysInfo> implements Collector<HsSysInfo> {

    @Override
    public void collect() {

    }

    @Override
    public void loadInfo() {
        PrefsCache prefsCache = PrefsCache.getInstance();
        sysInfo = new HsSysInfo();
        // The time key goes into content, which SysInfoCollector.scheduleCollect parses to decide
        // whether a collection is due.
        sysInfo.setContent(prefsCache.getString("KEY_HS_COLLECT_INFO_TIME"));
        sysInfo.setSysInfo(prefsCache.getString("KEY_HS_SYS_INFO"));
        sysInfo.setCompleteSysInfo(prefsCache.getString("KEY_HS_COMPLET_SYS_INFO"));
        sysInfo.setAbnormalType(prefsCache.getString("KEY_HS_ABNORMAL_TYPE"));
        sysInfo.setErrorDetail(prefsCache.getString("KEY_HS_DETAIL_ERROR"));
    }

    @Override
    protected String getLogTag() {
        return "HSSysInfoCollector";
    }

}
