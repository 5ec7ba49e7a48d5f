/*
 * HS system-information record; abnormal type and error detail are stored but play no part in
 * staleness.
 */
package unnamed;

public class HsSysInfo extends SysInfo {

    private String abnormalType;
    private String errorDetail;
    private String completeSysInfo;
    private String sysInfo;

    public HsSysInfo() {
    }

    public void setSysInfo(String sysInfo) {
        this.sysInfo = sysInfo;
    }

    public void setCompleteSysInfo(String completeSysInfo) {
        this.completeSysInfo = completeSysInfo;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    @Override
    public boolean isStale() {
        // Stale if the system info, the complete system info or the collection time is blank.
        return ValueUtils.isBlank(sysInfo) || ValueUtils.isBlank(completeSysInfo) || ValueUtils.isBlank(getContent());
    }
}
