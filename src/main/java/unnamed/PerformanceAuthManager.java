/*
 * Holds two authorisation flags for the logged-in trade account and routes the AuthService
 * packets. Requests go out through OrderTradePacketHandler and carry data from the
 * TradeLoginService session. Answers come back through onPacket: 329 and 330 update the flags, and
 * the statistics packets become EventDispatch events. The flags are volatile, so a reader on any
 * thread sees the latest reply that was applied.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.request.GetPerformanceAuthPacket;
import com.test.iAppTrade.module.packets.request.NewAuthPacket;
import com.test.iAppTrade.module.packets.response.AccountOverViewRespPacket;
import com.test.iAppTrade.module.packets.response.AccountYieldRespPacket;
import com.test.iAppTrade.module.packets.response.DynamicMoneyRespPacket;
import com.test.iAppTrade.module.packets.response.GetAuthReplyPacket;
import com.test.iAppTrade.module.packets.response.LongSumShortSumRespPacket;
import com.test.iAppTrade.module.packets.response.NewAuthReplyPacket;
import com.test.iAppTrade.module.packets.response.PositionRatioRespPacket;
import com.test.iAppTrade.module.packets.response.SummaryRespPacket;

/**
 * The AuthService dispatcher: keeps which features (performance statistics, cloud orders) the
 * trade account is authorised for, asks the order server for an authorisation, and hands the
 * performance statistics on as events. The flags come from the server (329 after the trade login,
 * 330 after a request) and are cleared when the trade account logs out.
 */
public class PerformanceAuthManager extends PacketDispatcher {

    public enum AuthType {
        Performance(1),
        CloudOrder(2);

        private final int value;

        AuthType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Searches the two constants in turn; an unknown value gives null, which onNewAuthReply
         * passes on in its event.
         */
        public static AuthType fromValue(int value) {
            for (AuthType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private static volatile PerformanceAuthManager instance;

    private volatile boolean performanceAuthorized;
    private volatile boolean cloudOrderAuthorized;

    /**
     * Double-checked locking: the volatile instance lets threads that skip the lock see a fully
     * built object.
     */
    public static PerformanceAuthManager getInstance() {
        if (instance == null) {
            synchronized (PerformanceAuthManager.class) {
                if (instance == null) {
                    instance = new PerformanceAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get this dispatcher.
     */
    private PerformanceAuthManager() {
        super(DispatcherType.AuthService);
    }

    /**
     * authType is an AuthType value (1 performance, 2 cloud order); any other value is not
     * authorised.
     */
    public boolean isAuthorized(int authType) {
        if (authType == AuthType.Performance.getValue()) {
            return performanceAuthorized;
        }
        if (authType == AuthType.CloudOrder.getValue()) {
            return cloudOrderAuthorized;
        }
        return false;
    }

    /**
     * Clears both flags locally without telling the server; isAuthorized then returns false for
     * both until a later 329 or 330 reply sets them.
     */
    public void reset() {
        performanceAuthorized = false;
        cloudOrderAuthorized = false;
    }

    public void requestPerformanceAuth() {
        requestAuth(AuthType.Performance);
    }

    public void requestCloudOrderAuth() {
        requestAuth(AuthType.CloudOrder);
    }

    private void requestAuth(AuthType type) {
        // Needs a login session; the request carries the session's token, account and password.
        AccountInfo session = TradeLoginService.getInstance().getLoginSession();
        NewAuthPacket packet = new NewAuthPacket();
        packet.setBrokerfrontuuid(session.getToken());
        packet.setAccn(session.getAcc());
        packet.setPass(session.getPassword());
        // onNewAuthReply chooses which flag to set from the type carried in the 330 reply.
        packet.setAuthType(type.getValue());
        Logger.infoSecond("AuthService", "request auth type=" + type);
        OrderTradePacketHandler.send(packet);
    }

    /**
     * Asks for the performance data (fund overview, yield, positions, floating profit); the answers
     * arrive as the performance events.
     */
    public void requestAllAuthInfo() {
        AccountInfo session = TradeLoginService.getInstance().getLoginSession();
        GetPerformanceAuthPacket packet = new GetPerformanceAuthPacket();
        packet.setAccn(session.getAcc());
        packet.setBrokerfrontuuid(session.getToken());
        // Always asks for the performance type.
        packet.setAuthorizeType(AuthType.Performance.getValue());
        OrderTradePacketHandler.send(packet);
    }

    @Override
    protected void onPacket(BasePacket packet) {
        // Any packet type not listed below is only logged.
        switch (packet.getPt()) {
            case 329:
                onAuthReply((GetAuthReplyPacket) packet);
                break;
            case 330:
                onNewAuthReply((NewAuthReplyPacket) packet);
                break;
            // Each statistics packet is cast without a check, so the packet number must match the
            // response class; it is then wrapped in its event and passed to postIfRegistered.
            case 3002:
                EventDispatch.postIfRegistered(new EventDispatch.AccountOverViewEvent((AccountOverViewRespPacket) packet));
                break;
            case 3004:
                EventDispatch.postIfRegistered(new EventDispatch.AccountYieldEvent((AccountYieldRespPacket) packet));
                break;
            case 3010:
                EventDispatch.postIfRegistered(new EventDispatch.PositionRatioEvent((PositionRatioRespPacket) packet));
                break;
            case 3014:
                EventDispatch.postIfRegistered(new EventDispatch.SummaryEvent((SummaryRespPacket) packet));
                break;
            case 3016:
                EventDispatch.postIfRegistered(new EventDispatch.DynamicMoneyEvent((DynamicMoneyRespPacket) packet));
                break;
            case 3018:
                EventDispatch.postIfRegistered(new EventDispatch.LongShortSumEvent((LongSumShortSumRespPacket) packet));
                break;
            default:
                Logger.warn("AuthService", "unhandled packet " + packet.toJsonString());
                break;
        }
    }

    private void onAuthReply(GetAuthReplyPacket reply) {
        Logger.infoSecond("AuthService", "auth reply " + reply.toJsonString());
        // A reply that carries an error keeps the previous flags instead of clearing them.
        if (!ValueUtils.isBlank(reply.getErr())) {
            return;
        }
        // Any value other than 1 means not authorised; for example, isPerformanceAuth 0 clears a
        // flag that an earlier 330 reply set.
        performanceAuthorized = reply.getIsPerformanceAuth() == 1;
        cloudOrderAuthorized = reply.getIsCloudOrderAuth() == 1;
    }

    private void onNewAuthReply(NewAuthReplyPacket reply) {
        Logger.infoSecond("AuthService", "new auth reply " + reply.toJsonString());
        AuthType type = AuthType.fromValue(reply.getAuthType());
        // Success needs both isSuccess 1 and a blank error; for example, isSuccess 1 with some
        // error text counts as failed.
        boolean verified = reply.getIsSuccess() == 1 && ValueUtils.isBlank(reply.getErr());
        // A failed or unknown-type reply leaves both flags unchanged; this path only ever sets a
        // flag to true.
        if (verified && type == AuthType.Performance) {
            performanceAuthorized = true;
        } else if (verified && type == AuthType.CloudOrder) {
            cloudOrderAuthorized = true;
        }
        // Posted for every 330 reply, failed or not, and the type may be null.
        EventDispatch.postIfRegistered(new EventDispatch.NewAuthEvent(reply, verified, type));
    }
}
