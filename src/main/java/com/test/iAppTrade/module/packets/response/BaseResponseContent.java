package com.test.iAppTrade.module.packets.response;

/**
 * One entry of the incoming envelope {"L":[{"P": packet}, ...]}. P holds one packet as JSON text
 * (a JSON object in its place is read as its text too).
 */
public class BaseResponseContent {

    private String P;

    public String getP() {
        return P;
    }

    public void setP(String p) {
        P = p;
    }
}
