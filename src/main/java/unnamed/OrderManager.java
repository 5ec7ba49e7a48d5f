/*
 * Turns order update packets into order rows and pending-order rows and tells listeners through
 * EventDispatch. handleOrderUpdate finds the instrument, builds a key whose form depends on the
 * login session's platform type, and creates or updates the OrderRecord. It then lets
 * updatePendingOrder add, update or remove the OrderRecord2 under that same key. onChangeOrder
 * rebuilds the key from a change packet to drop the pending entry. Both paths read
 * TradeLoginService's login session, so one must exist before packets arrive.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.ChangeOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.OrderStatusPacket;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every order (orderList/ordersByKey) and, under the same key, the still-active ones
 * (pendingOrders/pendingOrdersByKey). Each list must hold exactly its map's records. Posts
 * insert/update/delete events per change and whole lists at batch ends.
 */
public class OrderManager {
    private List<OrderRecord> orderList = new ArrayList<>();// 委托单数据列表
    private Map<String, OrderRecord> ordersByKey = new HashMap<>();// 委托单数据字典

    // 挂单数据
    private Map<String, OrderRecord2> pendingOrdersByKey = new HashMap<>();
    private List<OrderRecord2> pendingOrders = new ArrayList<>();

    public void onOrderUpdate(OrderUpdatePacket packet) {
        // The toast only reports the error text; the packet is still processed below, so a
        // rejected order is still stored and shown.
        if (!ValueUtils.isBlank(packet.getErr())) {
                publishMessage(new ToastManager.ToastMessage(packet.msg, 73728));
        }

        handleOrderUpdate(packet);
    }

    public void onOrderStatus(OrderStatusPacket packet) {
        // Status packets change no stored order; only an error is shown.
        if (!ValueUtils.isBlank(packet.getErr())) {
            publishMessage(new ToastManager.ToastMessage(packet.msg, 73728));
        }
    }

    public void publishMessage(ToastManager.ToastMessage toast) {
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(toast));
    }

    private void handleOrderUpdate(OrderUpdatePacket packet) {
        // seqType is 0 when ValueUtils.isMinInt(seqid) is true and 1 otherwise, and it is passed
        // on to every event this update posts.
        int seqType = !ValueUtils.isMinInt(packet.seqid) ? 1 : 0;
        // Runs before packet.sym is read by the instrument lookup below and by the key builders.
        packet.changeInstrumentId();

        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(packet.sym);

        // Packets for an unknown instrument are dropped, but a last-of-batch flag still publishes
        // the lists so listeners see the batch end.
        if (null == instrumentInfo) {
            if (packet.islast == 1) {
                this.publishOrderList(seqType, ValueUtils.EMPTY);
            }
            return;
        }

        // Orders with zero volume or a status code above 53 are never stored; again only the batch
        // end is published.
        if (packet.vol == 0 || packet.ostatus > 53) {
            if (packet.islast == 1) {
                this.publishOrderList(seqType, ValueUtils.EMPTY);
            }
        } else {

            Logger.infoSecond("OrderService", "handleOrderUpdate = " + "frontid= "+packet.frontid+"-"+packet.sesid+"-"+packet.oref+"-"+packet.sym);
            Logger.infoSecond("OrderService", "handleOrderUpdate = " + "InstrumentID= "+instrumentInfo.getInstrumentID()+"-"+instrumentInfo.getExchangeID()+"-"+packet.osysid);
            Logger.infoSecond("OrderService", "handleOrderUpdate = "+ "getTradePlatformType= "+ TradeLoginService.getInstance().getLoginSession().getPlatformType());
            Logger.infoSecond("OrderService", "handleOrderUpdate = "+packet.toJsonString());

            String key = "";
            // Platform type 26 keys by instrument ID, exchange ID and osysid; other types, -9999
            // included, key by frontid-sesid-oref-sym. A null osysid concatenates as "null", for
            // example "ID-EX-null", and then the front/session key is used instead. onChangeOrder
            // must build keys the same way, or change packets will not find their entry.
            if(TradeLoginService.getInstance().getLoginSession().getPlatformType()==-9999){
                key = buildOrderKey(packet);
            }else if(TradeLoginService.getInstance().getLoginSession().getPlatformType()==26){
                key = buildOrderKeyBySysId(packet);
                if(key.contains("null")){
                    key = buildOrderKey(packet);
                }
            }else {
                key = buildOrderKey(packet);
            }
            OrderRecord record;
            boolean newlyAdd = false;
            // The first sight of a key adds the record to both orderList and ordersByKey, keeping
            // the two in step.
            if (!ordersByKey.containsKey(key)) {
                newlyAdd = true;
                record = new OrderRecord(instrumentInfo, key);
                this.orderList.add(record);
                ordersByKey.put(key, record);
            } else {
                record = ordersByKey.get(key);
            }

            record.update(packet);
            // The pending-order entry reuses this key, so later change packets can find it.
            this.updatePendingOrder(packet, key, instrumentInfo.getInstrumentName());

            this.publishOrderRecord(newlyAdd, record, seqType);

            // When isMinInt(seqid) is true, the full lists are posted with the packet's message
            // and a toast is shown. Otherwise only the last packet of a batch re-sorts orderList
            // newest first and posts a refresh.
            if (ValueUtils.isMinInt(packet.seqid)) {
                this.publishOrderList(seqType, packet.msg);
                logOrderNotice(packet);
            } else if (packet.islast == 1) {
                Collections.sort(orderList);
                // The refresh carries a copy, so later adds to or sorts of orderList do not change
                // the list already posted.
                TypedPayload<List<OrderRecord>> payloads = TypedPayload.ofOrders(new ArrayList<>(orderList));
                PayloadAction forced = PayloadAction.refresh(payloads);
                EventDispatch.postIfRegistered(new EventDispatch.AddEvent(forced));
            }
        }


    }

    private void publishOrderRecord(boolean newlyAdd, OrderRecord record, int seqType) {
        TypedPayload<OrderRecord> payload = TypedPayload.ofOrder(record, seqType == 0);
        if (newlyAdd) {
            EventDispatch.postIfRegistered(new EventDispatch.AddEvent(PayloadAction.insert(payload)));
        } else {
            EventDispatch.postIfRegistered(new EventDispatch.AddEvent(PayloadAction.update(payload)));
        }
    }

    private void logOrderNotice(OrderUpdatePacket packet) {
        int requested = packet.vol;
        // The count shown is vol, except for status 53, which shows vtotal: vol 3 with vtotal 1
        // and status 53 gives "1手".
        int total = requested;
        if (packet.ostatus == 53) {
            total = packet.vtotal;
        }

        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(packet.sym);

        StringBuilder sb = new StringBuilder();
        // Futures are named by instrument ID, other products by instrument name; the lookup cannot
        // miss here, since handleOrderUpdate already found this symbol.
        sb.append(ProductTypes.ProductSupport.isFutures(instrumentInfo.info.pro) ? instrumentInfo.getInstrumentID() : instrumentInfo.getInstrumentName())
                .append(OrderTextUtil.sideText(packet.side))
                .append(OrderTextUtil.offsetFlagText(packet.offset))
                .append(total).append("手")
                .append(OrderTextUtil.orderStatusText(packet.ostatus));

        // Status 48 or 53 gives a success toast, 49 to 52 an error toast, and any other code a
        // failure toast.
        if (packet.ostatus == 48
                || packet.ostatus == 53) {
            ToastManager.showSuccessToast(sb.toString());
        } else if (packet.ostatus > 48 && packet.ostatus < 53) {
            ToastManager.showErrorToast(sb.toString());
        } else {
            ToastManager.showFailureToast(sb.toString());
        }
    }

    private void publishOrderList(int seqType, String msg) {
        // The live lists themselves are posted, not copies, so listeners see later changes to
        // them.
        EventDispatch.postIfRegistered(new EventDispatch.PositionListEvent(this.orderList, seqType, msg));
        EventDispatch.postIfRegistered(new EventDispatch.TradeRecordListEvent(this.pendingOrders, seqType));
    }

    /**
     * Active orders (vtotal > 0 and status 49, 51 or 97) go to the front of pendingOrders, newest
     * first. An inactive order removes its entry and posts a delete. An inactive order with an
     * unknown key changes nothing.
     */
    private void updatePendingOrder(OrderUpdatePacket packet, String key, String instrumentName) {
        if (this.isActiveStatus(packet)) {
            OrderRecord2 record;
            boolean newlyAdd = false;
            if (!pendingOrdersByKey.containsKey(key)) {
                newlyAdd = true;
                record = new OrderRecord2(key, instrumentName);
                pendingOrdersByKey.put(key, record);
                // Inserting at index 0 keeps pendingOrders newest first by arrival, not by
                // timestamp.
                pendingOrders.add(0, record);
            } else {
                record = pendingOrdersByKey.get(key);
            }

            record.update(packet);
            this.publishPendingOrder(newlyAdd, record);
        } else {
            OrderRecord2 record = pendingOrdersByKey.get(key);
            if (null == record) {
                return;
            }

            // Removing by object works because the same OrderRecord2 instance was put in the list
            // and the map at once.
            pendingOrders.remove(record);
            pendingOrdersByKey.remove(key);

            PayloadAction forced = PayloadAction.delete(TypedPayload.ofWithdraw(record, false));
            EventDispatch.postIfRegistered(new EventDispatch.AddEvent(forced));
        }
    }

    private void publishPendingOrder(boolean newlyAdd, OrderRecord2 record) {
        TypedPayload<OrderRecord2> pendingPayload = TypedPayload.ofWithdraw(record, false);
        PayloadAction change = null;
        if (newlyAdd) {
            change = PayloadAction.insert(pendingPayload);
        } else {
            change = PayloadAction.update(pendingPayload);
        }

        EventDispatch.postIfRegistered(new EventDispatch.AddEvent(change));
    }

    private boolean isActiveStatus(OrderUpdatePacket packet) {
        if (null == packet) {
            return false;
        }

        // Checked before the status, so an order with nothing left is treated as finished whatever
        // its code.
        if (packet.vtotal <= 0) {
            return false;
        }

        Integer status = packet.ostatus;
        if (null == status) {
            return false;
        }

        return status == 49
                || status == 51
                || status == 97;
    }

    private String buildOrderKey(OrderUpdatePacket packet) {
        Logger.infoSecond("OrderService", "OrderUpdatePacket getOrderKey="+packet.frontid+"-"+packet.sesid+"-"+packet.oref+"-"+packet.sym);
        // Example: frontid 1, sesid 5, oref "12" and sym "ag" give "1-5-12-ag".
        return packet.frontid + "-" + packet.sesid + "-" + packet.oref + "-" + packet.sym;
    }

    private String buildOrderKeyBySysId(OrderUpdatePacket packet) {
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(packet.sym);
        Logger.infoSecond("OrderService", "OrderUpdatePacket getOrderKeyByOsysid="+instrumentInfo.getInstrumentID()+"-"+instrumentInfo.getExchangeID()+"-"+packet.osysid);
        // A null osysid yields a key ending in "null", which handleOrderUpdate detects to fall
        // back.
        return instrumentInfo.getInstrumentID() + "-" + instrumentInfo.getExchangeID() + "-" + packet.osysid;
    }

    private String buildChangeKey(ChangeOrderUpdatePacket packet) {
        // Must build the same string as buildOrderKey, or onChangeOrder will miss the pending
        // entry it is meant to remove.
        return packet.frontid + "-" + packet.sesid + "-" + packet.oref + "-" + packet.sym;
    }

    private String buildChangeKeyBySysId(ChangeOrderUpdatePacket packet) {
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(packet.sym);
        // This has no "null" fallback; onChangeOrder calls it only when osysid is non-null.
        return instrumentInfo.getInstrumentID() + "-" + instrumentInfo.getExchangeID() + "-" + packet.osysid;
    }

    public void clear() {
        this.ordersByKey.clear();
        this.orderList.clear();
        this.pendingOrders.clear();
        this.pendingOrdersByKey.clear();

        EventDispatch.postIfRegistered(new EventDispatch.ShortStringEvent("清除挂单数据"));
    }

    public void onChangeOrder(ChangeOrderUpdatePacket packet) {
        if (ValueUtils.isBlank(packet.err)) {
            Logger.infoSecond("OrderService", "onChangeOrderPkt = "+packet.toJsonString());
            // A frontid that isMinInt reports, or that is 0, is replaced by the session's frontId,
            // so the key can match those built from update packets.
            if (ValueUtils.isMinInt(packet.frontid) ||  packet.frontid ==0) {
                packet.frontid = TradeLoginService.getInstance().getLoginSession().getFrontId();
            }
            String key ="";
            // Platform 26 with a non-null osysid uses the system-id key; every other case uses the
            // front/session key.
            if(packet.osysid==null || TradeLoginService.getInstance().getLoginSession().getPlatformType()!=26){
                key = buildChangeKey(packet);
            }else {
                key = buildChangeKeyBySysId(packet);
            }

            // Only the pending-order entry is removed. The record in orderList stays.
            OrderRecord2 record = pendingOrdersByKey.remove(key);
            if (null != record) {
                // The list event goes out with seqType 0, and only when an entry was actually
                // removed.
                pendingOrders.remove(record);

                // 待成交委托数量有变动，需要派发一个修改事件
                EventDispatch.postIfRegistered(new EventDispatch.TradeRecordListEvent(this.pendingOrders, 0));
            }
        }

        // A failed change only logs a warning; nothing is shown to the user or removed.
        if (!ValueUtils.isBlank(packet.err)) {
            Logger.warn("OrderService", String.format("[%s] change order fail[%s]", packet.accn, packet.msg));
        }
    }
}
