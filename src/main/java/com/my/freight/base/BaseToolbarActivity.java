/*
 * Abstract activity base that wraps each subclass layout in a shared shell with a custom toolbar.
 * onCreate sets the shell, hides the support action bar, hides the toolbar when isToolbarEnabled
 * is false and inflates getLayoutId into the content frame. It then optionally registers with the
 * event bus, binds views and runs initViews, initView and initData before joining the activity
 * stack. onDestroy reverses these steps and cancels requests tagged with the activity; font-scale
 * pinning, keyboard hiding and status layouts work as in the plain activity base.
 */
package com.my.freight.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.my.freight.R;

import app.util.ActivityManager;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;
import app.util2.ToastUtils;

import com.lzy.okgo.OkGo;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

import widget.CommonToolbar2;

public abstract class BaseToolbarActivity extends AppCompatActivity implements OnStatusChildClickListener {
    public enum StatusType {
        N0_data, No_Bank_Data, No_im, No_net
    }
    private LayoutInflater inflater;

    private AppBarLayout appBarLayout;
    public CommonToolbar2 toolbar;
    public StatusLayoutManager statusLayoutManager;

    /**
     * Created at the very end of onCreate, so it is still null while the init hooks run.
     */
    AlertDialog.Builder dialogBuilder;
    boolean isCancelable = false;
    boolean isShowing = false;
    public abstract boolean usesEventBus();

    /**
     * Read once in onCreate; changing its answer later has no effect on the toolbar.
     */
    public abstract boolean isToolbarEnabled();

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell must be set first, because the toolbar, app bar and content frame lookups
        // below depend on it.
        setContentView(R.layout.activity_base_toobar_layout);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        toolbar = (CommonToolbar2) findViewById(R.id.common_toobar);
        if (!isToolbarEnabled()) {
            toolbar.setVisibility(View.GONE);
        }


        appBarLayout = (AppBarLayout) findViewById(R.id.rl_toobar_background);


        FrameLayout contentView = (FrameLayout) findViewById(R.id.view_content);
        inflater = LayoutInflater.from(this);
        // Passing the frame as root attaches the subclass layout to it, so findViewById and
        // ButterKnife can see its views.
        inflater.inflate(getLayoutId(), contentView);
        // Here registration happens before binding and the init hooks.
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Binding comes after the inflate so the subclass views exist.
        unbinder = ButterKnife.bind(this);


        initViews();
        initView();
        initData();
        ActivityManager.getInstance().add(this);

        dialogBuilder = new AlertDialog.Builder(this);
    }

    public void setToolbarTitle(String toolbarTitle) {
        toolbar.setTitle(toolbarTitle);
    }

    /**
     * Sets the background on the surrounding app bar, not on the toolbar view itself.
     */
    public void setToolbarBackground(int resource) {
        appBarLayout.setBackgroundResource(resource);
    }


    /**
     * @功能:StatusView
     */
    public void showStatusLayout(StatusType type, View container) {
        // Uses the inflater field assigned in onCreate, so this works only after onCreate.
        View mView = null;
        if (type == StatusType.N0_data) {
            mView = inflater.inflate(R.layout.status_layout_empty_layout, null);
        } else if (type == StatusType.No_Bank_Data) {
            mView = inflater.inflate(R.layout.status_layout_empty_layout, null);
            ((ImageView) mView.findViewById(R.id.iv_background_laout)).setImageResource(R.mipmap.card_bank_bg);
            mView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        } else if (type == StatusType.No_im) {
            mView = inflater.inflate(R.layout.status_no_im_layout, null);
        } else if (type == StatusType.No_net) {
            mView = inflater.inflate(R.layout.status_no_net_layout, null);
        }

        statusLayoutManager =
                new StatusLayoutManager.Builder(container)
                        .setEmptyLayout(mView)//空视图
                        .setErrorLayout(R.layout.status_error_layout)//错误视图
                        .setErrorClickViewID(R.id.img_status_refresh)//错误视图刷新控件ID
                        .setDefaultLayoutsBackgroundColor(-1)//背景颜色
                        .setOnStatusChildClickListener(this).build();
    }

    /**
     * @功能:点击空试图
     */
    @Override
    public void onEmptyChildClick(View view) {
        //点击空视图
    }

    /**
     * @功能: 点击错误视图
     */
    @Override
    public void onErrorChildClick(View view) {
        // 点击错误视图
        //如果没有网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络不可用");
            return;
        }

        onErrorChildViewClick(view);
    }

    /**
     * @功能:记得重写
     */
    public void onErrorChildViewClick(View view) {

    }

    /**
     * 自定义的 View 点击事件
     *
     * @param view 点击的 view
     */
    public void onCustomerChildClick(View view) {

    }


    protected void applyDefaultStatusBar() {
        applyStatusBarPadding((View) null);
    }

    /**
     * Makes the status bar translucent with top as the view to offset; applyDefaultStatusBar
     * passes null.
     */
    protected void applyStatusBarPadding(View top) {
        StatusBarUtils.setTranslucentForView(this, 50, top);
    }

    /**
     * The cast is unchecked, so a wrong type argument fails with ClassCastException where the
     * result is assigned.
     */
    public <T extends View> T findView(int layId) {
        return (T) findViewById(layId);
    }

    private Unbinder unbinder;

    /**
     * no-op
     */
    public void initViews() {
    }

    /**
     * no-op
     */
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: it releases bindings, unregisters from the event bus, cancels
        // tagged OkGo requests and leaves the activity stack.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
        ActivityManager.getInstance().remove(this);
    }


    //--------------------------------------Hide the input method---------------------------------------
    protected void hideKeyboard(View v) {
        // Null views are ignored; the keyboard is closed for the view's window.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and super always receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Same strict window-coordinate bounds test as the other activity base: a tap on the
        // EditText's edge counts as outside and hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    public void showToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (this != null && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * Returns the activity itself.
     */
    public Context getContext() {
        return this;
    }
    /*****
     * 防止系统字体影响布局
     */
    @Override
    public Resources getResources() {
        // Every call pins fontScale to 1.0 when it differs; a system scale of 1.15, for example,
        // is reset before the resources are returned.
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0F;//恢复默认字体缩放
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

}
