/*
 * Lets the user pick a contract from hot and optional grids or by typing a query. allContracts is
 * built once from every instrument that is not an option product. Each text change filters it into
 * searchResults, the list the adapter holds, sorted by code. An empty query shows the hot panel
 * instead of the results list. Clicking a contract that is not expired either returns its label as
 * the activity result, when started with SEARCH_FOR_BACK, or opens MarketDataActivity. The
 * optional grid is rebuilt on every resume, and while the soft keyboard is shown, a tap on the hot
 * grid or the results list only hides it.
 */
package com.test.iAppTrade.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.ui.activity.BaseActivity;
import com.test.iAppTrade.ui.market.MarketDataActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BrokerListEvent;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.TransactionManager;
import unnamed.InstrumentPosition;
import unnamed.SortableItem;
import unnamed.HotInstrumentAdapter;
import unnamed.SearchListAdapter;
import unnamed.SoftKeyBoardListener;
import unnamed.AppUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ProductTypes;

/**
 * 搜索合约
 */
public class SearchContractActivity extends BaseActivity  {

    /**
     * These values match indices of titleResIds: 1 selects optional, 2 market2, 3 transaction and
     * 4 the condition-order title. The default 0 gives the search title.
     */
    public static final int FROM_OPTIONAL = 1;
    public static final int FROM_MARKET = 2;
    public static final int FROM_TRANSACTION = 3;
    public static final int FROM_CLOUDORDER = 4;


    @BindView(R.id.back_title)
    WithBackTitle withBackTitle;
    @BindView(R.id.hot_instrument_view)
    LinearLayout hotInstrumentView;
    @BindView(R.id.hot_instrument_grid)
    GridView hotInstrumentGrid;
    @BindView(R.id.optional_instrument_grid)
    GridView optionalInstrumentGrid;
    @BindView(R.id.search_instrument_list)
    ListView searchInstrumentList;
    @BindView(R.id.search_instrument_et)
    EditText searchInstrumentEt;


    private HotInstrumentAdapter hotAdapter;
    private HotInstrumentAdapter optionalAdapter;
    private SearchListAdapter searchResultAdapter;

    /**
     * Each code is looked up in InformationMgr; codes that isOmit rejects are left out of the hot
     * grid.
     */
    private final String[] hotInstrumentCodes = {"IF8888", "IH8888", "sc8888", "rb8888",
            "ru8888", "al8888", "jm8888", "j8888", "SF8888"};
    private ArrayList<SortableItem> hotContracts;
    private ArrayList<SortableItem> optionalContracts;
    /**
     * Held by searchResultAdapter, so it is cleared and refilled rather than reassigned.
     */
    private ArrayList<SortableItem> searchResults;
    private ArrayList<SortableItem> allContracts;

    private Map<String, InstrumentInfo> instrumentMap;


    public static final String SEARCH_FOR_BACK = "SEARCH_FOR_BACK";
    public static final String SEARCH_FOR_CHART = "SEARCH_FOR_CHART";
    private boolean isSearchForBack = false;
    /**
     * Attached last in onActivityCreate; the click listeners and onDestroy use it.
     */
    private SoftKeyBoardListener keyboardListener;


    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, R.color.theme_black);
        super.onActivityCreate(savedInstanceState);

        // Order matters: initSearchList creates allContracts and searchResultAdapter, which
        // onSearchTextChanged filters and notifies.
        initTitle();
        initHotContracts();
        initSearchList();
        onSearchTextChanged();
        watchSearchText();

        // The same extra key carries the request type here and the chosen label on return.
        String searchType = getIntent().getStringExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT");
        isSearchForBack = SearchContractActivity.SEARCH_FOR_BACK.equals(searchType);
        keyboardListener = SoftKeyBoardListener.attach(this);
    }

    /**
     * ACTIVITY_FROM_PAGE must be between 0 and 4 to index this array.
     */
    private int[] titleResIds = {
            R.string.search_instrument_bar_title,
            R.string.optional,
            R.string.market2,
            R.string.transaction,
            R.string.btn_insert_condition_order
    };

    private void initTitle() {
        int fromPage = getIntent().getIntExtra("ACTIVITY_FROM_PAGE", 0);
        withBackTitle.setTitle(getString(titleResIds[fromPage]));
    }

    @Override
    public void onResume() {

        super.onResume();
        // Rebuilt on each resume, so changes to positions or the optional list made elsewhere
        // appear on return.
        loadOptionalContracts();
    }

    private void initHotContracts() {
        hotContracts = new ArrayList<>();
        for (String code : hotInstrumentCodes) {
            InstrumentInfo instrument = InformationMgr.getInstance()
                    .findInstrument(code);
            if (InstrumentInfo.isOmit(instrument))
                continue;
            hotContracts.add(new SortableItem(instrument.getInstrumentName(),
                    instrument.getInstrumentID(),
                    instrument.getInstrumentID(),
                    instrument.info.ed, true));
        }
        hotAdapter = new HotInstrumentAdapter(SearchContractActivity.this,
                hotContracts);
        hotInstrumentGrid.setAdapter(hotAdapter);

        hotInstrumentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The first tap while the keyboard is open only closes it; a second tap selects
                // the contract.
                if(keyboardListener.isKeyboardShown()) {
                    keyboardListener.hideKeyboard();
                } else {
                    onContractClicked(hotContracts.get(position));
                }
            }
        });
    }

    /**
     * Orders (only while logged in) come before the optional list. Excluded products are dropped,
     * the first occurrence of each instrument id is kept, and the result is sorted by
     * SortableItem's natural order.
     */
    private void loadOptionalContracts() {
        optionalContracts = new ArrayList<>();

        // 去重
        Map<String, String> visitedId = new HashMap<>();

        //解决持仓报单去重
        List<InstrumentPosition> orderList = new ArrayList<>();
        // Positions are included only for a logged-in session, and they are added before the
        // optional list so they win the duplicate check.
        if (TradeLoginService.getInstance().isSessionLoggedIn()) {
            List<InstrumentPosition> accountOrderList = TransactionManager.getInstance().getPositionList();
            if (!accountOrderList.isEmpty()) {
                orderList.addAll(accountOrderList);
            }
        }
        List<InstrumentPosition> optionalList = InformationMgr.getInstance().getOptionalList();
        if (!optionalList.isEmpty()) {
            orderList.addAll(optionalList);
        }

        for (InstrumentPosition optional : orderList) {
            //过滤被排除的品种
            if (ProductTypes.isOptionProduct(optional.instrument.info.pro)) {
                continue;
            }
            // The first occurrence of an id wins; an instrument that is both held and in the
            // optional list appears once, built from the position entry.
            if (!visitedId.containsKey(optional.getInstrumentId())) {
                visitedId.put(optional.getInstrumentId(), optional.getInstrumentId());
                optionalContracts.add(new SortableItem(optional.instrument.getInstrumentName(),
                        optional.getInstrumentId(),
                        optional.getInstrumentId(),
                        optional.instrument.info.ed,
                        optional.instrument.isMain()));
            }
        }

        if (!optionalContracts.isEmpty()) {
            Collections.sort(optionalContracts);
        }
        optionalAdapter = new HotInstrumentAdapter(
                SearchContractActivity.this, optionalContracts);

        optionalInstrumentGrid.setAdapter(optionalAdapter);
        // The listener is set again on each rebuild and reads the current optionalContracts field.
        optionalInstrumentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onContractClicked(optionalContracts.get(position));
            }
        });

        orderList.clear();
        visitedId.clear();
    }

    private void initSearchList() {
        searchResults = new ArrayList<>();

        allContracts = new ArrayList<>();
        instrumentMap = InformationMgr.getInstance().getAllInstruments();
        for (Map.Entry<String, InstrumentInfo> entry : instrumentMap.entrySet()) {

            // 被排除的品种不添加到搜索列表
            if (ProductTypes.isOptionProduct(entry.getValue().info.pro)) {
                continue;
            }
            allContracts.add(new SortableItem(entry.getValue().getInstrumentName(),
                    entry.getKey(), entry.getValue().getSimpleCode(), entry.getValue().info.ed, false));
        }
        // Starts with every contract; the onSearchTextChanged call in onActivityCreate then
        // filters and sorts it again.
        searchResults.addAll(allContracts);
        sortSearchResults();

        searchResultAdapter = new SearchListAdapter(SearchContractActivity.this, searchResults);
        searchInstrumentList.setAdapter(searchResultAdapter);

        searchInstrumentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(keyboardListener.isKeyboardShown()) {
                    keyboardListener.hideKeyboard();
                    return;
                }
                onContractClicked(searchResults.get(position));
            }
        });
    }

    private void watchSearchText() {
        searchInstrumentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onSearchTextChanged() {
        String query = searchInstrumentEt.getText().toString();
        // For an empty query, indexOf("") returns 0 for every string, so filterSearchList keeps
        // all contracts while the hot panel is the one shown.
        if (query == null || query.length() < 1) {
            setHotVisible(true);
        } else {
            setHotVisible(false);
        }
        // Name, exchange and code are lowercased before matching, so a query of "IF"
        // becomes "if" and matches code "IF8888" through the code field.
        query = query.toLowerCase();
        filterSearchList(query);
    }

    private void setHotVisible(boolean isShowHot) {
        if (isShowHot) {
            hotInstrumentView.setVisibility(View.VISIBLE);
            searchInstrumentList.setVisibility(View.GONE);
        } else {
            hotInstrumentView.setVisibility(View.GONE);
            searchInstrumentList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches go into a temporary list and are then copied into searchResults, so the adapter
     * keeps the same list object before it is notified.
     */
    private void filterSearchList(String query) {
        ArrayList<SortableItem> tempList = new ArrayList<>();
        for (SortableItem contract : allContracts) {
            if (matchesQuery(contract, query)) {
                tempList.add(contract);
            }
        }
        searchResults.clear();
        searchResults.addAll(tempList);
        sortSearchResults();
        searchResultAdapter.notifyDataSetChanged();
    }

    private void onContractClicked(SortableItem contract) {
        // Expired contracts are ignored without any message; the check uses the contract label.
        if (! InformationMgr.getInstance().isExpired(contract.getLabel())) {
            if (isSearchForBack) {
                returnContractResult(contract);
            } else {
                openMarketData(contract);
            }
        }
    }

    private void openMarketData(SortableItem contract) {
        Intent intent = new Intent(this, MarketDataActivity.class);
        intent.putExtra("ACTIVITY_SEARCH_CHART_BY_INSTRUMENT", contract.getLabel());
        // Value 2 tells MarketDataActivity which page opened it.
        intent.putExtra("ACTIVITY_FROM_PAGE_TO_MARKETDATA", 2);
        startActivity(intent);
    }

    private void returnContractResult(SortableItem contract) {
        if (contract != null) {
            // Reuses the launching intent, overwriting the request-type extra with the label; a
            // null contract returns RESULT_CANCELED. The activity finishes either way.
            getIntent().putExtra("ACTIVITY_SEARCH_INSTRUMENT_RESULT", contract.getLabel());
            setResult(RESULT_OK, this.getIntent());
        } else {
            setResult(RESULT_CANCELED, this.getIntent());
        }
        finish();
    }

    /**
     * Case-insensitive substring match on label, exchange id and code. It relies on the caller
     * lowercasing the query; for example, "rb" matches code "rb8888".
     */
    private boolean matchesQuery(SortableItem instrument, String query) {
        String name = instrument.getLabel();
        String exchange = instrument.getExchangeId();
        String code = instrument.getCode();
        boolean nameMatched = name.toLowerCase().indexOf(query) != -1;
        boolean exchangeMatched = exchange.toLowerCase().indexOf(query) != -1;
        boolean codeMatched = code.toLowerCase().indexOf(query) != -1;
        return nameMatched || exchangeMatched || codeMatched;
    }

    private void sortSearchResults() {
        Collections.sort(searchResults, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareContracts((SortableItem) o1,
                        (SortableItem) o2);
            }

            public int compareContracts(SortableItem first, SortableItem second) {
                // String.compareTo is case-sensitive, so uppercase codes sort first; "IF8888"
                // comes before "al8888" because 'I' (73) is less than 'a' (97).
                return first.getCode().compareTo(second.getCode());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before attach ran at the end of
        // onActivityCreate.
        if(keyboardListener != null) {
            keyboardListener.removeListener();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrokerListEvent event) {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_search_contract;
    }
}
