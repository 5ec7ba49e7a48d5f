/*
 * Stores position detail packets twice: in a set sorted by the packets' own compareTo, and in a
 * map by key; put and remove update both together under the object lock. closePositions walks the
 * sorted set to match a trade against opposite-side details of the same symbol. It consumes volume
 * one detail at a time and sums open cost and position cost scaled by volumeMultiple. Any trade
 * volume left over is written back into the trade packet.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.OnPositionDetailRespPacket;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 持仓明细仓库
 */
public class PositionDetailBook {
    /**
     * The set uses this ordering to decide equality, so a packet that compares equal to one
     * already stored is not added to the set, although put still records it in the map.
     */
    private static final Comparator<OnPositionDetailRespPacket> PACKET_COMPARATOR = new Comparator<OnPositionDetailRespPacket>() {
        @Override
        public int compare(OnPositionDetailRespPacket o1, OnPositionDetailRespPacket o2) {
            return compareByPacket(o1,o2);
        }
        public int compareByPacket(OnPositionDetailRespPacket o1, OnPositionDetailRespPacket o2) {
            return o1.compareTo(o2);
        }
    };

    private ConcurrentSkipListSet<OnPositionDetailRespPacket> details = new ConcurrentSkipListSet<>(PACKET_COMPARATOR);
    private ConcurrentHashMap<String, OnPositionDetailRespPacket> detailsByKey = new ConcurrentHashMap<>();
    private int volumeMultiple;

    public PositionDetailBook(int volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public synchronized void put(String key, OnPositionDetailRespPacket packet){
        details.add(packet);
        detailsByKey.put(key, packet);
    }

    public boolean containsKey(String key) {
        return detailsByKey.containsKey(key);
    }

    public OnPositionDetailRespPacket get(String key) {
        return detailsByKey.get(key);
    }

    /**
     * Takes the detail out of both collections, so closePositions no longer matches it.
     */
    public synchronized OnPositionDetailRespPacket remove(String key) {
        OnPositionDetailRespPacket packet = detailsByKey.remove(key);
        if (packet != null) {
            details.remove(packet);
        }
        return packet;
    }

    /**
     * 基于成交信息, 平掉持仓记录
     */
    public synchronized CloseResult closePositions(TradeUpdatePacket packet){
        // A non-positive trade returns the shared EMPTY instance, so callers must not modify the
        // result.
        if (packet.vol<=0) { return CloseResult.EMPTY; }

        CloseResult result = new CloseResult();
        result.remainingVolume = packet.vol;
        // With no details stored, the full trade volume comes back as remaining and packet.vol is
        // left unchanged.
        if (detailsByKey.isEmpty()) {
            return result;
        }

        // A trade closes details on the opposite side.
        int side = TradeTextUtils.DirectionReverser.opposite(packet.side);

        Iterator<OnPositionDetailRespPacket> itr = details.iterator();
        while (itr.hasNext() && result.remainingVolume>0) {
            OnPositionDetailRespPacket one = itr.next();
            if ( !one.sym.equals(packet.sym) || one.side != side ) { continue; }
            // Zero-volume details met during the walk are removed from both collections and do not
            // count toward the close.
            if (one.vol==0) {
                // 移除记录
                itr.remove();
                detailsByKey.remove(one.generatePositionDetailKey());
                continue;
            } else{
                // Take a trade of 5 against details of 3 and then 4 in sort order. The first
                // detail is fully closed and removed, leaving 2; the second drops to 2 and stays;
                // the loop then stops with 0 remaining.
                if (one.vol < result.remainingVolume) {
                    int closeVolume = one.vol;
                    one.vol=0;
                    result.remainingVolume -= closeVolume;
                    calculateCost(result, one, closeVolume );
                    detailsByKey.get(one.generatePositionDetailKey()).vol = one.vol;
                    itr.remove();
                    detailsByKey.remove(one.generatePositionDetailKey());
                    continue;
                } else {
                    int closeVolume = result.remainingVolume;
                    one.vol -= result.remainingVolume;
                    result.remainingVolume = 0;
                    calculateCost(result, one, closeVolume );
                    detailsByKey.get(one.generatePositionDetailKey()).vol = one.vol;
                    break;
                }
            }
        }

        // The caller's trade packet is modified so that its volume shows what no detail absorbed.
        packet.vol = result.remainingVolume;
        return result;
    }

    private void calculateCost(CloseResult result, OnPositionDetailRespPacket detail, int closeVolume) {
        double posPrice;
        // Today's details are costed at their open price and older ones at lsttlprc. With a price
        // of 100, volume 2 and multiple 10, openCost grows by 2000.
        if (detail.isTdPosition()) {
            posPrice = detail.price;
        } else {
            posPrice = detail.lsttlprc;
        }
        result.openCost = result.openCost + detail.price*closeVolume*volumeMultiple;
        result.posCost = result.posCost + posPrice*closeVolume*volumeMultiple;

        Logger.info("PositionDetailTable", String.format(
                "calculateCost [%s] [%s] [%s] [%s] close [%d] openCost [%f] posCost [%f] posPrice [%f] volumeMultiple [%d]",
                detail.sym,  detail.opdate, detail.trdid, detail.isTdPosition(),
                closeVolume,
                result.openCost, result.posCost,
                posPrice,
                volumeMultiple
        ));
    }


    /**
     * remainingVolume is the trade volume left unmatched; openCost and posCost sum price times
     * volume times volumeMultiple over the closed details.
     */
    public static class CloseResult {
        public static final CloseResult EMPTY = new CloseResult();
        public int remainingVolume;
        public double openCost = 0;
        public double posCost = 0;
    }

}
