/*
 * Holds a broker's display data and its list of front entries. Both are IndexEntity subclasses
 * that turn a show name into a one-letter index title and a per-character initials string.
 * getIndexTitle and getPinYin map each character through PinYinUtils when hasPinYin reports a
 * mapping and otherwise keep the character as is, cutting any longer result to its first
 * character. BrokerInfo.Omit is a shared placeholder that isOmit treats the same as null.
 * BrokerFront adds connection and account fields and converts itself to and from JSON through
 * JsonUtils.
 */
package com.test.iAppTrade.module.packets.response;

import java.io.Serializable;
import java.util.List;

import unnamed.IndexEntity;
import unnamed.JsonUtils;
import unnamed.PinYinUtils;
import unnamed.ValueUtils;

public class BrokerInfo extends IndexEntity implements Serializable {
    /**
     * Shared placeholder instance that isOmit compares by identity, so a separately built empty
     * BrokerInfo is not treated as Omit.
     */
    public static final BrokerInfo Omit = new BrokerInfo();

    private String brokerShowName;

    private List<BrokerFront> brokerfronts;

    private int counterInfoId;

    /**
     * Computes the title lazily from the first character of brokerShowName and caches it in
     * indexTitle. A later change to the show name does not refresh a title that is already cached.
     * brokerShowName must be non-null and non-empty while the cache is blank, since charAt(0)
     * throws otherwise.
     */
    @Override
    public String getIndexTitle() {
        if (ValueUtils.isBlank(indexTitle)) {
            char c = brokerShowName.charAt(0);
            indexTitle = PinYinUtils.hasPinYin(c) ? PinYinUtils.toPinYin(c) : String.valueOf(c);
            // A mapped character may yield several letters; only the first is kept, so the title
            // is at most one character long.
            if (indexTitle.length() > 1) {
                indexTitle = indexTitle.substring(0, 1);
            }
        }

        return indexTitle;
    }

    /**
     * Builds an initials string in which each character of brokerShowName contributes the first
     * character of its mapped form, or itself when no mapping exists, so a three-character name
     * gives at most three characters. Unlike getIndexTitle, the result is rebuilt on every call
     * and never cached.
     */
    @Override
    public String getPinYin() {
        StringBuilder pinyins = new StringBuilder();// 用来拼接每个汉字的拼音
        for (int i = 0; i < brokerShowName.length(); i++) {
            char c = brokerShowName.charAt(i);// 提取每一个字符

            String pinyin = PinYinUtils.hasPinYin(c) ? PinYinUtils.toPinYin(c) : String.valueOf(c);// 转为单个拼音
            if (pinyin.length() > 1) {
                pinyin = pinyin.substring(0, 1);
            }
            pinyins.append(pinyin);// 拼接
        }

        return pinyins.toString();
    }

    public String getBrokerNameAcronym() {
        return brokerNameAcronym;
    }

    public void setBrokerNameAcronym(String brokerNameAcronym) {
        this.brokerNameAcronym = brokerNameAcronym;
    }

    private String brokerNameAcronym;

    /**
     * Cache behind getIndexTitle; it starts null and is filled by the first call that finds it
     * blank.
     */
    private String indexTitle;

    public String brokerUrl;

    public String hotline;

    public String emergencyCall;

    public String qq;

    public String fax;

    public String brokerLogoUrl;

    public String getBrokerShowName() {
        return brokerShowName;
    }

    public void setBrokerShowName(String brokerShowName) {
        this.brokerShowName = brokerShowName;
    }

    public List<BrokerFront> getBrokerfronts() {
        return brokerfronts;
    }

    public void setBrokerfronts(List<BrokerFront> brokerfronts) {
        this.brokerfronts = brokerfronts;
    }

    public int getCounterInfoId() {
        return counterInfoId;
    }

    public void setCounterInfoId(int counterInfoId) {
        this.counterInfoId = counterInfoId;
    }

    public String getBrokerUrl() {
        return brokerUrl;
    }

    public void setBrokerUrl(String brokerUrl) {
        this.brokerUrl = brokerUrl;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getEmergencyCall() {
        return emergencyCall;
    }

    public void setEmergencyCall(String emergencyCall) {
        this.emergencyCall = emergencyCall;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getBrokerLogoUrl() {
        return brokerLogoUrl;
    }

    public void setBrokerLogoUrl(String brokerLogoUrl) {
        this.brokerLogoUrl = brokerLogoUrl;
    }

    /**
     * Returns true for both a missing broker (null) and the Omit placeholder, so callers can
     * handle either case with one check.
     */
    public static boolean isOmit(BrokerInfo brokerInfo) {
        return brokerInfo == null || brokerInfo == Omit;
    }

    /**
     * A single front entry of a broker, using the same index-title and initials logic as
     * BrokerInfo but driven by brokerFrontShowName instead.
     */
    public static class BrokerFront extends IndexEntity implements Serializable {
        /**
         * Starts as ValueUtils.EMPTY and is replaced by the computed title the first time
         * getIndexTitle finds it blank.
         */
        private String indexTitle = ValueUtils.EMPTY;

        public String getBrkselectIP() {
            return brkSelectIP;
        }

        public void setBrkselectIP(String brkselectIP) {
            this.brkSelectIP = brkselectIP;
        }

        private String brkSelectIP;

        public String getBrokerFrontShowName() {
            return brokerFrontShowName;
        }

        public void setBrokerFrontShowName(String brokerFrontShowName) {
            this.brokerFrontShowName = brokerFrontShowName;
        }

        private String brokerFrontShowName;

        public String getBrokerfrontUUID() {
            return brokerfrontUUID;
        }

        public void setBrokerfrontUUID(String brokerfrontUUID) {
            this.brokerfrontUUID = brokerfrontUUID;
        }

        private String brokerfrontUUID;

        /**
         * Same lazy, cached one-letter title as BrokerInfo.getIndexTitle; brokerFrontShowName must
         * be non-null and non-empty whenever this runs with a blank cache, or charAt(0) throws.
         */
        @Override
        public String getIndexTitle() {
            if (ValueUtils.isBlank(indexTitle)) {
                char c = brokerFrontShowName.charAt(0);
                indexTitle = PinYinUtils.hasPinYin(c) ? PinYinUtils.toPinYin(c) : String.valueOf(c);
                if (indexTitle.length() > 1) {
                    indexTitle = indexTitle.substring(0, 1);
                }
            }

            return indexTitle;
        }

        /**
         * Rebuilt on each call, with at most one output character per character of
         * brokerFrontShowName.
         */
        @Override
        public String getPinYin() {
            StringBuilder pinyins = new StringBuilder();// 用来拼接每个汉字的拼音
            for (int i = 0; i < brokerFrontShowName.length(); i++) {
                char c = brokerFrontShowName.charAt(i);// 提取每一个字符

                String pinyin = PinYinUtils.hasPinYin(c) ? PinYinUtils.toPinYin(c) : String.valueOf(c);// 转为单个拼音
                if (pinyin.length() > 1) {
                    pinyin = pinyin.substring(0, 1);
                }
                pinyins.append(pinyin);// 拼接
            }

            return pinyins.toString();
        }

        public String getBrokerId() {
            return brokerId;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        private String brokerId;

        public int getTradePlatformType() {
            return tradePlatformType;
        }

        public void setTradePlatformType(int tradePlatformType) {
            this.tradePlatformType = tradePlatformType;
        }

        private int tradePlatformType;

        public String getFrontIp() {
            return frontIp;
        }

        public void setFrontIp(String frontIp) {
            this.frontIp = frontIp;
        }

        private String frontIp;

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        private String authCode;

        public String getUserProductInfo() {
            return userProductInfo;
        }

        public void setUserProductInfo(String userProductInfo) {
            this.userProductInfo = userProductInfo;
        }

        private String userProductInfo;


        public String getTradeServerIp() {
            return tradeServerIp;
        }

        public void setTradeServerIp(String tradeServerIp) {
            this.tradeServerIp = tradeServerIp;
        }

        private String tradeServerIp;

        public int getTradeServerPort() {
            return tradeServerPort;
        }

        public void setTradeServerPort(int tradeServerPort) {
            this.tradeServerPort = tradeServerPort;
        }

        private int tradeServerPort;

        public String getTradeServerProto() {
            return tradeServerProto;
        }

        public void setTradeServerProto(String tradeServerProto) {
            this.tradeServerProto = tradeServerProto;
        }

        private String tradeServerProto;

        public int getIsAms() {
            return isAms;
        }

        public void setIsAms(int isAms) {
            this.isAms = isAms;
        }

        private int isAms;

        public String getTradeProductType() {
            return tradeProductType;
        }

        public void setTradeProductType(String tradeProductType) {
            this.tradeProductType = tradeProductType;
        }

        private String tradeProductType;

        public String getBrokerFrontNameJP() {
            return brokerFrontNameJP;
        }

        public void setBrokerFrontNameJP(String brokerFrontNameJP) {
            this.brokerFrontNameJP = brokerFrontNameJP;
        }

        private String brokerFrontNameJP;

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        private String expired;

        /**
         * Serializes the whole entry through JsonUtils, so the resulting text can be passed back
         * into from().
         */
        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }

        /**
         * Parses one front entry from JSON. Blank input returns null rather than an empty object,
         * so callers must check the result.
         */
        public static BrokerFront from(String json) {
            if (ValueUtils.isBlank(json)) {
                return null;
            }

            return JsonUtils.fromJson(json, BrokerFront.class);
        }
    }
}
