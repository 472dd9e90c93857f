/*
 * Shows a contract PDF by loading a bundled asset page, pdf.html, with the PDF location appended
 * as its query string, and lets the user sign it. The static starters choose the mode through
 * extras: onlyLook previews a local file without a sign button, contractType 1 fetches the driver
 * contract URL from the server, and contractType 2 uses a URL passed in. Once a contract loads, a
 * ten-second countdown keeps the sign button disabled. Signing posts to the server, and on success
 * confirmDialog is shown; clicking it posts an EventMessage and closes the screen. contractPdfUrl
 * carries the fetched URL from loadDriverContract to signContract and to the dialog.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import common.EventMessage;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;

public class CommWebViewActivity extends BaseToolbarActivity {
    @BindView(R.id.wv_ad)
    WebView mWebView;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Starts empty so that signContract refuses to sign until loadDriverContract has stored a URL.
     */
    String contractPdfUrl = "";
    DisplayedDialog confirmDialog;
    /**
     * Runs for ten seconds in one-second steps. Each tick shows the whole seconds left by integer
     * division, so 3400 ms shows 3, and onFinish then enables the button.
     */
    CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSure.setVisibility(View.VISIBLE);
            // The button is neither clickable nor focusable during the countdown, so the sign
            // action cannot fire before the wait ends.
            mTvSure.setClickable(false);
            mTvSure.setFocusable(false);
            mTvSure.setText("确认签署（" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            mTvSure.setVisibility(View.VISIBLE);
            mTvSure.setClickable(true);
            mTvSure.setFocusable(true);
            mTvSure.setText("确认签署");
        }
    };

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        applyStatusBarPadding(toolbar);
        configWebSettings();
        // Built once; its listener ignores confirm, so either button runs the same branch.
        confirmDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("去接单").setTitle1("合同签署成功，可以去接单啦！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Type 1 saves the signed contract URL to preferences and posts code 2008; type 2
                // posts 2010; any other value only closes the screen.
                switch (getIntent().getIntExtra("contractType", -1)) {
                    case 1:
                        Constant.mPreManager.setContractPath(contractPdfUrl);
                        EventBus.getDefault().post(new EventMessage(2008));
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventMessage(2010));
                        break;
                }
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // Preview mode hides the sign button, so onClick cannot fire there.
        if (getIntent().getBooleanExtra("onlyLook", false)) {
            setToolbarTitle("协议预览");
            mTvSure.setVisibility(View.GONE);
            if (!getIntent().getStringExtra("localPath").isEmpty()) {
                mWebView.loadUrl("file:///android_asset/pdf.html?" + getIntent().getStringExtra("localPath"));
            } else {
                showToast("合同信息有误，请退出重试");
            }
        } else {
            // A missing extra defaults to -1, which only shows a toast and loads nothing.
            switch (getIntent().getIntExtra("contractType", -1)) {
                case -1:
                    showToast("合同类型有误，请退出重试");
                    break;
                case 1:
                    setToolbarTitle("网货托运合同签署");
                    loadDriverContract();
                    break;
                case 2:
                    setToolbarTitle("货物委托运输协议");
                    mWebView.loadUrl("file:///android_asset/pdf.html?" + getIntent().getStringExtra("contractUrl"));
                    // For type 2 the countdown starts as soon as loading begins, because the URL
                    // is already known.
                    countDownTimer.start();
                    break;
            }
        }
    }

    //配置webview
    private void configWebSettings() {
        WebSettings settings = mWebView.getSettings();
        // Cached content is used whenever it exists, even if it is stale; the network is used only
        // on a miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Uses the same type switch as initView to decide which signing request to send.
                switch (getIntent().getIntExtra("contractType", -1)) {
                    case -1:
                        showToast("合同类型有误，请退出重试");
                        break;
                    case 1:
                        signContract(contractPdfUrl);
                        break;
                    case 2:
                        // Type 2 signs the URL passed in by the starter, while type 1 signs the
                        // one fetched from the server.
                        signAreaContract(getIntent().getStringExtra("contractUrl"));
                        break;
                }
                break;
        }
    }

    //获取合同
    private void loadDriverContract() {
        ((GetRequest) OkGo.get("http://freight-app.example/user/api/v1/tmsDriverContract/driverContract").params("userId", Constant.mPreManager.getUserId()))
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String errormsg) {
                        super.onToast(errormsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        // Only a string payload is taken as the contract URL; any other payload
                        // leaves contractPdfUrl empty and the timer idle.
                        if (response.body().getData() instanceof String) {
                            String url = (String) response.body().getData();
                            contractPdfUrl = url;
                            mWebView.loadUrl("file:///android_asset/pdf.html?" + url);
                            countDownTimer.start();
                        }
                    }
                });
    }

    //签署合同
    private void signContract(String url) {
        // Refuses to sign before the fetched URL arrives; otherwise it records the URL on the user
        // as userContractImg through the user update request.
        if (url.isEmpty()) {
            showToast("合同未加载成功，请稍后重试！");
        } else {
            ((PostRequest) ((PostRequest) OkGo.post("http://freight-app.example/user/v1/tmsUser/update").params("userId", Constant.mPreManager.getUserId()))
                    .params("userContractImg", url))
                    .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                        @Override
                        public void onCodeError(int code, String msg) {
                            super.onCodeError(code, msg);
                        }

                        @Override
                        public void onToast(String errormsg) {
                            super.onToast(errormsg);
                        }

                        @Override
                        public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                            // Only a successful update opens the confirmation dialog; the error
                            // callbacks just defer to JsonCallback.
                            confirmDialog.show();
                        }
                    });
        }
    }

    //签署区域合同
    private void signAreaContract(String url) {
        // The url argument only gates the request; the pdf field reads the same "contractUrl"
        // extra again.
        if (url.isEmpty()) {
            showToast("合同未加载成功，请稍后重试！");
        } else {
            // Sent as a JSON body with the stored name, ID number and user id, plus ownerType 2.
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", Constant.mPreManager.getIdName());
            params.put("idNo", Constant.mPreManager.getIdNumber());
            params.put("ownerType", 2);
            params.put("pdf", getIntent().getStringExtra("contractUrl"));
            params.put("ownerId", Constant.mPreManager.getUserId());

            ((PostRequest) OkGo.post("http://freight-app.example/user/v1/contract/areaSign").upJson(JsonUtils.toJson(params)))
                    .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                        @Override
                        public void onCodeError(int code, String msg) {
                            super.onCodeError(code, msg);
                        }

                        @Override
                        public void onToast(String errormsg) {
                            super.onToast(errormsg);
                        }

                        @Override
                        public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                            confirmDialog.show();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is blanked and its cache and history are cleared before the reference is
        // dropped.
        releaseWebView();
        countDownTimer.cancel();
        // Cancelling stops any further ticks or onFinish from touching the views after
        // destruction.
        countDownTimer = null;
    }

    public void releaseWebView() {
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // Loading a blank page replaces the contract page before the WebView is paused and
            // released.
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.onPause();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back cancels every pending OkGo request, not only this screen's, and then closes the
            // activity; returning false skips the default back handling.
            OkGo.getInstance().cancelAll();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动
     */
    public static void startNormalContract(Activity activity) {
        Intent intent = new Intent(activity, CommWebViewActivity.class);
        // Type 1 reads its contract from the server, so no URL is passed here.
        intent.putExtra("onlyLook", false);
        intent.putExtra("contractType", 1);
        activity.startActivity(intent);
    }

    //签委托协议
    public static void startOutsourcedContract(Activity activity, String pdfUrl) {
        Intent intent = new Intent(activity, CommWebViewActivity.class);
        intent.putExtra("onlyLook", false);
        intent.putExtra("contractType", 2);
        // This URL is loaded into the asset page and is also sent back when signing.
        intent.putExtra("contractUrl", pdfUrl);
        activity.startActivity(intent);
    }

    //查看本地合同
    public static void viewLocalContract(Activity activity, boolean onlyLook, String localPath) {
        Intent intent = new Intent(activity, CommWebViewActivity.class);
        // Preview mode loads localPath into the asset page and hides the sign button.
        intent.putExtra("onlyLook", true);
        intent.putExtra("localPath", localPath);
        activity.startActivity(intent);
    }
}
