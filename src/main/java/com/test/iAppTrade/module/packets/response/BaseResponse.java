/*
 * Wraps one list, L, of BaseResponseContent items without extending BasePacket. The list is stored
 * and returned as given and is null until set.
 */
package com.test.iAppTrade.module.packets.response;

import java.util.List;

public class BaseResponse {

    private List<BaseResponseContent> L;

    public List<BaseResponseContent> getL() {
        return L;
    }

    public void setL(List<BaseResponseContent> list) {
        L = list;
    }
}
