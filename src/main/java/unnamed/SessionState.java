/*
 * Holds two pieces of session-wide state side by side: the current TradeSession and the latest
 * UnionTokenUpdatePacket. Each is read and replaced through plain accessors with no checks or
 * locking.
 */
package unnamed;

import com.test.iAppTrade.module.packets.response.UnionTokenUpdatePacket;

public class SessionState {
    private TradeSession session;
    private UnionTokenUpdatePacket unionTokenUpdate;

    public UnionTokenUpdatePacket getUnionTokenUpdate() {
        return unionTokenUpdate;
    }

    public void setUnionTokenUpdate(UnionTokenUpdatePacket unionTokenUpdate) {
        this.unionTokenUpdate = unionTokenUpdate;
    }

    public TradeSession getSession() {
        return session;
    }

    public void setSession(TradeSession session) {
        this.session = session;
    }
}
