/*
 * Holds the fields shared by order types, with plain getters and setters. Subclasses fill these
 * fields from packets, supply delete and a confirm message, and may override getters to map fields
 * differently. getKey joins front, session, reference and instrument into one lookup string, and
 * isNotExecuted needs a recognised status to be set first.
 */
package unnamed;

import java.io.Serializable;

public abstract class OrderBase implements Serializable {
    private String investorId;//投资者代码
    private String userId;//用户代码
    private String brokerId; //经纪公司代码
    protected String exchangeId; //合约所在交易所代码
    private String orderRef; //报单引用
    private int frontId; //前置编号
    private int sessionId; //会话编号
    protected String instrumentId; //合约代码
    protected String instrumentName; //合约名称
    protected int offsetFlag; //组合开平标识
    protected int hedgeFlag; //投机套保标志
    protected int direction; //买卖方向
    protected int volumeTotal; //报单数量
    protected String insertTime; //报单时间
    /**
     * Integer.MIN_VALUE marks a status that has not been set yet.
     */
    protected int entrustStatus = Integer.MIN_VALUE; //报单状态
    protected String statusMsg; //状态信息
    /**
     * Has no accessor here; ConditionOrder writes the packet's status message into it.
     */
    protected String statusDetail;
    protected String remark;
    /**
     * Written only through setMemo and read by subclasses; ConditionOrder stores the side and
     * offset text here.
     */
    protected String memo;
    /**
     * Separate from ConditionOrder's timeConditionType, which update fills instead of this field.
     */
    protected int timeCondition; //时间有效期

    /**
     * Maps the status through OrderTriggerStatus and throws IllegalStateException when the result
     * is UNKNOWN, so a recognised status must be set before this call. Otherwise it returns true
     * only for the NOT_EXECUTE code.
     */
    public boolean isNotExecuted() {

        OrderTriggerStatus triggerStatus = OrderTriggerStatus.fromCode(entrustStatus);

        if (triggerStatus == OrderTriggerStatus.UNKNOWN) {
            throw new IllegalStateException("委托状态不正确，请设置委托状态");
        }

        return entrustStatus == OrderTriggerStatus.NOT_EXECUTE.getCode();
    }

    /**
     * ConditionOrder implements this by passing itself to TransactionManager.
     */
    public abstract void delete();

    /**
     * Text shown before deleting; ConditionOrder builds it from the instrument name, memo and
     * volume.
     */
    public abstract String getConfirmMessage();

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOffsetFlag() {
        return offsetFlag;
    }

    public void setOffsetFlag(int offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public void setHedgeFlag(int hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public int getHedgeFlag() {
        return hedgeFlag;
    }

    /** The order's combined offset flag (the same value as getOffsetFlag). */
    public int getCombOffsetFlag() {
        return offsetFlag;
    }

    /** The order volume (the same value as getVolumeTotal). */
    public int getVolume() {
        return volumeTotal;
    }

    /** The order status (the same value as getEntrustStatus). */
    public int getOrderStatus() {
        return entrustStatus;
    }

    /** The insert date, which both subclasses keep in remark. */
    public String getInsertDate() {
        return remark;
    }

    /** The execute (update) time, which both subclasses keep in statusMsg. */
    public String getExecuteTime() {
        return statusMsg;
    }

    public int getVolumeTotal() {
        return volumeTotal;
    }

    public void setVolumeTotal(int volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    /**
     * ConditionOrder overrides this to return its own insertTimeStr.
     */
    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getInvestorId() {
        return investorId;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public int getFrontId() {
        return frontId;
    }

    public void setFrontId(int frontId) {
        this.frontId = frontId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public int getEntrustStatus() {
        return entrustStatus;
    }

    /**
     * Any value is stored, but a value that OrderTriggerStatus does not recognise makes
     * isNotExecuted throw.
     */
    public void setEntrustStatus(int entrustStatus) {
        this.entrustStatus = entrustStatus;
    }


    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTimeCondition() {
        return timeCondition;
    }

    public void setTimeCondition(int timeCondition) {
        this.timeCondition = timeCondition;
    }

    /**
     * ConditionOrder overrides this to return its update time instead of this field.
     */
    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * The four parts are joined as text with "_" between them, as the packets' getOrderKey does.
     * frontId 1, sessionId 12, orderRef "7" and instrumentId "ag" give "1_12_7_ag".
     */
    public String getKey() {
        return frontId + "_" + sessionId + "_" + orderRef + "_" + instrumentId;
    }

    public String getRemark() {
        return this.remark;
    }
}
