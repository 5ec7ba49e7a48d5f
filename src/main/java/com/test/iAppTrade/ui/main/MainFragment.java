package com.test.iAppTrade.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.fragment.BaseFragment;

/**
 * The home tab (R.string.main in MainActivity): the layout fragment_main with its one news list,
 * bound by MainFragment_ViewBinding.
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.rv_main_fast_news)
    XRecyclerView rvMainFastNews;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View rootView) {
        rvMainFastNews.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
