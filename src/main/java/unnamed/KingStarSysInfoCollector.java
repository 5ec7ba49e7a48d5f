/*
 * Reads KingStar system information synchronously on the collection thread, stamps it with the
 * current time and saves it at once.
 */
package unnamed;

import java.util.Date;

public class KingStarSysInfoCollector extends SysInfoCollector<KingStarSysInfo> implements Collector<KingStarSysInfo> {
    @Override
    public void collect() {
        String systemInfo = SystemInfoReader.read(AppUtils.getApplication());

        Logger.infoSecond(getLogTag(), "collect systemInfo " + systemInfo);

        // A null read is recorded as length 0.
        int dataLength = systemInfo == null ? 0 : systemInfo.length();

        sysInfo.setContent(DateFormatter.format(new Date()));
        sysInfo.setSysInfo(systemInfo);
        sysInfo.setDataLength(dataLength);

        Logger.infoSecond(getLogTag(), String.format("collect info work over, sysInfo len=[%d]", dataLength));

        // Saving at the end keeps the text and time that loadInfo will restore in step with the
        // in-memory record.
        KingStarSysInfo.save(sysInfo);
    }

    @Override
    public void loadInfo() {
        sysInfo = KingStarSysInfo.load();
    }

    @Override
    protected String getLogTag() {
        return "KingStarSysInfoCollector";
    }
}
