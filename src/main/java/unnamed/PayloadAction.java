/*
 * Pairs a TypedPayload with the list operation a listener should apply: UPDATE, INSERT, REFRESH or
 * DELETE. The static factories fix the action. TradeCache uses insert or update for single trades
 * and refresh for the full list once loading ends.
 */
package unnamed;

public class PayloadAction {

    public enum Action {
        UPDATE,
        INSERT,
        REFRESH,
        DELETE
    }

    private TypedPayload payload;
    private Action type;

    public PayloadAction(TypedPayload payload, Action type) {
        this.payload = payload;
        this.type = type;
    }

    public TypedPayload getPayload() {
        return payload;
    }

    public Action getType() {
        return type;
    }

    public static PayloadAction update(TypedPayload p){
        return new PayloadAction(p,Action.UPDATE);
    }

    public static PayloadAction insert(TypedPayload p){
        return new PayloadAction(p,Action.INSERT);
    }

    public static PayloadAction refresh(TypedPayload p){
        return new PayloadAction(p,Action.REFRESH);
    }

    public static PayloadAction delete(TypedPayload p){
        return new PayloadAction(p,Action.DELETE);
    }
}
