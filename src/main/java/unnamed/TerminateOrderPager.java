/*
 * Pages through take-profit or stop-loss orders. The stop type is fixed at construction from the
 * condition type: Terminate_Profit maps to take profit, and every other value maps to stop loss.
 * refresh resets to the first page and loads it. loadPage asks TransactionManager for the current
 * page, 10 records at a time, and logs only pages after the first.
 */
package unnamed;

public class TerminateOrderPager extends BaseQueryJob {

    private int stopType;

    public TerminateOrderPager(ConditionOrderType t) {
        super(t);
        if (condition == ConditionOrderType.Terminate_Profit) {
            stopType = StopType.TakeProfit.getCode();
        } else {
            stopType = StopType.StopLoss.getCode();
        }
    }

    @Override
    public void refresh() {
        resetPage();
        Logger.verbose("TerminateOrderPagerQuery", String.format("start to refresh %s record list", stopType));
        loadPage();
    }

    @Override
    public void loadPage() {
        if (super.getPage() != 1) {
            Logger.verbose("TerminateOrderPagerQuery", String.format("start to pager query %s record list,page[%d] pageSize[%d]",
                    stopType, super.getPage(), 10));
        }
        TransactionManager.getInstance().queryTerminateOrdersPaged(this.stopType, getPage(), 10);
    }
}
