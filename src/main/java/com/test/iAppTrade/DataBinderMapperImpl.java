/*
 * Maps layout resource ids to the data-binding class that binds that layout. A lookup turns each
 * known R.layout id into a local index from 1 to 19, and a switch on that index then checks the
 * view's tag string, which names the layout folder and file, to choose the binding class. The
 * single-view overload handles all nineteen layouts, activity_market_data having separate bindings
 * for portrait, default and landscape folders; the array overload has no cases.
 * collectDependencies adds the base adapters mapper.
 */
package com.test.iAppTrade;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import android.databinding.DataBindingComponent;
import unnamed.InstrumentDetailBindingImpl;
import unnamed.InstrumentDetailBindingImpl2;
import unnamed.InstrumentInfoBinding;
import unnamed.InstrumentQuoteBinding;
import unnamed.ActivityTradePanelBinding;
import unnamed.InstrumentDetailBinding2;
import unnamed.FollowNewsBindingImpl;
import unnamed.ItemQuoteBindingImpl;
import unnamed.InstrumentQuoteBinding2;
import unnamed.SysMessageItemBinding;
import unnamed.ItemOrderQuoteBinding;
import unnamed.OptionItemBinding;
import unnamed.ItemStatsBindingImpl;
import unnamed.OptionRightQuoteBinding;
import unnamed.OrderItemBinding;
import unnamed.SectionItemBindingImpl;
import unnamed.TradeItemBinding;
import unnamed.WithDrawItemBinding;
import unnamed.KeyboardBinding;
import unnamed.QuoteBinding;
import unnamed.ViewBinderMapper;
import unnamed.QuoteDetailBindingImpl;

public class DataBinderMapperImpl extends ViewBinderMapper {
    
    /**
     * Capacity 19 matches the number of entries; SparseIntArray.get returns 0 for a missing key,
     * which is why the indices start at 1 and 0 means the layout is not handled here.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(19);
    
    static {
        // Each index here must match a case label in createBinding, and adding a layout needs both
        // an entry and a case.
        layoutIdMap.put(R.layout.activity_market_data, 1);
        layoutIdMap.put(R.layout.fragment_hs_handicap, 2);
        layoutIdMap.put(R.layout.fragment_transaction, 3);
        layoutIdMap.put(R.layout.item_market_data_detail, 4);
        layoutIdMap.put(R.layout.layout_item_follow_news, 5);
        layoutIdMap.put(R.layout.layout_item_instrument, 6);
        layoutIdMap.put(R.layout.layout_item_main_instrument, 7);
        layoutIdMap.put(R.layout.layout_item_message, 8);
        layoutIdMap.put(R.layout.layout_item_option, 9);
        layoutIdMap.put(R.layout.layout_item_option_alnevex, 10);
        layoutIdMap.put(R.layout.layout_item_option_left_quote, 11);
        layoutIdMap.put(R.layout.layout_item_option_right_quote, 12);
        layoutIdMap.put(R.layout.layout_item_order, 13);
        layoutIdMap.put(R.layout.layout_item_position, 14);
        layoutIdMap.put(R.layout.layout_item_section, 15);
        layoutIdMap.put(R.layout.layout_item_trade, 16);
        layoutIdMap.put(R.layout.layout_item_with_draw, 17);
        layoutIdMap.put(R.layout.layout_keyboard, 18);
        layoutIdMap.put(R.layout.layout_market_futures_option, 19);
    }
    
    @Override
    public ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.layout_item_order gives 13 and reaches case 13; a layout id not in the
        // map gives 0, skips the switch and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is treated as an error rather than
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Only activity_market_data has several variants; the tag prefix decides which,
                // e.g. "layout-land/activity_market_data_0" yields InstrumentDetailBindingImpl and
                // "layout-port/activity_market_data_0" yields InstrumentInfoBinding.
                case  1: {
                    if("layout-port/activity_market_data_0".equals(tag)) {
                        return new InstrumentInfoBinding(component, view);
                    }
                    if("layout/activity_market_data_0".equals(tag)) {
                        return new QuoteDetailBindingImpl(component, view);
                    }
                    if("layout-land/activity_market_data_0".equals(tag)) {
                        return new InstrumentDetailBindingImpl(component, view);
                    }
                    // Any tag that is not one of the three variants is rejected, even though the
                    // layout id itself was recognised.
                    throw new IllegalArgumentException("The tag for activity_market_data is invalid. Received: " + tag);
                }
                // From here each layout has exactly one accepted tag of the form
                // "layout/<name>_0", and any other tag throws.
                case  2: {
                    if("layout/fragment_hs_handicap_0".equals(tag)) {
                        return new InstrumentQuoteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hs_handicap is invalid. Received: " + tag);
                }
                // The binding class is the one named in each case, not one inferred from the
                // layout name: fragment_transaction is bound by ActivityTradePanelBinding.
                case  3: {
                    if("layout/fragment_transaction_0".equals(tag)) {
                        return new ActivityTradePanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transaction is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/item_market_data_detail_0".equals(tag)) {
                        return new InstrumentDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_market_data_detail is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/layout_item_follow_news_0".equals(tag)) {
                        return new FollowNewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_follow_news is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/layout_item_instrument_0".equals(tag)) {
                        return new ItemQuoteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_instrument is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/layout_item_main_instrument_0".equals(tag)) {
                        return new InstrumentQuoteBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_main_instrument is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/layout_item_message_0".equals(tag)) {
                        return new SysMessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_message is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/layout_item_option_0".equals(tag)) {
                        return new ItemOrderQuoteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_option is invalid. Received: " + tag);
                }
                // layout_item_option and layout_item_option_alnevex are separate layouts with
                // separate bindings, cases 9 and 10.
                case  10: {
                    if("layout/layout_item_option_alnevex_0".equals(tag)) {
                        return new OptionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_option_alnevex is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/layout_item_option_left_quote_0".equals(tag)) {
                        return new ItemStatsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_option_left_quote is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/layout_item_option_right_quote_0".equals(tag)) {
                        return new OptionRightQuoteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_option_right_quote is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/layout_item_order_0".equals(tag)) {
                        return new OrderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_order is invalid. Received: " + tag);
                }
                // layout_item_position is bound by InstrumentDetailBindingImpl2, so search by
                // case, not by name, when changing a binding.
                case  14: {
                    if("layout/layout_item_position_0".equals(tag)) {
                        return new InstrumentDetailBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_position is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/layout_item_section_0".equals(tag)) {
                        return new SectionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_section is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/layout_item_trade_0".equals(tag)) {
                        return new TradeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_trade is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/layout_item_with_draw_0".equals(tag)) {
                        return new WithDrawItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_with_draw is invalid. Received: " + tag);
                }
                // The keyboard layout has its own binding like the list item layouts.
                case  18: {
                    if("layout/layout_keyboard_0".equals(tag)) {
                        return new KeyboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_keyboard is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/layout_market_futures_option_0".equals(tag)) {
                        return new QuoteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_market_futures_option is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIdMap; every handled id either returns a
        // binding or throws.
        return null;
    }

    /**
     * Overload for layouts given as several root views; only the first view's tag is checked.
     */
    @Override
    public ViewDataBinding createBinding(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] is never read from an
        // empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first view has no tag still throws here, even though no
                // case below could match.
                throw new RuntimeException("view must have a tag");
            }
            // With no case labels execution leaves the switch at once, so a tagged known layout
            // also ends at the null return.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }
    
    /**
     * Lists the other mappers to consult besides this one; here it is just one.
     */
    @Override
    public List<ViewBinderMapper> collectDependencies() {
        ArrayList<ViewBinderMapper> result = new ArrayList<ViewBinderMapper>(1);
        // Fully qualified because the base adapters mapper has the same simple name as this class.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
