/*
 * Shows an option chain as three vertically synchronised lists: calls on the left, strike prices
 * in the middle and puts on the right, with two horizontal scrollers that mirror each other. After
 * the first layout, onGlobalLayout sizes the header cells to the strike column width and wires
 * scroll syncing and row taps. setOptionCombinedFuture then installs the adapters for one
 * InstrumentGroup and, after a delay, links the scrollers and subscribes quotes for the visible
 * rows. Whenever all three lists stop scrolling, refreshVisibleRange moves the subscription to the
 * newly visible rows, and detaching from the window releases it. applyTrendColors colours each row
 * by comparing its sp with that of the first instrument at or below the underlying's presettlement
 * price.
 */
package com.test.iAppTrade.custom.view.quote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.RecyclerViewItemTouchListener;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.market.MarketDataActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.InstrumentGroup;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import unnamed.QuoteData;
import unnamed.QuoteService;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;
import unnamed.ValueUtils;

public class OptionTQuoteView extends FrameLayout implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so the 100 ms throttle in ScrollEndListener is shared by every instance of this
     * view.
     */
    private static long lastScrollTime;
    /**
     * Instruments currently subscribed through QuoteService: calls from the left list followed by
     * puts from the right list. refreshVisibleRange and onDetachedFromWindow hand these back
     * before clearing the list.
     */
    private List<InstrumentInfo> visibleInstruments = new ArrayList<>(18);
    /**
     * First visible call row at the last refresh. The starting value of -1 is also what the layout
     * manager reports for an empty list.
     */
    private int lastFirstPosition = -1;
    /**
     * Non-null while views are bound. It is set to null on detach, and the delayed task in
     * setOptionCombinedFuture checks it before touching any view.
     */
    private Unbinder unbinder;
    @BindView(R.id.leftList)
    RecyclerView leftList;
    @BindView(R.id.rightList)
    RecyclerView rightList;
    @BindView(R.id.listStickPrice)
    RecyclerView listStickPrice;
    // header
    @BindView(R.id.tvLPosVol)
    TextView tvLPosVol;
    @BindView(R.id.tvLUpdownRatio)
    TextView tvLUpdownRatio;
    @BindView(R.id.tvLUpdown)
    TextView tvLUpdown;
    @BindView(R.id.tvLLast)
    TextView tvLLast;
    @BindView(R.id.tvLPreS)
    TextView tvLPreS;
    @BindView(R.id.tvLVol)
    TextView tvLVol;
    @BindView(R.id.tvLBidV)
    TextView tvLBidV;
    @BindView(R.id.tvLBidP)
    TextView tvLBidP;
    @BindView(R.id.tvLAskP)
    TextView tvLAskP;
    @BindView(R.id.tvLAskV)
    TextView tvLAskV;
    @BindView(R.id.tvSPrice)
    TextView tvSPrice;
    @BindView(R.id.tvRPosVol)
    TextView tvRPosVol;
    @BindView(R.id.tvRUpdownRatio)
    TextView tvRUpdownRatio;
    @BindView(R.id.tvRUpdown)
    TextView tvRUpdown;
    @BindView(R.id.tvRLast)
    TextView tvRLast;
    @BindView(R.id.tvRPreS)
    TextView tvRPreS;
    @BindView(R.id.tvRVol)
    TextView tvRVol;
    @BindView(R.id.tvRBidV)
    TextView tvRBidV;
    @BindView(R.id.tvRBidP)
    TextView tvRBidP;
    @BindView(R.id.tvRAskP)
    TextView tvRAskP;
    @BindView(R.id.tvRAskV)
    TextView tvRAskV;
    @BindView(R.id.leftScroller)
    CombinedHorizontalScrollView leftScroller;
    @BindView(R.id.rightScroller)
    CombinedHorizontalScrollView rightScroller;
    @BindView(R.id.tvTarget)
    TextView tvTarget;
    private OptionQuoteAdapter rightAdapter;
    private OptionQuoteAdapter leftAdapter;
    /**
     * Measured width of the strike price header, which stays 0 until onGlobalLayout runs.
     */
    private int priceWidth;
    private StrikePriceAdapter strikePriceAdapter;
    private InstrumentGroup instrumentGroup;

    public OptionTQuoteView(@NonNull Context context) {
        this(context, null);
    }

    public OptionTQuoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionTQuoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates into this FrameLayout and binds the fields, then waits for the first layout,
     * because widths can only be measured at that point.
     */
    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_option_quote_view, this, true);
        unbinder = ButterKnife.bind(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onGlobalLayout() {
        // Removed first so that the sizing and listener wiring below run only once; a second run
        // would add every scroll and touch listener again.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Every header cell on both sides takes the strike column's width. setOptionCombinedFuture
        // gives the same value to the adapters for row cells, so headers and rows line up.
        priceWidth = tvSPrice.getMeasuredWidth();
        tvLPosVol.getLayoutParams().width = priceWidth;
        tvLUpdownRatio.getLayoutParams().width = priceWidth;
        tvLUpdown.getLayoutParams().width = priceWidth;
        tvLPreS.getLayoutParams().width = priceWidth;
        tvLVol.getLayoutParams().width = priceWidth;
        tvLAskV.getLayoutParams().width = priceWidth;
        tvLAskP.getLayoutParams().width = priceWidth;
        tvLBidV.getLayoutParams().width = priceWidth;
        tvLBidP.getLayoutParams().width = priceWidth;
        tvLLast.getLayoutParams().width = priceWidth;
        // One requestLayout per side schedules a layout pass that applies the changed params.
        tvLLast.requestLayout();

        tvRPosVol.getLayoutParams().width = priceWidth;
        tvRUpdownRatio.getLayoutParams().width = priceWidth;
        tvRUpdown.getLayoutParams().width = priceWidth;
        tvRPreS.getLayoutParams().width = priceWidth;
        tvRVol.getLayoutParams().width = priceWidth;
        tvRAskV.getLayoutParams().width = priceWidth;
        tvRAskP.getLayoutParams().width = priceWidth;
        tvRBidV.getLayoutParams().width = priceWidth;
        tvRBidP.getLayoutParams().width = priceWidth;
        tvRLast.getLayoutParams().width = priceWidth;
        tvRLast.requestLayout();

        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        rightList.setLayoutManager(new LinearLayoutManager(getContext()));
        listStickPrice.setLayoutManager(new LinearLayoutManager(getContext()));

        leftList.setAnimation(null);
        rightList.setAnimation(null);
        leftList.addOnScrollListener(new ScrollEndListener());
        rightList.addOnScrollListener(new ScrollEndListener());
        listStickPrice.addOnScrollListener(new ScrollEndListener());


        // Each list forwards its scroll deltas to the other two, so the three lists move together
        // whichever one the user drags.
        leftList.addOnScrollListener(new SyncScrollListener(listStickPrice, rightList));
        listStickPrice.addOnScrollListener(new SyncScrollListener(leftList, rightList));
        rightList.addOnScrollListener(new SyncScrollListener(leftList, listStickPrice));

        rightList.addOnItemTouchListener(new RecyclerViewItemTouchListener(rightList, new RecyclerViewItemTouchListener.EmptyItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Right rows are puts and left rows are calls, matching the lists the adapters
                // were built with. instrumentGroup must already be set when a row is tapped.
                InstrumentInfo info = instrumentGroup.getPutList().get(position);
                openDetail(info);
            }
        }));
        leftList.addOnItemTouchListener(new RecyclerViewItemTouchListener(leftList, new RecyclerViewItemTouchListener.EmptyItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                InstrumentInfo info = instrumentGroup.getCallList().get(position);
                openDetail(info);
            }
        }));
        Logger.info("OptionTQuoteView", "t quote view on global layout");
    }

    private void openDetail(InstrumentInfo info) {
        Intent intent = new Intent(getContext(), MarketDataActivity.class);
        // The detail screen receives the instrument as the instrument ID and exchange ID joined by
        // a semicolon.
        intent.putExtra("ACTIVITY_MARKET_DATE_INSTRUMENT", info.getInstrumentID() + ";" + info.getExchangeID());


        intent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 1);
        intent.putExtra("ACTIVITY_IS_FUTURE_OPTION", true);
        getContext().startActivity(intent);
        Logger.infoSecond("OptionTQuoteView", String.format("to Quote detail Activity [%s] [%s] [%f]", info.getExchangeID(), info.getInstrumentID(), info.info.sp));
    }


    public void updateTrendsForCode(String code) {
        // Each side is coloured at most once. A side is coloured only while its flag is false and
        // the group's code differs from the given code, and its flag is then set. The put flag is
        // set before colouring and the call flag after, but both end up set even if
        // applyTrendColors returns early.
        if (!instrumentGroup.getCallFlag() && !instrumentGroup.getCode().equals(code)) {
            applyTrendColors(instrumentGroup.getCallList(), true, leftAdapter);
            instrumentGroup.setCallFlag(true);
        }
        if (!instrumentGroup.getPutFlag() && !instrumentGroup.getCode().equals(code)) {
            instrumentGroup.setPutFlag(true);
            applyTrendColors(instrumentGroup.getPutList(), false, rightAdapter);
        }
    }

    private void applyTrendColors(final List<InstrumentInfo> instruments, final boolean isCall, final OptionQuoteAdapter adapter) {
        // A blank presettlement price becomes 0, in which case only instruments with sp at or
        // below 0 pass the filter below.
        final double basePrice = ValueUtils.isBlank(instrumentGroup.getInstrument().quote.presettlementPrice.get())
                ? 0 : Double.parseDouble(instrumentGroup.getInstrument().quote.presettlementPrice.get());
        Logger.info("OptionTQuoteView", "inst " + instrumentGroup.getInstrument().getInstrumentID() + " pre settlement price " + instrumentGroup.getInstrument().quote.presettlementPrice.get());

        // blockingFirst holds the calling thread until the io scheduler delivers the first
        // instrument, in list order, whose sp is at or below basePrice. If there is none,
        // OmitsInfo comes back instead.
        final InstrumentInfo zeroInstrument = Observable.fromIterable(instruments)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .filter(new Predicate<InstrumentInfo>() {
                    @Override
                    public boolean test(InstrumentInfo info) {
                        return info.info.sp <= basePrice;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .defaultIfEmpty(InstrumentInfo.OmitsInfo)
                .blockingFirst();
        // If no zero instrument is found, no colours change and the adapter is not notified.
        if (InstrumentInfo.isOmit(zeroInstrument)) {
            Logger.warn("OptionTQuoteView", "not found zero inst for " + instrumentGroup.getInstrument().getInstrumentID());
            return;
        }
        final double zeroPrice = zeroInstrument.info.sp;
        Observable.fromIterable(instruments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        updateColor((InstrumentInfo) o);
                    }

                    public void updateColor(InstrumentInfo info) {
                        // Example: basePrice 3000 with sp values 3100, 3050, 2950 and 2900 gives
                        // zeroPrice 2950. On the call side, 3100 and 3050 become Down, 2900
                        // becomes Up and 2950 becomes None; the put side gets the opposite.
                        QuoteData.TrendState trend = QuoteData.TrendState.None;
                        if (info.info.sp > zeroPrice) {
                            trend = isCall ? QuoteData.TrendState.Down : QuoteData.TrendState.Up;
                        } else if (info.info.sp < zeroPrice) {
                            trend = isCall ? QuoteData.TrendState.Up : QuoteData.TrendState.Down;
                        }
                        info.setOptionFutureColor(trend);
                        // Items arrive on the main thread in list order, so the refresh fires
                        // once, after the last colour is set. indexOf returns the first equal
                        // element, so the refresh depends on the last item being found at the last
                        // index.
                        if (instruments.indexOf(info) == instruments.size() - 1) {
                            adapter.notifyDataSetChanged();
                            Logger.infoSecond("OptionTQuoteView", "adapter notify data set changed");
                        }
                    }
                });
    }


    public void setOptionCombinedFuture(InstrumentGroup optionCombinedFuture) {
        // priceWidth is read at this moment, so row cells get the width measured by
        // onGlobalLayout, or 0 if it has not run yet. The strike adapter uses the call list, so
        // strike rows pair with left rows by position.
        leftAdapter = new OptionQuoteAdapter(getContext(), priceWidth, optionCombinedFuture.getCallList(), true);
        rightAdapter = new OptionQuoteAdapter(getContext(), priceWidth, optionCombinedFuture.getPutList(), false);
        strikePriceAdapter = new StrikePriceAdapter(getContext(), optionCombinedFuture.getCallList(), optionCombinedFuture.getInstrument().getPriceTick());
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        listStickPrice.setAdapter(strikePriceAdapter);
        this.instrumentGroup = optionCombinedFuture;
        // Unlinking before the full scrolls lets each scroller record its own offset instead of
        // moving the other one.
        leftScroller.setOtherScoller(null);
        rightScroller.setOtherScoller(null);
        leftScroller.setName("Left");
        rightScroller.setName("Right");
        // The left scroller ends at its far right and the right scroller at 0. When the delayed
        // task links them, the right one copies the left one's nonzero offset, for example 300, so
        // the left at 250 later puts the right at 50.
        leftScroller.fullScroll(View.FOCUS_RIGHT);
        rightScroller.fullScroll(View.FOCUS_LEFT);
        // Linking and the first visible-row subscription wait 800 ms after the full scrolls above.
        // If the view is detached in the meantime, unbinder is null and nothing runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unbinder == null) {
                    return;
                }
                leftScroller.setOtherScoller(rightScroller);
                rightScroller.setOtherScoller(leftScroller);
                refreshVisibleRange(false);
            }
        }, 800);
        // Strips every ASCII letter from the underlying's ID, for example "xy123" becomes "123".
        final String target = optionCombinedFuture.getInstrument().getInstrumentID().replaceAll("[A-Za-z]", "");
        tvTarget.setText(target);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each list receives its own event: two copies obtained here and recycled after use, and
        // the original for the strike list, since the caller still owns it. Returning true
        // consumes the gesture.
        MotionEvent e1 = MotionEvent.obtain(event);
        MotionEvent e2 = MotionEvent.obtain(event);
        leftList.onTouchEvent(e1);
        rightList.onTouchEvent(e2);
        listStickPrice.onTouchEvent(event);
        e1.recycle();
        e2.recycle();

        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hands back every subscribed instrument by calling subscribeInstruments with false, where
        // refreshVisibleRange calls it with true, and then unbinds the views.
        if (!visibleInstruments.isEmpty()) {
            final InstrumentInfo[] unInstruments = new InstrumentInfo[visibleInstruments.size()];
            visibleInstruments.toArray(unInstruments);
            QuoteService.getInstance().subscribeInstruments(false, true, unInstruments);
            visibleInstruments.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDetachedFromWindow();
    }

    private void refreshVisibleRange(boolean refreshVisibleRangeOnly) {
        LinearLayoutManager lml = (LinearLayoutManager) leftList.getLayoutManager();
        LinearLayoutManager rml = (LinearLayoutManager) rightList.getLayoutManager();
        int leftBegin = lml.findFirstVisibleItemPosition();

        // The +1 makes the end exclusive for subList. For example, first 3 and last 9 give
        // subList(3, 10), which is seven rows.
        int leftEnd = lml.findLastVisibleItemPosition() + 1;

        int rightBegin = rml.findFirstVisibleItemPosition();
        int rightEnd = rml.findLastVisibleItemPosition() + 1;

        // A throttled refresh does nothing unless the left list's first visible row has moved; the
        // put side's position is not compared. lastFirstPosition is updated before the bounds
        // check below.
        if (lastFirstPosition == leftBegin && refreshVisibleRangeOnly) {
            return;
        }
        lastFirstPosition = leftBegin;

        final List<InstrumentInfo> callList = instrumentGroup.getCallList();
        final List<InstrumentInfo> putList = instrumentGroup.getPutList();
        // An empty list reports -1, and any range past the end of a list is rejected, which keeps
        // subList from throwing. In these cases the current subscription stays as it is.
        if (leftBegin < 0 || rightBegin < 0 || leftEnd > callList.size() || rightEnd > putList.size()) {
            return;
        }
        final List<InstrumentInfo> leftSub = callList.subList(leftBegin, leftEnd);
        final List<InstrumentInfo> rightSub = putList.subList(rightBegin, rightEnd);
        // The old set is released before the new one is subscribed, so rows that stay visible are
        // passed to both calls.
        if (!visibleInstruments.isEmpty()) {
            final InstrumentInfo[] unInstruments = new InstrumentInfo[visibleInstruments.size()];
            visibleInstruments.toArray(unInstruments);
            QuoteService.getInstance().subscribeInstruments(false, true, unInstruments);
        }
        visibleInstruments.clear();
        visibleInstruments.addAll(leftSub);
        visibleInstruments.addAll(rightSub);
        final InstrumentInfo[] instruments = new InstrumentInfo[visibleInstruments.size()];
        visibleInstruments.toArray(instruments);
        QuoteService.getInstance().subscribeInstruments(true, true, instruments);
    }

    /**
     * Attached to all three lists, so one stopped scroll can fire it several times. It acts only
     * when every list is idle and more than 100 ms have passed since the previous refresh, which
     * collapses those callbacks into one refreshVisibleRange(true).
     */
    class ScrollEndListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            final long now = System.currentTimeMillis();
            if (leftList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && listStickPrice.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && rightList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    (now - lastScrollTime) > 100) {
                lastScrollTime = System.currentTimeMillis();
                refreshVisibleRange(true);
            }

        }
    }

    static class SyncScrollListener extends RecyclerView.OnScrollListener {


        private RecyclerView[] targets;

        public SyncScrollListener(RecyclerView... target) {
            this.targets = target;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwarding only while this list is dragged or flinging stops the lists from echoing
            // each other. Targets moved by scrollBy stay idle, so their own listeners pass nothing
            // on.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                for (RecyclerView r : targets) {
                    r.scrollBy(dx, dy);
                }
            }
        }
    }

}
