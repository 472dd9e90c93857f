/*
 * Abstract base for fragments. onCreate resets the lazy-load flags, loads UserPrefs and optionally
 * registers with the event bus, while onCreateView inflates getLayoutId and binds views.
 * onViewCreated rebuilds the province, city and area lists from the bundled data.json asset, then
 * runs initViews, initData, applyStatusBar and initEvents in that order. Visibility arrives
 * through setUserVisibleHint and onHiddenChanged, which drive lazyLoad, onFragmentShow and
 * onVisibleChanged. Helpers for status layouts, toasts and navigation match the activity bases.
 */
package com.my.freight.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.my.freight.R;
import com.my.freight.callback.ReadyCheck;
import com.my.freight.bean.AddressBean;

import app.util.AssetReader;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;
import app.util.UserPrefs;
import app.util2.ToastUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ReadyCheck, OnStatusChildClickListener {
    public enum StatusType {
        N0_data, No_Bank_Data, No_im, No_net
    }
    private static final String TAG = BaseFragment.class.getSimpleName();
    public UserPrefs loader;
    /**
     * These lists are parallel by index. cities.get(i) and cityNames.get(i) hold the cities of
     * provinces.get(i), while areas.get(i).get(c) and areaNames.get(i).get(c) hold the areas of
     * city c in that province.
     */
    public List<AddressBean> addressBeans=new ArrayList<>();
    public  ArrayList<AddressBean> provinces = new ArrayList<AddressBean>();//选项1
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();//选项2
    public ArrayList<ArrayList<AddressBean.ChildrenBeanX>> cities = new ArrayList<ArrayList<AddressBean.ChildrenBeanX>>();//选项2
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<ArrayList<ArrayList<String>>>();//选项3
  public   ArrayList<ArrayList<ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>>> areas = new ArrayList<ArrayList<ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>>>();//选项3

    /**
     * True until lazyLoad has run once; resetLoadState sets it back in onCreate and onDestroy.
     */
    private boolean needLoad;
    /**
     * Only resetLoadState writes this, always to true.
     */
    private boolean keepRootView;
    /**
     * The first view passed to onViewCreated since the last reset; null means none has been seen
     * yet.
     */
    private View cachedView;
    private String title;

    //--------------------------------------Multiple View---------------------------------------
    public StatusLayoutManager statusLayoutManager;
    private LayoutInflater inflater;

    /**
     * Last visibility reported by either callback, read through isUserVisible.
     */
    private boolean userVisible;

    protected abstract boolean usesEventBus();

    /**
     * Called from onViewCreated on every view creation, not just once per fragment.
     */
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting first ensures a newly created instance lazy-loads again.
        resetLoadState();
        loader = UserPrefs.getInstance(getActivity());
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    //--------------------------------------Statue Bar---------------------------------------
    protected void applyStatusBar() {
        // Called from onViewCreated; subclasses override this to pass their header view to
        // applyStatusBarPadding.
        applyStatusBarPadding((View) null);
    }

    /**
     * Lazily built from the host activity and reused; the null parent returns a detached view.
     */
    public View inflateView(int resource) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        return inflater.inflate(resource, null);
    }


    protected void applyStatusBarPadding(View top) {
        StatusBarUtils.setTranslucentForView(getActivity(), 0, top);
    }

    /**
     * Each call replaces statusLayoutManager, and a null type leaves the empty view null;
     * error-view taps route to onErrorChildClick.
     */
    public void showStatusLayout(StatusType type, View container) {
        View mView = null;
        if (type == StatusType.N0_data) {
            mView = inflateView(R.layout.status_layout_empty_layout);
        } else if (type == StatusType.No_Bank_Data) {
            mView = inflateView(R.layout.status_layout_empty_layout);
            ((ImageView) mView.findViewById(R.id.iv_background_laout)).setImageResource(R.mipmap.card_bank_bg);
            mView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        } else if (type == StatusType.No_im) {
            mView = inflateView(R.layout.status_no_im_layout);
        } else if (type == StatusType.No_net) {
            mView = inflateView(R.layout.status_no_net_layout);
        }
        statusLayoutManager =
                new StatusLayoutManager.Builder(container)
                        .setEmptyLayout(mView)//空视图
                        .setErrorLayout(R.layout.status_error_layout)//错误视图
                        .setErrorClickViewID(R.id.img_status_refresh)//错误视图刷新控件ID
                        .setDefaultLayoutsBackgroundColor(-1)//背景颜色
                        .setOnStatusChildClickListener(this).build();
    }

    @Override
    public void onEmptyChildClick(View view) {
        //点击空视图
    }

    /**
     * When offline only the toast is shown; otherwise the tap goes to onErrorChildViewClick.
     */
    @Override
    public void onErrorChildClick(View view) {
        // 点击错误视图
        //如果没有网络
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToastWithTitle(null, "网络不可用", -1);
        } else {
            onErrorChildViewClick(view);

        }
    }

    public void showToastWithTitle(String title, String message, int type) {
        ToastUtils.showToastFull(getActivity(), title, message, type);
    }

    public void showToast(String message) {
        ToastUtils.showToastFull(getActivity(), "", message, -1);
    }

    public void onErrorChildViewClick(View view) {

    }

    /**
     * 自定义的 View 点击事件
     */
    public void onCustomerChildClick(View view) {
    }

    //--------------------------------------RootView---------------------------------------
    public View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Ignores the supplied inflater and inflates through the host activity without attaching
        // to the container, then forces MATCH_PARENT in both directions over the layout params
        // built from the container.
        rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(),
                container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The Unbinder is released in onDestroyView and recreated with each new view.
        unbinder = ButterKnife.bind(this, rootView);
        // Marking the fragment visible here runs a pending lazyLoad and then onFragmentShow and
        // onVisibleChanged(true), all before onViewCreated. Because of that, onViewCreated usually
        // finds needLoad false and only calls onVisibleChanged(true) a second time.
        setUserVisibleHint(true);
        return rootView;
    }

    protected void initViews() {

    }

    protected abstract int getLayoutId();


    /**
     * no-op
     */
    protected void initEvents() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view since the last reset enters this branch.
        if (null == cachedView) {
            cachedView = view;

            if (getUserVisibleHint()) {
                if (needLoad) {
                    lazyLoad();

                    needLoad = false;
                }

                onVisibleChanged(true);
            }
        }
        // Each view creation rebuilds provinces and the other lists from the parsed data, and
        // addressBeans is replaced.
        loadAddressData();
        initViews();
        initData();
        applyStatusBar();
        initEvents();
        // Since keepRootView is always true here, super receives cachedView, which is the view
        // from the first onViewCreated since onCreate.
        super.onViewCreated(keepRootView ? cachedView : view, savedInstanceState);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (needLoad && isVisibleToUser) {
            lazyLoad();

            needLoad = false;
        }

        userVisible = getUserVisibleHint();

        if (isVisibleToUser) {
            onFragmentShow();
            onVisibleChanged(true);
        } else {
            onVisibleChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        userVisible = !hidden;

        if (!hidden) {
            onFragmentShow();
        }
    }

    protected void onFragmentShow() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Resetting the flags and cachedView lets a later lifecycle lazy-load again; unregistering
        // mirrors onCreate.
        super.onDestroy();
        resetLoadState();

        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Called from onCreate and onDestroy.
     */
    private void resetLoadState() {
        keepRootView = true;
        needLoad = true;
        cachedView = null;
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {

    }

    protected void lazyLoad() {

    }

    protected boolean isUserVisible() {
        return userVisible;
    }

    /**
     * open the activity
     *
     * @param activity the activity which need to be opened
     */
    public void openActivity(Class<?> activity) {
        // Needs the fragment to be attached, since the intent is built from getActivity().
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseEventMessage msg) {

    }
    /**
     * Reads and parses the asset again on every call. It rebuilds every list from scratch, one
     * inner list per province and one per city. For example, a province with 2 cities, the first
     * holding 3 areas, yields cities.get(i).size()==2 and areaNames.get(i).get(0).size()==3.
     */
    private void loadAddressData() {
        String json = new AssetReader().readAsset(getActivity(), "data.json");
        ArrayList<AddressBean> list = parseAddressJson(json);
        // A parse failure yields an empty list, so all the lists end up empty.
        provinces.clear();
        cities.clear();
        cityNames.clear();
        areas.clear();
        areaNames.clear();
        provinces.addAll(list);
        // addressBeans refers to the parsed list itself, while provinces keeps its own list
        // instance holding the same beans.
        addressBeans=list;
        for (int i = 0; i < list.size(); i++) {
          ArrayList<AddressBean.ChildrenBeanX> cities2 = new ArrayList<AddressBean.ChildrenBeanX>();
          ArrayList<String> cityNames2 = new ArrayList<>();
            cities2.addAll(list.get(i).getChildren());
            cities.add(cities2);
            ArrayList<ArrayList<String>> cityPro = new ArrayList<ArrayList<String>>();
            ArrayList<ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>> areas1 = new ArrayList<ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>>();
            for (int c = 0; c < cities2.size(); c++) {
                cityNames2.add(cities2.get(c).getLabel());
                //---------------------------------------------------
                ArrayList<String> ares = new ArrayList<String>();
                ArrayList<AddressBean.ChildrenBeanX.ChildrenBean> byes=new ArrayList<AddressBean.ChildrenBeanX.ChildrenBean>();
                byes.addAll(cities2.get(c).getChildren());
                for (int d = 0; d < byes.size(); d++) {
                    ares.add(byes.get(d).getLabel());
                }
                cityPro.add(ares);
                areas1.add(byes);

            }
            areas.add(areas1);
            areaNames.add(cityPro);
            cityNames.add(cityNames2);
        }
    }
    /**
     * Each array element is turned back into a JSON string and mapped by Gson. The try covers the
     * whole loop, so an exception at element 5 returns only the 5 beans parsed before it.
     */
    public ArrayList<AddressBean> parseAddressJson(String data) {

        ArrayList<AddressBean> listBeen = new ArrayList<AddressBean>();
        try {
            JSONArray ja = new JSONArray(data);
            com.google.gson.Gson parser = new com.google.gson.Gson();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject object = ja.optJSONObject(i);
                AddressBean bean = parser.fromJson(object.toString(), AddressBean.class);
                listBeen.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBeen;
    }
}
