/*
 * Pages condition orders from the server for either price or time conditions, ten per request.
 * refresh sets the page back to 0 and loads at once; nextPage from the base class advances the
 * counter, and loadPage sends the current page through TransactionManager.
 */
package unnamed;

public class ConditionQueryJob extends BaseQueryJob {
    //查询类型
    private final String queryName;

    public ConditionQueryJob(ConditionOrderType condition) {
        super(condition);

        // Any type other than Condition_Price, not only Condition_Time, queries with the time
        // code.
        if (ConditionOrderType.Condition_Price == condition) {
            queryName = QuotePriceType.priceCodes;
        } else {
            queryName = QuotePriceType.timeCode;
        }
    }

    @Override
    public void refresh() {
        resetPage();
        Logger.verbose("ConditionOrderPagerQuery",
                String.format("start to refresh %s order list", queryName));

        loadPage();
    }

    @Override
    public void loadPage() {
        // Logs for every page except 1, including the page 0 sent by refresh.
        if (getPage() != 1) {
            Logger.verbose("ConditionOrderPagerQuery",
                    String.format("start to page query %s order list,current page[%d]",
                            queryName, getPage()));
        }

        TransactionManager.getInstance().queryConditionOrders(
                queryName, getPage(), 10);
    }

}
