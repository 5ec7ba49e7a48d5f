/*
 * Forwards instrument-service replies to InformationMgr by packet type code, and sends the
 * matching requests over the app server connection. A packet arrives in onPacket, is cast to the
 * class its code implies and is handed on; only exchange replies are logged first. Each request
 * method builds a packet, sets lastTime only when it is positive, logs it and passes it to send.
 * Send drops it without notice unless the app server exists and is CONNECTED, and nothing is
 * queued or retried.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.request.GetExchangePacket;
import com.test.iAppTrade.module.packets.request.GetInstrumentPacket;
import com.test.iAppTrade.module.packets.request.GetOrderTimePacket;
import com.test.iAppTrade.module.packets.request.GetProductPacket;
import com.test.iAppTrade.module.packets.response.BrokerInfoUpdate;
import com.test.iAppTrade.module.packets.response.ExchangePacket;
import com.test.iAppTrade.module.packets.response.InstrumentResponsePacket;
import com.test.iAppTrade.module.packets.response.OrderTimePacket;
import com.test.iAppTrade.module.packets.response.ProductResponsePacket;
import com.test.iAppTrade.module.packets.response.TradingDayPacket;

public class InstrumentPacketHandler extends PacketDispatcher {

    private static volatile InstrumentPacketHandler instance;

    /**
     * Double-checked lazy creation: the volatile field lets a thread outside the lock see a fully
     * built instance.
     */
    public static InstrumentPacketHandler getInstance() {
        if (instance == null) {
            synchronized (InstrumentPacketHandler.class) {
                if (instance == null) {
                    instance = new InstrumentPacketHandler();
                }
            }
        }
        return instance;
    }

    public InstrumentPacketHandler() {
        super(DispatcherType.InstrumentService);
    }

    @Override
    protected void onPacket(BasePacket o) {
        // Each code must arrive with the packet class it is cast to here, or the cast throws
        // ClassCastException; codes not listed are ignored.
        switch (o.getPt()) {
            case 343:
                InformationMgr.getInstance().onTradingDayUpdate((TradingDayPacket) o);
                break;
            case 322:
                InformationMgr.getInstance().onBrokerInfoUpdate((BrokerInfoUpdate) o);
                break;
            case 337:
                InformationMgr.getInstance().onOrderTimeResponse((OrderTimePacket) o);
                break;
            case 341:
                handleExchange((ExchangePacket) o);
                break;
            case 2117:
                handleInstrument((InstrumentResponsePacket) o);
                break;

            case 2123:
                handleProduct((ProductResponsePacket) o);
                break;

            default:
                break;
        }
    }

    private void handleExchange(ExchangePacket o) {
        // A null list counts as size 0, so the log line cannot fail on a reply that carries no
        // data.
        int count = o.getD() == null ? 0 : o.getD().size();
        Logger.infoSecond("InstrumentService",
                String.format("received  exchange info code=%s,msg=%s,size=%d",
                        o.getErr(),
                        o.getMsg(),
                        count));
        InformationMgr.getInstance().onExchangeResponse(o);
    }

    private void handleInstrument(InstrumentResponsePacket o) {
        InformationMgr.getInstance().onInstrumentResponse(o);
    }

    private void handleProduct(ProductResponsePacket o) {
        InformationMgr.getInstance().onProductResponse(o);
    }

    /**
     * Both checks ask the manager again each time; a request made while disconnected is lost, and
     * the caller gets no result telling it so.
     */
    public void send(BasePacket obj) {
        if (ConnectionManager.getInstance().getAppServer() == null) {
            return;
        }

        if (ConnectionManager.getInstance().getAppServer().getConnectStatus() != ConnectStatus.CONNECTED) {
            return;
        }

        ConnectionManager.getInstance().getAppServer().sendRequest(obj);
    }

    public void requestExchange(long lastTime) {
        GetExchangePacket packet = new GetExchangePacket();
        // With 0 or a negative value the packet keeps its own default for lastTime.
        if (lastTime > 0) {
            packet.setLastTime(lastTime);
        }
        Logger.infoSecond("InstrumentService",
                String.format("request exchange info : %s",
                        packet.toJsonString()));

        send(packet);
    }

    public void requestProduct(long lastTime) {
        GetProductPacket packet = new GetProductPacket();
        if (lastTime > 0) {
            packet.setLastTime(lastTime);
        }
        Logger.infoSecond("InstrumentService",
                String.format("request product info : %s",
                        packet.toJsonString()));

        send(packet);
    }

    public void requestOrderTimes() {
        // The log line below runs after send, so it appears even when send dropped the packet.
        GetOrderTimePacket packet = new GetOrderTimePacket();
        send(packet);
        Logger.infoSecond("InstrumentService",
                "request product order times");
    }

    public void requestInstrument(long lastTime, int pClass) {
        GetInstrumentPacket packet = new GetInstrumentPacket();
        if (lastTime > 0) {
            packet.setLastTime(lastTime);
        }
        // pClass is set on every request, unlike lastTime.
        packet.setpClass(pClass);

        Logger.infoSecond("InstrumentService",
                String.format("request instrument info : %s",
                        packet.toJsonString()));

        send(packet);
    }
}
