// Stand-in for Alibaba WindVane (android.taobao.windvane, vendor AAR not served here): the base of
// the WebView client filters. By default a filter intercepts nothing, so the WebView loads the
// request itself.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;

public class WVWebViewClientFilter {

    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView webView, String url) {
        return null;
    }
}
