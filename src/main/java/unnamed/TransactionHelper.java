/*
 * Turns trade actions on an InstrumentPosition into OrderSummary orders and hands them to
 * TransactionManager. openPosition and closePosition each start with checkLoginAndNetwork, build
 * their orders, then send them through confirmOrder or through a confirmation dialog of their own,
 * whose click calls sendOrder. Shared state is useTraditionalPanel, which setTraditionalPanel also
 * pushes into both close strategies and which decides where hedge flags come from and how
 * multi-order closes run. The other piece of shared state is pendingHedgeFlag, written by
 * openPosition and read by createOrderSummary. The Activity is held weakly and is used for dialogs
 * and login screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alnevex.www.R;
import com.cydedor.db.bean.PriceSetting;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.user.tradelogin.TradeLoginActivity;
import com.test.iAppTrade.ui.user.userlogin.LoginActivity;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransactionHelper {
    private final String logTag = getClass().getSimpleName();
    /**
     * Held weakly so this helper does not keep the Activity alive. Every dialog and login Intent
     * reads it through get().
     */
    private WeakReference<Activity> activityRef;
    /**
     * When true, createOrderSummary uses pendingHedgeFlag, closePosition takes the single-order
     * branch for multi-order results, and both strategies get setToday(true).
     */
    private boolean useTraditionalPanel = false;
    /**
     * closePosition uses this strategy when the target instrument has isYdToday set.
     */
    private CloseStrategy dateSplitStrategy;
    /**
     * closePosition uses this strategy for instruments without isYdToday.
     */
    private CloseStrategy exchangeStrategy;
    /**
     * Starts at 49. Each openPosition call overwrites it before any check, so it holds the latest
     * itemData's speculationHedgeCode even when that open then fails.
     */
    private int pendingHedgeFlag = 49;

    public TransactionHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.dateSplitStrategy = new DateSplitCloseBuilder();
        this.exchangeStrategy = new ExchangeCloseBuilder();
    }

    public void setTraditionalPanel(boolean useTraditional) {
        Logger.info("TransactionHelper", "使用传统面板: " + useTraditional);
        this.useTraditionalPanel = useTraditional;
        // Keeps both strategies' today setting in step with the panel flag. Call this before
        // closePosition so the strategies and the branch choice agree.
        dateSplitStrategy.setToday(useTraditional);
        exchangeStrategy.setToday(useTraditional);
    }

    public void openPosition(boolean isBuy, InstrumentPosition itemData) {
        // createOrderSummary reads this field rather than itemData, so it must be set before
        // placeOrder runs.
        pendingHedgeFlag = itemData.speculationHedgeCode;
        if (!checkLoginAndNetwork()) {
            Logger.info(logTag, "OpenPosition Status Failure. InstrumentID: " + itemData.getInstrumentId());
            return;
        }
        // This lookup only decides the price mode. The order itself is built from
        // itemData.instrument in placeOrder.
        InstrumentInfo instrument = InformationMgr.getInstance().findInstrument(itemData.getExchangeId(), itemData.getInstrumentId());
        String price;
        int priceType;
        // Market mode on an instrument without isYdToday sends ValueUtils.MARKET_PRICE with price
        // type 49, or 51 on CFFEX. Because checkOrderParams passes 49 and 51 straight through, that
        // price skips the range and tick checks. Every other case sends the ask or bid with price
        // type 50.
        if (itemData.avgCalculator.orderPriceType == QuoteMode.Market && !instrument.isYdToday) {
            if(itemData.getExchangeId().equals(Exchange2.CFFEX.getExchangeId())){
                priceType = 51;
            }else {
                priceType = 49;
            }

            price = ValueUtils.MARKET_PRICE;
        } else {
            // A buy takes limitPriceInput and a sell takes stopPriceInput, both as raw text that
            // checkOrderParams validates later.
            price = isBuy ? itemData.avgCalculator.limitPriceInput.get() : itemData.avgCalculator.stopPriceInput.get();
            priceType = 50;
        }
        // Direction is 48 for buy and 49 for sell. The volume is passed unchanged, so a zero
        // volume is refused later by checkOrderParams.
        int direction = isBuy ? 48 : 49;
        placeOrder(itemData.instrument, direction, price, itemData.avgCalculator.volume.get(), priceType);
    }

    private void placeOrder(InstrumentInfo tradeInstrument, int direction, String priceText, int handCount, int priceType) {
        // Validation and the trade ID use tradeInstrument, while the quote ID, name, exchange and
        // tick come from quoteInstrument. The two differ only when tradeInstrument.isMain() is
        // true; quoteInstrument is then the instrument found under its info.rid.
        InstrumentInfo quoteInstrument = tradeInstrument;
        if (InstrumentInfo.isOmit(tradeInstrument)) {
            showToast("请选择交易合约");
            return;
        }
        if (tradeInstrument.isMain()) {
            quoteInstrument = InformationMgr.getInstance().findInstrument(tradeInstrument.getExchangeID(), tradeInstrument.info.rid);
        }
        if (!checkOrderParams(priceText, tradeInstrument, handCount, priceType)) {
            return;
        }
        // Parsing happens only after checkOrderParams has passed, so priceText is not blank here.
        // For market mode it is ValueUtils.MARKET_PRICE.
        double parsedPrice = NumberUtils.parseNumber(priceText);
        // The fixed 48 fills the offsetFlag parameter (open), and priceType the priceType
        // parameter. Keep that order if the signature changes.
        OrderSummary order = createOrderSummary(quoteInstrument.getInstrumentID(), tradeInstrument.getInstrumentID(), quoteInstrument.getInstrumentName(),
                quoteInstrument.getExchangeID(), direction, 48, priceType, parsedPrice, handCount, quoteInstrument.getPriceTick());
        // The check uses the instrument found by the order's quote ID alone. An option product
        // with hedge flag 51 is refused before any dialog appears.
        InstrumentInfo quoteInfo = InformationMgr.getInstance().findInstrument(order.getInstrumentId());
        if (quoteInfo != null && ProductTypes.isOptionProduct(quoteInfo.info.pro) && order.getHedgeFlag() == 51) {
            showToast("暂不支持期权套保");
            return;
        }
        // The order's toString() becomes the dialog text. Position is null on this path, so a
        // failed later login check logs null as the instrument ID.
        confirmOrder(order.toString(), order, null);
    }

    /**
     * Checks run in this order: instrument, hand count, blank price. Then price types 49 and 51
     * return early. Only the remaining types get the limit-range check and the tick-multiple check.
     */
    private boolean checkOrderParams(String priceText, InstrumentInfo instrument, int handCount, int priceType) {
        if (InstrumentInfo.isOmit(instrument)) {
            showToast("请选择交易合约");
            return false;
        }
        if (handCount == 0) {
            showToast("手数不能为空");
            return false;
        }
        if (ValueUtils.isBlank(priceText)) {
            showToast("报单价格 " + priceText + " 非数字");
            Logger.warn(logTag, String.format("%s order price is omit %s", instrument.getInstrumentID(), priceText));
            return false;
        }
        if (priceType == 49 || priceType == 51) {
            return true;
        }

        // The upper limit is rounded to the price tick before the comparison. A blank upper-limit
        // text turns off only the upper check; a price of zero or below is still refused, e.g. 0
        // with no limit fails.
        String upLimitText = instrument.quote.upperLimitPrice.get();
        double upLimit = NumberUtils.parseNumber(NumberUtils.formatDecimal(upLimitText, instrument.getPriceTick()));
        double orderPrice = NumberUtils.parseNumber(priceText);
        if (orderPrice <= 0 || (!ValueUtils.isBlank(upLimitText) && orderPrice > upLimit)) {
            showToast("交易价格不能超出涨跌停价范围");
            Logger.warn(logTag, String.format("%s order price[%f] great than UpLimitPrice[%f]", instrument.getInstrumentID(), orderPrice, upLimit));
            return false;
        }

        String downLimitText = instrument.quote.lowerLimitPrice.get();
        double downLimit = NumberUtils.parseNumber(NumberUtils.formatDecimal(downLimitText, instrument.getPriceTick()));
        // When the lower-limit text is blank, the lower bound is not checked at all.
        if (!ValueUtils.isBlank(downLimitText) && orderPrice < downLimit) {
            showToast("交易价格不能超出涨跌停价范围");
            Logger.warn(logTag, String.format("%s order price[%f] less than downLimitPrice[%f]", instrument.getInstrumentID(), orderPrice, downLimit));
            return false;
        }

        // Any remainder above 1e-10 fails. The small tolerance lets exact multiples pass despite
        // rounding error in the doubles.
        if (NumberUtils.remainder(Double.parseDouble(priceText), instrument.getPriceTick()) > 1e-10) {
            showToast("交易价格需为最小变动价的整数倍");
            return false;
        }

        return true;
    }

    /**
     * Places the order first, then adds its instrument to the optional list. The lookup uses the
     * instrument ID alone.
     */
    private void sendOrder(OrderSummary order) {
        TransactionManager.getInstance().placeOrder(order);
        InstrumentInfo info = InformationMgr.getInstance().findInstrument(order.getInstrumentId());
        if (info != null) {
            InformationMgr.getInstance().addOptional(info);
        }
        // With no instrument there is no price setting, which also skips the prompt below.
        PriceSetting priceSetting = info == null ? null : InformationMgr.getInstance().getPriceSetting(info.getExchangeID(), info.getProductID());

        // The prompt appears only when the saved volume is 0, the quantity is not 1 and the offset
        // flag is 48. For example, an order of 3 lots with saved volume 0 offers to store 3 in
        // priceSetting.volume.
        if (priceSetting != null && priceSetting.volume == 0 && order.getQuantity() != 1 && order.getOffsetFlag() == 48) {
            String title = ResUtils.getStringSafe(R.string.app_notice);
            String template = ResUtils.getStringSafe(R.string.alt_msg_price_setting);
            InstrumentGroup2 group = InformationMgr.getInstance().getProductTable(info.getExchangeID(), info.getProductID());
            // Locale.CHINA fixes how the quantity is formatted into the template, whatever the
            // device locale is.
            String message = String.format(Locale.CHINA, template, order.getQuantity(), group.getProductName());
            MDialogManager.showOrderDialog(activityRef.get(), title, message, new MDialogManager.ClickCallback() {
                @Override
                public void onClick() {
                    // Changes the shared PriceSetting only after the user picks onClick.
                    priceSetting.volume = order.getQuantity();
                    InformationMgr.getInstance().savePriceSetting(priceSetting);
                    EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage("设置成功", 0x11000)));
                }
            }, null);
        }
    }

    /**
     * With the traditional panel, the stored pendingHedgeFlag is used. Otherwise the
     * KEY_HEDGE_ORDER_SWITCH preference picks 51 over 49.
     */
    private OrderSummary createOrderSummary(String quoteInstrID, String tradeInstrID, String instrName, String exchangeID,
                                             Integer direction, Integer offsetFlag, Integer priceType, Double price,
                                             Integer handCount, Double priceTick) {
        int hedgeFlag = useTraditionalPanel ? pendingHedgeFlag :
                        PrefsCache.getDefault().getBoolean("KEY_HEDGE_ORDER_SWITCH") ? 51 : 49;
        // hedgeFlag sits between offsetFlag and priceType, the same constructor order that
        // buildCloseOrders uses.
        return new OrderSummary(quoteInstrID, tradeInstrID, instrName, exchangeID,
                direction, offsetFlag, hedgeFlag, priceType, price, handCount, priceTick);
    }

    public void closePosition(InstrumentPosition position) {
        if (!checkLoginAndNetwork()) {
            Logger.info(logTag, "ClosePosition Status Failure. InstrumentID: " + position.getInstrumentId());
            return;
        }
        List<OrderSummary> closeOrders = new ArrayList<>();
        InstrumentInfo target = InformationMgr.getInstance().findInstrument(position.getExchangeId(), position.getInstrumentId());
        if (InstrumentInfo.isOmit(target)) {
            showToast("请选择持仓合约");
            return;
        }
        // Refuses when hasPosition is false, unless longSideCode is 48.
        if (!position.hasPosition && position.longSideCode != 48) {
            showToast("现有0手持仓可用，无法继续发送委托");
            return;
        }
        try {
            // Instruments with isYdToday use the date-split strategy. For the others, the
            // traditional panel first refuses longSideCode 51, then the exchange strategy builds
            // the orders.
            if (target.isYdToday) {
                closeOrders.addAll(dateSplitStrategy.buildCloseRequests(position));
            } else {
                if (useTraditionalPanel && position.longSideCode == 51) {
                    showToast("平今选项仅限于上期所和能源所");
                    return;
                }
                closeOrders.addAll(exchangeStrategy.buildCloseRequests(position));
            }
        } catch (TradeLimitException e) {
            // A TradeLimitException from either strategy ends the close, and its message becomes
            // the toast.
            showToast(e.getMessage());
            return;
        }
        if (closeOrders.isEmpty()) {
            showToast(position.getInstrumentName() + "仓位不足,无法平仓");
            Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s,%d] positionList is empty", new Object[]{position.getInstrumentId(), position.getSide()}));
            return;
        }
        // A single strategy order skips the split logic and goes through confirmOrder with the
        // position attached.
        if (closeOrders.size() == 1) {
            OrderSummary order = closeOrders.get(0);
            confirmOrder(order.toString(), order, position);
            return;
        }
        // With two or more strategy orders on the non-traditional panel, only their count matters
        // here. buildCloseOrders rebuilds the orders, today-first when KEY_FIRST_CLOSETD_FLAG is
        // true (its default) and yesterday-first otherwise.
        if (!useTraditionalPanel) {
            List<OrderSummary> closeSplit = new ArrayList<>();
            boolean isHedge = position.getHedge() == 51;
            if (PrefsCache.getDefault().getBooleanDefaultTrue("KEY_FIRST_CLOSETD_FLAG")) {
                if (buildCloseOrders(position, true) == null) {
                    return;
                }
                closeSplit.addAll(buildCloseOrders(position, true));
            } else {
                if (buildCloseOrders(position, false) == null) {
                    return;
                }
                closeSplit.addAll(buildCloseOrders(position, false));
            }
            if (PrefsCache.getDefault().getBooleanDefaultTrue("KEY_FIRST_CLOSETD_FLAG")) {
                String closeDesc = "";
                String remainDesc = "";
                // The text follows buildCloseOrders. With today qty 3 and yesterday qty 4, volume
                // 5 shows 3 lots from the first order plus the second order's side. Volume 8 needs
                // 5 beyond today's 3, which exceeds 4, so the error toast appears instead.
                if (closeSplit.size() == 1) {
                    closeDesc = closeSplit.get(0).describe(false);
                } else {
                    if (position.avgCalculator.volume.get() <= position.getTdCloseQty()) {
                        closeDesc = closeSplit.get(0).describe(false);
                    } else {
                        if (position.avgCalculator.volume.get() - position.getTdCloseQty() > position.getYdCloseQty()) {
                            ToastManager.showErrorToast("平仓手数超过可用手数");
                            return;
                        } else {
                            closeDesc = closeSplit.get(0).describeWithCount(false, position.getTdCloseQty());
                            remainDesc = closeSplit.get(1).describeSide(true);
                        }
                    }
                }

                // Confirming sends each split order straight to sendOrder, without confirmOrder's
                // second login check and whatever REPORT_CHECK_FLAG holds.
                MDialogManager.showOrderDialogWithColor(activityRef.get(),
                        isHedge ? "确定套保下单吗?" : "确定下单吗?",
                        closeDesc + "\n" + remainDesc,
                        new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                for (OrderSummary so: closeSplit) {
                                    sendOrder(so);
                                }
                            }
                        },
                        null, isHedge ? "#ffa200" : "#ffffff");
            } else {
                // Same as the branch above with the roles swapped: yesterday's quantity fills
                // first and today's takes the rest.
                String closeDesc = "";
                String remainDesc = "";
                if (closeSplit.size() == 1) {
                    closeDesc = closeSplit.get(0).describe(true);
                } else {
                    if (position.avgCalculator.volume.get() <= position.getYdCloseQty()) {
                        closeDesc = closeSplit.get(0).describe(true);
                    } else {
                        if (position.avgCalculator.volume.get() - position.getYdCloseQty() > position.getTdCloseQty()) {
                            ToastManager.showErrorToast("平仓手数超过可用手数");
                            return;
                        } else {
                            closeDesc = closeSplit.get(0).describeWithCount(true, position.getYdCloseQty());
                            remainDesc = closeSplit.get(1).describeSide(false);
                        }
                    }
                }

                MDialogManager.showOrderDialogWithColor(activityRef.get(),
                        isHedge ? "确定套保下单吗?" : "确定下单吗?",
                        closeDesc + "\n" + remainDesc,
                        new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                for (OrderSummary so: closeSplit) {
                                    sendOrder(so);
                                }
                            }
                        },
                        null, isHedge ? "#ffa200" : "#ffffff");
            }
        } else {
            // The traditional panel sends one strategy order, picked by longSideCode: 49 takes
            // index 0 and any other value takes index 1. At least two entries exist here, because
            // empty and single-order results returned above.
            int targetPosition = position.longSideCode == 49 ? 0 : 1;
            OrderSummary selectedOrder = closeOrders.get(targetPosition);
            // When the chosen order reports isSelected(), it is refused with a toast built from
            // its offset name instead of being confirmed.
            if (selectedOrder.isSelected()) {
                String offsetName = TradeTextUtils.OffsetNameMapper.getOffsetName(selectedOrder.getOffsetFlag());
                Logger.warn(logTag, String.format(Locale.getDefault(), "position[%s,%d] [%d] position[%d-%d] volume[%d] not enough",
                        new Object[]{position.getInstrumentId(), position.getSide(), selectedOrder.getOffsetFlag(),
                                position.getTdCloseQty(), position.getYdCloseQty(), selectedOrder.getQuantity()}));
                ToastManager.showErrorToast(String.format(Locale.getDefault(), "%s手数超过%s可用手数", offsetName, offsetName.equals("平今") ? "今日" : "昨日"));
            } else {
                confirmOrder(selectedOrder.toString(), selectedOrder, position);
            }
        }
    }

    private void confirmOrder(String dialogMessage, OrderSummary order, InstrumentPosition position) {
        // REPORT_CHECK_FLAG, true by default, decides whether the user confirms first. Both
        // branches check login and network again right before sendOrder, because the state can
        // change while the dialog is open. Hedge flag 51 picks the hedge title and the #ffa200
        // color.
        if (PrefsCache.getDefault().getBooleanDefaultTrue("REPORT_CHECK_FLAG")) {
            final boolean isHedge = order.getHedgeFlag() == 51;
            MDialogManager.showOrderDialogWithColor(activityRef.get(),
                    isHedge ? "确定套保下单吗?" : "确定下单吗?",
                    dialogMessage,
                    new MDialogManager.ClickCallback() {
                        @Override
                        public void onClick() {
                            if (!checkLoginAndNetwork()) {
                                Logger.info(logTag, "After OrderAlertDialog Status Failure. InstrumentID: "
                                        + (position != null ? position.getInstrumentId() : null));
                                return;
                            }
                            sendOrder(order);
                            submitOrder(order, position);
                        }
                    },
                    null, isHedge ? "#ffa200" : "#ffffff");
        } else {
            if (!checkLoginAndNetwork()) {
                Logger.info(logTag, "After NoTip OrderAlertDialog Status Failure. InstrumentID: "
                        + (position != null ? position.getInstrumentId() : null));
                return;
            }
            sendOrder(order);
            submitOrder(order, position);
        }
    }

    /**
     * Splits the position's volume into at most two orders on the opposite side. The today leg
     * always uses offset 51 and the yesterday leg 52; useToday only sets which leg fills first.
     * Example with useToday, td 3, yd 4: volume 5 gives 3 at 51 and 2 at 52, volume 2 gives one
     * order of 2 at 51, and volume 9 exceeds 3+4 and yields an empty list.
     */
    private List<OrderSummary> buildCloseOrders(InstrumentPosition item, boolean useToday) {
        int firstVolume;
        int secondVolume;
        List<OrderSummary> orders = new ArrayList<>();
        if (useToday) {
            if (item.avgCalculator.volume.get() <= item.getTdCloseQty()) {
                firstVolume = item.avgCalculator.volume.get();
                secondVolume = 0;
            } else if (item.avgCalculator.volume.get() - item.getTdCloseQty() <= item.getYdCloseQty()) {
                firstVolume = item.getTdCloseQty();
                secondVolume = item.avgCalculator.volume.get() - item.getTdCloseQty();
            } else {
                firstVolume = 0;
                secondVolume = 0;
            }
            // Price and order type are read from item again for each leg, so both legs share them.
            int direction = TradeTextUtils.DirectionReverser.opposite(item.getSide());
            if (firstVolume > 0) {
                orders.add(new OrderSummary(item.getInstrumentId(), item.getInstrumentId(), item.getInstrumentName(), item.instrument.getExchangeID(),
                        direction, 51, item.getHedge(), getOrderType(item), getOrderPrice(item), firstVolume, item.instrument.getPriceTick()));
            }
            if (secondVolume > 0) {
                orders.add(new OrderSummary(item.getInstrumentId(), item.getInstrumentId(), item.getInstrumentName(), item.instrument.getExchangeID(),
                        direction, 52, item.getHedge(), getOrderType(item), getOrderPrice(item), secondVolume, item.instrument.getPriceTick()));
            }
        } else {
            if (item.avgCalculator.volume.get() <= item.getYdCloseQty()) {
                secondVolume = 0;
                firstVolume = item.avgCalculator.volume.get();
            } else if (item.avgCalculator.volume.get() - item.getYdCloseQty() <= item.getTdCloseQty()) {
                firstVolume = item.getYdCloseQty();
                secondVolume = item.avgCalculator.volume.get() - item.getYdCloseQty();
            } else {
                secondVolume = 0;
                firstVolume = 0;
            }
            int direction = TradeTextUtils.DirectionReverser.opposite(item.getSide());
            if (firstVolume > 0) {
                orders.add(new OrderSummary(item.getInstrumentId(), item.getInstrumentId(), item.getInstrumentName(), item.instrument.getExchangeID(),
                        direction, 52, item.getHedge(), getOrderType(item), getOrderPrice(item),firstVolume, item.instrument.getPriceTick()));
            }
            if (secondVolume > 0) {
                orders.add(new OrderSummary(item.getInstrumentId(), item.getInstrumentId(), item.getInstrumentName(), item.instrument.getExchangeID(),
                        direction, 51, item.getHedge(), getOrderType(item), getOrderPrice(item), secondVolume, item.instrument.getPriceTick()));
            }
        }
        return orders;
    }

    protected double getOrderPrice(InstrumentPosition item) {
        String text = getOrderPriceText(item);
        // BigDecimal parses the display text strictly, so a blank or non-numeric displayPriceInput
        // throws NumberFormatException.
        return new BigDecimal(text).doubleValue();
    }

    protected String getOrderPriceText(InstrumentPosition item) {
        return item.avgCalculator.displayPriceInput.get();
    }

    protected int getOrderType(InstrumentPosition item) {
        // Market mode gives 51 on CFFEX, 49 on exchanges other than SHFE and INE, and 50 on SHFE
        // and INE. Any other mode gives 50.
        int baseType = item.avgCalculator.orderPriceType == QuoteMode.Market ? 49 : 50;
        if (item.avgCalculator.orderPriceType == QuoteMode.Market && item.getExchangeId().equals(Exchange2.CFFEX.getExchangeId())) {
            return 51;
        } else if (item.avgCalculator.orderPriceType == QuoteMode.Market && !item.getExchangeId().equals(Exchange2.SHFE.getExchangeId()) && !item.getExchangeId().equals(Exchange2.INE.getExchangeId())) {
            return baseType;
        } else {
            return 50;
        }
    }

    private void submitOrder(OrderSummary order, InstrumentPosition position) {
        order.getOffsetFlag();
    }

    private boolean checkLoginAndNetwork() {
        // Session readiness and trade login come first; a failure opens the matching login screen
        // with source 4 and returns false. After that come network, order server and session
        // connection, and only the first failure gets a toast.
        if (!TradeLoginService.getInstance().isSessionReady()) {
            Intent intent = new Intent(activityRef.get(), LoginActivity.class);
            intent.putExtra("ACTIVITY_FROM_PAGE_TO_LOGIN", 4);
            activityRef.get().startActivity(intent);
            return false;
        }
        if (!TradeLoginService.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activityRef.get(), TradeLoginActivity.class);
            intent.putExtra("ACTIVITY_FROM_PAGE_TO_TRADELOGIN", 4);
            activityRef.get().startActivity(intent);
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            showToast("当前网络未连接");
        } else if (!ConnectionManager.getInstance().isOrderServerConnected()) {
            showToast("请先登录交易账户");
        } else if (!TradeLoginService.getInstance().getLoginSession().isConnected()) {
            showToast("与服务器连接断开,请重新登录交易账户");
        }
        // The result checks all three conditions again instead of reusing the branch above, so
        // each is read twice.
        return NetworkUtil.isNetworkAvailable() && ConnectionManager.getInstance().isOrderServerConnected()
                && TradeLoginService.getInstance().getLoginSession().isConnected();
    }

    private void showToast(String message) {
        ToastManager.showErrorToast(message);
    }
}
