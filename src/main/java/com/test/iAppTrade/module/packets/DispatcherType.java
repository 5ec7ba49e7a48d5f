/*
 * Lists the dispatcher targets a packet can carry; getDispatcherType returns the constant's name,
 * such as "QuoteService".
 */
package com.test.iAppTrade.module.packets;

public enum DispatcherType {
	LoginServer, AppServer, OrderServer, OAServer, AbstractConnection, UserService, QuoteService, TradeLoginService, AppService, OrderService, OrderTrService,
	InstrumentService, TransactionService, ChartService, AuthService, TransferService;

	public String getDispatcherType() {
		return name();
	}
}
