package com.my.freight.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.json.JsonParser;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.activity.AttestationIdActivity;
import com.my.freight.activity.CommWebViewActivity;
import com.my.freight.activity.OrderDetailActivity;
import com.my.freight.activity.QueueListActivity;
import com.my.freight.activity.SignInActivity;
import com.my.freight.adapter.HomeWayBIllAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.OrderBean;
import com.my.freight.bean.TmsOrder;
import com.my.freight.newactivity.MyCommentDetailsActivity;
import com.my.freight.newactivity.ReuploadAcvitity;
import com.my.freight.newactivity.SignGoodsActivity;
import com.my.freight.uitl.ReturnUtil;
import com.my.freight.view.QrCodeDialog;
import com.my.freight.view.TmsOrderDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.ColorUtils;
import app.util.DateFormatter;
import app.util.PermissionUtils;
import app.util.ViewUtils;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.AesSecret;
import http.utils.Constant;
import http.json.JsonCallback;
import http.json.JsonUtils;

import common.DataMap;
import common.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.CircleImage;
import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

public class WayBillFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_header)
    CircleImage ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tb)
    TabLayout tb;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_waybill_search)
    ImageView ivWaybillSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_title)
    TextView mTvtitle;

    @BindView(R.id.iv_scan_home)
    ImageView ivScanHome;//扫一扫

    @BindView(R.id.rl_reminder)
    RelativeLayout mRlReminder;


    private List<OrderBean> orderList = new ArrayList<>();
    private HomeWayBIllAdapter orderAdapter;

    QrCodeDialog qrCodeDialog;
    TmsOrderDialog tmsOrderDialog;//订单选择
    String[] tabTitles;
    DisplayedDialog unauthIdDialog, unauthCarDialog, signAgreementDialog,checkInDialog;//身份认证,车辆认证 签署协议 Dialog
    int driverId,tabIndex = 0;

    @BindView(R.id.ll_search)
    RelativeLayout rlSearch;


    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {

        int action = message.getCode();
        switch (action) {
            case 2009:
                tvName.setText(TextUtils.isEmpty(UserInfo.getRealName()) ? UserInfo.getUserName() : UserInfo.getRealName());
                tvPhone.setText(UserInfo.getPhone());
                break;
            case 908://刷新数据
                mRefreshLayout.autoRefresh();
                break;
            case 601:
                tb.getTabAt(1).select();
                break;
            case 602:
                tb.getTabAt(1).select();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybills;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initStatusLayout(StatusType.N0_data, mRecyclerView);
        tvName.setText(TextUtils.isEmpty(UserInfo.getRealName()) ? UserInfo.getUserName() : UserInfo.getRealName());
        tvPhone.setText(UserInfo.getPhone());
        tabTitles = getResources().getStringArray(R.array.fragment_wb);
        for (int i = 0; i < tabTitles.length; i++) {
            tb.addTab(tb.newTab().setCustomView(ViewUtils.createTabView(getActivity(), i, tabTitles)));
        }
        updateTabStyles(0);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);

        orderAdapter = new HomeWayBIllAdapter(getActivity(), orderList,false);
        mRecyclerView.setAdapter(orderAdapter);
        mRefreshLayout.setData(orderList, orderAdapter);

        unauthIdDialog = new DisplayedDialog(getActivity()).setNegativeButton("暂不认证").setPositiveButton("立即认证").setTitle1("为保证顺利接单，请进行身份认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    AttestationIdActivity.start(getActivity());
                }
            }
        });

        unauthCarDialog = new DisplayedDialog(getActivity()).setNegativeButton("暂不认证").setPositiveButton("认证车辆").setTitle1("为保证顺利接单，请添加车辆进行认证！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    AttestationCarActivity.start(getActivity(), "");
                }
            }
        });

        signAgreementDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("去签署").setTitle1("为了保证正常接单，请签署运输协议！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    CommWebViewActivity.startNormalContract(getActivity());
                }
            }

        });

        //订单选择
        tmsOrderDialog = new TmsOrderDialog(getContext()).setOnOrderSelectListener(new TmsOrderDialog.OnOrderSelectListener() {
            @Override
            public void onOrderSelect(Dialog dialog, boolean confirm, TmsOrder order) {
                if (confirm)
                    OrderDetailActivity.startConfirm(getActivity(), order.getOrderCode());
            }
        });

        qrCodeDialog = new QrCodeDialog(getActivity());

        checkInDialog=new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确认签到").setTitle1("点击签到即可进行入场排队！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    OrderBean orderBean= (OrderBean) checkInDialog.getTag();
                    submitSignIn(orderBean);
                }
            }
        });

    }

    @Override
    protected void initData() {
        driverId = UserInfo.getDriverId();
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();

        loadOrders(mRefreshLayout.getStart(), tabIndex);
        EventBus.getDefault().post(new EventMessage(2008));

    }

    private void updateReminderVisibility(boolean visibility) {
        if (visibility) {
            long preTime = Constant.mPreManager.getReminderCloseTime();
            long curTime = DateFormatter.getCurrentTime();

            if (curTime - preTime > 24 * 60 * 60 * 1000) {
                mRlReminder.setVisibility(View.VISIBLE);
            } else {
                mRlReminder.setVisibility(View.GONE);

            }
        } else {
            mRlReminder.setVisibility(View.GONE);
        }


    }


    @Override
    protected void initEvents() {


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) <= 10) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
                toolbar.setBackgroundColor(ColorUtils.withAlpha(Color.parseColor("#465182"), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });

        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                updateTabStyles(tab.getPosition());
                tabIndex = tab.getPosition();
                mRefreshLayout.setIsRefresh(true);
                loadOrders(mRefreshLayout.getStart(), tabIndex);
                updateReminderVisibility(tabIndex == 3);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout, int page) {
                loadOrders(page, tabIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int page) {

                loadOrders(page, tabIndex);
            }
        });
        orderAdapter.setOnItemClickListener(new HomeWayBIllAdapter.OrderActionListener() {
            @Override
            public void onTakeClick(OrderBean orderBean, int type) {

                if (type == 0 || type == 1) {
                    if (Constant.mPreManager.getContractSign().isEmpty()) {
                        signAgreementDialog.show();
                    } else {
                        if (Constant.mPreManager.getCarStatus() != 1) {
                            EventBus.getDefault().post(new EventMessage(907));

                        } else {
                            if (((orderBean.getOrderSource() == 2 || orderBean.getOrderSource() == 3) &&
                                    ((orderBean.getOrderSourceType() == 1 && orderBean.getShippingStatus() == 0) ||
                                            (orderBean.getOrderSourceType() == 2 && orderBean.getShippingStatus() == 1)))
                            ) {
                                loadThirdPartyShipping(orderBean.getShippingId(), type == 0);
                            } else {
                                SignGoodsActivity.startNew(getActivity(), orderBean.getShippingId(), type == 0);
                            }
                        }

                    }
                } else if (type == 2||type==12) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bean", new JsonParser().toJson(orderBean));
                    openActivityWithBundle(ReuploadAcvitity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    if (orderBean.getAppraisalDriverId() > 0) {
                        bundle.putInt("type", 2);
                    } else {
                        bundle.putInt("type", 0);
                    }
                    bundle.putString("bean", new JsonParser().toJson(orderBean));
                    openActivityWithBundle(MyCommentDetailsActivity.class, bundle);

                }

            }

            @Override
            public void onItemClick(OrderBean orderBean) {
                OrderDetailActivity.startDetail(getActivity(), new JsonParser().toJson(orderBean));
            }

            @Override
            public void onDetailsClick(OrderBean orderBean) {
                if (orderBean.getOrderSource() == 4) {
                    if ((orderBean.getOrderSourceType() == 2 && orderBean.getShippingStatus() == 1) ||
                            (orderBean.getOrderSourceType() == 1 && orderBean.getShippingStatus() == 2)
                    ) {

                        if (orderBean.getShippingStatus() == 1) {
                            SignGoodsActivity.startEdit(getActivity(), orderBean.getShippingId(), true);

                        } else {
                            SignGoodsActivity.startEdit(getActivity(), orderBean.getShippingId(), false);
                        }

                    } else {
                        OrderDetailActivity.startDetail(getActivity(), new JsonParser().toJson(orderBean));
                    }
                } else {
                    if (orderBean.getShippingStatus() == 1 || orderBean.getShippingStatus() == 2) {
                        if (orderBean.getShippingStatus() == 1) {
                            SignGoodsActivity.startEdit(getActivity(), orderBean.getShippingId(), true);

                        } else {
                            SignGoodsActivity.startEdit(getActivity(), orderBean.getShippingId(), false);
                        }
                    } else {
                        OrderDetailActivity.startDetail(getActivity(), new JsonParser().toJson(orderBean));
                    }
                }
            }

            @Override
            public void onOilClick(OrderBean orderBean) {
                if (!orderBean.getThirdShippingCode().isEmpty()) {
                    loadWayBillByCode(orderBean.getThirdShippingCode());
                } else {
                    showToast("三方运单编号为空，请联系管理员！");
                }

            }

            @Override
            public void onSignInClick(OrderBean orderBean) {
                if(orderBean.getThirdSignStatus()==1){
                    SignInActivity.start(getActivity(),JsonUtils.toJson(orderBean),true);
                }else{
                    if(orderBean.getOrderSourceType()==1||(orderBean.getOrderSourceType()==2&&orderBean.getHyFlag()==0)){
                        if(orderBean.getHyFlag()==3){
                            SignInActivity.start(getActivity(),JsonUtils.toJson(orderBean),true);
                        }else{
                            checkInDialog.setTag(orderBean);
                            checkInDialog.show();
                        }
                    }else{
                        SignInActivity.start(getActivity(),JsonUtils.toJson(orderBean),true);
                    }
                }
            }
        });

    }

    @Override
    @OnClick({R.id.tv_query, R.id.iv_close, R.id.iv_scan_home,R.id.tv_scan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_query:
                QueueListActivity.start(getActivity());
                break;
            case R.id.iv_close:
                Constant.mPreManager.setReminderCloseTime(DateFormatter.getCurrentTime());
                updateReminderVisibility(false);
                break;

            case R.id.iv_scan_home://扫一扫
            case R.id.tv_scan://扫一扫
                if (UserInfo.isIdUploaded() && UserInfo.isIdAuthenticated()) {
                    if (!UserInfo.isCarAuthenticated()) {
                        unauthCarDialog.show();
                        return;
                    }

                    if (UserInfo.getContractSign().isEmpty()) {
                        signAgreementDialog.show();
                        return;
                    }
                    startQrScan(2008);
                } else {
                    unauthIdDialog.show();
                }
                break;
        }
    }

    private void startQrScan(int action) {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(PermissionUtils.WRITE_EXTERNAL_STORAGE);
            permissionList.add(PermissionUtils.READ_EXTERNAL_STORAGE);
            permissionList.add(PermissionUtils.CAMERA);
            permissionList.add(PermissionUtils.ACCESS_FINE_LOCATION);
            if (PermissionUtils.filterDeniedPermissions(getActivity(), permissionList)) {
                ScanUtil.startScan(getActivity(), action,
                        new HmsScanAnalyzerOptions.Creator()
                                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                                .create());
            } else {
                showToast("请到设置，权限管理，进行相机，定位的授权");
            }
        } else {
            ScanUtil.startScan(getActivity(), action,
                    new HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                            .create());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String SCAN_RESULT = "SCAN_RESULT";
        if (resultCode == Activity.RESULT_OK && null != intent) {

            switch (requestCode) {
                case 2008:
                    HmsScan obj = intent.getParcelableExtra(SCAN_RESULT);
                    String qrCode = obj.originalValue;
                    if (qrCode.contains("QC_PLAN_1_")) {
                        String result = qrCode.replace("QC_PLAN_1_", "");
                        OrderDetailActivity.startConfirm(getActivity(), result);
                    } else if (qrCode.contains("QC_PLAN_2_")) {
                        String result = qrCode.replace("QC_PLAN_2_", "");
                        loadOrdersByDirId(AesSecret.decode(result));
                    } else if (qrCode.contains("QC_PLAN_3_")) {
                        String result = qrCode.replace("QC_PLAN_3_", "");
                        OrderDetailActivity.startConfirm(getActivity(), AesSecret.decode(result));
                    } else if (qrCode.contains("QC_PLAN_9_")) {
                        String result = qrCode.replace("QC_PLAN_9_", "");
                        String[] array = result.split("&");
                        if (array.length < 2) {
                            showToast("二维码有误，请核对");
                        } else {
                            OrderDetailActivity.startBusiness(getActivity(), array[0], array[1]);
                        }
                    } else {
                        showToast("二维码有误，请核对");
                    }

                    break;

            }
        }
    }

    private void loadOrdersByDirId(String dirId) {
        HttpParams params = new HttpParams();
        params.put("dirId", dirId);

        GetRequest<QueryMsg<List<TmsOrder>>> query = OkGo.<QueryMsg<List<TmsOrder>>>get("http://api.freight.example/order/v1/order/getOrderListByDirId").params(params);

        query.execute(new JsonCallback<QueryMsg<List<TmsOrder>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<List<TmsOrder>>> response, String msg) {
                List<TmsOrder> data = response.body().data;
                tmsOrderDialog.setOrders(data);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void loadOrders(int start, int pos) {
        int status = -5;

        switch (pos) {
            case 0:
                status = -5;
                break;
            case 1:
                status = 0;
                break;
            case 2:
                status = 1;
                break;
            case 3:
                status = 2;
                break;
            case 4:
                status = 11;
                break;
            case 5:
                status = 3;
                break;
            case 6:
                status = 4;
                break;
            default:
                status = 0;
                break;
        }

        HttpParams params = new HttpParams();
        params.put("page", start);
        params.put("rows", mRefreshLayout.getPageNum());
        if (status == 2) {
           String shippingStatus="2,12,13";
            params.put("shippingStatusList", shippingStatus);
        } else {
            params.put("shippingStatus", status);
        }

        params.put("shippingDriverId", UserInfo.getDriverId());
        GetRequest<QueryMsg<ListInfo<OrderBean>>> query = OkGo.<QueryMsg<ListInfo<OrderBean>>>get("http://api.freight.example/order/v1/tmsShipping/get/onshipping").params(params);

        query.execute(new JsonCallback<QueryMsg<ListInfo<OrderBean>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<ListInfo<OrderBean>>> response, String msg) {
                ReturnUtil.orderSuccess(getActivity(), response, mRefreshLayout, statusLayoutManager, orderList);
            }

            @Override
            public void onError(int code, String msg) {
                mRefreshLayout.finishLoading();
                statusLayoutManager.showError();
            }

            @Override
            public void onFailure(String msg) {
                mRefreshLayout.finishLoading();
                statusLayoutManager.showError();
            }
        });
    }


    public void updateTabStyles(int position) {

        for (int i = 0; i < tabTitles.length; i++) {
            if (position == i) {
                TextView textView = (TextView) tb.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
                textView.setTextSize(18);
                Drawable left = getResources().getDrawable(R.mipmap.icon_t_bg);
                left.setBounds(0, 0, left.getMinimumWidth(),
                        left.getMinimumHeight());
                textView.setCompoundDrawablePadding(6);
                textView.setCompoundDrawables(left, null, left, null);
                textView.setText(tabTitles[i]);
            } else {
                TextView textView = (TextView) tb.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
                textView.setTextSize(14);
                Drawable left = getResources().getDrawable(R.mipmap.icon_white);
                left.setBounds(0, 0, left.getMinimumWidth(),
                        left.getMinimumHeight());
                textView.setCompoundDrawablePadding(6);
                textView.setCompoundDrawables(left, null, left, null);
                textView.setText(tabTitles[i]);
            }
        }

    }

    private void loadThirdPartyShipping(final int shippingId, final boolean isFactory) {
        if (shippingId != -1) {
            HttpParams params = new HttpParams();
            params.put("shippingId", shippingId);
            params.put("shippingType", isFactory ?  1 : 2);
            GetRequest<QueryMsg<DataMap<String, Object>>> query = OkGo.<QueryMsg<DataMap<String, Object>>>get("http://api.freight.example/order/v1/qianyun/findShippingByQianYun").params(params);

            query.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                @Override
                public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                    DataMap<String, Object> data = response.body().getData();
                    OrderBean orderBean = null;
                    if (data != null) {
                        orderBean = JsonUtils.fromJson(data.getAllString("shippingText"), OrderBean.class);
                    }

                    if (orderBean != null) {
                        SignGoodsActivity.startWithBean(getActivity(), JsonUtils.toJson(orderBean),orderBean.getShippingStatus()==0);
                    } else {
                        showToast("请等待磅房推送消息！");
                    }



                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                }

            });
        }
    }

    private void loadWayBillByCode(String code) {
        qrCodeDialog.setOrderNo("单号：" + code);
        qrCodeDialog.setCodeTitle("煤管局二维码");
        GetRequest<QueryMsg<DataMap<String, Object>>> query = OkGo.<QueryMsg<DataMap<String, Object>>>get("http://api.freight.example/order/v1/tmsShipping/getWayBillByBillCode").params("thirdShippingCode", code);
        query.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                DataMap<String, Object> data = response.body().getData();
                if (data != null) {
                    qrCodeDialog.showQrCode(data.getAllString("cipher"));
                } else {
                    showToast(msg);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    private void submitSignIn(OrderBean bean){
        DataMap<String, Object> map = new DataMap<>();
        map.put("shippingId", bean.getShippingId());
        map.put("hyFlag", bean.getHyFlag());
        map.put("signType", 1);
        map.put("lon",Constant.upLon);
        map.put("lat",Constant.upLat);
        PostRequest<QueryMsg<Object>> explain = OkGo.<QueryMsg<Object>>post("http://api.freight.example/order/v1/tmsShipping/shippingSign").upJson(JsonUtils.toJson(map));
        explain.execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {
            @Override
            public void onSuccess(Response<QueryMsg<Object>> response, String msg) {
                showToast(msg);
                mRefreshLayout.autoRefresh();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

}
