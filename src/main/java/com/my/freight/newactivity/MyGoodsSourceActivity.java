/*
 * Shows a refreshable, paged list of freight orders a driver can grab, filtered by an optional
 * keyword and by load and unload regions picked from a province and city picker. Every reload goes
 * through loadOrders: pull-to-refresh, load-more, a keyboard search, a picker choice and onResume.
 * loadOrders reads the current text of the filter views when it builds each request, so those
 * views hold the filter state. goodsList is passed to the adapter, to the refresh layout and to
 * the success handler. Grab and call taps from the adapter pass a chain of checks on stored driver
 * status, and the first check that fails shows its dialog instead of the action.
 */
package com.my.freight.newactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.activity.AttestationIdActivity;
import com.my.freight.activity.CommWebViewActivity;
import com.my.freight.activity.OrderDetailActivity;
import com.my.freight.adapter.GoodsAdapter;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.bean.AddressBean;
import com.my.freight.uitl.CityDataUtil;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.ViewUtils;

import common.DataMap;
import http.request.JsonCallback2;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;
import view.SearchEditext;
import view.dialog.DisplayedDialog;
import view.dialog.TitleImageDialog;
import widget.DividerItemDecoration;

public class MyGoodsSourceActivity extends BaseToolbarActivity {

    @BindView(R.id.et_search)
    SearchEditext searchEditext;

    @BindView(R.id.tv_frome)
    TextView tvFrome;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;

    /**
     * Both TitleImageDialogs carry their payload in the dialog tag: an order DataMap for the grab
     * confirmation and a phone string for the contact dialog. Each is read back when the positive
     * button is pressed.
     */
    TitleImageDialog robConfirmDialog;
    DisplayedDialog identityAuthDialog;
    DisplayedDialog carAuthDialog;
    DisplayedDialog agreementDialog;
    TitleImageDialog contactDialog;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;

    private GoodsAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_goods_source;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    /**
     * The same list instance is handed to goodsAdapter, mRefreshLayout.setData and
     * ReturnUtil.manageSuccess, so results written there reach the adapter.
     */
    private List<DataMap<String, Object>> goodsList = new ArrayList<>();

    @Override
    public void initView() {
        // Shows the no-data status for the list before any request returns; the load callbacks
        // later switch statusLayoutManager to content, empty or error.
        showStatusLayout(BaseToolbarActivity.StatusType.N0_data, mRecyclerView);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int pageNum) {
                // Pull-to-refresh clears the keyword and both region filters first, so the reload
                // that follows fetches without filters.
                searchEditext.getEtSearch().setText("");
                tvFrome.setText("");
                tvTo.setText("");
                loadOrders(pageNum);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int pageNum) {
                // Load-more keeps the current filters, since loadOrders reads them again for the
                // next page.
                loadOrders(pageNum);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 12, getResources().getColor(R.color.white)));
        goodsAdapter = new GoodsAdapter(this, goodsList);
        mRecyclerView.setAdapter(goodsAdapter);
        mRefreshLayout.setData(goodsList, goodsAdapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        setToolbarTitle("货源");

        // The dialogs are built once and reused. Their positive buttons only open the screen for a
        // missing step; the checks in initData decide which dialog appears.
        identityAuthDialog = new DisplayedDialog(this).setNegativeButton("暂不认证").setPositiveButton("立即认证")
                .setTitle1("为保证顺利接单，请进行身份认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmOrCancel) {
                if (confirmOrCancel) {
                    AttestationIdActivity.start(MyGoodsSourceActivity.this);
                }
            }
        });

        carAuthDialog = new DisplayedDialog(this).setNegativeButton("暂不认证").setPositiveButton("认证车辆")
                .setTitle1("为保证顺利接单，请添加车辆进行认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmOrCancel) {
                if (confirmOrCancel) {
                    AttestationCarActivity.startWithCarData(MyGoodsSourceActivity.this, "");
                }
            }
        });

        agreementDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("去签署")
                .setTitle1("为了保证正常接单，请签署运输协议！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmOrCancel) {
                if (confirmOrCancel) {
                    CommWebViewActivity.startNormalContract(MyGoodsSourceActivity.this);
                }
            }
        });


        robConfirmDialog = new TitleImageDialog(this)
                .setMessage1("确定要对当前货源进行抢单吗？")
                .setMessage2("(抢单后将通知货主确认，确认后将生成运单)")
                .setOnListener(new TitleImageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmOrCancel) {

                        if (confirmOrCancel) {
                            // The tag must hold a DataMap with an orderCode, or the cast throws
                            // ClassCastException.
                            DataMap<String,Object> order = (DataMap<String, Object>) robConfirmDialog.getTag();
                            OrderDetailActivity.startGrab(MyGoodsSourceActivity.this,order.getAllString("orderCode"));
                        }
                    }
                });


        contactDialog = new TitleImageDialog(this)
                .setPositiveButton("联系货主")
                .setOnListener(new TitleImageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmOrCancel) {


                        if (confirmOrCancel) {
                            // The phone comes from the tag set in onCallClick. Uri.encode escapes
                            // characters such as spaces or '#' so the tel: URI keeps the whole
                            // number, for example "138 0000" becomes "138%200000". ACTION_DIAL
                            // only opens the dialer with the number filled in.
                            String mobile = (String) contactDialog.getTag();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                             intent.setData(Uri.parse("tel:" + Uri.encode(mobile)));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }

                    }
                });


        // The lists are index-aligned: cities.get(i) holds the city names of provinces.get(i),
        // which is how the picker links its two wheels.
        provinces = CityDataUtil.instance(this).getProvince();
        cities = CityDataUtil.instance(this).getCity();

        cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // shown as "province_city"; the underscore is stripped again before querying
                String tx = (provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "")
                        + "_"
                        + (cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : "");

                // The picker hands back the view passed to show(), so the text lands in whichever
                // of tvFrome or tvTo was tapped. For example, choosing the second city of the
                // first province writes provinces[0] + "_" + cities[0][1]. If either list is
                // empty, that side is an empty string, so the text can be just "_".
                if (v != null && v instanceof TextView) {
                    if (tx != null) {
                        ((TextView) v).setText(tx);
                        // Marks the load as a refresh and requests the layout's start page, the
                        // same pairing used by keyboard search and onResume.
                        mRefreshLayout.setIsRefresh(true);
                        loadOrders(mRefreshLayout.getStart());

                    }
                }

            }
        })
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#4F70C3"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setBgColor(Color.parseColor("#eeeeee"))
                .setContentTextSize(16)
                .isDialog(true)
                .build();
        cityPicker.setPicker(provinces, cities);

    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();

        // The keyword argument is not used; loadOrders reads the search field text itself.
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String keyword) {

                mRefreshLayout.setIsRefresh(true);
                loadOrders(mRefreshLayout.getStart());


            }
        });

        goodsAdapter.setOnRobClickListener(new GoodsAdapter.GoodsListener() {
            @Override
            public void onRobClick(DataMap<String, Object> order) {


                // Grab and call share one gate, checked in order: identity verified and confirmed,
                // then vehicle verified, then a non-empty contract path. The first failing
                // condition shows its dialog and stops. If all pass, grab opens the order detail
                // in grab mode with the order's orderCode, without the confirmation dialog.
                if (Constant.mPreManager.isVerifyIdentity() && Constant.mPreManager.isConfirmStatus()) {

                    if (!Constant.mPreManager.isVerifyCar()) {
                        carAuthDialog.show();
                    } else {
                        if (Constant.mPreManager.getContractPath().isEmpty()) {
                            agreementDialog.show();
                        } else {

                            OrderDetailActivity.startGrab(MyGoodsSourceActivity.this,order.getAllString("orderCode"));
                        }
                    }

                }else {
                    identityAuthDialog.show();
                }



            }

            @Override
            public void onCallClick(String phone) {


                if (Constant.mPreManager.isVerifyIdentity() && Constant.mPreManager.isConfirmStatus()) {

                    if (!Constant.mPreManager.isVerifyCar()) {
                        carAuthDialog.show();
                    } else {

                        if (Constant.mPreManager.getContractPath().isEmpty()) {
                            agreementDialog.show();
                        } else {


                            // The phone is stored as the tag for the dial listener and also shown
                            // as the dialog message.
                            contactDialog.setTag(phone);
                            contactDialog.setMessage1(phone);
                            contactDialog.show();

                        }

                    }

                }else {
                    identityAuthDialog.show();
                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first start, so returning from an authentication,
        // contract or order screen shows current orders. The filter texts in the views are kept.
        mRefreshLayout.setIsRefresh(true);
        loadOrders(mRefreshLayout.getStart());
    }

    private void loadOrders(int pageNum) {


        // The fixed criteria are order types 0, 2 and 3, orderStatus 2 and orderPlanStatus 1. Each
        // filter parameter is added only when its view has non-blank trimmed text.
        HttpParams httpParams = new HttpParams();
        httpParams.put("orderTypeArray", "0,2,3");
        httpParams.put("orderStatus", 2);
        httpParams.put("orderPlanStatus", 1);

        if (!ViewUtils.getTrimmedText(searchEditext.getEtSearch()).isEmpty()) {
            httpParams.put("appSearchDesc", ViewUtils.getTrimmedText(searchEditext.getEtSearch()));
        }

        if (!ViewUtils.getTrimmedText(tvFrome).isEmpty()) {
            // A picked region such as "A_B" is sent as "AB". The from view maps to
            // orderLoadAddress and the to view to orderUnloadDetail.
            httpParams.put("orderLoadAddress", ViewUtils.getTrimmedText(tvFrome).replace("_",""));
        }

        if (!ViewUtils.getTrimmedText(tvTo).isEmpty()) {
            httpParams.put("orderUnloadDetail", ViewUtils.getTrimmedText(tvTo).replace("_",""));
        }


        // page is the number supplied by the caller; rows is filled from
        // mRefreshLayout.getPageNum().
        httpParams.put("page", pageNum);
        httpParams.put("rows", mRefreshLayout.getPageNum());
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://freight-api.example/order/v1/order/list").params(httpParams)
                .execute(new JsonCallback2<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int errId, String errMsg) {
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String customMessage) {
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showEmptyLayout();
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String requestMsg) {

                        ReturnUtil.manageSuccess(MyGoodsSourceActivity.this.getContext(), response, mRefreshLayout, statusLayoutManager
                                , goodsList);
                    }
                });

    }



    OptionsPickerView cityPicker;
    private List<AddressBean> provinces;
    private ArrayList<ArrayList<String>> cities;
    private int lastClickedViewId;

    /**
     * Both region views open the same picker. Passing the tapped view to show() is what routes the
     * selection back to that view in onOptionsSelect.
     */
    @OnClick({R.id.tv_frome, R.id.tv_to})
    public void onViewClicked(View view) {
        lastClickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.tv_frome:
                cityPicker.show(tvFrome);
                break;
            case R.id.tv_to:
                cityPicker.show(tvTo);
                break;
        }
    }
}
