/*
 * Shows the margin rates of one exchange, whose id arrives in the arguments set by newInstance.
 * Each time the page becomes visible, it requests that exchange's rates. It then groups the
 * returned rows by product id into MarginInfoAdapter groups sorted by that id, and installs a
 * fresh ProductMarginAdapter on the list. Subscriptions are collected in a CompositeDisposable
 * that is cleared on detach.
 */
package com.test.iAppTrade.ui.information.margin;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.common.bean.ProductMarginInfo;
import com.test.iAppTrade.ui.information.base.InformationTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ApiProvider;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.Logger;
import unnamed.MarginInfoAdapter;
import unnamed.NewsApi;
import unnamed.ObservableTransformers;
import unnamed.ToastManager;

public class ProductMarginFragment extends InformationTagView {

    @BindView(R.id.list_margin)
    RecyclerView listMargin;
    private NewsApi newsApi;
    /**
     * Rebuilt from scratch on each load, so rows from an earlier load never mix with new ones.
     */
    private Map<String, List<ProductMarginInfo>> groupedProducts;
    private CompositeDisposable disposables;
    private int exchangeId;
    private List<MarginInfoAdapter> groups;
    private DividerItemDecoration divider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments written by newInstance, read under the same "EXCHANGEID" key.
        exchangeId = getArguments().getInt("EXCHANGEID");
        newsApi = ApiProvider.getInstance().getNewsApi();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // Reloads every time visibility turns true, not only the first time. A change to hidden
        // does nothing.
        if (visibility) {
            loadMargins();
        }
    }

    private void loadMargins() {
        Disposable disposable = newsApi.getMarginRates(exchangeId)
                .compose(ObservableTransformers.<BaseHttpResp<List<ProductMarginInfo>>>ioToMain())
                .subscribe(new Consumer<BaseHttpResp<List<ProductMarginInfo>>>() {
                    @Override
                    public void accept(BaseHttpResp<List<ProductMarginInfo>> resp) {
                        // A non-200 code shows the server message and leaves the current list as
                        // it is. A failed request toasts the error text instead.
                        if (resp.getCode() != 200) {
                            ToastManager.showErrorToast(resp.getMsg());
                            return;
                        }
                        onMarginsLoaded(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.info("ProductMarginFragment", "load margins failed " + throwable);
                        ToastManager.showErrorToast(throwable.toString());
                    }
                });
        disposables.add(disposable);
    }

    private void onMarginsLoaded(BaseHttpResp<List<ProductMarginInfo>> resp) {
        groupProducts(resp.getData());
        // Each load sets a new layout manager and adapter. The previous divider is removed first
        // because every addItemDecoration adds another one, and repeated loads would otherwise
        // stack dividers.
        listMargin.setLayoutManager(new LinearLayoutManager(getContext()));
        if (divider != null) {
            listMargin.removeItemDecoration(divider);
        }
        divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        listMargin.addItemDecoration(divider);
        listMargin.setAdapter(new ProductMarginAdapter(groups, getContext()));
    }

    private void groupProducts(List<ProductMarginInfo> data) {
        groupedProducts = new HashMap<>();
        groups = new ArrayList<>();
        for (ProductMarginInfo info : data) {
            Logger.info("ProductMarginFragment", "info name " + info.getProductName());
            // Rows keep their arrival order within a product, and a list is created only when its
            // first row arrives, so no group is empty. For example, rows with ids B, A, B give
            // B=[row1,row3] and A=[row2].
            if (groupedProducts.containsKey(info.getProductId())) {
                groupedProducts.get(info.getProductId()).add(info);
            } else {
                List<ProductMarginInfo> list = new ArrayList<>();
                list.add(info);
                groupedProducts.put(info.getProductId(), list);
            }
        }
        // groups ordered by product id
        Map<String, List<ProductMarginInfo>> map = new TreeMap<>(groupedProducts);
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            // Each list is read back from groupedProducts, so every group wraps the same list
            // object that was filled above.
            groups.add(new MarginInfoAdapter(groupedProducts.get(iterator.next())));
        }
        Logger.info("ProductMarginFragment", "group size " + groups.size());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear, unlike dispose, leaves the CompositeDisposable able to take new subscriptions.
        disposables.clear();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_product_margin;
    }

    /**
     * Stores the exchange id under the key that onCreate reads back, so fragments should be built
     * through this method.
     */
    public static ProductMarginFragment newInstance(int exchangeId) {
        Bundle args = new Bundle(1);
        args.putInt("EXCHANGEID", exchangeId);
        ProductMarginFragment fragment = new ProductMarginFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
