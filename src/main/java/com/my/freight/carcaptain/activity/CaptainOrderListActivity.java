/*
 * Shows the car captain's in-transit waybills as a paged, pull-to-refresh list. The list can be
 * filtered by driver name and by load and unload addresses picked from a province/city dialog.
 * Every fetch goes through loadOrderList, which builds query parameters from the current search
 * box and the two address TextViews. It hands the response to ReturnUtil.manageSuccess with
 * orderList, the same list the adapter and refresh layout hold. A first-page reload is done by
 * calling mRefreshLayout.setIsRefresh(true) and passing mRefreshLayout.getStart() as the page;
 * this happens on resume, on keyboard search and after an address is picked.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.my.freight.R;
import com.my.freight.activity.OrderDetailActivity;
import com.my.freight.adapter.HomeWayBIllAdapter;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.bean.AddressBean;
import com.my.freight.bean.OrderBean;
import com.my.freight.uitl.CityDataUtil;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.ViewUtils;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;
import view.SearchEditext;

import widget.DividerItemDecoration;

public class CaptainOrderListActivity extends BaseToolbarActivity {
    @BindView(R.id.et_search)
    SearchEditext searchEditext;
    @BindView(R.id.tv_frome)
    TextView tvFrome;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;

    /**
     * Shared with the adapter and with mRefreshLayout.setData, so it has to be changed in place
     * rather than reassigned; manageSuccess is given this instance to fill.
     */
    private List<OrderBean> orderList = new ArrayList<>();
    private HomeWayBIllAdapter adapter;

    /**
     * provinces and cities are index-aligned: cities.get(i) holds the city names for
     * provinces.get(i), which the two-level picker and onOptionsSelect depend on.
     */
    private List<AddressBean> provinces;
    private ArrayList<ArrayList<String>> cities;
    /**
     * One picker serves both address fields; the TextView passed to show() comes back as v in
     * onOptionsSelect, so the result lands in the field that was tapped.
     */
    OptionsPickerView addressPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_captain_orderlist;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    public boolean hasRightButton() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        setToolbarTitle("在途运单");
        // Must be loaded before the picker is built and before setPicker, because both the
        // listener and setPicker read these fields.
        provinces = CityDataUtil.instance(this).getProvince();
        cities = CityDataUtil.instance(this).getCity();
        addressPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds "Province_City". For example, options1=2 and options2=0 gives the text of
                // provinces[2], then "_", then cities[2][0]. An empty province or city list
                // contributes "" for its part, so the result can be just "_".
                String cityText = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                cityText += "_" + (cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : "");
                // v is the TextView given to show(); anything that is not a TextView is ignored.
                if (v != null && v instanceof TextView && cityText != null) {
                    ((TextView) v).setText(cityText);
                    //加载列表
                    mRefreshLayout.setIsRefresh(true);
                    // The text has to be set before this call, because loadOrderList reads tvFrome
                    // and tvTo to build its filters.
                    loadOrderList(mRefreshLayout.getStart());
                }
            }
        }).setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#4F70C3"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setBgColor(Color.parseColor("#eeeeee")).setContentTextSize(16).isDialog(true).build();

        // Passing two option lists makes a two-level wheel: province first, then the cities of
        // that province.
        addressPicker.setPicker(provinces, cities);
    }

    @Override
    public void initView() {
        // Shows the empty view over the list until a response replaces it.
        showStatusLayout(BaseToolbarActivity.StatusType.N0_data, mRecyclerView);

        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                // Pull-to-refresh drops every filter, so the refreshed page is unfiltered. The
                // views must be cleared before loadOrderList, since it reads them.
                searchEditext.getEtSearch().setText("");
                tvFrome.setText("");
                tvTo.setText("");
                loadOrderList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                // Load-more keeps the current filters and uses the page number the refresh layout
                // supplies.
                loadOrderList(page);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 12, getResources().getColor(R.color.white)));
        adapter = new HomeWayBIllAdapter(this, orderList, true);
        mRecyclerView.setAdapter(adapter);
        // The refresh layout receives the same list instance that manageSuccess fills.
        mRefreshLayout.setData(orderList, adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String s) {
                // Searching restarts from the first page, using the typed driver name plus any
                // addresses already chosen.
                mRefreshLayout.setIsRefresh(true);
                loadOrderList(mRefreshLayout.getStart());
            }
        });
        adapter.setOnItemClickListener(new HomeWayBIllAdapter.OrderActionListener() {
            @Override
            public void onDetailsClick(OrderBean item) {
                // The order is passed to the detail screen as a Gson JSON string; an item click
                // does the same.
                OrderDetailActivity.startDetail(CaptainOrderListActivity.this, new Gson().toJson(item));
            }

            @Override
            public void onSignInClick(OrderBean item) {

            }

            @Override
            public void onOilClick(OrderBean item) {

            }


            @Override
            public void onTakeClick(OrderBean item, int status) {

            }

            @Override
            public void onItemClick(OrderBean item) {
                OrderDetailActivity.startDetail(CaptainOrderListActivity.this, new Gson().toJson(item));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRefreshLayout.setIsRefresh(true);
        // Runs on every resume, including the first start, so each return to this screen refetches
        // from the first page with the filters shown.
        loadOrderList(mRefreshLayout.getStart());
    }


    @OnClick({R.id.tv_frome, R.id.tv_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_frome:
                // Passing the tapped TextView makes the picker write its selection back into it.
                addressPicker.show(tvFrome);
                break;
            case R.id.tv_to:
                addressPicker.show(tvTo);
                break;
        }
    }


    /**
     * start is sent as "page", and rows is taken from the refresh layout's page size.
     */
    private void loadOrderList(int start) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("carCaptainUserId", Constant.mPreManager.getUserId());
        // The status filter is the fixed value "0,1" on every request, whatever other filters are
        // set.
        params.put("shippingStatusString", "0,1");
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("page", start);

        // Each filter is sent only when its trimmed text is non-empty. Address values lose the "_"
        // separator, so "A_B" is sent as "AB".
        if (!ViewUtils.getTrimmedText(searchEditext.getEtSearch()).isEmpty()) {
            params.put("shippingDriverName", ViewUtils.getTrimmedText(searchEditext.getEtSearch()));
        }
        if (!ViewUtils.getTrimmedText(tvFrome).isEmpty()) {
            params.put("shippingLoadAddress", ViewUtils.getTrimmedText(tvFrome).replace("_",""));
        }
        if (!ViewUtils.getTrimmedText(tvTo).isEmpty()) {
            params.put("shippingUnloadAddress", ViewUtils.getTrimmedText(tvTo).replace("_",""));
        }

        com.lzy.okgo.OkGo.<QueryMsg<ListInfo<OrderBean>>>get("http://api.example/order/v1/tmsShipping/getCaptainShippingList")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<OrderBean>>>(this, true) {
                    @Override
                    public void onResponseMsg(com.lzy.okgo.model.Response<QueryMsg<ListInfo<OrderBean>>> response, String msg) {
                        // manageSuccess updates the list, refresh layout and status views together
                        // from the response.
                        ReturnUtil.manageSuccess(CaptainOrderListActivity.this, response, mRefreshLayout, statusLayoutManager, orderList);
                    }

                    @Override
                    public void onToast(String msg) {
                        // A message-only result stops the loading indicator and shows the empty
                        // view.
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showEmptyLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onCodeError(int e, String msg) {
                        // The base handling runs first, then the list switches to the error view
                        // and loading stops.
                        super.onCodeError(e, msg);
                        statusLayoutManager.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                });
    }

    /**
     * No extras are needed, because all filters start empty and the first load happens in
     * onResume.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaptainOrderListActivity.class));
    }

}
