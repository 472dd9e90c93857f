/*
 * Shows the user's trailers as a pull-to-refresh list fetched again on every onResume and every
 * refresh. It uses the same layout and adapter as the car head list but calls
 * setUseDefault(false). initData builds the list, adapter and car-type table, and initEvents then
 * wires the refresh and row callbacks, so adapter must exist first. Row actions open the trailer
 * detail activity, unbind after a confirm dialog, toggle a per-trailer flag, or return the row to
 * a calling activity; a successful unbind or flag change calls autoRefresh. The list response
 * arrives inside a ListInfo whose inner list feeds the shared dataList.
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
import com.my.freight.activity.AttestationCarTrailerActivity;
import com.my.freight.adapter.MyCarAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.SelectBean;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import common.DataMap;
import common.EventMessage;
import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.ListInfo;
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
 * 功能：车挂
 */
public class CarTrailerFragment extends BaseFragment {

    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;

    /**
     * The same instance goes to the adapter, to mRefreshLayout.setData and to ReturnUtil on each
     * response, so it must be changed in place rather than reassigned.
     */
    private List<DataMap<String, Object>> dataList = new ArrayList<>();
    /**
     * Created in initList and used in initEvents, so initEvents relies on initData having run.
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
        // Fetching here means the list is reloaded whenever the fragment returns to the
        // foreground.
        loadTrailerList(loader.getUserId());
    }

    private void initList() {
        showStatusLayout(StatusType.N0_data, mRecyclerView);
        // A parse failure in loadCarTypes yields a short or empty list here instead of an
        // exception.
        carTypes.addAll(loadCarTypes("cartype.json"));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                6, getResources().getColor(R.color.color_div)));
        adapter = new MyCarAdapter(getActivity(), dataList, carTypes);
        // setUseDefault(false) is the only adapter call that differs from the car head list; its
        // effect lies inside MyCarAdapter.
        adapter.setUseDefault(false);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    protected void initEvents() {
        // loadTrailerList sends no page parameter, so loading more is off and onLoadMore stays
        // empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                // The page number is ignored; each refresh reloads the whole list for the user id.
                loadTrailerList(loader.getUserId());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {

            }
        });

        adapter.setOnItemClickListener(new MyCarAdapter.CarItemClickListener() {
            @Override
            public void onDetailsClick(int position) {
                // The full row goes to the trailer detail activity as one Gson JSON string.
                AttestationCarTrailerActivity.startWithCarData(getActivity(), new Gson().toJson(dataList.get(position)));
            }

            @Override
            public void onCancelClick(int position) {
                // Only the positive button unbinds; carId is read from the row as a string at that
                // moment.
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
                // Only an activity started with the boolean extra "return" set to true gets a
                // result; otherwise the default false makes the click a no-op.
                boolean isReturnSource = getActivity().getIntent().getBooleanExtra("return", false);
                if (isReturnSource) {
                    Intent intent = new Intent();
                    // The row is returned as JSON under "carMap" with RESULT_OK, and finishing
                    // delivers it to the caller.
                    intent.putExtra("carMap", JsonUtils.toJson(dataList.get(position)));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onSelectChanged(DataMap<String, Object> map, boolean checked) {
                // The checkbox state becomes isFlag, e.g. 1 when checked and 0 when unchecked, and
                // the row's carId is read as an integer and sent as trailerCarId; the unbind path
                // reads the same key as a string.
                updateTrailerFlag(loader.getUserId(), checked ? 1 : 0, map.getInteger("carId"));
            }
        });
    }

    /**
     * Posts userId and carId. Both error paths toast the server message as well as running
     * JsonCallback's handling; success toasts the message and refreshes the list.
     */
    private void unbindCar(int driverId, String carId) {
        ((PostRequest) ((PostRequest) OkGo.post("https://api.freight.example/user/v1/tmsTrailercarDriverRelation/del")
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

    private void updateTrailerFlag(int driverId, int isFlag, int carId) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.freight.example/user/v1/tmsTrailercarDriverRelation/isFlag")
                .params("driverId", driverId))
                .params("isFlag", isFlag))
                .params("trailerCarId", carId))
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {
                    // Errors are left entirely to JsonCallback here; no extra toast is shown.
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
                        // Refreshing after success reloads the rows so the flag shown matches the
                        // server.
                        mRefreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Opts into BaseFragment's event bus handling, which the Event subscriber below needs.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * GET with only userId; the body wraps the rows in a ListInfo. Both failure callbacks stop the
     * refresh animation and show the error view.
     */
    private void loadTrailerList(int driverId) {
        ((GetRequest) OkGo.get("https://api.freight.example/user/v1/tmsCarTrailerRelation/getCarTrailerByCarIdAndDriverId")
                .params("userId", driverId))
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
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
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        // The rows are taken from the ListInfo wrapper; a null or empty list posts
                        // code 2008 on the default EventBus before the response is passed on.
                        List<DataMap<String, Object>> data = response.body().data.getList();
                        if (data == null || data.size() == 0) {
                            EventBus.getDefault().post(new EventMessage(2008));
                        }
                        // Uses ReturnUtil.manageSuccess, where the car head list with its
                        // plain-list response uses manageSuccess2; the shared dataList is handed
                        // over in both.
                        ReturnUtil.manageSuccess(getActivity(), response, mRefreshLayout, statusLayoutManager, dataList);
                    }
                });
    }

    /**
     * Maps each element of the asset's JSON array to a SelectBean. Any exception, including the
     * one thrown when a non-object element gives a null from optJSONObject, is printed and ends
     * the loop, so the caller gets the beans parsed so far, possibly none.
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
     * Main thread delivery because the handler touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        int eventType = msg.getCode();
        switch (eventType) {
            // Only code 400 triggers a refresh; all other codes, including the 2008 this fragment
            // posts, are ignored.
            case 400:
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
