/*
 * Forwards quote-data calls to one CydedorApiJNI object that is fetched once when the wrapper is
 * built and kept in a static field. getInstance lazily creates the single wrapper on first use.
 * setApiNull drops that wrapper and calls clearInstance on the JNI object, so the next getInstance
 * starts over. The setup methods (Init, RegisterFront, the address setters and RegisterSpi) return
 * nothing to the caller. The subscribe, query and version methods return the JNI int unchanged,
 * and the wrapper adds no checks or state of its own.
 */
package com.test.iAppTrade.Cydedor;

import com.test.iAppTrade.CydedorApiJNI;

/**
 * Thin wrapper that forwards each call, with the same arguments, to the shared CydedorApiJNI and
 * passes its return codes back unchanged.
 */
public class CydedorQuoteDataApi {
    /**
     * Public and static, so any code can read or replace the cached wrapper; getInstance builds a
     * new one only while this is null.
     */
    public static CydedorQuoteDataApi api;

    private CydedorQuoteDataApi() {
        // Runs for each new wrapper and overwrites the static field, so every wrapper, old ones
        // included, uses the JNI object fetched last.
        mCydedorApiJNI = CydedorApiJNI.getInstance();
    }

    public static CydedorQuoteDataApi getInstance() {
        if (api == null) {
            api = new CydedorQuoteDataApi();
        }
        return api;
    }

    /**
     * After this, the next getInstance builds a new wrapper and fetches CydedorApiJNI.getInstance
     * again. Release is not called here.
     */
    public void setApiNull() {
        api = null;
        // Uses the JNI object still held in the static field, which keeps pointing at it until a
        // new wrapper is built.
        mCydedorApiJNI.clearInstance();
    }

    /**
     * Static rather than per instance, so a reference to a discarded wrapper still reaches
     * whatever JNI object the newest wrapper fetched.
     */
    static CydedorApiJNI mCydedorApiJNI;

    public void Release() {
        mCydedorApiJNI.CydedorQuoteDataApi_Release();
    }

    public void Init(CCydedorQuteUserProductInfo pCTPUserInfo) {
        mCydedorApiJNI.CydedorQuoteDataApi_Init(pCTPUserInfo);
    }

    public void RegisterFront(String pszFrontAddress) {
        mCydedorApiJNI.CydedorQuoteDataApi_RegisterFront(pszFrontAddress);
    }

    public void SetHistAddress(String pszQuoteHisAddress){
        mCydedorApiJNI.CydedorQuoteDataApi_SetHistAddress(pszQuoteHisAddress);
    }

    public void SetRealAddress(String pszQuoteRealAddress){
        mCydedorApiJNI.CydedorQuoteDataApi_SetRealAddress(pszQuoteRealAddress);
    }

    public void SetCTPAddress(String pszCTPAddress){
        mCydedorApiJNI.CydedorQuoteDataApi_SetCTPAddress(pszCTPAddress);
    }

    public void SetHistOuterAddress(String pszQuoteHisOuterAddress){
        mCydedorApiJNI.CydedorQuoteDataApi_SetHistOuterAddress(pszQuoteHisOuterAddress);
    }

    public void SetRealOuterAddress(String pszQuoteRealOuterAddress){
        mCydedorApiJNI.CydedorQuoteDataApi_SetRealOuterAddress(pszQuoteRealOuterAddress);
    }

    public void RegisterSpi(CCydedorQuoteDataSpi pszQuoteDataSpi) {
        mCydedorApiJNI.CydedorQuoteDataApi_RegisterSpi(pszQuoteDataSpi);
    }

    /**
     * nCount is forwarded as given, alongside the instrument array.
     */
    public int SubscribeMarketData(String[] pInstruments, int nCount) {
        return mCydedorApiJNI.CydedorQuoteDataApi_SubscribeMarketData(pInstruments, nCount);
    }

    public int UnSubscribeMarketData(String[] pinstruments, int nCount) {
        return mCydedorApiJNI.CydedorQuoteDataApi_UnSubscribeMarketData(pinstruments, nCount);
    }

    /**
     * nRequestID comes from the caller untouched; the wrapper neither generates nor tracks request
     * ids, so matching replies to requests is left to the caller.
     */
    public int ReqQryExchange(CCydedorQuoteQryExchangeField pQryExchange, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryExchange(pQryExchange, nRequestID);
    }

    public int ReqQryProduct(CCydedorQuoteQryProductField pQryProd, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryProduct(pQryProd, nRequestID);
    }

    public int ReqQryInstrument(CCydedorQuoteQryInstrumentField pQryInst, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryInstrument(pQryInst, nRequestID);
    }

    public int ReqQryMainInstrument(CCydedorQuoteQryMainInstrumentField pQryMainInst, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryMainInstrument(pQryMainInst, nRequestID);
    }

    public int ReqQryProductTime(CCydedorQuoteQryProductTimeField pQryProdTime, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryProductTime(pQryProdTime, nRequestID);
    }

    public int ReqQryHisMarketDetail(CCydedorQuoteQryHisMarketDetail pQryHis, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryHisMarketDetail(pQryHis, nRequestID);
    }

    public int ReqQryHisKLine(CCydedorQuoteQryHisKLine pQryHis, int nRequestID) {
        return mCydedorApiJNI.CydedorQuoteDataApi_ReqQryHisKLine(pQryHis, nRequestID);
    }

    public int GetKLVersion() {
        return mCydedorApiJNI.CydedorQuoteDataApi_GetKLVersion();
    }

    /**
     * Returns nothing here, unlike the tick subscription methods, so the caller gets no status
     * from the wrapper.
     */
    public void ReqSubKlineMarketData(CCydedorQuoteSubHisKLine pSubKLine) {
        mCydedorApiJNI.CydedorQuoteDataApi_ReqSubKlineMarketData(pSubKLine);
    }

    public void ReqUnsubKlineMarketData(CCydedorQuoteSubHisKLine pSubKLine) {
        mCydedorApiJNI.CydedorQuoteDataApi_ReqUnsubKlineMarketData(pSubKLine);
    }
}
