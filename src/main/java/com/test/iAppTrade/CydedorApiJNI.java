/*
 * Declares the Java side of a native quote API; every method except getInstance and clearInstance
 * is implemented in native code. Callers share one object from getInstance, which asks native code
 * to build it on first use, and clearInstance drops that shared reference so the next getInstance
 * call builds a fresh one.
 */
package com.test.iAppTrade;

import com.test.iAppTrade.Cydedor.CCydedorQuoteDataSpi;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryExchangeField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryHisKLine;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryHisMarketDetail;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryInstrumentField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryMainInstrumentField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryProductField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteQryProductTimeField;
import com.test.iAppTrade.Cydedor.CCydedorQuoteSubHisKLine;
import com.test.iAppTrade.Cydedor.CCydedorQuteUserProductInfo;

/**
 * Native bindings for the quote API. The libraries loaded in CydedorApp.onCreate must be loaded
 * before any native method here is called.
 */
public class CydedorApiJNI {
    /**
     * Takes the product and user details as one structure and hands it to the native side
     * unchanged.
     */
    public native void CydedorQuoteDataApi_Init(CCydedorQuteUserProductInfo productInfo);

    public native void CydedorQuoteDataApi_RegisterSpi(CCydedorQuoteDataSpi spi);

    public native void CydedorQuoteDataApi_RegisterFront(String frontAddress);

    public native void CydedorQuoteDataApi_Release();

    public native void CydedorQuoteDataApi_SetRealAddress(String address);

    public native void CydedorQuoteDataApi_SetRealOuterAddress(String address);

    public native void CydedorQuoteDataApi_SetHistAddress(String address);

    public native void CydedorQuoteDataApi_SetHistOuterAddress(String address);

    public native void CydedorQuoteDataApi_SetCTPAddress(String address);

    /**
     * The count is passed separately from the array, so callers must keep it consistent with the
     * number of ids they mean to send.
     */
    public native int CydedorQuoteDataApi_SubscribeMarketData(String[] instrumentIds, int count);

    public native int CydedorQuoteDataApi_UnSubscribeMarketData(String[] instrumentIds, int count);

    public native int CydedorQuoteDataApi_ReqSubKlineMarketData(CCydedorQuoteSubHisKLine request);

    public native int CydedorQuoteDataApi_ReqUnsubKlineMarketData(CCydedorQuoteSubHisKLine request);

    /**
     * Each query method takes a requestId from the caller and passes it to native code as given;
     * this class neither generates nor checks these ids.
     */
    public native int CydedorQuoteDataApi_ReqQryHisKLine(CCydedorQuoteQryHisKLine request, int requestId);

    public native int CydedorQuoteDataApi_ReqQryExchange(CCydedorQuoteQryExchangeField request, int requestId);

    public native int CydedorQuoteDataApi_ReqQryProduct(CCydedorQuoteQryProductField request, int requestId);

    public native int CydedorQuoteDataApi_ReqQryInstrument(CCydedorQuoteQryInstrumentField request, int requestId);

    public native int CydedorQuoteDataApi_ReqQryMainInstrument(CCydedorQuoteQryMainInstrumentField request, int requestId);

    public native int CydedorQuoteDataApi_ReqQryHisMarketDetail(CCydedorQuoteQryHisMarketDetail request, int requestId);

    public native int CydedorQuoteDataApi_ReqQryProductTime(CCydedorQuoteQryProductTimeField request, int requestId);

    public native int CydedorQuoteDataApi_GetKLVersion();

    /**
     * Private native factory whose returned object becomes the shared instance; it is called on a
     * throwaway object only because instance methods need a receiver.
     */
    private native CydedorApiJNI CCydedorQuoteDataApi_CreateRHQuoteDataApi();

    /**
     * Public and mutable, so code can read or overwrite the shared object without going through
     * getInstance.
     */
    public static CydedorApiJNI instance;

    public static CydedorApiJNI getInstance() {
        // The null check covers both the first call and any call after clearInstance, so native
        // creation runs again in each of those cases.
        if (instance == null) {
            instance = new CydedorApiJNI().CCydedorQuoteDataApi_CreateRHQuoteDataApi();
        }
        return instance;
    }

    /**
     * Clears only the static reference; it makes no native call.
     */
    public void clearInstance() {
        instance=null;
    }
}
