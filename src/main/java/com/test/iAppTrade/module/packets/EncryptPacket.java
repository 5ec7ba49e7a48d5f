package com.test.iAppTrade.module.packets;

import java.nio.charset.StandardCharsets;

/**
 * pt 901: wraps an encrypted packet. p is sent as base64 (fastjson's form for byte[]). Client to
 * server it holds the text from CryptoManager.encryptAes (hex of the AES cipher text); server to
 * client it holds the RSA cipher text of the inner packet's JSON.
 */
public class EncryptPacket extends BasePacket {
    private byte[] p;

    public EncryptPacket() {
        setPt(PacketType.Encrypt.getPacketType());
        dispatcherType = DispatcherType.AbstractConnection;
    }

    public EncryptPacket(String content) {
        this();
        this.p = content.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getP() {
        return p;
    }

    public void setP(byte[] p) {
        this.p = p;
    }
}
