/*
 * Lazily created singleton that connects to the quote service through CydedorQuoteDataApi and
 * sends subscribe and unsubscribe requests for instruments. init links the api to the CydedorSpi
 * callback handler, fills the user product info, sets the server addresses and then calls Init. It
 * must run before subscribe or unsubscribe, which use the static api it assigns. Both subscribe
 * forms replace the recorded instrument list and send one comma-joined string per instrument,
 * while unsubscribe sends only ids. release detaches the api and the handler.
 */
package unnamed;

import android.content.Context;

import com.test.iAppTrade.Cydedor.CCydedorQuteUserProductInfo;
import com.test.iAppTrade.Cydedor.CydedorQuoteDataApi;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 处理订阅/退订行情相关逻辑
 */
public class QuoteManager {

    private static final int DEFAULTCLIENTID = 888888;

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance.
     */
    private static volatile QuoteManager instance;
    /**
     * Holds the instruments of the latest subscribe call. Each subscribe replaces it, and each
     * unsubscribe clears all of it whatever instruments are passed.
     */
    private List<InstrumentInfo> subscribedInstruments = new ArrayList<>();

    /**
     * Static, so they are shared by any instance and stay set across calls; both are null until
     * init runs.
     */
    private static CydedorQuoteDataApi api;
    private static CydedorSpi spiHandler;



    /**
     * The outer check skips the lock once an instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static QuoteManager getInstance() {
        if (instance == null) {
            synchronized (QuoteManager.class) {
                if (instance == null)
                    instance = new QuoteManager();
            }
        }
        return instance;
    }

    public void init() {
        api = CydedorQuoteDataApi.getInstance();
        spiHandler = CydedorSpi.getInstance();
        // Each init call builds a new info object, replacing any earlier one.
        userProductInfo = new CCydedorQuteUserProductInfo();
        userProductInfo.setPath(getMarketPath());
        userProductInfo.setClientID(DEFAULTCLIENTID);
        userProductInfo.setProductInfo((char) 50);  //2
        // getDir creates the private directory when it is missing and returns it, so both paths
        // exist before Init receives them.
        userProductInfo.setTmpPath(CydedorApp.getInstance().getDir("marketTmpPath", Context.MODE_PRIVATE).getAbsolutePath());

        // The handler is registered and given its api back-reference before any address is set or
        // Init is called.
        api.RegisterSpi(spiHandler);
        spiHandler.setApi(api);
        // One real address is set, then several CTP addresses, each added by its own SetCTPAddress
        // call.
        api.SetRealAddress(ServerAddress.of("tcp://203.0.113.1:49069"));

        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.2:49166"));
        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.2:49170"));
        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.3:42213"));
        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.4:42213"));
        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.5:42213"));
        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.6:42213"));

        api.SetCTPAddress(ServerAddress.of("tcp://203.0.113.7:41215"));

        // 登录行情服务器
        api.Init(userProductInfo);
    }

    public void release(){
        // The null checks let release be called even if init never ran.
        if (api != null)
            api.setApiNull();
        if (spiHandler != null)
            spiHandler.clearInstance();
    }


    /**
     * 开始订阅行情
     * @param infos
     */
    public void subscribe(InstrumentInfo... infos) {
        // Null or empty input sends nothing and leaves the recorded list unchanged.
        if (infos != null && infos.length > 0) {
            subscribedInstruments.clear();
            String[] subInstruments = new String[infos.length];
            for (int i = 0; i < infos.length; i++) {
                try {
                    // Added before the string is built, so an instrument whose formatting throws
                    // is still recorded. Its array slot stays null and is sent as null.
                    subscribedInstruments.add(infos[i]);
                    // Joins the real instrument id, info.e and info.vm with commas; for example id
                    // A, e B and vm 3 give "A,B,3".
                    subInstruments[i] = infos[i].getRealInstrumentID() + "," + infos[i].info.e + "," + infos[i].info.vm ;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            Logger.infoSecond("SubQuoteUtils", "1 subQuote: " + Arrays.toString(subInstruments));
            // 开始订阅行情
            api.SubscribeMarketData(subInstruments, subInstruments.length);
        }
    }


    /**
     * 结束订阅行情
     * @param infos
     */
    public void unsubscribe(InstrumentInfo... infos) {
        if (infos != null && infos.length > 0) {
            String[] unSubInstruments = new String[infos.length];
            for (int i = 0; i < infos.length; i++) {
                try {
                    // Only the real id is sent, without the e and vm parts used when subscribing.
                    unSubInstruments[i] = infos[i].getRealInstrumentID();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            api.UnSubscribeMarketData(unSubInstruments, unSubInstruments.length);
            Logger.infoSecond("SubQuoteUtils", "1 unSubQuote: " + Arrays.toString(unSubInstruments));
            // Cleared after the request is sent, whereas unsubscribe(List) clears before sending.
            subscribedInstruments.clear();

        }
    }



    public void subscribe(List<InstrumentInfo> list) {
        if (list != null && list.size() > 0) {
            subscribedInstruments.clear();
            // Unlike the varargs form, the whole list is recorded before any string is built.
            subscribedInstruments.addAll(list);
            String[] subInstruments = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                try {
                    subInstruments[i] = list.get(i).getRealInstrumentID() + "," + list.get(i).info.e + "," + list.get(i).info.vm;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            Logger.infoSecond("SubQuoteUtils", "2 subQuote: " + Arrays.toString(subInstruments));
            // 开始订阅行情
            api.SubscribeMarketData(subInstruments, subInstruments.length);
        }
    }


    /**
     * 结束订阅行情
     * @param list
     */

    public void unsubscribe(List<InstrumentInfo> list) {
        if (list != null && list.size() > 0) {
            subscribedInstruments.clear();
            String[] unSubInstruments = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                try {
                    unSubInstruments[i] = list.get(i).getRealInstrumentID();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            Logger.infoSecond("SubQuoteUtils", "2 unSubQuote: " + Arrays.toString(unSubInstruments));
            api.UnSubscribeMarketData(unSubInstruments, unSubInstruments.length);


        }
    }


    /** 获取行情存储路径 */
    public static String getMarketPath() {
        // Returns the app-private marketPath directory, which getDir creates if it is missing;
        // init passes it to setPath.
        return CydedorApp.getInstance().getDir("marketPath", Context.MODE_PRIVATE).getAbsolutePath();
    }




    /**
     * Package-private and assigned only in init, so it is null until then.
     */
    CCydedorQuteUserProductInfo userProductInfo;






}
