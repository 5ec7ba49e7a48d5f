/*
 * Reads CTP collection data synchronously and stores it both in PrefsCache and in the in-memory
 * CtpSysInfo; loadInfo restores that record from the same three preference keys.
 */
package unnamed;

import java.util.Date;

public class CtpSysInfoCollector extends SysInfoCollector<CtpSysInfo> implements Collector<CtpSysInfo> {

    @Override
    public void collect() {
        Logger.infoSecond(getLogTag(), "CTP start to collect info");

        byte[] collectInfo = CtpInfoProvider.read(AppUtils.getApplication());
        // The length is taken from the raw array before ByteArrayUtils.stripPrefix(…, 2) is
        // applied, so it includes those bytes; a null read gives 0, which makes CtpSysInfo stale.
        int dataLength = collectInfo == null ? 0 : collectInfo.length;

        Logger.infoSecond(getLogTag(), String.format("CTP collect info[%d]", dataLength));

        String rawInfo = new String(ByteArrayUtils.stripPrefix(collectInfo, 2));

        PrefsCache.getInstance().putString3("KEY_CTP_COLLECT_INFO", rawInfo);
        PrefsCache.getInstance().putInt3("KEY_CTP_COLLECT_INFO_LEN", dataLength);
        PrefsCache.getInstance().putString3("KEY_CTP_COLLECT_INFO_TIME", DateFormatter.format(new Date()));

        // content holds the collection time, which scheduleCollect parses to decide whether an
        // hour has passed.
        sysInfo.setContent(DateFormatter.format(new Date()));
        sysInfo.setCollectInfo(rawInfo);
        sysInfo.setDataLength(dataLength);

        Logger.infoSecond(getLogTag(), "CTP collect info end");
    }

    @Override
    public void loadInfo() {
        PrefsCache prefsCache = PrefsCache.getInstance();
        sysInfo = new CtpSysInfo();
        sysInfo.setContent(prefsCache.getString("KEY_CTP_COLLECT_INFO_TIME"));
        sysInfo.setCollectInfo(prefsCache.getString("KEY_CTP_COLLECT_INFO"));
        sysInfo.setDataLength(prefsCache.getInt("KEY_CTP_COLLECT_INFO_LEN", 0));
    }

    @Override
    protected String getLogTag() {
        return "CTPSysInfoCollector";
    }
}
