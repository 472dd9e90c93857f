/*
 * Blocks web view requests for local file URLs and passes every other request to the parent
 * filter.
 */
package android.taobao.windvane.filter;

import android.annotation.SuppressLint;
import android.taobao.windvane.service.WVWebViewClientFilter;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;
import android.text.TextUtils;

public class WVSecurityFilter extends WVWebViewClientFilter {
    @Override
    @SuppressLint({"NewApi", "DefaultLocale"})
    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView webView, String url) {
        if (TaoLog.getLogStatus()) {
            TaoLog.d("WVSecurityFilter", "WVSecurityFilter shouldInterceptRequest url =" + url);
        }
        if (!TextUtils.isEmpty(url) && url.length() > 6 && url.substring(0, 7).toLowerCase().startsWith("file://")) {
            // An empty MIME type with null data is returned in place of the file's contents.
            return new WVWrapWebResourceResponse("", "utf-8", null);
        }
        return super.shouldInterceptRequest(webView, url);
    }
}
