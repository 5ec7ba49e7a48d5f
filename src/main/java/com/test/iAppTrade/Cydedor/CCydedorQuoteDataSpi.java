/*
 * Receives quote callbacks: connect and disconnect notices, query and subscribe responses that
 * each pass a record, a response-info object, a request id and a last flag, and pushed notices,
 * trading days and depth snapshots. Every body here is empty, so an instance by itself ignores all
 * events, and any handling lives in a subclass that overrides the methods it needs.
 */
package com.test.iAppTrade.Cydedor;

import com.test.iAppTrade.CydedorApiJNI;

public class CCydedorQuoteDataSpi {

    /**
     * Each handler instance constructs its own CydedorApiJNI when it is created.
     */
    CydedorApiJNI mCydedorApiJNI = new CydedorApiJNI();

    public void OnFrontConnected() {
    }

    public void OnFrontDisconnected(int reason) {
    }

    public void OnRspQryExchange(CCydedorQuoteExchangeField pExchange, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

    public void OnRspQryProductTime(CCydedorQuoteProductTimeField pProductTime, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

    public void OnRspQryProduct(CCydedorQuoteProductField pProduct, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

    public void OnRspQryMainInstrument(CCydedorQuoteMainInstrumentField pMainInstrument, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

    public void OnRspQryInstrument(CCydedorQuoteInstrumentField pInstrument, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

    // 深度行情通知
    public void OnRtnDepthMarketData(CCydedorQuoteDepthMarketDataField pDepthMarketData) {
    }

    public void OnRtnNotice(CCydedorQuoteNoticeField pNotice) {
    }

    public void OnRtnTradingDay(CCydedorQuoteTradingDayField pTradingDay) {
    }

    public void OnRspSubMarketData(CCydedorQuoteSpecificInstrumentField pSpecificInstrument, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {
    }

    public void OnRspUnSubMarketData(CCydedorQuoteSpecificInstrumentField pSpecificInstrument, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {
    }

    /**
     * History replies pass kline and tick-detail objects in place of a field record, with the same
     * request id and last flag.
     */
    public void OnRspQryHisKLine(CCydedorQuoteHisKLine pHisKLine, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

    public void OnRspQryHisMarketDetail(CCydedorQuoteHisMarketDetail pHisMarketDetail, CCydedorQuoteRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {

    }

}
