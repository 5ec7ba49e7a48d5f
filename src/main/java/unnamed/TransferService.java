/*
 * Runs bank–futures fund transfers for the logged-in account. The public query and transfer
 * methods build request packets from the login session and a chosen bank relation, then send them
 * encrypted through the order server. onPacket routes the matching responses and pushes to
 * handlers that log them and post events. Two caches are shared between requests and responses:
 * bankRelations is cleared by the relation query, filled by relation responses, then given bank
 * names by contracted-bank responses; transferFlows is cleared by each flow query and rebuilt from
 * flow responses. The relation query comes first, because its last packet starts the
 * contracted-bank query.
 */
package unnamed;

import android.util.Log;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.DispatcherType;
import com.test.iAppTrade.module.packets.PacketTypeManage;
import com.test.iAppTrade.module.packets.request.GetBankFundsToFutures;
import com.test.iAppTrade.module.packets.request.GetCheckBankFuturesContractRelationship;
import com.test.iAppTrade.module.packets.request.GetCheckContractedBank;
import com.test.iAppTrade.module.packets.request.GetCheckTransferFlow;
import com.test.iAppTrade.module.packets.request.GetFuturesFundsTransferToBanks;
import com.test.iAppTrade.module.packets.request.GetFuturesInquiryBankBalance;
import com.test.iAppTrade.module.packets.response.BankBalanceErrorPushPacket;
import com.test.iAppTrade.module.packets.response.BankBalancePushPacket;
import com.test.iAppTrade.module.packets.response.BankBalanceRespPacket;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFutureErrorPushPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFuturePushPacket;
import com.test.iAppTrade.module.packets.response.BankTsfFutureRespPacket;
import com.test.iAppTrade.module.packets.response.ContractedBankPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankErrorPushPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankPushPacket;
import com.test.iAppTrade.module.packets.response.FutureTsfBankRespPacket;
import com.test.iAppTrade.module.packets.response.TransferBankPacket;
import com.test.iAppTrade.module.packets.response.TransferFlowPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

// 转账服务
public class TransferService extends PacketDispatcher {
    private static final String TAG = "TransferService";
    /**
     * Relation packets collected from BankFutureRelationResp responses. Most access locks on the
     * list itself, and it is handed out live rather than copied, so holders see later additions
     * and clears.
     */
    private final List<BankFuturesContractRelationShipPacket> bankRelations = new ArrayList<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile TransferService instance;
    /**
     * Flows keyed by tradeDate concatenated with tradeTime, so two flows with the same date and
     * time overwrite each other; the map is emptied by each queryTransferFlow.
     */
    private Map<String, TransferFlowPacket> transferFlows = new HashMap<>();

    /**
     * Public, so instances other than the shared one from getInstance can be created; each passes
     * DispatcherType.TransferService to the PacketDispatcher constructor.
     */
    public TransferService() {
        super(DispatcherType.TransferService);
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static TransferService getInstance() {
        if (instance == null) {
            synchronized (TransferService.class) {
                if (instance == null) {
                    instance = new TransferService();
                }
            }
        }
        return instance;

    }

    /**
     * Picks a handler by packet type code and casts the packet to that handler's type; a type code
     * not listed here is only logged.
     */
    @Override
    protected void onPacket(BasePacket packet) {
        Logger.info(TAG, "received packet " + packet.toJsonString());
        switch (packet.getPt()) {

            case PacketTypeManage.TransferBankResp:
                handleTransferBank((TransferBankPacket) packet);
                break;
            case PacketTypeManage.ContractedBankResp:
                handleContractedBank((ContractedBankPacket) packet);
                break;
            case PacketTypeManage.BankFutureRelationResp:
                handleBankFuturesContractRelationship((BankFuturesContractRelationShipPacket) packet);
                break;
            case PacketTypeManage.TransferFlowResp:
                handleTransferFlow((TransferFlowPacket) packet);
                break;

            case PacketTypeManage.BankBalanceResp:
                handleBankBalanceResp((BankBalanceRespPacket) packet);
                break;
            case PacketTypeManage.BankBalancePush:
                handleBankBalancePush((BankBalancePushPacket) packet);
                break;
            case PacketTypeManage.BanBalanceErrorPush:
                handleBankBalanceErrorPush((BankBalanceErrorPushPacket) packet);
                break;

            case PacketTypeManage.BankTsfFutureResp:
                handleBankTsfFutureResp((BankTsfFutureRespPacket) packet);
                break;
            case PacketTypeManage.BankTsfFuturePush:
                handleBankTsfFuturePush((BankTsfFuturePushPacket) packet);
                break;
            case PacketTypeManage.BankTsfFutureErrorPush:
                handleBankTsfFutureErrorPush((BankTsfFutureErrorPushPacket) packet);
                break;
            case PacketTypeManage.FutureTsfBankResp:
                handleFutureTsfBankResp((FutureTsfBankRespPacket) packet);
                break;
            case PacketTypeManage.FutureTsfBankPush:
                handleFutureTsfBankPush((FutureTsfBankPushPacket) packet);
                break;
            case PacketTypeManage.FutureTsfBankErrorPush:
                handleFutureTsfBankErrorPush((FutureTsfBankErrorPushPacket) packet);
                break;
        }

    }

    /**
     * Posts the withdrawal error unchanged; unlike the deposit error push, it reaches listeners.
     */
    private void handleFutureTsfBankErrorPush(FutureTsfBankErrorPushPacket packet) {
        Logger.infoSecond(TAG, "handleFutureTsfBankErrorPush " + packet.toJsonString());
        EventDispatch.postIfRegistered(new EventDispatch.FutureTsfBankErrorEvent(packet));
    }

    /**
     * An error code of 0 counts as success, and the message is replaced with the
     * withdrawal-success text; any other code keeps the server's message.
     */
    private void handleFutureTsfBankPush(FutureTsfBankPushPacket packet) {
        Logger.infoSecond(TAG, "handleFutureTsfBankPush " + packet.toJsonString());
        if (0 == packet.getError()) {
            packet.setMsg("出金成功");
        }
        EventDispatch.postIfRegistered(new EventDispatch.FutureTsfBankPushEvent(packet));
    }

    private void handleFutureTsfBankResp(FutureTsfBankRespPacket packet) {
        Logger.infoSecond(TAG, "handleFutureTsfBankResp " + packet.toJsonString());
        EventDispatch.postIfRegistered(new EventDispatch.FutureTsfBankRespEvent(packet));
    }

    /**
     * Deposit error pushes are only logged as warnings; no event is posted for them.
     */
    private void handleBankTsfFutureErrorPush(BankTsfFutureErrorPushPacket packet) {
        Logger.warn(TAG, "[银行资金转入期货] request bank tsf future received bad push data " + packet.toJsonString());
    }

    /**
     * err is compared with ValueUtils.ZERO through equals, unlike the int test in
     * handleFutureTsfBankPush; on a match the message becomes the deposit-success text.
     */
    private void handleBankTsfFuturePush(BankTsfFuturePushPacket packet) {
        Logger.infoSecond(TAG, "handleBankTsfFuturePush " + packet.toJsonString());
        if (ValueUtils.ZERO.equals(packet.getErr())) {
            packet.setMsg("入金成功");
        }
        EventDispatch.postIfRegistered(new EventDispatch.BankTsfFuturePushEvent(packet));
    }

    /**
     * A non-blank server message is also shown as a toast, using the same 73728 argument as the
     * other toasts here, before the response event is posted.
     */
    private void handleBankTsfFutureResp(BankTsfFutureRespPacket packet) {
        Logger.infoSecond(TAG, "[银行资金转入期货] received response " + packet.toJsonString());
        if (!ValueUtils.isBlank(packet.getMsg())) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(packet.getMsg(), 73728)));
        }
        EventDispatch.postIfRegistered(new EventDispatch.BankTsfFutureRespEvent(packet));
    }

    /**
     * Balance error pushes are only logged; no event is posted.
     */
    private void handleBankBalanceErrorPush(BankBalanceErrorPushPacket packet) {
        Logger.warn(TAG, "[查询余额错误通知] request bank balance bad push data " + packet.toJsonString());
    }

    private void handleBankBalancePush(BankBalancePushPacket packet) {
        Logger.infoSecond(TAG, "handleBankBalancePush " + packet.toJsonString());
        EventDispatch.postIfRegistered(new EventDispatch.BankBalancePushEvent(packet));
    }

    private void handleBankBalanceResp(BankBalanceRespPacket packet) {
        Logger.infoSecond(TAG, "handleBankBalancePush " + packet.toJsonString());
        EventDispatch.postIfRegistered(new EventDispatch.BankBalanceRespEvent(packet));
    }

    /**
     * Relations arrive as a series of packets, one per bank, with the final one marked isLast ==
     * 1. Only packets with a non-empty bankAcc are cached, but every packet still drives the
     * end-of-series checks. For example, three packets with isLast 0, 0, 1 and no message give
     * three additions followed by one contracted-bank query.
     */
    private void handleBankFuturesContractRelationship(BankFuturesContractRelationShipPacket packet) {

        Logger.infoSecond(TAG, "handleBankFutureRelationResp " + packet.toJsonString());
        synchronized (bankRelations) {
            Logger.infoSecond(TAG, "添加银行数据到banks中:" + packet.toJsonString());
            if (packet.getBankAcc() != null && !packet.getBankAcc().isEmpty())
                bankRelations.add(packet);
        }

        // A final packet with no message starts the contracted-bank query with both filters null,
        // and the relation event is posted later by handleContractedBank once bank names are
        // filled in.
        if (packet.getIsLast() == 1 && ValueUtils.isBlank(packet.getMsg())) {
            queryContractedBank(null, null);
        }

        // A message is shown as a toast. If it comes on the final packet, the relation event is
        // posted at once with that err and msg, without waiting for bank names.
        if (!ValueUtils.isBlank(packet.getMsg())) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(packet.getMsg(), 73728)));
            if (packet.getIsLast() == 1) {
                EventDispatch.postIfRegistered(new EventDispatch.BankFuturesRelationEvent(bankRelations, packet.getErr(), packet.getMsg()));
            }
        }
    }

    private void handleTransferBank(TransferBankPacket packet) {

    }


    /**
     * Only flows with a bank id and err equal to ZERO are stored, but every packet, stored or not,
     * triggers a fresh list event.
     */
    private void handleTransferFlow(TransferFlowPacket packet) {
        Logger.infoSecond("转账明细", "received transfer flows " + packet.toJsonString());

        synchronized (this.transferFlows) {
            if (!ValueUtils.isBlank(packet.getBankId()) && ValueUtils.ZERO.equals(packet.getErr())) {
                transferFlows.put(packet.getTradeDate() + packet.getTradeTime(), packet);
            }
            // The default success text is set on the packet after it may already have been stored,
            // so the cached entry carries it too.
            if (ValueUtils.isBlank(packet.getMsg())) {
                packet.setMsg("交易成功");
            }

            // Copies the values, sorts them by TransferFlowPacket's natural order, then reverses
            // them, so listeners get a snapshot in descending order. A response of n stored rows
            // therefore posts n events, with lists of size 1 up to n.
            List<TransferFlowPacket> viewFlows = new ArrayList<>(transferFlows.values());
            Collections.sort(viewFlows);
            Collections.reverse(viewFlows);
            EventDispatch.postIfRegistered(new EventDispatch.TransferFlowListEvent(viewFlows));
        }

    }


    /**
     * Copies bank names from contracted-bank responses onto the cached relations, then announces
     * the completed list.
     */
    private void handleContractedBank(ContractedBankPacket packet) {
        Logger.infoSecond(TAG, "handleTransferBankResp " + packet.toJsonString());
        Log.e("PWDEBUG", "返回签约银行的数据是:" +  packet.toJsonString());
        // 用签约银行返回的银行名称补全已查询到的银期签约关系
        synchronized (bankRelations) {
            for (BankFuturesContractRelationShipPacket bank : bankRelations) {
                // A response with no bankId stops the loop at once without naming any relation;
                // the isLast check below still runs.
                if (packet.getBankId() == null)
                    break;
                // Every relation with a matching bank id takes the name, so several relations of
                // the same bank all get it.
                if (bank.getBankID().equals(packet.getBankId())) {
                    bank.setBankName(packet.getBankName());
                }
            }
            // The final contracted-bank packet posts the relation list with empty err and msg,
            // which marks success.
            if (packet.isLast == 1) {
                EventDispatch.postIfRegistered(new EventDispatch.BankFuturesRelationEvent(bankRelations, ValueUtils.EMPTY, ValueUtils.EMPTY));
            }
        }
    }

    // 查询银行期货关系
    public void queryBankFuturesContractRelationships() {
        // The currency falls back to CNY when TransactionManager has none set.
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();
        GetCheckBankFuturesContractRelationship message = new GetCheckBankFuturesContractRelationship(tradeLoginService.getLoginSession().getAcc(), tradeLoginService.getLoginSession().getBrokerId());

        String currentCurrency;
        if (ValueUtils.isBlank(TransactionManager.getInstance().getCurrency()))  // 当前操作的币种
        {
            currentCurrency = "CNY";
        } else {
            currentCurrency = TransactionManager.getInstance().getCurrency();
        }
        message.setCurrencyId(currentCurrency);
        // The cache is cleared before the request is sent, so the response packets that follow
        // start from an empty list rather than racing with the clear.
        synchronized (bankRelations) {
            bankRelations.clear();
        }
        Logger.infoSecond("查询银期签约关系", "request future bank relation ships " + message.toJsonString());
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(message);
    }


    // 获取银行信息和余额
    public void requestBankBalance(BankFuturesContractRelationShipPacket bank, String tradePassword, String bankPassword) {
        // Combines the account, broker and session id from the current login with the chosen
        // relation's bank ids, account and currency. The trade and bank passwords go into the
        // packet but not into the log line, and results come back as BankBalanceResp or
        // BankBalancePush packets.
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();
        GetFuturesInquiryBankBalance packet = new GetFuturesInquiryBankBalance();
        packet.setAcc(tradeLoginService.getLoginSession().getAcc());
        packet.setPassword(tradePassword);
        packet.setBrokerId(tradeLoginService.getLoginSession().getBrokerId());
        packet.setBankId(bank.getBankID());
        packet.setBankBranchId(bank.getBankBranchId());
        packet.setBrokerBranchId(bank.getBrokerBranchId());
        packet.setBankAcc(bank.getBankAcc());
        packet.setBankPwd(bankPassword);
        packet.setSessionId(tradeLoginService.getLoginSession().getSessionId());
        packet.setCurrencyID(bank.getCurrencyId());
        Logger.infoSecond("查询银行余额", String.format("request bank balance bankName=%s,bankBranchID=%s,bankAcc=%s,inverstorID=%s,brokerID=%s,brokerBranchId=%s",
                bank.getBankName(), packet.getBankBranchId(),
                packet.getBankAcc(), packet.getAcc(), packet.getBrokerId(),
                packet.getBrokerBranchId()));
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(packet);
    }


    /**
     * totalAmount goes through Double.parseDouble, so a non-numeric or null string throws before
     * anything is sent.
     */
    public void transferBankToFuture(BankFuturesContractRelationShipPacket bank, String totalAmount, String tradePassword, String bankPassword) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();
        GetBankFundsToFutures packet = new GetBankFundsToFutures();
        packet.setAcc(tradeLoginService.getLoginSession().getAcc());
        packet.setPassword(tradePassword);
        packet.setBrokerId(tradeLoginService.getLoginSession().getBrokerId());
        packet.setBrokerBranchId(bank.getBrokerBranchId());
        packet.setBankId(bank.getBankID());
        packet.setBankBranchId(bank.getBankBranchId());
        packet.setBankAcc(bank.getBankAcc());
        packet.setBankPwd(bankPassword);
        packet.setCurrencyID(bank.getCurrencyId());
        packet.setTradeAmount(Double.parseDouble(totalAmount));
        packet.setSessionID(loginSession.getSessionId());
        packet.setTradeCode(String.valueOf(FundTransferType.Future_BankToFuture.getCode()));


        // The plate serial is a random number from 0 to 9999, drawn fresh for each request with no
        // check for repeats.
        packet.setPlateSerial(new Random().nextInt(10_000)); // 银期转账编号
        Logger.infoSecond("入金", String.format("request to bankAmount transfer to future account bankName=%s,bankId=%s,bankBranchId=%s,bankAcc=%s,inverstorId=%s,brokerId=%s",
                bank.getBankName(), bank.getBankID(),
                bank.getBankBranchId(), bank.getBankAcc(), packet.getAcc(), packet.getBrokerId()));
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(packet);
    }


    // 期货转账到银行
    public void transferFutureToBank(BankFuturesContractRelationShipPacket bank, String totalAmount, String tradePassword, String bankPassword) {
        // Builds the same fields as transferBankToFuture with the withdrawal trade code, but sets
        // neither a session id nor a plate serial.
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();
        GetFuturesFundsTransferToBanks packet = new GetFuturesFundsTransferToBanks();
        packet.setAcc(tradeLoginService.getLoginSession().getAcc());
        packet.setPassword(tradePassword);
        packet.setBrokerId(tradeLoginService.getLoginSession().getBrokerId());
        packet.setBrokerBranchId(bank.getBrokerBranchId());
        packet.setBankId(bank.getBankID());
        packet.setBankBranchId(bank.getBankBranchId());
        packet.setBankAcc(bank.getBankAcc());
        packet.setBankPwd(bankPassword);
        packet.setCurrencyID(bank.getCurrencyId());
        packet.setTradeAmount(Double.parseDouble(totalAmount));
        packet.setTradeCode(String.valueOf(FundTransferType.Future_FutureToBank.getCode()));
        Logger.infoSecond("出金", String.format("request to FutureAmount transfer to bank account bankName=%s,bankId=%s,bankBranchId=%s,bankAcc=%s,inverstorId=%s,brokerId=%s",
                bank.getBankName(), bank.getBankID(),
                bank.getBankBranchId(), bank.getBankAcc(), packet.getAcc(), packet.getBrokerId()));
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(packet);
    }


    // 查询转账明细
    public void queryTransferFlow(BankFuturesContractRelationShipPacket bank) {
        // Only the bank id and currency are taken from the relation.
        TradeLoginService tradeLoginService = TradeLoginService.getInstance();
        GetCheckTransferFlow packet = new GetCheckTransferFlow();
        packet.setAcc(tradeLoginService.getLoginSession().getAcc());
        packet.setBrokerId(tradeLoginService.getLoginSession().getBrokerId());
        packet.setBankId(bank.getBankID());
        packet.setCurrencyID(bank.getCurrencyId());
        Logger.infoSecond("查询转账明细", String.format("request to  transfer details bankName=%s,bankId=%s,bankBranchId=%s,inverstorId=%s,brokerId=%s",
                bank.getBankName(), bank.getBankID(),
                bank.getBankBranchId(), packet.getAcc(), packet.getBrokerId()));
        // Clearing before the send means the list events that follow reflect this query only.
        synchronized (this.transferFlows) {
            transferFlows.clear();
        }
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(packet);
    }

    /**
     * A null or empty bankId or bankBranchId leaves that filter unset;
     * handleBankFuturesContractRelationship calls this method with null for both.
     */
    public void queryContractedBank(String bankId, String bankBranchId) {
        AccountInfo loginSession = TradeLoginService.getInstance().getLoginSession();
        GetCheckContractedBank packet = new GetCheckContractedBank();
        packet.setAcc(loginSession.getAcc());
        packet.setBrokerId(loginSession.getBrokerId());
        if (bankId != null && !bankId.isEmpty()) {
            packet.setBankId(bankId);
        }
        if (bankBranchId != null && !bankBranchId.isEmpty()) {
            packet.setBankBrchId(bankBranchId);
        }
        Logger.infoSecond("查询签约银行", String.format("request to  transfer details accountId=%s,brokerId=%s,bankId=%s,bankBrchId=%s",
                loginSession.getAcc(), loginSession.getBrokerId(), bankId, bankBranchId));
        ConnectionManager.getInstance().getOrderServer().sendEncrypted(packet);

    }

    /**
     * Returns the live cached list, not a copy. The method locks the service instance rather than
     * the list, so it does not exclude the handlers that lock the list.
     */
    public synchronized List<BankFuturesContractRelationShipPacket> getBankRelations() {
        return bankRelations;
    }

    /**
     * Matches on bank id only; bankBranchId is accepted but never compared, so when two relations
     * share a bank the first one added is returned. Returns null when the cache is empty or no id
     * matches.
     */
    public synchronized BankFuturesContractRelationShipPacket findBankById(String bankId, String bankBranchId) {
        synchronized (bankRelations) {
            if (bankRelations == null || bankRelations.isEmpty()) {
                return null;
            }
            for (BankFuturesContractRelationShipPacket bankData : bankRelations) {
                if (bankData.getBankID().equals(bankId)) {
                    return bankData;
                }
            }
            return null;
        }
    }
}
