/*
 * Shows the current user's cars as a pull-to-refresh list that is fetched again on every onResume
 * and every refresh. initData builds the list, adapter and car-type table. initEvents then wires
 * the refresh and row callbacks, so it needs adapter to exist already. Row actions open a detail
 * activity, unbind a car after a confirm dialog, toggle the default car, or hand the row back to a
 * calling activity; a successful unbind or default change calls autoRefresh on the refresh layout.
 * One dataList instance is shared by the adapter, the refresh layout and the list response
 * handler.
 */
package com.my.freight.fragment.carlist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.util.AssetReader;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.adapter.MyCarAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.SelectBean;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import common.DataMap;
import common.EventMessage;
import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

/**
 * 功能：车头
 */
public class CarHeadFragment extends BaseFragment {

    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;

    /**
     * The same instance goes to the adapter, to mRefreshLayout.setData and to ReturnUtil on each
     * response, so it has to be changed in place; assigning a new list would leave those holders
     * on the old one.
     */
    private List<DataMap<String, Object>> dataList = new ArrayList<>();
    /**
     * Created in initList and dereferenced in initEvents, so initEvents must not run before
     * initData.
     */
    private MyCarAdapter adapter;
    /**
     * Appended to on every call to initList, so a second call would duplicate the entries.
     */
    private ArrayList<SelectBean> carTypes = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_car;
    }

    @Override
    public void initData() {
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here fetches the list each time the fragment comes back to the foreground, not
        // only on pull-down.
        loadCarList(loader.getUserId());
    }

    private void initList() {
        showStatusLayout(StatusType.N0_data, mRecyclerView);
        // Car types come from a bundled asset and go to the adapter below; a parse failure leaves
        // this list short or empty instead of throwing.
        carTypes.addAll(loadCarTypes("cartype.json"));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                6, getResources().getColor(R.color.color_div)));
        adapter = new MyCarAdapter(getActivity(), dataList, carTypes);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    protected void initEvents() {
        // loadCarList sends no page parameter and always asks for the whole list, so loading more
        // is switched off and onLoadMore is left empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                // The page number passed in is ignored; each refresh reloads everything for the
                // user id.
                loadCarList(loader.getUserId());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {

            }
        });

        adapter.setOnItemClickListener(new MyCarAdapter.CarItemClickListener() {
            @Override
            public void onDetailsClick(int position) {
                // The whole row is serialized to JSON with Gson and passed as one string, so the
                // detail screen gets every field the list endpoint returned.
                AttestationCarActivity.startWithCarData(getActivity(), new Gson().toJson(dataList.get(position)));
            }

            @Override
            public void onCancelClick(int position) {
                // Unbinding runs only on the positive button; carId is read from the row as a
                // string when the button is pressed.
                new DisplayedDialog(getActivity())
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setTitle1("确定解绑该车辆吗？")
                        .setOnListener((dialog, isPositive) -> {
                            if (isPositive) {
                                unbindCar(loader.getUserId(), dataList.get(position).getString("carId"));
                            }
                        }).show();
            }

            @Override
            public void onDetailLayoutClick(int position) {
                // A row click does something only when the hosting activity was started with the
                // boolean extra "return" set to true; otherwise the default false makes it a
                // no-op.
                boolean isReturnSource = getActivity().getIntent().getBooleanExtra("return", false);
                if (isReturnSource) {
                    Intent intent = new Intent();
                    // The chosen row goes back as JSON under "carMap" with RESULT_OK, and
                    // finishing the activity delivers it to the caller.
                    intent.putExtra("carMap", JsonUtils.toJson(dataList.get(position)));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onSelectChanged(DataMap<String, Object> map, boolean checked) {
                // The checkbox state becomes isDefault, e.g. checking a row sends 1 and unchecking
                // sends 0, together with that row's relationId.
                setDefaultCar(loader.getUserId(), checked ? 1 : 0, map.getInteger("relationId"));
            }
        });
    }

    /**
     * Posts userId and carId. Both error paths toast the server message on top of JsonCallback's
     * own handling; success toasts the message and refreshes so the list is fetched again.
     */
    private void unbindCar(int driverId, String carId) {
        ((PostRequest) ((PostRequest) OkGo.post("https://api.freight.example/user/v1/tmsUserCar/driverUnBindCar")
                .params("userId", driverId))
                .params("carId", carId))
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {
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

    // isDefault  0-非默认，1-默认
    private void setDefaultCar(int driverId, int isDefault, int relationId) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.freight.example/user/v1/tmsUserCar/updateDriverCarDefault")
                .params("driverId", driverId))
                .params("isDefault", isDefault))
                .params("relationId", relationId))
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {
                    // The error callbacks only defer to JsonCallback, so unlike unbindCar no extra
                    // toast is shown here.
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
                        // Refreshing after success reloads the rows so the default flag shown
                        // matches the server.
                        mRefreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Opts into BaseFragment's event bus handling, which the Event subscriber at the bottom needs
     * in order to receive messages.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * GET carrying only userId; both failure callbacks stop the refresh animation and switch the
     * status layout to its error view.
     */
    private void loadCarList(int driverId) {
        ((GetRequest) OkGo.get("https://api.freight.example/user/v1/tmsUserCar/myCarList")
                .params("userId", driverId))
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(getActivity(), true) {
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
                        // A null or empty list is posted on the default EventBus as code 2008
                        // before the response is passed on; this fragment's own subscriber does
                        // not act on 2008.
                        if (data == null || data.size() == 0) {
                            EventBus.getDefault().post(new EventMessage(2008));
                        }
                        ReturnUtil.manageSuccess2(getActivity(), response, mRefreshLayout, statusLayoutManager, dataList);
                    }
                });
    }

    /**
     * Reads the named asset as text and maps each element of the JSON array to a SelectBean with
     * Gson. Any exception, from malformed text or from a non-object element where optJSONObject
     * returns null and toString then throws, is printed and ends the loop, so the caller gets the
     * beans parsed up to that point, possibly none.
     */
    public ArrayList<SelectBean> loadCarTypes(String fFileName) {
        String json = new AssetReader().readAsset(getActivity(), fFileName);
        ArrayList<SelectBean> carTypes = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            Gson parser = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                SelectBean bean = parser.fromJson(object.toString(), SelectBean.class);
                carTypes.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carTypes;
    }

    /**
     * Runs on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        int eventType = msg.getCode();
        switch (eventType) {
            // Only code 400 triggers a refresh; every other code, including the 2008 this fragment
            // posts, falls to default and is ignored.
            case 400:
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
