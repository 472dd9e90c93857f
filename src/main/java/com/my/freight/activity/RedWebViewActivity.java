/*
 * Shows a fixed PDF in a WebView under a toolbar, by loading a local HTML page with the PDF
 * address as its query string. initView configures the WebView, onResume loads the page, and
 * onDestroy clears and drops the WebView. The back key cancels every pending OkGo request before
 * closing the screen.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

public class RedWebViewActivity extends BaseToolbarActivity {

    @BindView(R.id.wv_ad)
    WebView mWebView;

    @BindView(R.id.tv_sure)
    TextView mTvSure;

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
        // The shared webview layout has a confirm button, which this screen hides.
        mTvSure.setVisibility(View.GONE);
        setToolbarTitle("\u767b\u8bb0\u6d41\u7a0b");
    }

    @Override
    public void initView() {
        applyStatusBarPadding(toolbar);
        initWebSettings();
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // Serves cached content when it is present and otherwise goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        // Enables JavaScript and DOM storage for the asset page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(false);
        // The wide viewport combined with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);  //自适应屏幕
        // Setting a plain WebViewClient keeps page loads inside this WebView instead of handing
        // them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the page. The remote address
        // after '?' is passed to the asset page as its query string.
        mWebView.loadUrl("file:///android_asset/pdf.html?http://freight-api.example/static/Template/tax.pdf");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy. The null check in releaseWebView makes a repeated call
        // harmless.
        releaseWebView();
    }

    public void releaseWebView() {

        if (mWebView != null) {
            /**载入空白页**/
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.onPause();
            // From here on the field is null, so no later code may use mWebView.
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back cancels all OkGo requests app-wide and finishes the screen. It returns false, which
        // reports the key as unhandled, while other keys go to the base class.
        if (keyCode == event.KEYCODE_BACK) {
            OkGo.getInstance().cancelAll();
            finish();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RedWebViewActivity.class);
        activity.startActivity(intent);
    }

}
