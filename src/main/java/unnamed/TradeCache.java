/*
 * Holds trade records fed by pushed trade packets and reports them through AddEvent. Records live
 * both in a list and in a map keyed by trade ID, date, type and local order ID; onTradeUpdate and
 * clear are synchronized on the cache. While loading is true, packets only fill the cache. The
 * packet that ends the initial load sorts the list and posts one REFRESH with a copy, and from
 * then on each packet posts its own INSERT or UPDATE. clear puts the cache back into loading mode.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.TradeUpdatePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeCache {
    private Map<String, TradeRecord> recordsById = new HashMap<>();
    private List<TradeRecord> records = new ArrayList<>();
    /**
     * Starts true so the initial results are batched; it becomes false when the last initial
     * packet arrives and true again on clear.
     */
    private volatile boolean loading = true;

    public synchronized void onTradeUpdate(TradeUpdatePacket update) {
        // The packet counts as real time when isMinInt holds for its seqid; the load-end check
        // below requires the opposite.
        boolean realTimePacket = ValueUtils.isMinInt(update.seqid);
        // The symbol is stripped before lookup, so the instrument query and the stored record both
        // use the bare symbol.
        normalizeSymbol(update);

        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(update.sym);
        boolean insert = !recordsById.containsKey(keyOf(update));

        // Packets for unknown instruments are logged and not cached, so a later packet with the
        // same key is again treated as an insert.
        if(instrument != null) {
            TradeRecord item = null;
            if(insert){
                item = new TradeRecord();
                recordsById.put(keyOf(update), item);
                // Index 0 puts new arrivals at the front until the load-end sort reorders the list
                // by trade ID.
                records.add(0, item);
            }else{
                item = recordsById.get(keyOf(update));
            }

            item.instrumentName = instrument.getInstrumentName();
            item.update(update);
            //insert realtime record directly
            if(!loading){
                // The realTime flag goes into the payload so listeners can tell pushes from query
                // results.
                PayloadAction payload = insert ? PayloadAction.insert(TypedPayload.ofTrade(item, realTimePacket))
                        : PayloadAction.update(TypedPayload.ofTrade(item, realTimePacket));
                EventDispatch.postIfRegistered(new EventDispatch.AddEvent(payload));
            }
        }else{
            //FIXME will result realtime not push to UI
            Logger.warn("TradeService","received not exits Trade record " + update.toJsonString());
        }


        //load data init
        if(!ValueUtils.isMinInt(update.seqid) && update.islast == 1 && loading){
            // Only a non-real-time packet with islast 1 ends loading; a real-time packet that
            // arrives mid-load is cached without its own event and reaches listeners in the
            // refresh list.
            loading = false;
            Collections.sort(records);
            // The list is copied, so later inserts do not change the list the receiver holds.
            PayloadAction payload = PayloadAction.refresh(TypedPayload.ofTrades(new ArrayList<>(records)));
            EventDispatch.postIfRegistered(new EventDispatch.AddEvent(payload));
        }
    }

    private void normalizeSymbol(TradeUpdatePacket update) {
        if(ValueUtils.isBlank(update.sym)){
            return;
        }

        // Keeps the part before the first '.', so "abc.X" becomes "abc"; a leading '.' (index 0)
        // leaves the symbol unchanged.
        int i = update.sym.indexOf(".");

        if(i > 0){
            update.sym = update.sym.substring(0,i);
        }
    }

    public boolean contains(TradeUpdatePacket update){
        // Uses the same key as onTradeUpdate, so it reports whether this packet's trade is already
        // cached.
        return recordsById.containsKey(keyOf(update));
    }

    public synchronized void clear(){
        records.clear();
        recordsById.clear();
        loading = true;
    }


    private String keyOf(TradeUpdatePacket packet){
        // Example: trdid "12", tdate "d1", ttype "0" and olocalid "7" give "12_d1_0_7".
        return String.format("%s_%s_%s_%s",packet.trdid,packet.tdate,packet.ttype,packet.olocalid);
    }
}
