/*
 * Abstract base for screen activities. onCreate inflates the subclass layout, binds views, runs
 * initViews, initPage and initData in that order, joins the activity stack and, if asked,
 * registers with the event bus; onDestroy undoes each step and cancels network requests tagged
 * with the activity. It also keeps font scale at 1 so system font size cannot resize layouts, and
 * hides the soft keyboard when a touch lands outside the focused EditText. It provides helpers to
 * swap a container for empty or error status views, show toasts, open activities and show a
 * two-button dialog.
 */
package com.my.freight.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.my.freight.R;

import app.util.ActivityManager;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;
import app.util.UserPrefs;
import app.util2.ToastUtils;

import com.lzy.okgo.OkGo;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

import view.CommonCustomDialog;

public abstract class BaseActivity extends AppCompatActivity implements OnStatusChildClickListener {
    /**
     * Set once when the class loads, by the static block below; it stays false if the lookup fails
     * or the check does not pass.
     */
    private static boolean isMiui = false;

    static {
        // Reads a system property through reflection on a hidden platform class; any exception,
        // such as a missing class or method, is printed and leaves isMiui false.
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd_get = clz.getDeclaredMethod("get", String.class);
            String val = (String) mtd_get.invoke(clz, "ro.miui.ui.version.name");
            // compareTo is a lexicographic string comparison, so "V7" passes and "V5" does not;
            // the SDK level must also be below 24.
            isMiui = val.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from onCreate after initViews and before initData, and only when getLayoutId is
     * nonzero.
     */
    public abstract void initPage();
    /**
     * Holds the dialog most recently created by showCommentDialog; dismissDialog and the default
     * button listeners act on this field, so a second dialog replaces the reference to the first.
     */
    Dialog dialog;

    /**
     * Assigned only inside the nonzero-layout branch of onCreate, so it stays null when
     * getLayoutId returns 0.
     */
    public UserPrefs loader;
    public StatusLayoutManager statusLayoutManager;
    private LayoutInflater inflater;
    public abstract int getLayoutId();
    /**
     * Read in both onCreate and onDestroy, so it should return the same value each time to keep
     * register and unregister paired.
     */
    protected abstract boolean usesEventBus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A zero layout id skips everything below: no content view, no binding, no hooks, no stack
        // entry and no event registration.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());

            loader=UserPrefs.getInstance(this);
            // Binding must follow setContentView so the view tree exists, and it precedes the
            // hooks so they see bound fields; the Unbinder is released in onDestroy.
            unbinder = ButterKnife.bind(this);
            //init views, init page, init data
            initViews();
            initPage();
            initData();
            // Paired with remove in onDestroy.
            ActivityManager.getInstance().add(this);
          initStatusBar();
            // Registration comes last, so subscriber methods cannot run before the init hooks and
            // status bar setup finish.
            if (usesEventBus()) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /*****
     * 防止系统字体影响布局
     */
    @Override
    public Resources getResources() {
        // On every call, if the current fontScale is not 1, the shared Configuration is changed to
        // 1.0 and pushed back with updateConfiguration; a user scale of 1.3, for example, still
        // renders text at 1.0.
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0F;//恢复默认字体缩放
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    //--------------------------------------Multiple View---------------------------------------
    public enum StatusType {
        N0_data, No_Bank_Data, No_im, No_net
    }
    /**
     * The inflater is created lazily and reused; inflating with a null parent returns a detached
     * view whose root layout_ attributes are not applied.
     */
    public View inflateView(int resource) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        return inflater.inflate(resource, null);
    }
    /**
     * No_Bank_Data reuses the generic empty layout, swapping its image and showing the reminder
     * text. A null type passes a null empty view to the builder. Each call builds a new manager
     * and replaces the field, and taps on the error layout's refresh view reach onErrorChildClick.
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
     * When offline only a toast is shown and the subclass hook is skipped; when online the tap is
     * forwarded to onErrorChildViewClick.
     */
    @Override
    public void onErrorChildClick(View view) {
        // 点击错误视图
        //如果没有网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastWithTitle(null, "网络不可用", -1);
        }else{
            onErrorChildViewClick(view);

        }
    }
    /**
     * Override to retry loading after a tap on the error view; the default does nothing.
     */
    public void onErrorChildViewClick(View view) {

    }
    /**
     * 自定义的 View 点击事件
     *
     * @param view 点击的 view
     *
     */
    public void onCustomerChildClick(View view) {
    }
    //--------------------------------------Default status bar---------------------------------------
    protected void initStatusBar() {
        // Run at the end of onCreate's setup; subclasses override this to call applyStatusBar with
        // their own header view.
        applyStatusBar(null);
    }
    /**
     * A null view gives a white status bar in light mode; any other view makes the bar translucent
     * with that view as its top offset.
     */
    protected void applyStatusBar(View top) {
        if (top == null) {
           {
               StatusBarUtils.setColor(this, getResources().getColor(R.color.color_white_ffffff), 0);//设置状态栏颜色
               StatusBarUtils.setLightMode(this);
           }

        }else{
            StatusBarUtils.setTranslucentForView(this, 0, top);
        }

    }
    //--------------------------------------Init views---------------------------------------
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
        // Teardown mirrors onCreate: it releases bindings, cancels requests, unregisters from the
        // event bus and leaves the activity stack.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels only the pending OkGo requests whose tag is this activity, so their callbacks do
        // not reach a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManager.getInstance().remove(this);
    }

    //--------------------------------------Hide the input method---------------------------------------
    protected void hideKeyboard(View v) {
        // A null view is ignored; the keyboard is closed for the window that the view belongs to.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and super is always called, so touch delivery itself is
        // unchanged.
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
        // Bounds are strict and in window coordinates. For an EditText at (100,200) sized 300×50,
        // the keyboard stays only for 100<x<400 and 200<y<250; a tap on an edge counts as outside.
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

    //--------------------------------------Toast---------------------------------------
    public void showToastWithTitle(String title, String message, int type) {
            ToastUtils.showToastFull(this, title, message, type);
    }
    public void showToast(String message){
        // Uses an empty title and the same type value as the offline toast.
        ToastUtils.showToastFull(this,"",message,-1);
    }
    //------------------------------------------------------------------------------------------
    public void openActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }

    /**
     * With a null bundle this behaves like openActivity.
     */
    public void openActivityWithBundle(Class<?> mClass, Bundle bundle) {
        Intent in = new Intent();
        in.setClass(this, mClass);
        if (bundle != null) {
            in.putExtras(bundle);
        }
        startActivity(in);
    }

    //--------------------------------------EventBus---------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseEventMessage msg) {

    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

    }
    /**
     * The title text goes into the message view. A null listener makes its button simply dismiss
     * the dialog; a non-null listener replaces that, so it must dismiss the dialog itself, for
     * example with dismissDialog.
     */
    public void showCommentDialog(String title, String sure, String quxiao,View.OnClickListener oksure, View.OnClickListener cancel){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_comments, null);
        CommonCustomDialog.Builder ibuilder = new CommonCustomDialog.Builder(this,6);
        ibuilder.setCancelable(true);
        ibuilder.setGridView(view);
        dialog = ibuilder.create();
        // The dialog is shown before its texts and listeners are set; the views are filled while
        // it is already visible.
        dialog.show();
        TextView tv_message_dialog_comment = (TextView) view.findViewById(R.id.tv_message_dialog_comment);
        TextView but_sure_dialog_comment = (TextView) view.findViewById(R.id.but_sure_dialog_comment);
        TextView but_quxiao_dialog_comment = (TextView) view.findViewById(R.id.but_quxiao_dialog_comment);
        tv_message_dialog_comment.setText(title);
        but_sure_dialog_comment.setText(sure);
        but_quxiao_dialog_comment.setText(quxiao);
        if(cancel!=null)  {  but_quxiao_dialog_comment.setOnClickListener(cancel);}
        else{
            but_quxiao_dialog_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if(oksure!=null) {  but_sure_dialog_comment.setOnClickListener(oksure);  }
        else{
            but_sure_dialog_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
