/*
 * Tracks one side of one instrument's holdings. Position detail packets and trade fills are filed
 * into four detail books, split by td/yd and by speculation/hedge, with lot counters and two cost
 * sums kept beside them. applyPositionDetail and onTradeOpen add or replace details, and
 * onTradeClose takes lots out of the books in an order set by the instrument and exchange.
 * calculateCloseQty and closeQtyByLevel work out how much can still be closed after pending close
 * orders. recalculatePositions sums the counters and pushes text into observable fields for a
 * data-bound view, and refreshFromCalculator turns the latest quote into floating profit; the
 * public methods that change the books take a private lock.
 */
package unnamed;

import android.databinding.ObservableField;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import com.alnevex.www.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.OnPositionDetailRespPacket;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;

/**
 * Ordering is delegated to compareInstruments, so sorted lists put held instruments first.
 */
public class InstrumentPosition implements Comparable {
    /**
     * Shared sentinel built from InstrumentInfo.OmitsInfo with hasPosition false; isOmitted treats
     * it the same as null.
     */
    public static final InstrumentPosition OMITTED = new InstrumentPosition(InstrumentInfo.OmitsInfo, false);

    /**
     * Derived totals: only sumTotals and calculateCloseQtyWith assign them, from the four per-book
     * counters below, so they lag behind adds and closes until one of those runs.
     */
    private volatile int totalPos;
    private volatile int totalTdPos;
    private volatile int totalYdPos;
    /**
     * Per-book lot counters kept in step with the books by the add, remove and close methods; each
     * add or remove changes a counter by the same vol that enters or leaves its book.
     */
    private volatile int tdSpePos;
    private volatile int ydSpePos;
    /**
     * Integer.MIN_VALUE marks side and hedge as unset; applyDetail fills each from the first
     * detail it sees and never changes them afterwards.
     */
    public int side = Integer.MIN_VALUE;
    private int hedge = Integer.MIN_VALUE;
    /**
     * The close quantities also start at Integer.MIN_VALUE, so collectPositions can tell a
     * never-computed value from a computed zero.
     */
    private volatile int closeQty = Integer.MIN_VALUE;
    private volatile int tdCloseQty = Integer.MIN_VALUE;
    private volatile int ydCloseQty = Integer.MIN_VALUE;
    /**
     * openCost sums price * vol * volumeMultiple over every detail held. posCost uses the same
     * formula for td details but lsttlprc in place of price for yd details. The two sums feed the
     * two average prices and the two floating profits.
     */
    private volatile double openCost;
    private volatile double posCost;
    private volatile int tdHedgePos;
    private volatile int ydHedgePos;

    /**
     * String observables bound to the view; the update methods write them only when the new text
     * differs from the current text.
     */
    public ObservableField<String> totalPosField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> tdPosField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> ydPosField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> closeQtyField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> tdAvPriceField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> ydAvPriceField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> ydFloatPnlField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableBoolean ydFloatPnlPositiveField = new ObservableBoolean(false);
    public ObservableField<String> tdFloatPnlField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableBoolean tdFloatPnlPositiveField = new ObservableBoolean(false);
    public ObservableField<String> hedgePosField = new ObservableField<>(ValueUtils.ZERO);
    public ObservableField<String> speculationPosField = new ObservableField<>(ValueUtils.ZERO);
    public String directionText = ValueUtils.PLACEHOLDER;
    public ObservableBoolean pendingFlag = new ObservableBoolean(false);
    public boolean expanded = false;
    public boolean hasPosition = false;
    public boolean isLongSide = false;
    public boolean isShortSide = false;
    public ObservableBoolean expandedFlag = new ObservableBoolean(false);
    /**
     * Swapped between the open and close icons by toggleExpanded, in step with expandedFlag.
     */
    public ObservableInt expandIconRes = new ObservableInt(R.mipmap.open);
    public ObservableBoolean dirtyFlag = new ObservableBoolean(false);
    private String sortKey = ValueUtils.EMPTY;
    public boolean enabled = true;
    /**
     * Guards the detail books, counters and cost sums for the synchronized public methods; it is
     * reentrant, so recalculatePositions can run inside another locked call.
     */
    private Object lock = new Object();
    /**
     * 48 is the side value that applyDetail treats as long, and 49 is the hedge value that
     * isSpeculation and the close routing treat as speculation.
     */
    public int longSideCode = 48;
    public int defaultSideCode = 48;
    public int speculationHedgeCode = 49;

    /**
     * Each book holds details keyed by generatePositionDetailKey, so a repeated key replaces an
     * entry rather than adding one.
     */
    private PositionDetailBook tdSpeRecords;
    private PositionDetailBook tdHedgeRecords;
    private PositionDetailBook ydSpeRecords;
    private PositionDetailBook ydHedgeRecords;

    private String instrumentId;
    public String instrumentName;
    private String exchangeId;
    private int volumeMultiple;
    public InstrumentInfo instrument;
    private double priceTick;
    public TransactionInput avgCalculator;
    private String positionKey;

    @Override
    public int compareTo(@NonNull Object another) {
        return compareInstruments((InstrumentPosition) another);
    }

    public InstrumentPosition(InstrumentInfo instrument, boolean hasPosition) {
        this.instrument = instrument;
        this.instrumentId = instrument.getInstrumentID();
        this.instrumentName = instrument.getInstrumentName();
        this.exchangeId = instrument.getExchangeID();
        this.priceTick = instrument.getPriceTick();
        this.volumeMultiple = instrument.getVolumeMultiple();
        // All four books get the instrument's volume multiplier so the costs they report on close
        // use the same scale as openCost and posCost here.
        tdSpeRecords = new PositionDetailBook(volumeMultiple);
        tdHedgeRecords = new PositionDetailBook(volumeMultiple);
        ydSpeRecords = new PositionDetailBook(volumeMultiple);
        ydHedgeRecords = new PositionDetailBook(volumeMultiple);
        this.hasPosition = hasPosition;
        // Created last, so the calculator receives this instance only after every other field has
        // been set.
        avgCalculator = new TransactionInput(this);
    }

    /**
     * Files the detail but does not refresh totals or fields; callers see new numbers only after
     * recalculatePositions.
     */
    public void applyPositionDetail(OnPositionDetailRespPacket positionDetail) {
        synchronized (lock) {
            Logger.infoSecond("PositionBySide",
                    String.format("IsHandlePositionDetail=%s  今仓投机持仓明细处理1=%s", TransactionManager.getInstance().isSuspended()
                            , positionDetail.toJsonString()));
            applyDetail(positionDetail);
        }
    }

    /**
     * Recomputes totals, fills any unset close quantities and rewrites the observable fields, all
     * under the lock.
     */
    public void recalculatePositions() {
        synchronized (lock) {
            collectPositions();
        }
    }

    /**
     * Recomputes only the three totals, without the lock and without touching close quantities or
     * observable fields.
     */
    public void refreshTotals() {
        sumTotals();
    }

    /**
     * Refreshes the calculator's prices first. Floating profit is then computed only when a
     * position exists, from the last price in the quote of the instrument found by id.
     */
    public void refreshFromCalculator() {
        avgCalculator.refreshPrices();
        if (hasPosition) {
            InformationMgr informationMgr = InformationMgr.getInstance();
            InstrumentInfo info = informationMgr.findInstrument(instrumentId);
            String lastPrice = info.quote.lastPrice.get();
            updateOpenCostFields(lastPrice);
        }
    }

    /**
     * Locked entry to allocateCloseQtyByLevel; returns the pending volume that neither td nor yd
     * totals could cover.
     */
    public int closeQtyByLevel(ClosePositionOrderRecord record, int closeLevel) {
        synchronized (lock) {
            return allocateCloseQtyByLevel(record, closeLevel);
        }
    }

    /**
     * Converts the fill into a detail packet so an opening trade is filed exactly like a position
     * detail, then recalculates at once so the fields show the new lots.
     */
    public void onTradeOpen(TradeUpdatePacket tradeUpd) {
        synchronized (lock) {
            OnPositionDetailRespPacket pos = OnPositionDetailRespPacket.create(tradeUpd);
            Logger.infoSecond("PositionBySide",
                    String.format("onPositionOpenByTrade [%s] [%d] [%d] [%d]", tradeUpd.sym,
                            side, tradeUpd.vol, tradeUpd.hedge));
            applyDetail(pos);
            recalculatePositions();
        }
    }

    /**
     * Returns the volume left unclosed by the chosen closer, or 0 when the instrument is not
     * found. Totals and fields are not refreshed here.
     */
    public int onTradeClose(TradeUpdatePacket tradeUpd) {
        int pos = 0;
        InformationMgr informationMgr = InformationMgr.getInstance();
        // The lookup runs before the lock is taken, so the lock is held only while the books
        // change.
        InstrumentInfo instrumentInfo = informationMgr.findInstrument(tradeUpd.exchg, tradeUpd.sym);
        if (InstrumentInfo.isOmit(instrumentInfo)) {
            Logger.infoSecond("PositionBySide", String.format("on position closed not found instrument [%s,%s]"
                    , tradeUpd.exchg, tradeUpd.sym));
            return pos;
        }
        synchronized (lock) {
            // Instruments flagged isYdToday have td and yd closed explicitly by the trade's
            // offset; the rest follow the exchange-based order in closeByExchangeRule.
            if (instrumentInfo.isYdToday) {
                pos = closeYdTdPos(tradeUpd);
            } else {
                pos = closeByExchangeRule(tradeUpd);
            }
        }
        Logger.infoSecond("PositionBySide", String.format("onPositionCloseByTrade [%s] [%s] [%s] there remain pos=[%d]", tradeUpd.accn, tradeUpd.exchg,
                tradeUpd.sym, tradeUpd.vol));
        return pos;
    }

    /**
     * Exits with only a warning when the record's instrument is not found, leaving close
     * quantities and the calculator's volume unchanged.
     */
    public void calculateCloseQty(ClosePositionOrderRecord record) {
        InformationMgr informationMgr = InformationMgr.getInstance();
        InstrumentInfo info = informationMgr.findInstrument(record.getExchangeId(), record.getInstrumentId());
        if (InstrumentInfo.isOmit(info)) {
            Logger.warn("PositionBySide", String.format("calculateCloseQty not found instrument [%s,%s]"
                    , record.getExchangeId(), record.getInstrumentId()));
            return;
        }
        synchronized (lock) {
            calculateCloseQtyWith(record, info);
        }
        // the order volume follows the new closable quantity unless the user typed one
        avgCalculator.resetVolume(true);
    }

    /**
     * True for null and for the shared OMITTED sentinel alike.
     */
    public static boolean isOmitted(InstrumentPosition instPos) {
        return instPos == null || OMITTED == instPos;
    }

    private void applyDetail(OnPositionDetailRespPacket detail) {
        // Set from the first detail only, while side is still unset. side == 48 is the long
        // side, and every other value counts as short.
        if (!ValueUtils.isValidInt(side)) {
            side = detail.side;
            isLongSide = side == 48;
            isShortSide = !isLongSide;
            avgCalculator.side = side;
            this.directionText = isLongSide ? "多" : "空";
            hasPosition = true;
        }

        // Like side, the hedge value is set by the first detail only, so a later detail with a
        // different hedge still goes into the books but does not change isSpeculation.
        if (!ValueUtils.isValidInt(hedge)) {
            hedge = detail.hedge;
        }

        // Kept from the first detail that yields a nonblank key; compareInstruments uses it to
        // break ties between held positions.
        if (ValueUtils.isBlank(positionKey)) {
            positionKey = detail.generatePositionBySideKey();
        }

        // Any earlier entry under the same key is removed from all four books first, so a resent
        // detail replaces rather than doubles. Example: key K holds vol 2 in the td speculation
        // book and arrives again with vol 3, giving tdSpePos -2 then +3, a net +1; a detail that
        // moves to another book is also taken out of the old one.
        removeOldPositions(detail);

        // 昨仓 今仓 投机 套保 拆分持仓
        if (detail.isTdPosition()) {
            if (detail.isSpeculationPos()) {
                addTdSpePos(detail);
            } else {
                addTdHedgePos(detail);
            }
        } else {
            if (detail.isSpeculationPos()) {
                addYdSpePos(detail);
            } else {
                addYdHedgePos(detail);
            }
        }
    }

    private void removeOldPositions(OnPositionDetailRespPacket detail) {
        removeTdSpePos(detail);
        removeTdHedgePos(detail);
        removeYdSpePos(detail);
        removeYdHedgePos(detail);
    }

    /**
     * For td books, openCost and posCost grow by the same price-based amount.
     */
    private void addTdSpePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        tdSpeRecords.put(key, detail);
        tdSpePos += detail.vol;
        openCost = openCost + detail.price * detail.vol * volumeMultiple;
        posCost = posCost + detail.price * detail.vol * volumeMultiple;
        Logger.infoSecond("PositionBySide"
                , String.format("[%s] [%d] add tdSpePos [%d] [%d]", instrumentId, side, detail.vol, tdSpePos));
    }

    private void addTdHedgePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        tdHedgeRecords.put(key, detail);
        tdHedgePos += detail.vol;
        openCost = openCost + detail.price * detail.vol * volumeMultiple;
        posCost = posCost + detail.price * detail.vol * volumeMultiple;
        Logger.infoSecond("PositionBySide"
                , String.format("[%s] [%d] add tdHedgePos [%d] [%d]", instrumentId, side, detail.vol, tdHedgePos));
    }

    /**
     * For yd books, posCost uses lsttlprc instead of price, so the two cost sums part here.
     */
    private void addYdSpePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        ydSpeRecords.put(key, detail);
        ydSpePos += detail.vol;
        openCost = openCost + detail.price * detail.vol * volumeMultiple;
        posCost = posCost + detail.lsttlprc * detail.vol * volumeMultiple;
        Logger.infoSecond("PositionBySide"
                , String.format("[%s] [%d] add ydSpePos [%d] [%d]", instrumentId, side, detail.vol, ydSpePos));
    }

    private void addYdHedgePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        ydHedgeRecords.put(key, detail);
        ydHedgePos += detail.vol;
        openCost = openCost + detail.price * detail.vol * volumeMultiple;
        posCost = posCost + detail.lsttlprc * detail.vol * volumeMultiple;
        Logger.infoSecond("PositionBySide"
                , String.format("[%s] [%d] add ydHedgePos [%d] [%d]", instrumentId, side, detail.vol, ydHedgePos));
    }

    /**
     * Each remove subtracts exactly what its matching add added, using the stored packet rather
     * than the new one, so the counters and costs return to their earlier values.
     */
    private void removeTdSpePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        if (tdSpeRecords.containsKey(key)) {
            OnPositionDetailRespPacket position = tdSpeRecords.remove(key);
            tdSpePos -= position.vol;
            openCost = openCost - position.price * position.vol * volumeMultiple;
            posCost = posCost - position.price * position.vol * volumeMultiple;
        }
    }

    private void removeTdHedgePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        if (tdHedgeRecords.containsKey(key)) {
            OnPositionDetailRespPacket position = tdHedgeRecords.remove(key);
            tdHedgePos -= position.vol;
            openCost = openCost - position.price * position.vol * volumeMultiple;
            posCost = posCost - position.price * position.vol * volumeMultiple;
        }
    }

    private void removeYdSpePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        if (ydSpeRecords.containsKey(key)) {
            OnPositionDetailRespPacket position = ydSpeRecords.remove(key);
            ydSpePos -= position.vol;
            openCost = openCost - position.price * position.vol * volumeMultiple;
            posCost = posCost - position.lsttlprc * position.vol * volumeMultiple;
        }
    }

    private void removeYdHedgePos(OnPositionDetailRespPacket detail) {
        String key = detail.generatePositionDetailKey();
        if (ydHedgeRecords.containsKey(key)) {
            OnPositionDetailRespPacket position = ydHedgeRecords.remove(key);
            ydHedgePos -= position.vol;
            openCost = openCost - position.price * position.vol * volumeMultiple;
            posCost = posCost - position.lsttlprc * position.vol * volumeMultiple;
        }
    }

    /**
     * Order matters: totals are summed before the close-quantity fallback reads them, and the
     * fields are refreshed only after closeQty is final.
     */
    private void collectPositions() {
        sumTotals();
        // When isValidInt rejects a close quantity, as with the initial Integer.MIN_VALUE, the
        // whole td or yd total is taken as closable.
        if (!ValueUtils.isValidInt(tdCloseQty)) {
            tdCloseQty = totalTdPos;
        }
        if (!ValueUtils.isValidInt(ydCloseQty)) {
            ydCloseQty = totalYdPos;
        }
        // Always recomputed from the two parts, so a method that sets only tdCloseQty or
        // ydCloseQty gets a consistent total here.
        closeQty = tdCloseQty + ydCloseQty;
        refreshAllFields();
        Logger.infoSecond("PositionBySide"
                , String.format("collectCalculatePos [%s] [%d] [%d] [%d] [%d] [%f] [%f] [%d]"
                        , instrumentId, side, totalPos, totalTdPos, totalYdPos, openCost, posCost, volumeMultiple));
    }

    /**
     * Example: tdSpe 2, tdHedge 1, ydSpe 4, ydHedge 0 gives td 3, yd 4 and total 7.
     */
    private void sumTotals() {
        totalTdPos = 0;
        totalTdPos += tdSpePos;
        totalTdPos += tdHedgePos;
        totalYdPos = 0;
        totalYdPos += ydSpePos;
        totalYdPos += ydHedgePos;
        totalPos = 0;
        totalPos += totalTdPos;
        totalPos += totalYdPos;
    }

    private void refreshAllFields() {
        updatePositionFields();
        updatePriceFields();
    }

    /**
     * A first record means no pending close orders are counted, so everything held is closable.
     * Otherwise pending volume is taken off either per offset or by the yd-first allocation.
     */
    private void calculateCloseQtyWith(ClosePositionOrderRecord record, InstrumentInfo info) {
        if (!record.isFirst()) {
            // Totals are recomputed here because the allocation below reads them and adds or
            // closes since the last sum would otherwise be missed.
            totalTdPos = tdSpePos + tdHedgePos;
            totalYdPos = ydSpePos + ydHedgePos;
            // Offset 51 sets tdCloseQty and 52 sets ydCloseQty from the record's own td and yd
            // volumes; closeQty is left to recalculatePositions.
            if (info.isYdToday) {
                setCloseQtyByType(record, 51);
                setCloseQtyByType(record, 52);
            } else {
                allocateCloseQty(record);
            }
            Logger.info("PositionBySide", String.format("calculateCloseQtyPos by record  %s %d tdCloseQty=[%d] ydCloseQty=[%d] closeQty=[%d]", instrumentId, side, tdCloseQty, ydCloseQty, closeQty));
        } else {
            // Example: td 2+1 and yd 4+0 give tdCloseQty 3, ydCloseQty 4 and closeQty 7.
            tdCloseQty = tdHedgePos + tdSpePos;
            ydCloseQty = ydSpePos + ydHedgePos;
            closeQty = tdCloseQty + ydCloseQty;
            Logger.info("PositionBySide", String.format("calculateCloseQtyPos record is omit %s %d tdCloseQty=[%d] ydCloseQty=[%d] closeQty=[%d]", instrumentId, side, tdCloseQty, ydCloseQty, closeQty));
        }
        if (closeQty > totalPos) {
            Logger.info("PositionBySide", "closeQty > pos");
        }
        // Rewrites closeQty and the observable fields; the close quantities just set are valid, so
        // the fallback in collectPositions keeps them.
        recalculatePositions();
    }

    /**
     * Converts the counters to text and sets each field only when its text changes, which keeps
     * unchanged values from being set again.
     */
    private void updatePositionFields() {
        String pos = String.valueOf(totalPos);
        if (!totalPosField.get().equals(pos)) {
            totalPosField.set(pos);
        }
        String tdPos = String.valueOf(totalTdPos);
        if (!tdPosField.get().equals(tdPos)) {
            tdPosField.set(tdPos);
        }
        String ydPos = String.valueOf(totalYdPos);
        if (!ydPosField.get().equals(ydPos)) {
            ydPosField.set(ydPos);
        }
        String specPos = String.valueOf(tdSpePos + ydSpePos);
        if (!speculationPosField.get().equals(specPos)) {
            speculationPosField.set(specPos);
        }
        int hedgePos = tdHedgePos + ydHedgePos;
        String hPos = String.valueOf(hedgePos);
        if (!hedgePosField.get().equals(hPos)) {
            hedgePosField.set(hPos);
        }
        String closeQ = String.valueOf(closeQty);
        if (!closeQtyField.get().equals(closeQ)) {
            closeQtyField.set(closeQ);
        }
        Logger.info("PositionBySide"
                , String.format("setPosToObFields [%s] [%s] [%s] [%s] [%s] [%s]", pos, tdPos, ydPos, closeQ, specPos, hedgePos));
    }

    /**
     * The display precision depends on the tick: a tick whose text has more than two fraction
     * digits, not ending in 0, is used as the precision, and any other tick falls back to 0.01.
     */
    private void updatePriceFields() {
        double tdPrecision;
        double ydPrecision;
        // 格式化精度
        String tickText = NumberUtils.formatDouble(priceTick, priceTick);
        String[] tickParts = tickText.split("\\.");
        int decimals = 0;
        // Example: a tick text of "0.005" has three fraction digits, so prices format to the tick;
        // "0.2" has one, so 0.01 is used.
        if (tickParts.length == 2) {
            if (!tickParts[1].endsWith("0")) {
                decimals = tickParts[1].length();
            }
        }
        if (decimals > 2) {
            tdPrecision = priceTick;
            ydPrecision = priceTick;
        } else {
            tdPrecision = 0.01;
            ydPrecision = 0.01;
        }

        String tdAvPrice;
        if (totalPos == 0) {
            tdAvPrice = ValueUtils.ZERO;
        } else {
            // Example: 2 lots at 100 and 1 at 130 with multiplier 10 give openCost 2000 + 1300 =
            // 3300, and 3300 / (3 * 10) = 110.
            tdAvPrice = NumberUtils.formatDouble((openCost / (totalPos * volumeMultiple)), tdPrecision);
        }
        if (!tdAvPriceField.get().equals(tdAvPrice)) {
            tdAvPriceField.set(tdAvPrice);
        }
        String ydAvPrice;
        if (totalPos == 0) {
            ydAvPrice = ValueUtils.ZERO;
        } else {
            // Same division over posCost, so yd lots count at lsttlprc instead of their open
            // price.
            ydAvPrice = NumberUtils.formatDouble(NumberUtils.divide(posCost, (totalPos * volumeMultiple)), ydPrecision);
        }

        if (!ydAvPriceField.get().equals(ydAvPrice)) {
            ydAvPriceField.set(ydAvPrice);
        }
        Logger.info("PositionBySide", String.format("setAvPriceToObFields [%s] [%s]", tdAvPrice, ydAvPrice));
    }

    /**
     * A blank last price or no lots shows the placeholder in both profit fields and clears both
     * positive flags, so no division or parse runs on empty data.
     */
    private void updateOpenCostFields(String lastPrice) {
        if (ValueUtils.isBlank(lastPrice) || totalPos == 0) {
            ydFloatPnlField.set(ValueUtils.PLACEHOLDER);
            tdFloatPnlField.set(ValueUtils.PLACEHOLDER);
            tdFloatPnlPositiveField.set(false);
            ydFloatPnlPositiveField.set(false);
        } else {
            Double price = Double.parseDouble(lastPrice);
            String ydProfit = ValueUtils.PLACEHOLDER;
            String tdProfit = ValueUtils.PLACEHOLDER;
            // Long profit is market value minus cost; short reverses the sign. Example: last 120,
            // multiplier 10, 3 lots, openCost 3300 gives 3600 - 3300 = 300 long, or -300 short.
            if (isLongSide) {
                ydProfit = String.valueOf(price * volumeMultiple * totalPos - posCost);
                tdProfit = String.valueOf(price * volumeMultiple * totalPos - openCost);
            } else {
                ydProfit = String.valueOf(posCost - price * volumeMultiple * totalPos);
                tdProfit = String.valueOf(openCost - price * volumeMultiple * totalPos);
            }
            tdFloatPnlField.set(NumberUtils.formatDecimal(tdProfit, 0.01));
            // The positive flags are strictly greater than zero, so a profit of exactly 0 is shown
            // as not positive.
            tdFloatPnlPositiveField.set(Double.parseDouble(tdProfit) > 0);
            ydFloatPnlField.set(NumberUtils.formatDecimal(ydProfit, 0.01));
            ydFloatPnlPositiveField.set(Double.parseDouble(ydProfit) > 0);
        }
    }

    /**
     * Offset 51 closes the td book of the trade's hedge class, and any other offset closes the yd
     * book.
     */
    private int closeYdTdPos(TradeUpdatePacket tradeUpd) {
        // Stays -1 when the hedge is neither 49 nor 51, since then no book is touched.
        int pos = -1;
        if (tradeUpd.hedge == 49) {
            if (tradeUpd.offset == 51) {
                pos = closeTdSpePos(tradeUpd);
            } else {
                pos = closeYdSpePos(tradeUpd);
            }
        } else if (tradeUpd.hedge == 51) {
            if (tradeUpd.offset == 51) {
                pos = closeTdHedgePos(tradeUpd);
            } else {
                pos = closeYdHedgePos(tradeUpd);
            }
        }
        Logger.infoSecond("PositionBySide",
                String.format("onYdTdPosClosed [%s] [%s] [%s] remain [%d]", tradeUpd.accn, tradeUpd.exchg,
                        tradeUpd.sym, tradeUpd.vol));
        return pos;
    }

    /**
     * The CZCE exchange id gets its own close order, and every other exchange goes through
     * closeNMPos.
     */
    private int closeByExchangeRule(TradeUpdatePacket tradeUpd) {
        int pos;
        if (Exchange2.CZCE.getExchangeId().equals(tradeUpd.exchg)) {
            pos = closeCZCEPos(tradeUpd);
        } else {
            pos = closeNMPos(tradeUpd);
        }
        return pos;
    }

    /**
     * Books are tried in a fixed order: yd speculation, td speculation, yd hedge, td hedge. The
     * same packet is passed on only while the last closer reports a nonzero remainder.
     */
    private int closeCZCEPos(TradeUpdatePacket tradeUpd) {
        int pos;
        int requestClose = tradeUpd.vol;// 请求平仓的手数
        pos = closeYdSpePos(tradeUpd);
        if (pos == 0) {
            return pos;
        }
        pos = closeTdSpePos(tradeUpd);
        if (pos == 0) {
            return pos;
        }
        pos = closeYdHedgePos(tradeUpd);
        if (pos == 0) {
            return pos;
        }
        pos = closeTdHedgePos(tradeUpd);
        // A remainder after the last book means the four books together held too little to cover
        // the trade.
        if (pos > 0) {
            Logger.logError("PositionBySide",
                    String.format("onCZCEPositionClosed could not close [%s] [%s] [%s] [%d] to zero,remain [%d]",
                            tradeUpd.accn, tradeUpd.exchg, tradeUpd.sym, requestClose, pos));
        }
        return pos;
    }

    /**
     * Hedge 49 closes the speculation books and 51 the hedge books; any other hedge closes
     * nothing, only warns, and returns 0.
     */
    private int closeNMPos(TradeUpdatePacket tradeUpd) {
        int pos;
        if (tradeUpd.hedge == 49) {
            pos = closeNMSpePos(tradeUpd);
        } else if (tradeUpd.hedge == 51) {
            pos = closeNMHedgePos(tradeUpd);
        } else {
            pos = 0;
            Logger.warn("PositionBySide", "onNMPositionClosed not support close Arbitrage  pos");
        }
        return pos;
    }

    /**
     * 先平昨 不够再平今
     */
    private int closeNMSpePos(TradeUpdatePacket tradeUpd) {
        int pos = closeYdSpePos(tradeUpd);
        if (pos > 0) {
            pos = closeTdSpePos(tradeUpd);
            Logger.infoSecond("PositionBySide",
                    String.format("onNMSpePosClosed close td spe pos [%s] [%s] [%s]" +
                                    " remain [%d] [%d]",
                            tradeUpd.accn, tradeUpd.exchg, tradeUpd.sym, pos, tradeUpd.vol));
        }
        // Any pos still above zero here is what both the yd and td speculation books failed to
        // cover.
        if (pos > 0) {
            Logger.logError("PositionBySide",
                    String.format("onNMSpePosClosed position close over,there is remained pos [%s] [%s] [%s]" +
                                    " [%d]",
                            tradeUpd.accn, tradeUpd.exchg, tradeUpd.sym, pos));
        }
        return pos;
    }

    /**
     * Closes the yd hedge book first and moves to the td hedge book only if a remainder is left;
     * any remainder after both is logged as an error.
     */
    private int closeNMHedgePos(TradeUpdatePacket tradeUpd) {
        int pos = closeYdHedgePos(tradeUpd);
        Logger.infoSecond("PositionBySide",
                String.format("onNMHedgePosClosed close yd hedge pos [%s] [%s] [%s]" +
                                " remain [%d] [%d]",
                        tradeUpd.accn, tradeUpd.exchg, tradeUpd.sym, pos, tradeUpd.vol));
        if (pos > 0) {
            pos = closeTdHedgePos(tradeUpd);
            Logger.infoSecond("PositionBySide",
                    String.format("onNMHedgePosClosed close td hedge pos [%s] [%s] [%s]" +
                                    " remain [%d] [%d]",
                            tradeUpd.accn, tradeUpd.exchg, tradeUpd.sym, pos, tradeUpd.vol));
        }
        if (pos > 0) {
            Logger.logError("PositionBySide",
                    String.format("onNMHedgePosClosed position close over,there is remained pos [%s] [%s] [%s]" +
                                    " [%d]",
                            tradeUpd.accn, tradeUpd.exchg, tradeUpd.sym, pos));
        }
        return pos;
    }

    /**
     * Closes from the book, then lowers the counter by what was actually closed. Example: vol 5
     * with remaining 2 means closed 3, so tdSpePos drops by 3 and 2 is returned for the next book.
     */
    private int closeTdSpePos(TradeUpdatePacket record) {
        int closed;
        int requestClose = record.vol;// 请求平仓的手数
        final int preTdSpePos = tdSpePos;
        // 平仓之后更新平仓的结果
        PositionDetailBook.CloseResult closeResult = tdSpeRecords.closePositions(record);
        closed = requestClose - closeResult.remainingVolume;
        tdSpePos -= closed;
        Logger.infoSecond("PositionBySide",
                String.format("onTdSpePosClosed [%s] [%s] [%s]" +
                                " remain [%d] tdSpePos [%d] preTdSpePos[%d] closed[%d]",
                        record.accn, record.exchg, record.sym, record.vol,
                        tdSpePos, preTdSpePos, closed));
        // The book reports the cost of the lots it removed, so both sums drop by exactly what
        // those lots had added.
        double newOpenCost = openCost - closeResult.openCost;
        double newPosCost = posCost - closeResult.posCost;
        Logger.infoSecond("PositionBySide", String
                .format("onTdSpePosClosed need to reduce openCost [%f] result [%f]" +
                                " posCost [%f] result [%f] ", closeResult.openCost, newOpenCost,
                        closeResult.posCost, newPosCost));
        openCost = newOpenCost;
        posCost = newPosCost;
        return closeResult.remainingVolume;
    }

    /**
     * Same steps as closeTdSpePos, applied to the td hedge book and its counter.
     */
    private int closeTdHedgePos(TradeUpdatePacket record) {
        int closed;
        int requestClose = record.vol;// 请求平仓的手数
        PositionDetailBook.CloseResult closeResult = tdHedgeRecords.closePositions(record);
        closed = requestClose - closeResult.remainingVolume;
        tdHedgePos -= closed;
        Logger.infoSecond("PositionBySide",
                String.format("onTdHedgePosClosed [%s] [%s] [%s]" +
                                " remain [%d] tdHedgePos [%d]",
                        record.accn, record.exchg, record.sym, record.vol,
                        tdHedgePos));
        double newOpenCost = openCost - closeResult.openCost;
        double newPosCost = posCost - closeResult.posCost;
        Logger.infoSecond("PositionBySide", String
                .format("onTdHedgePosClosed need to reduce openCost [%f] result [%f]" +
                                " posCost [%f] result [%f] ", closeResult.openCost, newOpenCost,
                        closeResult.posCost, newPosCost));
        openCost = newOpenCost;
        posCost = newPosCost;
        return closeResult.remainingVolume;
    }

    /**
     * Same steps for the yd speculation book; the posCost reduction comes from the book, which
     * matches the lsttlprc basis used when yd lots were added.
     */
    private int closeYdSpePos(TradeUpdatePacket record) {
        int closed;
        int requestClose = record.vol;// 请求平仓的手数
        final int preYdSpePos = ydSpePos;
        PositionDetailBook.CloseResult closeResult = ydSpeRecords.closePositions(record);
        closed = requestClose - closeResult.remainingVolume;
        ydSpePos -= closed;
        Logger.infoSecond("PositionBySide",
                String.format("onYdSpePosClosed [%s] [%s] [%s]" +
                                " remain [%d] ydSpePos [%d] preYdSpePos[%d] closed[%d]",
                        record.accn, record.exchg, record.sym, record.vol,
                        ydSpePos, preYdSpePos, closed));
        double newOpenCost = openCost - closeResult.openCost;
        double newPosCost = posCost - closeResult.posCost;
        Logger.infoSecond("PositionBySide", String
                .format("onYdSpePosClosed need to reduce openCost [%f] result [%f]" +
                                " posCost [%f] result [%f] ", closeResult.openCost, newOpenCost,
                        closeResult.posCost, newPosCost));
        openCost = newOpenCost;
        posCost = newPosCost;
        return closeResult.remainingVolume;
    }

    /**
     * Same steps for the yd hedge book and its counter.
     */
    private int closeYdHedgePos(TradeUpdatePacket record) {
        int closed;
        int requestClose = record.vol;// 请求平仓的手数
        PositionDetailBook.CloseResult closeResult = ydHedgeRecords.closePositions(record);
        closed = requestClose - closeResult.remainingVolume;
        ydHedgePos -= closed;
        Logger.infoSecond("PositionBySide",
                String.format("onYdHedgePosClosed [%s] [%s] [%s]" +
                                " remain [%d] ydHedgePos [%d]",
                        record.accn, record.exchg, record.sym, record.vol,
                        ydHedgePos));
        double newOpenCost = openCost - closeResult.openCost;
        double newPosCost = posCost - closeResult.posCost;
        Logger.infoSecond("PositionBySide", String
                .format("onYdHedgePosClosed need to reduce openCost [%f] result [%f]" +
                                " posCost [%f] result [%f] ", closeResult.openCost, newOpenCost,
                        closeResult.posCost, newPosCost));
        openCost = newOpenCost;
        posCost = newPosCost;
        return closeResult.remainingVolume;
    }

    /**
     * For a first record nothing is allocated and 0 is returned. Non-isYdToday instruments use the
     * yd-first allocation; the others set only the close quantity for the given level. The
     * recalculation always runs, so fields show the result.
     */
    private int allocateCloseQtyByLevel(ClosePositionOrderRecord record, int closeLevel) {
        int remaining = 0;
        InformationMgr informationMgr = InformationMgr.getInstance();
        InstrumentInfo info = informationMgr.findInstrument(record.getExchangeId(), record.getInstrumentId());
        if (!record.isFirst()) {
            if (!info.isYdToday) {
                remaining = allocateCloseQty(record);
            } else {
                setCloseQtyByType(record, closeLevel);
            }
        }
        recalculatePositions();
        return remaining;
    }

    /**
     * Example: totalTdPos 5 and a record td volume of 2 give tdCloseQty 3 for offset 51; any other
     * offset sets ydCloseQty from the yd volume the same way.
     */
    private void setCloseQtyByType(ClosePositionOrderRecord orderRecord, int offset) {
        if (offset == 51) {
            tdCloseQty = totalTdPos - orderRecord.getTdVolume();
        } else {
            ydCloseQty = totalYdPos - orderRecord.getYdVolume();
        }
    }

    /**
     * 从持仓分析最大可平多少手：先平昨仓，不够平仓的再平今仓
     */
    private int allocateCloseQty(ClosePositionOrderRecord record) {
        // 昨/今仓各自的可平量 = 对应的昨/今仓头寸量 - 这次挂单的量
        int residuePosition = record.getPendingVolume();
        // Example: yd 3, td 5, pending 4. The yd total of 3 is short by 1, so ydCloseQty is 0 and
        // 1 carries over; td then covers it, giving tdCloseQty 4 and a remainder of 0.
        if (totalYdPos > 0) {
            if (totalYdPos >= record.getPendingVolume()) {
                ydCloseQty = totalYdPos - record.getPendingVolume();
                residuePosition = 0;
            } else {
                residuePosition = record.getPendingVolume() - totalYdPos;
                ydCloseQty = 0;
            }
        } else {
            ydCloseQty = 0;
        }

        if (totalTdPos > 0) {
            if (totalTdPos >= residuePosition) {
                tdCloseQty = totalTdPos - residuePosition;
                residuePosition = 0;
            } else {
                residuePosition -= totalTdPos;
                tdCloseQty = 0;
            }
        } else {
            tdCloseQty = 0;
        }
        // A nonzero return is the pending volume that yd and td totals together could not cover.
        return residuePosition;
    }

    /**
     * The getters return the last stored values; totals and close quantities reflect the most
     * recent sumTotals or allocation, not later adds or closes.
     */
    public int getTotalPos() {
        return totalPos;
    }

    public int getTotalTdPos() {
        return totalTdPos;
    }

    public int getTotalYdPos() {
        return totalYdPos;
    }

    public int getTdSpePos() {
        return tdSpePos;
    }

    public int getYdSpePos() {
        return ydSpePos;
    }

    public int getSide() {
        return side;
    }

    public int getHedge() {
        return hedge;
    }

    public int getCloseQty() {
        return closeQty;
    }

    public int getTdCloseQty() {
        return tdCloseQty;
    }

    public int getYdCloseQty() {
        return ydCloseQty;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public double getPriceTick() {
        return priceTick;
    }

    public TransactionInput getAvgCalculator() {
        return avgCalculator;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /**
     * Blank values are ignored, so a set key can be replaced but never cleared here.
     */
    public void setSortKey(String value) {
        if (!ValueUtils.isBlank(value)) {
            sortKey = value;
        }
    }

    /**
     * Assigns the current time in milliseconds only when no key exists yet, so the first call
     * fixes the key.
     */
    public void ensureSortKey() {
        if (ValueUtils.isBlank(sortKey)) {
            sortKey = String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * Reads the hedge set by the first detail; before any detail it is Integer.MIN_VALUE and this
     * returns false.
     */
    public boolean isSpeculation() {
        return hedge == 49;
    }

    /**
     * Flips the flag first so the icon is chosen from the new state.
     */
    public void toggleExpanded() {
        expandedFlag.set(!expandedFlag.get());
        expandIconRes.set(expandedFlag.get() ? R.mipmap.close : R.mipmap.open);
    }

    /**
     * Held instruments sort before unheld ones. Within each group, keys compare in reverse order
     * because other's key is compared against this one.
     */
    public int compareInstruments(@NonNull InstrumentPosition other) {
        if (other == null) {
            return -1;
        }
        // 持仓合约排在没有持仓的合约上面
        if (hasPosition && !other.hasPosition) {
            return -1;
        }
        if (!hasPosition && other.hasPosition) {
            return 1;
        }
        // Among held instruments, a larger sortKey comes first, such as a later ensureSortKey
        // time. Equal keys fall back to reverse positionKey order.
        if (hasPosition && other.hasPosition) {
            if (!other.sortKey.equals(sortKey)) {
                return other.sortKey.compareTo(sortKey);
            } else {
                return other.positionKey.compareTo(positionKey);
            }
        } else {
            // 都没有持仓的合约  使用 和  有持仓合约的 顺序完全一样
            if (ValueUtils.isBlank(other.sortKey) && ValueUtils.isBlank(sortKey)) {
                // With no sort key on either side, the larger instrumentId comes first.
                return other.instrumentId.compareTo(instrumentId);
            }
            // An instrument with a sort key sorts before one without.
            if (ValueUtils.isBlank(other.sortKey)) {
                return -1;
            } else if (ValueUtils.isBlank(sortKey)) {
                return 1;
            }
            return other.sortKey.compareTo(sortKey);
        }
    }
}
