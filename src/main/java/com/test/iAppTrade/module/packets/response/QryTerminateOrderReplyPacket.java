package com.test.iAppTrade.module.packets.response;

/**
 * pt 356: one stop-loss/take-profit order in reply to QryTerminateOrderPacket (isLast 1 = last).
 * Same fields as the 363 update; a class of its own so each code maps to one class.
 */
public class QryTerminateOrderReplyPacket extends TerminateOrderUpdatePacket {
}
