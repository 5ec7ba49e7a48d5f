package com.test.iAppTrade.module.packets.response;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;

/**
 * pt 661: transfer bank reply. The handler reads nothing from it.
 */
public class TransferBankPacket extends BasePacket {

    public TransferBankPacket() {
        dispatcherType = DispatcherType.TransferService;
    }
}
