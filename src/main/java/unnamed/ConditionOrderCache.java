/*
 * Keeps the client-side state of condition orders and terminate orders, fed by pushed packets and
 * query replies. onConditionOrderUpdate routes condition orders by type and status into a pending
 * map or a finished map. onTerminateQueryReply and onTerminateUpdate do the same for terminate
 * orders, which they split three ways by terminate type and inner flag, and they also maintain
 * terminateIndex. Each of these handlers posts an event at the end. The getters return sorted
 * copies, the has* methods scan pending maps for an instrument, and clear empties every map.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.ConditionOrderActionReplyPacket;
import com.test.iAppTrade.module.packets.response.ConditionOrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.QryTerminateOrderReplyPacket;
import com.test.iAppTrade.module.packets.response.TerminateOrderUpdatePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 条件单管理类
 */
public class ConditionOrderCache {

    //条件单--定价
    private final Map<String, ConditionOrder> priceOrders = new ConcurrentHashMap<>();
    //条件单--定时
    private final Map<String, ConditionOrder> timeOrders = new ConcurrentHashMap<>();
    //待触发定价单
    private final Map<String, ConditionOrder> activePriceOrders = new ConcurrentHashMap<>();
    //待触发定时单
    private final Map<String, ConditionOrder> activeTimeOrders = new ConcurrentHashMap<>();

    //最新陌生观察单
    private final Map<String, TerminateOrder> outerDone = new ConcurrentHashMap<>();
    //最新主动止盈单
    private final Map<String, TerminateOrder> takeProfitDone = new ConcurrentHashMap<>();
    //待触发陌生观察单
    private final Map<String, TerminateOrder> outerPending = new ConcurrentHashMap<>();
    //待触发主动止盈单
    private final Map<String, TerminateOrder> takeProfitPending = new ConcurrentHashMap<>();
    //最新主动风控单
    private final Map<String, TerminateOrder> innerStopDone = new ConcurrentHashMap<>();
    //待触发主动风控单
    private final Map<String, TerminateOrder> innerStopPending = new ConcurrentHashMap<>();

    /**
     * Pending terminate orders keyed by instrument ID, direction, offset flag and terminate type
     * joined with no separator; when an order finishes, its entry is removed under the same key.
     */
    private final Map<String, TerminateOrder> terminateIndex = new ConcurrentHashMap<>();

    /**
     * clear local cache
     */
    public void clear() {
        // All eleven maps are emptied; no event is posted, so listeners learn of the reset only
        // through later events.
        priceOrders.clear();
        timeOrders.clear();
        activePriceOrders.clear();
        activeTimeOrders.clear();
        takeProfitDone.clear();
        outerDone.clear();
        outerPending.clear();
        takeProfitPending.clear();
        terminateIndex.clear();
        innerStopDone.clear();
        innerStopPending.clear();
    }

    /**
     * handle condition order update packet 处理推送的条件单信息，存于本地集合
     */

    public void onConditionOrderUpdate(ConditionOrderUpdatePacket update) {
        // Any condition type other than Time is handled as a price order.
        final QuotePriceType type = QuotePriceType.fromCode(update.getConditionType());
        // The lookup searches only the finished maps, so an order that is still pending is rebuilt
        // from this packet rather than reused.
        ConditionOrder order = type == QuotePriceType.Time ? timeOrders.get(update.getOrderKey())
                : priceOrders.get(update.getOrderKey());

        order = order == null ? new ConditionOrder(update) : order;

        // update is applied to both new and existing orders, so a freshly built order also goes
        // through it.
        order.update(update);


        // A not-executed order goes only into the active map; once executed it is stored in the
        // finished map and dropped from the active map.
        if (type == QuotePriceType.Time) {
            if (order.isNotExecuted()) {
                activeTimeOrders.put(order.getKey(), order);
            } else {
                timeOrders.put(order.getKey(), order);
                activeTimeOrders.remove(order.getKey());
            }
        } else {
            if (order.isNotExecuted()) {
                activePriceOrders.put(order.getKey(), order);
            } else {
                priceOrders.put(order.getKey(), order);
                activePriceOrders.remove(order.getKey());
            }
        }

        // The packet's isLast value travels with the event.
        EventDispatch.postIfRegistered(new EventDispatch.TickEvent(order, update.getIsLast()));

    }

    /**
     * handle condition order action reply packet 处理条件委托单操作的结果信息
     */
    public void onConditionActionReply(ConditionOrderActionReplyPacket reply) {
        //错误提示信息
        if (!ValueUtils.isBlank(reply.getMsg())) {
            // When the reply carries a message, its error and message are posted and the method
            // returns without touching any map.
            EventDispatch.postIfRegistered(
                    new EventDispatch.SecondaryStringEvent(reply.getErr(), reply.getMsg()));
            return;
        }

        ConditionOrder order = null;
        // Otherwise the key is removed from whichever active map holds it, checking price first;
        // the finished maps are left as they are.
        if (activePriceOrders.containsKey(reply.getOrderKey())) {
            order = activePriceOrders.remove(reply.getOrderKey());
        } else {
            order = activeTimeOrders.remove(reply.getOrderKey());
        }

        Logger.infoSecond("CloudOrderService", String.format("handleConditionOrderActionReply remove"));
    }

    /**
     * handle terminate query reply packet 处理风控查询的回应，存于本地集合
     */
    public void onTerminateQueryReply(QryTerminateOrderReplyPacket reply) {
        // Each query reply builds a fresh TerminateOrder, replacing any entry stored under the
        // same key.
        final TerminateOrder order = new TerminateOrder();
        order.updateFromQuery(reply);

        // Take-profit replies use the take-profit maps; any other terminate type is split by the
        // inner flag, where 1 selects the inner-stop maps and any other value the outer maps.
        if (StopType.TakeProfit.getCode() == reply.getTerminateType()) {
            //主动止盈
            if (OrderTriggerStatus.NOT_EXECUTE.getCode() == reply.getOrderStatus()) {
                takeProfitPending.put(reply.getOrderKey(), order);
                terminateIndex.put(terminateKeyOf(reply), order);
            } else {
                takeProfitDone.put(reply.getOrderKey(), order);
                takeProfitPending.remove(order.getKey());
                // The index entry is dropped under a key built the same way as terminateKeyOf.
                terminateIndex.remove(queryTerminateKey(reply));
            }
        } else {
            if (OrderTriggerStatus.NOT_EXECUTE.getCode() == reply.getOrderStatus()) {
                if (reply.getTerminateInner() == 1) {
                    //主动风控
                    innerStopPending.put(reply.getOrderKey(), order);
                } else {
                    //非主动风控
                    outerPending.put(reply.getOrderKey(), order);
                }

                terminateIndex.put(terminateKeyOf(reply), order);
            } else {
                if (reply.getTerminateInner() == 1) {
                    innerStopDone.put(reply.getOrderKey(), order);
                    innerStopPending.remove(order.getKey());
                } else {
                    outerDone.put(reply.getOrderKey(), order);
                    outerPending.remove(order.getKey());
                }

                terminateIndex.remove(queryTerminateKey(reply));
            }
        }

        // The event carries the reply's isLast value; onTerminateUpdate passes -1 in that
        // position.
        EventDispatch.postIfRegistered(new EventDispatch.ObjectWithIndexEvent(order, reply.getIsLast()));

    }

    //查询最新风控单key
    private String queryTerminateKey(QryTerminateOrderReplyPacket p) {
        // Builds the same string as terminateKeyOf: with instrument "abc" and the other three
        // fields printing as 0, 1 and 0, the key is "abc010".
        return p.getInstrumentID() + p.getDirection() + p.getCombOffsetFlag() + p.getTerminateType();
    }

    /**
     * handle terminate order update packet
     */
    public void onTerminateUpdate(TerminateOrderUpdatePacket update) {
        //提示状态，错误提示
        if (!ValueUtils.isBlank(update.getStatusMsg())) {
            // EXECUTE, EXECUTE_SUCCESS and ACTION show a success toast, NOT_EXECUTE an error
            // toast, and every other status a failure toast.
            final OrderTriggerStatus status = OrderTriggerStatus.fromCode(update.getOrderStatus());
            if (status == OrderTriggerStatus.EXECUTE ||
                    status == OrderTriggerStatus.EXECUTE_SUCCESS ||
                    status == OrderTriggerStatus.ACTION) {
                ToastManager.showSuccessToast(update.getStatusMsg());
            } else if (status == OrderTriggerStatus.NOT_EXECUTE) {
                ToastManager.showErrorToast(update.getStatusMsg());
            } else {
                ToastManager.showFailureToast(update.getStatusMsg());
            }
        }

        TerminateOrder order = null;

        StopType stopType = StopType.StopLoss.getCode() == update.getTerminateType() ?
                StopType.StopLoss : StopType.TakeProfit;

        // The existing order is looked up only in the done maps, chosen by terminate type and the
        // packet's inner flag; if none is found, a new one is created.
        if (StopType.TakeProfit.getCode() == update.getTerminateType()) {
            order = takeProfitDone.get(update.getOrderKey());
        } else {
            if (update.getTerminateInner() == 1) {
                order = innerStopDone.get(update.getOrderKey());
            } else {
                order = outerDone.get(update.getOrderKey());
            }
        }

        order = order == null ? new TerminateOrder() : order;
        order.updateFromUpdate(update);

        // The routing below reads the inner flag from the order after its update, while the lookup
        // above read it from the packet.
        if (StopType.TakeProfit.getCode() == update.getTerminateType()) {
            if (order.isNotExecuted()) {
                takeProfitPending.put(order.getKey(), order);
                terminateIndex.put(updateTerminateKey(update), order);
            } else {
                takeProfitPending.remove(order.getKey());
                terminateIndex.remove(updateTerminateKey(update));
                takeProfitDone.put(order.getKey(), order);
            }
        } else {
            if (order.isNotExecuted()) {
                if (order.getTerminateInner() == 1) {
                    innerStopPending.put(order.getKey(), order);
                } else {
                    outerPending.put(order.getKey(), order);
                }

                terminateIndex.put(updateTerminateKey(update), order);
            } else {
                if (order.getTerminateInner() == 1) {
                    innerStopPending.remove(order.getKey());
                    innerStopDone.put(order.getKey(), order);
                } else {
                    outerPending.remove(order.getKey());
                    outerDone.put(order.getKey(), order);
                }

                terminateIndex.remove(updateTerminateKey(update));
            }
        }

        EventDispatch.postIfRegistered(new EventDispatch.ObjectWithIndexEvent(order, -1));

    }

    /**
     * query price order 查询定价单
     */
    public List<ConditionOrder> getPriceOrders() {
        // Each getter copies a map's values into a new list and sorts it by the element's natural
        // order, so callers may change the list without affecting the cache.
        final List<ConditionOrder> orders = new ArrayList<>(priceOrders.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * query price active order 查询已生效的、且未触发的定价单
     */
    public List<ConditionOrder> getActivePriceOrders() {
        final List<ConditionOrder> orders = new ArrayList<>(activePriceOrders.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * query time order 查询定时单
     */
    public List<ConditionOrder> getTimeOrders() {
        final List<ConditionOrder> orders = new ArrayList<>(timeOrders.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * query time active order 查询已生效的，且未触发的定时单
     */
    public List<ConditionOrder> getActiveTimeOrders() {
        final List<ConditionOrder> orders = new ArrayList<>(activeTimeOrders.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 查询陌生观察全部单 query outer stop order
     */
    public List<TerminateOrder> getOuterDone() {
        final List<TerminateOrder> orders = new ArrayList<>(outerDone.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 查询最新主动止盈 query take profit all order
     */
    public List<TerminateOrder> getTakeProfitDone() {
        final List<TerminateOrder> orders = new ArrayList<>(takeProfitDone.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 查询待触发陌生观察单 query outer pending order
     */
    public List<TerminateOrder> getOuterPending() {
        final List<TerminateOrder> orders = new ArrayList<>(outerPending.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 查询待触发的主动止盈单 query take profit pending orders
     */
    public List<TerminateOrder> getTakeProfitPending() {
        final List<TerminateOrder> orders = new ArrayList<>(takeProfitPending.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 查询最新主动风控单
     * query Inner Stop Done
     */
    public List<TerminateOrder> getInnerStopDone() {
        final List<TerminateOrder> orders = new ArrayList<>(innerStopDone.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 查询待触发的主动风控单
     * query  Inner Stop Pending
     */
    public List<TerminateOrder> getInnerStopPending() {
        final List<TerminateOrder> orders = new ArrayList<>(innerStopPending.values());
        Collections.sort(orders);
        return orders;
    }

    /**
     * 是否有某一合约的生效的、且未触发的条件单
     */
    public boolean hasActiveOrder(String instrumentId) {
        // Exits early when both active maps are empty.
        if (activePriceOrders.isEmpty() && activeTimeOrders.isEmpty()) {
            return false;
        }

        // Iteration over a ConcurrentHashMap is weakly consistent, so orders added or removed
        // during the scan may or may not be seen; the put and remove calls in this class do not
        // take this monitor.
        synchronized (activePriceOrders) {
            for (Map.Entry<String, ConditionOrder> o : activePriceOrders.entrySet()) {
                if (o.getValue().getInstrumentId().equals(instrumentId)) {
                    return true;
                }
            }
        }

        synchronized (activeTimeOrders) {
            for (Map.Entry<String, ConditionOrder> o : activeTimeOrders.entrySet()) {
                if (o.getValue().getInstrumentId().equals(instrumentId)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * 是否有某一合约的未触发的主动止盈单
     */
    public boolean hasTakeProfit(String instrumentId) {
        // Same scan as hasActiveOrder, over pending take-profit orders only.
        if (takeProfitPending.isEmpty()) {
            return false;
        }

        synchronized (takeProfitPending) {
            for (Map.Entry<String, TerminateOrder> o : takeProfitPending.entrySet()) {
                if (o.getValue().getInstrumentId().equals(instrumentId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否有某一合约的未触发的陌生观察单
     */
    public boolean hasOuterOrder(String instrumentId) {
        // Same scan, over pending outer orders only.
        if (outerPending.isEmpty()) {
            return false;
        }

        synchronized (outerPending) {
            for (Map.Entry<String, TerminateOrder> o : outerPending.entrySet()) {
                if (o.getValue().getInstrumentId().equals(instrumentId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否有某一合约的未触发的主动风控单
     */
    public boolean hasInnerOrder(String instrumentId) {
        // Same scan, over pending inner-stop orders only.
        if (innerStopPending.isEmpty()) {
            return false;
        }

        synchronized (innerStopPending) {
            for (Map.Entry<String, TerminateOrder> o : innerStopPending.entrySet()) {
                if (o.getValue().getInstrumentId().equals(instrumentId)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * get pending order count
     */
    public int countPending() {
        // Requires a login session. Inner stop orders count toward the pending total only when the
        // session's isAms (1 for sim) is 1.
        boolean isAms = TradeLoginService.getInstance().getLoginSession().getIsAms() == 1;

        // Example: 2 outer, 1 take-profit and 3 inner pending orders give 6 when isAms is 1 and 3
        // otherwise.
        return outerPending.size() + takeProfitPending.size() +
                (isAms ? innerStopPending.size() : 0);

    }

    /**
     * get active order count
     */
    public int countActive() {
        // Counts only pending condition orders; finished ones are not included.
        return activePriceOrders.size() + activeTimeOrders.size();
    }

    /**
     * Index key from a query reply: instrument ID, direction, offset flag and terminate type
     * concatenated without separators.
     */
    private static final String terminateKeyOf(QryTerminateOrderReplyPacket p) {
        return p.getInstrumentID() + p.getDirection() + p.getCombOffsetFlag() + p.getTerminateType();
    }

    /**
     * Same composition for pushed updates, so a push and a query reply for the same instrument,
     * direction, offset and type address the same index entry.
     */
    private static final String updateTerminateKey(TerminateOrderUpdatePacket p) {
        return p.getInstrumentID() + p.getDirection() + p.getCombOffsetFlag() + p.getTerminateType();
    }
}
