/*
 * Tracks how much volume pending orders hold against one instrument, fed one order update at a
 * time through onOrderUpdate. Each accepted order is kept in a concurrent map by its order key,
 * and its total volume is added to a today or a yesterday bucket according to its offset;
 * pendingVolume is always recomputed as the sum of the two buckets. When an update arrives for a
 * key already stored, the stored volume is taken back out first. The new volume is then added
 * again if the order is still pending, and otherwise the key is dropped. Side and hedge are
 * latched from the first packet that passes the key check.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.OrderUpdatePacket;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Represents a  order accumulation record
 */
public class ClosePositionOrderRecord {

    private int ydVolume;
    /**
     * Integer.MIN_VALUE means "not yet set": onOrderUpdate overwrites it once, with the first
     * packet's side, and later packets never change it. hedge works the same way.
     */
    private int side = Integer.MIN_VALUE;
    private int hedge = Integer.MIN_VALUE;
    private String exchangeId;
    private String instrumentId;
    private String instrumentName;
    private int pendingVolume;
    /**
     * Cleared after every processed update. Callers that build a default record clear it by hand.
     */
    private boolean first = true;
    private int tdVolume;
    /**
     * Keyed by createOrderKey. It holds only orders that passed checkPendingOrder, so its entries
     * are exactly the orders whose volumes currently make up tdVolume and ydVolume.
     */
    private ConcurrentHashMap<String, OrderUpdatePacket> orderMap;

    public ClosePositionOrderRecord(InstrumentInfo instrument) {
        this.instrumentId = instrument.getInstrumentID();
        this.exchangeId = instrument.getExchangeID();
        this.instrumentName = instrument.getInstrumentName();
        this.orderMap = new ConcurrentHashMap<>(64);
    }

    public void onOrderUpdate(OrderUpdatePacket pkt) {
        Logger.info("ClosePositionOrderRecord", "onOrderRespOrRet " + pkt.createOrderKey());
        // Looked up before the "null" check. A hit sends the packet to updateOrder and a miss
        // sends it to addPendingOrder.
        OrderUpdatePacket orderPacket = orderMap.get(pkt.createOrderKey());

        // A key whose text contains "null" is rejected before side, hedge or any volume is
        // touched.
        if(pkt.createOrderKey().contains("null")){
            Logger.infoSecond("ClosePositionOrderRecord", "pkt.createOrderKey contain null  and return ");
            return;
        }

        if (ValueUtils.isMinInt(this.side)) {
            this.side = pkt.side;
        }

        if (ValueUtils.isMinInt(this.hedge)) {
            // Stores the numeric code of the first character of the packet's hedge string, not the
            // string itself.
            this.hedge = pkt.hedge.charAt(0);
        }

        if (orderPacket == null) {
            addPendingOrder(pkt);
        } else {
            updateOrder(pkt);
        }
        this.setFirst(false);
        Logger.infoSecond("ClosePositionOrderRecord", String.format("OrderRecord [%s] [%d] [%s] [%s] pendingVolume[%d] td[%d] yd[%d]", pkt.sym, pkt.side, pkt.offset, pkt.osysid, this.pendingVolume, this.tdVolume, this.ydVolume));
    }


    /**
     * A first-seen order that fails checkPendingOrder is neither counted nor stored. A later
     * update for the same key therefore comes back through this method rather than through
     * updateOrder.
     */
    private void addPendingOrder(OrderUpdatePacket orderPacket) {
        if (orderPacket.checkPendingOrder()) {
            // offsets '3' and '1' count as today volume, all others as yesterday volume
            if (orderPacket.offset.charAt(0) != '3' && orderPacket.offset.charAt(0) != '1') {
                ydVolume += orderPacket.vtotal;
            } else {
                tdVolume += orderPacket.vtotal;
            }
            // Example: with yd 2 and td 0, a new pending order with offset '1' and vtotal 5 makes
            // td 5 and pendingVolume 7.
            this.pendingVolume = ydVolume + tdVolume;
            orderMap.put(orderPacket.createOrderKey(), orderPacket);

        }
    }


    /**
     * Replaces a stored order's contribution with its new one. Example: the stored vtotal is 5
     * under today and the update is still pending with vtotal 2, so td goes 5 - 5 + 2 = 2. A later
     * non-pending update takes td to 0 and removes the key.
     */
    private void updateOrder(OrderUpdatePacket orderPacket) {

        OrderUpdatePacket bakOrderPacket = orderMap.get(orderPacket.createOrderKey());

        //subtract the stored order's vtotal from the td/yd volume
        if (pendingVolume > 0) {
            // The bucket to subtract from is chosen by the new packet's offset, not by the stored
            // packet's. The whole subtraction is skipped while pendingVolume is zero.
            if (orderPacket.offset.charAt(0) != '3' && orderPacket.offset.charAt(0) != '1') {
                ydVolume -= bakOrderPacket.vtotal;
            } else {
                tdVolume -= bakOrderPacket.vtotal;
            }

            Logger.info("ClosePositionOrderRecord", String.format("find order record %s,record left[%d],reduce pending vol %d,td[%d] yd[%d],new update left[%d]",
                    orderPacket.createOrderKey(),
                    bakOrderPacket.vtotal, bakOrderPacket.vtotal, this.tdVolume, this.ydVolume, orderPacket.vtotal));
        }

        if (orderPacket.checkPendingOrder()) {
            if (orderPacket.offset.charAt(0) != '3' && orderPacket.offset.charAt(0) != '1') {
                ydVolume += orderPacket.vtotal;
            } else {
                tdVolume += orderPacket.vtotal;
            }
            orderMap.put(orderPacket.createOrderKey(), orderPacket);
        } else {
            orderMap.remove(orderPacket.createOrderKey());
        }
        this.pendingVolume = tdVolume + ydVolume;


        Logger.info("ClosePositionOrderRecord",
                String.format("[%s] onOrderUpdate [%s] [%d] [%d] [%d]",
                        orderPacket.accn, orderPacket.sym, this.side, this.hedge, this.pendingVolume));
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public int getSide() {
        return side;
    }

    public int getPendingVolume() {
        return pendingVolume;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getTdVolume() {
        return tdVolume;
    }

    public int getYdVolume() {
        return ydVolume;
    }

    /**
     * Sets the yesterday bucket directly and keeps pendingVolume in step. allocateCzceClose uses
     * this to hand a fixed leftover quantity to a fresh record.
     */
    public void setYdVolume(int ydVolume) {
        this.ydVolume = ydVolume;
        updatePendingVolume();
    }

    private void updatePendingVolume() {
        this.pendingVolume = tdVolume + ydVolume;
    }

    public boolean isFirst() {
        return first;
    }
}
