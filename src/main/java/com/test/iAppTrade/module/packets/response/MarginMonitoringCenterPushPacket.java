/*
 * Carries four strings for the margin-monitoring centre login (participantId, acc, keyId and
 * token), each null until set. Unlike every other packet in this package, the constructor tags it
 * with DispatcherType.OrderTrService.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 758: margin-monitoring centre login key, posted by MarginMonitoringCenterActivity to the centre.
 */
public class MarginMonitoringCenterPushPacket extends BasePacket {
    private String participantId;
    private String acc;
    private String keyId;
    /**
     * token is held as given; this class does not encode or check it.
     */
    private String token;

    public MarginMonitoringCenterPushPacket() {
        dispatcherType = DispatcherType.OrderTrService;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
