/*
 * Keeps the open positions, one InstrumentPosition per position key, together with the close
 * volume that pending orders hold against them, and publishes changes through two notifiers.
 * Positions are first built from paged position detail responses and are then kept current by
 * order updates and trade updates. On each path a ClosePositionOrderRecord is looked up under the
 * side opposite the position, and the position recomputes its closable quantity from that record.
 * CZCE is handled separately: each position is split into a today key and a yesterday key, and
 * pending close volume fills the today position first and passes the rest to the yesterday one.
 * The detail, order, trade and clear entry points serialize on one ReentrantLock.
 */
package unnamed;

import io.reactivex.Observable;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.OnPositionDetailRespPacket;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PositionDetailHandler {

    /**
     * Every entry here is also in positionList. Both are cleaned together whenever a position's
     * total reaches zero.
     */
    private ConcurrentHashMap<String, InstrumentPosition> positionMap = new ConcurrentHashMap<>();

    /**
     * Key of the position whose detail pages are currently arriving. It is empty between responses
     * and is used to finalise that position once the pages move on to another key.
     */
    private String lastPositionKey = ValueUtils.EMPTY;

    //a instrument and side respond to a acc
    private ConcurrentHashMap<String, ClosePositionOrderRecord> closeOrderMap = new ConcurrentHashMap<>(16);

    /**
     * Emitted as is by notifyPositions. The same list instance is returned by getPositionList.
     */
    private List<InstrumentPosition> positionList = new ArrayList<>();

    private List<InstrumentPosition> changedPositions = new ArrayList<>();

    private TrendSubject<List<InstrumentPosition>> positionListNotifier;

    private Lock lock = new ReentrantLock();

    private TrendSubject<EventDispatch.OrderEventBase> detailNotifier;


    public PositionDetailHandler() {
        positionListNotifier = TrendSubjectFactory.create();
        detailNotifier = TrendSubjectFactory.create();
    }

    /**
     * A position is finalised by updatePosition when a page with a different key arrives, or on
     * the last page. Example: pages for A, A, then B marked last. Page 1 sets lastPositionKey to
     * A. Page 2 has the same key, so nothing is finalised. Page 3 finalises A and empties the key,
     * and the block below then finalises B and emits the list.
     */
    public void onPositionDetailResp(OnPositionDetailRespPacket pkt, boolean isLastPageOfPositionDetailResp) {
        Logger.info("PositionDetailHandler", String.format("持仓明细响应： " + pkt.toJsonString()));
        if (!ValueUtils.isBlank(pkt.getErr())) {
            Logger.warn("PositionDetailHandler", String.format("持仓明细错误信息响应 err=[%s] msg=[%s]", pkt.err, pkt.msg));
            // An error page still finalises the position being filled. On the last page it also
            // completes the response the same way a normal last page does.
            handlePositionError(isLastPageOfPositionDetailResp);
            return;
        }

        trimSymbolSuffix(pkt);
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(pkt.exchg, pkt.sym);
        if (InstrumentInfo.isOmit(instrument)) {
            Logger.warn("PositionDetailHandler", String.format("收到不支持合约 [交易所id,合约id][%s,%s] position detail", pkt.exchg, pkt.sym));
            handlePositionError(isLastPageOfPositionDetailResp);
            return;
        }

        // The lock is taken only after the symbol is trimmed and the instrument is resolved.
        lock.lock();
        try {
            String positionKey = pkt.generatePositionBySideKey();
            if (ValueUtils.isBlank(lastPositionKey)) {
                lastPositionKey = positionKey;
            }

            InstrumentPosition position = positionMap.get(positionKey);
            if (position == null) {
                position = new InstrumentPosition(instrument, true);
                position.ensureSortKey();
                positionMap.put(positionKey, position);
                positionList.add(position);
            }

            position.applyPositionDetail(pkt);

            // && binds before ||, so the last page always finalises the previous key; when it
            // equals the current one it is left to the last-page block below.
            if (!ValueUtils.isBlank(lastPositionKey) && !positionKey.equals(lastPositionKey) || isLastPageOfPositionDetailResp) {
                InstrumentPosition previousPos = positionMap.get(lastPositionKey);
                // The identity check stops a single-page response, or a last page with the same
                // key, from finalising this position twice, since the last-page block below
                // updates it anyway.
                if (!InstrumentPosition.isOmitted(previousPos) && previousPos != position) {
                    updatePosition(previousPos);
                }
                lastPositionKey = isLastPageOfPositionDetailResp ? ValueUtils.EMPTY : positionKey;
            }

            if (isLastPageOfPositionDetailResp) {
                updatePosition(position);
                TransactionManager.getInstance().setSuspended(true);
                notifyPositions();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Emits the same list instance every time. It takes no lock of its own.
     */
    public void notifyPositions() {
        positionListNotifier.emit(positionList);

    }

    private void handlePositionError(boolean isLastPageOfPositionDetailResp) {
        lock.lock();
        try {
            if (!ValueUtils.isBlank(lastPositionKey) && positionMap.containsKey(lastPositionKey)) {
                InstrumentPosition latestPos = positionMap.get(lastPositionKey);
                updatePosition(latestPos);
            }
            if (isLastPageOfPositionDetailResp) {
                lastPositionKey = ValueUtils.EMPTY;
                TransactionManager.getInstance().setSuspended(true);
                notifyPositions();
            }
        } finally {
            lock.unlock();
        }
    }

    private void updatePosition(InstrumentPosition position) {
        if (position.getExchangeId().equals(Exchange2.CZCE.getExchangeId())) {
            updateCzcePosition(position);
        } else {
            updateNormalPosition(position);
        }
        position.refreshFromCalculator();
    }

    /**
     * The record key is instrument plus the opposite side plus hedge. When no record exists, a
     * fresh one with zero volumes is used but never stored, so the position sees no pending close.
     * A position that reaches zero is removed but still goes through notifyPositionChange.
     */
    private void updateNormalPosition(InstrumentPosition position) {
        int direction = TradeTextUtils.DirectionReverser.opposite(position.getSide());
        String key = position.getInstrumentId() + direction + position.getHedge();
        ClosePositionOrderRecord record = closeOrderMap.get(key);

        //default record
        if (record == null) {
            record = new ClosePositionOrderRecord(position.instrument);
            record.setFirst(false);
            record.setSide(direction);
        }

        position.calculateCloseQty(record);

        if (position.getTotalPos() == 0) {
            positionMap.remove(position.getPositionKey());
            positionList.remove(position);
        }
        notifyPositionChange(position);
    }

    /**
     * Unlike the normal path, a CZCE position that recalculates to zero is removed and returns
     * without any change event. Its record key carries no hedge.
     */
    private void updateCzcePosition(InstrumentPosition position) {
        position.recalculatePositions();

        if (position.getTotalPos() == 0) {
            positionMap.remove(position.getPositionKey());
            positionList.remove(position);
            return;
        }

        InstrumentInfo instrument = position.instrument;

        int direction = TradeTextUtils.DirectionReverser.opposite(position.side);
        String key = position.getInstrumentId() + direction;
        ClosePositionOrderRecord record = closeOrderMap.get(key);
        if (record == null) {
            record = new ClosePositionOrderRecord(instrument);
            record.setSide(direction);
            record.setFirst(false);
        }

        allocateCzceClose(record, instrument);
    }


    /**
     * enabled acts as a one-shot flag that is always cleared at the end. Example: an enabled
     * position with total 4 emits OrderEvent33 once. The next call sees it disabled and emits
     * OrderEvent31, or OrderEvent32 once the total is 0. An enabled position with total 0 emits
     * nothing.
     */
    private void notifyPositionChange(InstrumentPosition position) {

        if (position.enabled) {
            if (position.getTotalPos() > 0) {
                detailNotifier.emit(new EventDispatch.OrderEvent33(position));
            }
        } else {
            if (position.getTotalPos() > 0) {
                detailNotifier.emit(new EventDispatch.OrderEvent31(position));
            } else {
                detailNotifier.emit(new EventDispatch.OrderEvent32(position));
            }
        }
        position.enabled = false;
    }


    public void onOrderUpdate(OrderUpdatePacket orderPacket) {
        orderPacket.changeInstrumentId();
        // The instrument is resolved by symbol alone, after changeInstrumentId has adjusted the
        // packet.
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(orderPacket.sym);
        if (InstrumentInfo.isOmit(instrument)) {
            return;
        }

        // only non-open orders with volume and a status up to 53 are counted
        if (orderPacket.offset.charAt(0) == '0' || orderPacket.vol == 0 || orderPacket.ostatus > 53) {
            return;
        }
        lock.lock();
        try {

            if (instrument.getExchangeID().equals(Exchange2.CZCE.getExchangeId())) {//郑商所
                applyCzceOrderUpdate(orderPacket, instrument);
            } else {//其他所
                applyOrderUpdate(orderPacket, instrument);
            }

        } finally {
            lock.unlock();
        }
    }


    /**
     * The record is keyed by createCloseOrderKey and is created and stored on first use. It is
     * updated even when no matching position is found.
     */
    private void applyOrderUpdate(OrderUpdatePacket orderPacket, InstrumentInfo instrument) {
        ClosePositionOrderRecord accRecord = closeOrderMap.get(orderPacket.createCloseOrderKey());
        if (accRecord == null) {
            accRecord = new ClosePositionOrderRecord(instrument);
            closeOrderMap.put(orderPacket.createCloseOrderKey(), accRecord);
        }

        accRecord.onOrderUpdate(orderPacket);

        InstrumentPosition instrumentPosition = positionMap.get(orderPacket.createPositionKey());
        if (instrumentPosition == null) {
            Logger.warn("PositionDetailHandler", String.format("委托回报没有找到合约或委托回报错误： [%s]", orderPacket.createPositionKey()));
            return;
        }

        instrumentPosition.closeQtyByLevel(accRecord, orderPacket.offset.charAt(0));
        notifyPositionChange(instrumentPosition);
        // OrderEvent31 is emitted unconditionally, in addition to whatever notifyPositionChange
        // emitted.
        detailNotifier.emit(new EventDispatch.OrderEvent31(instrumentPosition));
    }


    private void applyCzceOrderUpdate(OrderUpdatePacket orderPacket, InstrumentInfo instrument) {
        // Symbol plus order side is the same key that refreshCloseRecords builds, so open and
        // close trades find this record.
        String key = orderPacket.sym + orderPacket.side;
        ClosePositionOrderRecord accRecord = closeOrderMap.get(key);
        if (accRecord == null) {
            accRecord = new ClosePositionOrderRecord(instrument);
            closeOrderMap.put(key, accRecord);
        }

        accRecord.onOrderUpdate(orderPacket);

         // The record has already taken the update at this point; only the allocation is skipped.
         if(orderPacket.getOsysid() == null){
            Logger.infoSecond("PositionDetailHandler", "pkt getOsysid is null return");
            return;
        }

        allocateCzceClose(accRecord, instrument);

    }


    /**
     * The pending volume of the close record is spread over the positions on the opposite side,
     * today first. The return value of closeQtyByLevel is treated as the quantity still to place.
     * Example: pending 8 with a today position that takes 5 leaves 3, which a temporary record
     * carries as yesterday volume; the yesterday position takes 3 and leaves 0. With no today
     * position, all 8 go to yesterday.
     */
    private void allocateCzceClose(ClosePositionOrderRecord accRecord, InstrumentInfo instrument) {
        int direction = TradeTextUtils.DirectionReverser.opposite(accRecord.getSide());
        // position keys end in "49" for today and "51" for yesterday
        String tPosKey = accRecord.getInstrumentId() + direction + "49";
        String yPosKey = accRecord.getInstrumentId() + direction + "51";

        int closeQty = accRecord.getPendingVolume();

        //close today first
        InstrumentPosition tdPos = positionMap.get(tPosKey);
        if (!InstrumentPosition.isOmitted(tdPos)) {
            closeQty = tdPos.closeQtyByLevel(accRecord, 49);
            detailNotifier.emit(new EventDispatch.OrderEvent31(tdPos));
        }

        ClosePositionOrderRecord yestRecord = new ClosePositionOrderRecord(instrument);
        yestRecord.setYdVolume(closeQty);
        yestRecord.setFirst(false);

        //other without today close yest
        InstrumentPosition ydPos = positionMap.get(yPosKey);
        if (!InstrumentPosition.isOmitted(ydPos)) {
            closeQty = ydPos.closeQtyByLevel(yestRecord, 49);
            detailNotifier.emit(new EventDispatch.OrderEvent31(ydPos));
        }


        // A non-zero leftover means the positions could not absorb all the pending volume. It is
        // only logged.
        if (closeQty != 0) {
            Logger.logError("PositionDetailHandler", String.format("计算郑商所合约 [%s] close qty error", accRecord.getInstrumentId() + accRecord.getSide()));
        }

    }


    public void onTradeUpdate(TradeUpdatePacket pkt) {
        // Error packets are rejected before the lock is taken.
        if (!ValueUtils.isBlank(pkt.getErr())) {
            Logger.warn("PositionDetailHandler", String.format("成交明细回报错误 合约id=[%s] 错误id=[%s]", pkt.sym, pkt.err));
            return;
        }

        lock.lock();
        try {
            trimSymbolSuffix(pkt);
            InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(pkt.exchg, pkt.sym);
            if (InstrumentInfo.isOmit(instrument)) {
                Logger.warn("PositionDetailHandler", String.format("成交明细收到不支持合约 合约id=[%s]", pkt.sym));
                return;
            }
            // offset 48 is an opening trade
            if (pkt.offset == 48) {
                dispatchOpenTrade(pkt, instrument);
            } else {
                dispatchCloseTrade(pkt);
            }
        } finally {
            lock.unlock();
        }
    }


    private void dispatchOpenTrade(TradeUpdatePacket pkt, InstrumentInfo instrument) {
        if (instrument.getExchangeID().equals(Exchange2.CZCE.getExchangeId())) {
            updateCzceOpenTrade(pkt, instrument);
        } else {
            updateTradePosition(pkt, instrument);
        }
    }


    private void updateTradePosition(TradeUpdatePacket pkt, InstrumentInfo instrument) {
        String positionKey = pkt.generatePositionBySideKey();
        InstrumentPosition position = positionMap.get(positionKey);
        if (InstrumentPosition.isOmitted(position)) {
            position = new InstrumentPosition(instrument, true);
            position.ensureSortKey();
            positionMap.put(positionKey, position);
            positionList.add(position);
            Logger.infoSecond("PositionDetailHandler", String.format("开仓成交明细 合约id=[%s] 买卖方向=[%d]", pkt.sym, pkt.side));
        }
        position.onTradeOpen(pkt);
        updateTradeRecord(position, pkt);
        notifyPositions();
    }


    private void updateCzceOpenTrade(TradeUpdatePacket pkt, InstrumentInfo instrument) {
        String key = pkt.generatePositionBySideKey();
        InstrumentPosition position = positionMap.get(key);
        if (InstrumentPosition.isOmitted(position)) {
            position = new InstrumentPosition(instrument, true);
            position.ensureSortKey();
            positionMap.put(key, position);
            positionList.add(position);
            Logger.infoSecond("PositionDetailHandler", String.format("郑商所开仓成交明细 合约id=[%s] 买卖方向=[%d]", pkt.sym, pkt.side));
        }
        position.onTradeOpen(pkt);

        // The side is flipped in place, so the caller's packet is changed. refreshCloseRecords
        // reads pkt.side as the closing order's side and flips it back for the position keys, so
        // those keys use the trade's original side.
        pkt.side = TradeTextUtils.DirectionReverser.opposite(pkt.side);
        refreshCloseRecords(pkt);
        notifyPositions();
    }


    private void dispatchCloseTrade(TradeUpdatePacket pkt) {
        // Decided by the packet's exchange id, not by the resolved instrument.
        if (!Exchange2.CZCE.getExchangeId().equals(pkt.exchg)) {//非郑商所
            updateNormalTrade(pkt);
        } else {
            updateCzceBothSides(pkt);
        }
    }

    private void updateNormalTrade(TradeUpdatePacket pkt) {
        String key = pkt.generatePositionBySideKey();
        InstrumentPosition position = positionMap.get(key);
        if (InstrumentPosition.isOmitted(position)) {
            Logger.logError("PositionDetailHandler", String.format("非郑商所成交明细没有合约信息 合约id=[%s] 买卖方向=[%d] 投机套保标志=[%d]", pkt.sym, pkt.side, pkt.hedge));
            return;
        }
        position.onTradeClose(pkt);
        updateTradeRecord(position, pkt);
        // Removal happens after updateTradeRecord has already sent the change event.
        if (position.getTotalPos() == 0) {
            positionMap.remove(key);
            positionList.remove(position);
        }
        notifyPositions();
    }

    /**
     * A close trade is applied to whichever of the today and yesterday positions on the opposite
     * side exist. refreshCloseRecords runs once for each of them, so up to twice per trade, and
     * each position is removed once its total is zero.
     */
    private void updateCzceBothSides(TradeUpdatePacket pkt) {
        String tPosKey = pkt.sym + TradeTextUtils.DirectionReverser.opposite(pkt.side) + "49";
        InstrumentPosition tdPos = positionMap.get(tPosKey);
        if (!InstrumentPosition.isOmitted(tdPos)) {
            tdPos.onTradeClose(pkt);
            tdPos.refreshTotals();
            refreshCloseRecords(pkt);
            if (tdPos.getTotalPos() == 0) {
                positionMap.remove(tPosKey);
                positionList.remove(tdPos);
            }
        }

        String yPosKey = pkt.sym + TradeTextUtils.DirectionReverser.opposite(pkt.side) + "51";
        InstrumentPosition ydPos = positionMap.get(yPosKey);
        if (!InstrumentPosition.isOmitted(ydPos)) {
            ydPos.onTradeClose(pkt);
            ydPos.refreshTotals();
            refreshCloseRecords(pkt);
            if (ydPos.getTotalPos() == 0) {
                positionMap.remove(yPosKey);
                positionList.remove(ydPos);
            }
        }
        notifyPositions();
    }


    /**
     * The default record is built from the trade's instrument and is not stored in closeOrderMap.
     */
    private void updateTradeRecord(InstrumentPosition position, TradeUpdatePacket pkt) {
        InstrumentInfo instrumentInfo = InformationMgr.getInstance().findInstrument(pkt.exchg, pkt.sym);
        int direction = TradeTextUtils.DirectionReverser.opposite(position.getSide());
        String key = position.getInstrumentId() + direction + position.getHedge();
        ClosePositionOrderRecord accRecord = closeOrderMap.get(key);

        //default record
        if (accRecord == null) {
            accRecord = new ClosePositionOrderRecord(instrumentInfo);
            accRecord.setSide(direction);
            accRecord.setFirst(false);
        }

        position.calculateCloseQty(accRecord);

        notifyPositionChange(position);
    }


    /**
     * pkt.side is taken as the side of the closing orders. A missing record is replaced by an
     * unstored empty one, so zero volume is allocated.
     */
    private void refreshCloseRecords(TradeUpdatePacket pkt) {
        int direction = TradeTextUtils.DirectionReverser.opposite(pkt.side);
        String accKey = pkt.sym + pkt.side;
        String tdPosKey = pkt.sym + direction + "49";
        String ydPosKey = pkt.sym + direction + "51";

        ClosePositionOrderRecord accRecord = closeOrderMap.get(accKey);
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(pkt.sym);

        if (accRecord == null) {
            accRecord = new ClosePositionOrderRecord(instrument);
            accRecord.setSide(pkt.side);
            accRecord.setFirst(false);
        }

        allocateCzceClose(accRecord, instrument);

        InstrumentPosition tdPos = positionMap.get(tdPosKey);
        if (!InstrumentPosition.isOmitted(tdPos)) {
            notifyPositionChange(tdPos);
        }
        InstrumentPosition ydPos = positionMap.get(ydPosKey);
        if (!InstrumentPosition.isOmitted(ydPos)) {
            notifyPositionChange(ydPos);
        }
    }

    /**
     * Cuts the symbol at its first dot, for example "abc.x" becomes "abc". A dot at index 0 is
     * left in place.
     */
    private void trimSymbolSuffix(OnPositionDetailRespPacket positionDetailPkt) {
        if (ValueUtils.isBlank(positionDetailPkt.sym)) {
            return;
        }
        int index = positionDetailPkt.sym.indexOf(".");
        if (index > 0) {
            positionDetailPkt.sym = positionDetailPkt.sym.substring(0, index);
        }
    }

    private void trimSymbolSuffix(TradeUpdatePacket tradeUpdatePacket) {
        if (ValueUtils.isBlank(tradeUpdatePacket.sym)) {
            return;
        }
        int index = tradeUpdatePacket.sym.indexOf(".");
        if (index > 0) {
            tradeUpdatePacket.sym = tradeUpdatePacket.sym.substring(0, index);
        }
    }

    /**
     * Empties all state under the lock but emits nothing to either notifier.
     */
    public void clear() {
        lock.lock();
        try {
            this.positionMap.clear();
            this.positionList.clear();
            this.closeOrderMap.clear();
            resetLastKey();
        } finally {
            lock.unlock();
        }
    }


    public void resetLastKey() {
        lastPositionKey = ValueUtils.EMPTY;
    }

    public InstrumentPosition getPosition(String positionKey) {
        return this.positionMap.get(positionKey);
    }

    /**
     * Returns the same list that the handlers change under the lock.
     */
    public List<InstrumentPosition> getPositionList() {
        return positionList;
    }

    public Observable<List<InstrumentPosition>> getPositionListNotifier() {
        return positionListNotifier;
    }

    public Observable<EventDispatch.OrderEventBase> getDetailNotifier() {
        return detailNotifier;
    }
}
