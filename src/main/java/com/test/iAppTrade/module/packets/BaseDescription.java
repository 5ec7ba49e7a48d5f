package com.test.iAppTrade.module.packets;

/**
 * Base of the outgoing envelope: a request goes out as {"p": {packet}} and adds nothing at the top level.
 */
public class BaseDescription {
}
