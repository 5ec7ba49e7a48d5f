/*
 * Wraps a record or a list of records with a Kind tag, so one event type can carry orders,
 * withdraws or trades. Listeners read getKind to know whether getValue holds OrderRecord,
 * OrderRecord2 or TradeRecord data. The factories build raw-typed instances, so the value's type
 * is checked only when the listener casts it.
 */
package unnamed;

import java.util.List;

/**
 * A value tagged with a Kind. realTime (read through getFlag) holds the realTime argument for
 * single-record factories and is always false for list factories.
 */
public class TypedPayload<T> {

    public enum Kind {
        ORDER,
        WITH_DRAW,
        TRADE
    }

    private T value;
    private Kind kind;
    private boolean realTime;

    public TypedPayload(T value, Kind kind, boolean realTime) {
        this.value = value;
        this.kind = kind;
        this.realTime = realTime;
    }

    public T getValue() {
        return value;
    }

    public Kind getKind() {
        return kind;
    }

    public boolean getFlag(){
        return realTime;
    }

    public static TypedPayload ofOrder(OrderRecord order,boolean realTime){
        return new TypedPayload(order,Kind.ORDER,realTime);
    }

   /**
    * Shares Kind.ORDER with ofOrder, so the value may be a single OrderRecord or a list; the
    * receiver has to tell them apart, for example with instanceof.
    */
   public static TypedPayload ofOrders(List<OrderRecord> orders){
       return new TypedPayload(orders,Kind.ORDER,false);
   }

    /**
     * Withdraw entries use OrderRecord2, not OrderRecord.
     */
    public static TypedPayload ofWithdraw(OrderRecord2 withdraw,boolean realTime){
        return new TypedPayload(withdraw,Kind.WITH_DRAW,realTime);
    }

    public static TypedPayload ofTrade(TradeRecord trade,boolean realTime){
        return new TypedPayload(trade,Kind.TRADE,realTime);
    }

    /**
     * Same Kind as ofTrade; TradeCache sends this list form only with a REFRESH action.
     */
    public static TypedPayload ofTrades(List<TradeRecord> trades){
        return new TypedPayload(trades,Kind.TRADE,false);
    }

}
