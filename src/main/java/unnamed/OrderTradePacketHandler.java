/*
 * Also sends order-trade requests. Static send passes a packet to the order server's encrypted
 * channel when it is CONNECTED and drops it otherwise. requestMarginInfo fills a margin-monitoring
 * request from the current login session; the margin reply and push packet types are among those
 * onPacket re-posts.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.request.ReqMarginMonitoringCenterPacket;
import com.test.iAppTrade.module.packets.response.ChangeFundsPwdUpdatePacket;
import com.test.iAppTrade.module.packets.response.ChangeTradePwdUpdatePacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterPushPacket;
import com.test.iAppTrade.module.packets.response.MarginMonitoringCenterReplyPacket;

/**
 * Dispatches order-trade-service packets by type code and re-posts each known type on the EventBus as
 * its matching event.
 */
public class OrderTradePacketHandler extends PacketDispatcher {

    private static volatile OrderTradePacketHandler instance;

    /**
     * Double-checked lazy creation on a volatile field, so a thread outside the lock sees a fully
     * built instance.
     */
    public static OrderTradePacketHandler getInstance() {
        if (instance == null) {
            synchronized (OrderTradePacketHandler.class) {
                if (instance == null) {
                    instance = new OrderTradePacketHandler();
                }
            }
        }
        return instance;
    }

    public OrderTradePacketHandler() {
        super(DispatcherType.OrderTrService);
    }

    @Override
    protected void onPacket(BasePacket o) {
        // Each code must come with the packet class it is cast to. Events go straight to the
        // default EventBus, so they reach only subscribers registered at that moment.
        switch (o.getPt()) {
            case 255: {
                EventBus.getDefault().post(new EventDispatch.TradePwdUpdateEvent((ChangeTradePwdUpdatePacket) o));
            }
            break;

            case 257: {
                EventBus.getDefault().post(new EventDispatch.FundsPwdUpdateEvent((ChangeFundsPwdUpdatePacket) o));
            }
            break;

            case 757:{
                EventBus.getDefault().post(new EventDispatch.MarginMonitoringReplyEvent((MarginMonitoringCenterReplyPacket) o));
            }break;

            case 758:{
                EventBus.getDefault().post(new EventDispatch.MarginMonitoringPushEvent((MarginMonitoringCenterPushPacket) o));
            }break;

            default:
                // Unknown codes are only logged, never posted.
                Logger.infoSecond("OrderTrService", "not fund packet :" + o.toJsonString());
                break;
        }
    }

    private static boolean isConnected() {
        // A missing order server counts as not connected.
        if (ConnectionManager.getInstance().getOrderServer() != null) {
            return ConnectionManager.getInstance().getOrderServer().getConnectStatus() == ConnectStatus.CONNECTED;
        }
        return false;
    }

    public static void send(BasePacket o) {
        if (isConnected()) {

            // Nothing reports a dropped packet; a request sent while disconnected is lost.
            ConnectionManager.getInstance().getOrderServer().sendEncrypted(o);
        }
    }

    public static void requestMarginInfo() {
        Logger.infoSecond("OrderTrService", "start requestMMCInfo l....");
        AccountInfo info = TradeLoginService.getInstance().getLoginSession();
        // Without a login session no request is sent; only the account and broker id are copied
        // into it.
        if (info == null) {
            return;
        }
        ReqMarginMonitoringCenterPacket packet = new ReqMarginMonitoringCenterPacket();
        packet.setAcc(info.getAcc());
        packet.setBrokerId(info.getBrokerId());
        send(packet);
    }
}
