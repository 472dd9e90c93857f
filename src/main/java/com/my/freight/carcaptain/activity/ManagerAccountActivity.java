/*
 * Sets up a bank card list backed by BankCardAdapter2 and a dataList that starts empty. Of the
 * adapter's card actions, only adding a card has a body, and it opens BecomCaptainActivity. The
 * refresh and load-more callbacks, initPage and the card click and long-click handlers have empty
 * bodies.
 */
package com.my.freight.carcaptain.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.carcaptain.adapter.BankCardAdapter2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;

public class ManagerAccountActivity extends BaseActivity {

    @BindView(R.id.rcv_banklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_plan)
    MySmartRefreshLayout mRefreshLayout;
    BankCardAdapter2	adapter;
    List<DataMap<String, Object>>	dataList;
    LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_account;
    }

    @Override
    public void initViews() {
        // The list and the adapter are created here, so initData, which registers a listener on
        // the adapter, must run after initViews.
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BankCardAdapter2(this, dataList);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initPage() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The callbacks are empty, so pulling or scrolling to the end loads nothing.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int startPage) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {

            }
        });
        adapter.setOnItemClickListener(new BankCardAdapter2.OnCardActionListener() {
            @Override
            public void onAddCard() {
                BecomCaptainActivity.start(ManagerAccountActivity.this) ;
            }

            @Override
            public void onCardClick(DataMap<String, Object> itemData) {

            }

            @Override
            public void onCardLongClick(DataMap<String, Object> itemData) {

            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
