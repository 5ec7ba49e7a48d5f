/*
 * Runs one exchange's page of a market list and keeps the quote subscriptions in line with the
 * rows on screen. initView builds the RecyclerView, and refreshAdapter loads the exchange's
 * product tables into it. updateSubscriptions reads the visible view holders on the main thread,
 * collects their instruments and subscribes or unsubscribes them in one call. Scrolling to rest
 * triggers a subscribe pass directly. unsubscribe goes through a shared background executor, which
 * then posts the pass back to the main thread.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.view.MRecyclerView;
import com.test.iAppTrade.custom.view.RDividerItemDecoration;
import com.test.iAppTrade.module.instrument.ExchangeTable;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.market.MarketRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class MarketPage {

    MRecyclerView recyclerView;
    private MarketRecyclerViewAdapter adapter;
    private ObservableStatus callback;
    private ExchangeTable exchangeTable ;
    private View view ;
    /**
     * Rebuilt from the current rows on every pass. Only the main thread touches it.
     */
    private List<InstrumentInfo> visibleInstruments = new ArrayList<>(10);
    private int lastFirstPosition = -1 ;
    /**
     * Static, so every MarketPage shares these two threads.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(2) ;
    /**
     * Latest task from scheduleSubscription. Each new call replaces it after trying to cancel the
     * previous one.
     */
    private Future<?> pendingTask ;

    public MarketPage( ExchangeTable et ){
        exchangeTable = et ;
    }

    public void initView(Context context ,ObservableStatus callback ){
        this.callback = callback ;
        view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_market_vp, null) ;
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        RDividerItemDecoration dividerItemDecoration = new RDividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                context.getResources().getDrawable(R.drawable.setting_item_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setOnTouchListener(new MRecyclerView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {

                // 触摸时关闭已经侧拉出来的按钮
                if (adapter!=null && adapter.hasOpenSwipeLayouts()) {
                    adapter.closeAllSwipeLayouts();
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Passes run only when the list comes to rest, with addIfLess set, so the previous
                // set is unsubscribed before the new rows are subscribed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSubscriptions(true , true , false );
                }
            }
        });

        RecyclerViewUtils.setOverScrollMode(recyclerView, View.OVER_SCROLL_ALWAYS);
    }

    public View getView(){
        return view ;
    }

    public void refreshAdapter() {
        if( adapter == null ){
            adapter = new MarketRecyclerViewAdapter(exchangeTable.getProductTables() , callback , this ) ;
            recyclerView.setAdapter(adapter) ;
        }else{
            adapter.notifyDataSetChanged();
        }
        // A one-pixel smooth scroll ends in the idle state, which runs the scroll listener's
        // subscription pass for the rows just loaded.
        recyclerView.smoothScrollBy(0, 1);
    }

    public void unsubscribe(){
        scheduleSubscription(false) ;
    }

    private void scheduleSubscription(final boolean subscribe ){
        if( pendingTask != null &&
                !pendingTask.isDone() &&
                !pendingTask.isCancelled() ){
            // cancel(false) drops a task that has not started but does not interrupt one already
            // running.
            pendingTask.cancel(false) ;
        }
        pendingTask = executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the shared executor and hands the work to the main thread, which owns
                // the view and the visible list.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSubscriptions(subscribe , false , false ) ;
                    }
                }) ;
            }
        }) ;
    }

    //订阅和退订的核心方法
    public void updateSubscriptions(boolean subscribe, boolean addIfLess , boolean forceUpdate ) {
        // Must run on the main thread, since it reads the layout manager and view holders.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        // The +1 plus the inclusive loop checks one position past the last visible row; with rows
        // 3 to 7 visible, positions 3 to 8 are checked. Positions with no laid-out holder give
        // null and fail both instanceof tests.
        int last = layoutManager.findLastVisibleItemPosition() + 1;
        // Every pass ends by resetting lastFirstPosition to -1, so this skip fires only when first
        // is also -1 (no row laid out) and forceUpdate is false.
        if (lastFirstPosition == first && !forceUpdate ){
            //位置没有发生变化 忽略此次强求
            return;
        }
        lastFirstPosition = first;
        try{
            // Only the scroll-idle path drops the old set. The unsubscribe path skips this and
            // acts only on the rows rebuilt below from the current screen.
            if (!visibleInstruments.isEmpty() && subscribe && addIfLess ){
                InstrumentInfo[] previousInstruments = new InstrumentInfo[visibleInstruments.size()];
                visibleInstruments.toArray(previousInstruments);
                QuoteService.getInstance().subscribeInstruments(false, false, previousInstruments);
            }
            visibleInstruments.clear();
            for (int i = first; i <= last ; i++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                // A main-instrument row adds its group's main instrument, and a plain row adds its
                // own; any other holder adds nothing.
                if( holder instanceof MarketRecyclerViewAdapter.MainInstrumentVH ){
                    InstrumentInfo instrumentInfo = ((MarketRecyclerViewAdapter.MainInstrumentVH) holder).groupItem.mainInstrument;
                    visibleInstruments.add(instrumentInfo);
                }else if( holder instanceof MarketRecyclerViewAdapter.InstrumentVH ){
                    InstrumentInfo instrumentInfo = ((MarketRecyclerViewAdapter.InstrumentVH) holder).instrumentInfo;
                    visibleInstruments.add(instrumentInfo);
                }
            }
            InstrumentInfo[] visibleArray = new InstrumentInfo[visibleInstruments.size()];
            visibleInstruments.toArray(visibleArray);
            //根据情况进行 订阅/退订
            QuoteService.getInstance().subscribeInstruments(subscribe, false, visibleArray);
            Logger.infoSecond("MarketDataView", "first = " + first + " last = " + last + " isAll = " + false);
            // After any pass, successful or failed, the next call always runs.
            lastFirstPosition = -1 ;
        }
        catch (Throwable tx ){
            // The reset here keeps a failed pass from blocking later ones. The log records the
            // range and the product table count to help trace bad positions.
            lastFirstPosition = -1 ;
            Logger.error("MarketDataView" ,
                    String.format("first item[%d] last item[%d] count[%d]"
                            , first , last , exchangeTable.getProductTables().size() ) , tx );
        }
    }
}
