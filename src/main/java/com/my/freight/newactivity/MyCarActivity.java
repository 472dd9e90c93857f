/*
 * Shows the signed-in user's cars as fetched from the server. The user can open a car's details,
 * unbind a car, change its default flag, or add a car from the toolbar's right button. Each server
 * edit ends by asking the refresh layout to refresh, and its refresh listener calls loadCarList,
 * as onResume does. The list therefore reloads after each edit and each time the user returns to
 * the screen. carList is one list shared by the adapter, the refresh layout and the load result
 * handler. When the screen is started through startForResult, tapping a row's detail area sends
 * that car back to the caller as JSON and closes the screen.
 */
package com.my.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.adapter.MyCarAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.SelectBean;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;
import common.EventMessage;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import app.util.AssetReader;

import view.MySmartRefreshLayout;

import widget.CommonToolbar;
import widget.DividerItemDecoration;

/**
 * 我的车辆
 */
public class MyCarActivity extends BaseActivity {
    @BindView(R.id.ctr)
    CommonToolbar ctr;
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;
    /**
     * Created in initRecyclerView, which runs from initPage. initData registers listeners on it,
     * so initPage must run before initData.
     */
    private MyCarAdapter adapter;

    /**
     * The same instance is handed to the adapter, the refresh layout and
     * ReturnUtil.manageSuccess2. Click callbacks index into it by adapter position.
     */
    private List<DataMap<String, Object>> carList = new ArrayList<>();
    /**
     * Car type options read from the cartype.json asset and passed to the adapter along with the
     * rows.
     */
    private ArrayList<SelectBean> carTypes = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    public void initViews() {
        // Only startForResult sets the "return" extra. It picks the title here, and in
        // onDetailLayoutClick it decides whether a row tap returns a result.
        if (getIntent().getBooleanExtra("return", false)) {
            ctr.setTitle("车辆选择");
        } else {
            ctr.setTitle("我的车辆");
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void initPage() {
        // An empty string is passed where onDetailsClick passes a row's JSON, so the attestation
        // screen opens with no existing car.
        ctr.getBtnRight().setOnClickListener(v -> AttestationCarActivity.startWithCarData(MyCarActivity.this, ""));
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so changes made on the attestation screen appear when
        // the user comes back.
        loadCarList(loader.getUserId());
    }

    private void initRecyclerView() {
        // The no-data state is shown until the first load's result handler replaces it.
        showStatusLayout(BaseActivity.StatusType.N0_data, mRecyclerView);
        // addAll appends, so the types are read once each time this method runs.
        carTypes.addAll(loadCarTypes("cartype.json"));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 6, getResources().getColor(R.color.color_div)));
        adapter = new MyCarAdapter(this, carList,carTypes);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(carList, adapter);
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is used. The list request takes no page parameter, so onLoadMore
        // stays empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int index) {
                // index is ignored, and each refresh reloads the full list for the current user.
                loadCarList(loader.getUserId());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int index) {

            }
        });
        adapter.setOnItemClickListener(new MyCarAdapter.CarItemClickListener() {
            @Override
            public void onDetailsClick(int position) {
                // The row's map is serialized with Gson and passed as the car data, so the
                // attestation screen opens on that car.
                AttestationCarActivity.startWithCarData(MyCarActivity.this, new Gson().toJson((Object) carList.get(position)));
            }

            @Override
            public void onCancelClick(int position) {
                // Unbinding waits for confirmation. Both buttons close the dialog, and only the
                // confirm button sends the request.
                showCommentDialog("确定解绑该车辆吗？", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // carId is read from the row at tap time. The dialog closes as soon as the
                        // asynchronous request starts, not when it finishes.
                        unbindCar(loader.getUserId(), carList.get(position).getString("carId"));
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onDetailLayoutClick(int position) {
                // Outside selection mode, a tap on this area does nothing.
                if (getIntent().getBooleanExtra("return", false)) {
                    Intent i = new Intent();
                    // The row is serialized with JsonUtils under the extra "carMap". RESULT_OK is
                    // set before finish so the caller receives it.
                    i.putExtra("carMap", JsonUtils.toJson(carList.get(position)));
                    setResult(RESULT_OK, i);
                    finish();
                }
            }

            @Override
            public void onSelectChanged(DataMap<String, Object> item, boolean isChecked) {
                // A checked box sends isDefault 1 and an unchecked box sends 0 for the row's
                // relationId. For example, unchecking relation 12 posts isDefault=0 and
                // relationId=12.
                updateDefaultCar(loader.getUserId(), isChecked ? 1 : 0, item.getInteger("relationId"));
            }
        });
    }

    /**
     * Posts the user id and car id. On success the server message is toasted and the list is
     * refreshed.
     */
    private void unbindCar(int userId, String carId) {
        OkGo.<QueryMsg<Object>>post("http://freight-api.example/user/v1/tmsUserCar/driverUnBindCar")
                .params("userId", userId)
                .params("carId", carId)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    // Error paths toast the server message on top of the base callback's own
                    // handling.
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        showToast(msg);
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        showToast(msg);
                        mRefreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Unlike unbindCar, this adds no toast; the error overrides only call the base callback.
     * Success triggers a refresh, so the checkboxes reload from the server.
     */
    private void updateDefaultCar(int driverId, int isDefault, int relationId) {
        OkGo.<QueryMsg<Object>>post("http://freight-api.example/user/v1/tmsUserCar/updateDriverCarDefault")
                .params("driverId", driverId)
                .params("isDefault", isDefault)
                .params("relationId", relationId)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        mRefreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Fetches the list for the given user. Both error paths stop the refresh spinner and show the
     * error layout, since the result handler will not run.
     */
    private void loadCarList(int driverId) {
        OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://freight-api.example/user/v1/tmsUserCar/myCarList")
                .params("userId", driverId)
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        mRefreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                        mRefreshLayout.finishRefresh();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<List<DataMap<String, Object>>>> response, String msg) {
                        List<DataMap<String, Object>> data = response.body().data;
                        // A null or empty list still reaches the result handler below, after event
                        // 2008 is posted on the default EventBus.
                        if (data == null || data.size() == 0) {
                            EventBus.getDefault().post(new EventMessage(2008));
                        }

                        // The response, refresh layout, status manager and shared carList are all
                        // handed over here to finish the load.
                        ReturnUtil.manageSuccess2(MyCarActivity.this, response, mRefreshLayout, statusLayoutManager, carList);
                    }
                });
    }

    /**
     * Reads the named asset as a JSON array and maps each element to a SelectBean with Gson. Any
     * exception is printed and the items parsed before it are returned, so a missing or malformed
     * file yields an empty or partial list.
     */
    public ArrayList<SelectBean> loadCarTypes(String json) {
        String jsonData = new AssetReader().readAsset(this, json);
        ArrayList<SelectBean> lists = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for a non-object element. The resulting exception
                // ends the loop through the catch below.
                lists.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), SelectBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Runs on the main thread for every EventMessage posted on the bus. Code 400 refreshes the
     * list; other codes are ignored. Delivery depends on usesEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        if (message.getCode() == 400) {
            mRefreshLayout.autoRefresh();
        }
    }


    /**
     * Opens the screen in browse mode, without the "return" extra.
     */
    public static void start(Activity activity) {
        Intent it = new Intent(activity, MyCarActivity.class);
        activity.startActivity(it);
    }

    /**
     * Opens the screen in selection mode. The caller gets RESULT_OK with "carMap" in
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent it = new Intent(activity, MyCarActivity.class);
        it.putExtra("return", true);
        activity.startActivityForResult(it, requestCode);
    }
}
