/*
 * Reply packet tagged with DispatcherType.UserService that carries a single isExist value.
 */
package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

public class CheckPhoneReplyPacket extends BasePacket {
    public CheckPhoneReplyPacket() {
        dispatcherType = DispatcherType.UserService;
    }

    /**
     * Starts at Integer.MIN_VALUE, so an unset value differs from a real 0.
     */
    private int isExist = Integer.MIN_VALUE;

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
