/*
 * CTP system-information record holding the collected text and the raw byte length it came from.
 */
package unnamed;

/**
 * ctp系统信息
 */
public class CtpSysInfo extends SysInfo {
    private int dataLength;
    private String collectInfo;

    public String getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    @Override
    public boolean isStale() {
        // Stale when the collected text or the collection time is blank, or when no bytes were
        // read (length 0 or below).
        return ValueUtils.isBlank(collectInfo) ||
                ValueUtils.isBlank(getContent()) ||
                dataLength <= 0;
    }
}
