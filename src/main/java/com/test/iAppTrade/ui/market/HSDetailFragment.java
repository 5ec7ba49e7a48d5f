/*
 * Shows a rolling list of at most 14 recent trade ticks for one instrument, newest on top, in a
 * ListView driven by TickListAdapter. loadData registers on EventBus and asks QuoteService to
 * start tick pushes; releaseData clears the list, unregisters and stops them. Pushed updates
 * arrive on the main thread, are kept only when instrument and exchange match, and then take one
 * of two paths. A batch of several ticks is sorted, trimmed and colored in colorAndTrimTicks,
 * while a single tick is colored and prepended in addTick. Either path is followed by
 * notifyDataSetChanged.
 */
package com.test.iAppTrade.ui.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.Tick;
import com.test.iAppTrade.module.packets.response.TickUpdate;
import com.test.iAppTrade.ui.base.MarketDataFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.QuoteService;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TickListAdapter;
import unnamed.ToastManager;
import unnamed.ValueUtils;

public class HSDetailFragment extends MarketDataFragment {
    private ListView listView;
    private TickListAdapter adapter;

    public HSDetailFragment() {}

    /**
     * The list handed to the adapter when the view is created; both add paths cap it at 14
     * entries.
     */
    private ArrayList<Tick> ticks = new ArrayList<>();
    /**
     * Returns the shared tick list, allocating a new one if the field is null.
     */
    private ArrayList<Tick> getTicks() {
        synchronized (ticks) {
            if (ticks == null) {
                ticks = new ArrayList<>();
            }
            return ticks;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hs_detail;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.hs_handicap_list);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView has bound listView; instrument comes from the base class.
        adapter = new TickListAdapter(getTicks(), getContext(), instrument);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A click only logs the tapped tick as JSON; nothing else happens.
                Logger.logError("HSDetailFragment", "Tick detail ----> " + JsonUtils.toJson((Tick)adapter.getItem(position)));
            }
        });
    }

    @Override
    public void loadData() {
        try {
            super.loadData();
            // The guard lets loadData run more than once, since EventBus throws when the same
            // subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // true starts tick pushes for this instrument; releaseData sends false to stop them.
            QuoteService.getInstance().requestTicks(instrument, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseData() {
        try {
            super.releaseData();
            // Emptying the list before notifying clears the rows on screen too.
            ticks.clear();
            adapter.notifyDataSetChanged();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            QuoteService.getInstance().requestTicks(instrument, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN thread mode means the list and adapter are changed only on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TickUpdateEvent(EventDispatch.TickUpdateEvent event) {
        handleTickUpdate(event.value);
    }

    private void handleTickUpdate(TickUpdate dataUpdate) {
        try {
            Logger.verbose("HSDetailFragment", "handlerTickUpdate " + dataUpdate.toJsonString());

            // Any non-blank server message is raised as a toast through ConfigEvent, except the
            // fixed "no detail data found" text, which is not shown.
            if (!ValueUtils.isBlank(dataUpdate.getMsg()) &&
                    !dataUpdate.getMsg().equals("没有查到明细数据")) {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(dataUpdate.getMsg(), 77824)));
            }

            // Updates for another instrument or exchange are ignored; the check uses the real
            // instrument ID, not the display ID.
            if (dataUpdate.getInstrumentID().equals(instrument.getRealInstrumentID())
                    && dataUpdate.getExchangeId().equals(instrument.getExchangeID())) {
                // The cast assumes the payload list holds Tick objects.
                updateTicks((ArrayList<Tick>) dataUpdate.getD());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private synchronized void updateTicks(ArrayList<Tick> dataList) {
        applyTicks(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * More than one tick takes the batch path and exactly one takes the single path. An empty list
     * changes nothing, but updateTicks still notifies the adapter.
     */
    private void applyTicks(List<Tick> dataList) {
        if (dataList.size() > 1) {
            colorAndTrimTicks(dataList);
        } else if (dataList.size() == 1) {
            addTick(dataList.get(0));
        }
    }

    private void colorAndTrimTicks(List<Tick> ticks) {
        try {
            // A batch of 15 or more is sorted by Tick's natural order and cut to its first 15. For
            // example, 20 ticks lose indexes 15 to 19.
            if (ticks.size() >= 15) {
                Collections.sort(ticks);
                ArrayList<Tick> dropped = new ArrayList<>(ticks.subList(15, ticks.size()));
                ticks.removeAll(dropped);
            }

            // The walk runs from last to first, so each tick can fall back on the color of the
            // already-processed tick after it. Because each one is prepended, the batch keeps its
            // order with element 0 on top.
            for (int i = ticks.size()-1; i >= 0; i--) {
                Tick tick = ticks.get(i);
                // A tick that already has a color is skipped entirely: it is neither recolored nor
                // added to the list.
                if (tick.getTextColorRes() > 0) {
                    continue;
                }
                // The last element has no successor, so its color comes only from its status: 1
                // gives red, 0 gives green, and any other value leaves it uncolored.
                if (i == ticks.size() - 1) {
                    if (tick.getShortLongStatus() == 1) {
                        tick.setTextColorRes(R.color.quote_red);
                    } else if (tick.getShortLongStatus() == 0) {
                        tick.setTextColorRes(R.color.quote_green);
                    }
                } else {
                    Tick nextTick = ticks.get(i + 1);
                    // Status 1 or 0 together with OCstatus 2, 3 or 6 sets red or green; any other
                    // tick copies its successor's color.
                    if ((tick.getShortLongStatus() == 1)
                            && (tick.getOCstatus() == 3 || tick.getOCstatus() == 2 ||tick.getOCstatus() == 6)) {
                        tick.setTextColorRes(R.color.quote_red);
                    } else if ((tick.getShortLongStatus() == 0)
                            && (tick.getOCstatus() == 3 || tick.getOCstatus() == 2 ||tick.getOCstatus() == 6)) {
                        tick.setTextColorRes(R.color.quote_green);
                    } else {
                        tick.setTextColorRes(nextTick.getTextColorRes());
                    }
                }
                // Each tick is prepended and the list is then cut back by removing index 14. For
                // example, 14 entries plus one gives 15, and dropping index 14 returns it to 14
                // with the oldest gone.
                getTicks().add(0, tick);
                if (getTicks().size() > 14) {
                    getTicks().remove(14);
                }

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void addTick(Tick tick) {
        try {


            Tick preTick = null;
            // The current top tick is used as the predecessor only when the list holds more than
            // one entry; with exactly one entry, the status fallback below applies.
            if (getTicks().size() > 1) {
                preTick = getTicks().get(0);
            }

            // These are the same red and green rules as the batch path; otherwise the tick
            // inherits the color of the tick currently on top.
            if ((tick.getShortLongStatus() == 1)
                    && (tick.getOCstatus() == 3 || tick.getOCstatus() == 2 ||tick.getOCstatus() == 6)) {
                tick.setTextColorRes(R.color.quote_red);
            } else if ((tick.getShortLongStatus() == 0)
                    && (tick.getOCstatus() == 3 || tick.getOCstatus() == 2 ||tick.getOCstatus() == 6)) {
                tick.setTextColorRes(R.color.quote_green);
            } else if (preTick != null) {
                tick.setTextColorRes(preTick.getTextColorRes());
            } else {
                // With no predecessor, the color comes from status alone, and statuses other than
                // 1 or 0 stay uncolored.
                if (tick.getShortLongStatus() == 1) {
                    tick.setTextColorRes(R.color.quote_red);
                } else if (tick.getShortLongStatus() == 0) {
                    tick.setTextColorRes(R.color.quote_green);
                }
            }

            // The tick is prepended and the list capped at 14, as in the batch path.
            getTicks().add(0, tick);
            if (getTicks().size() > 14) {
                getTicks().remove(14);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
