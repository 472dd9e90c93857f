// Stand-in for Alibaba WindVane (android.taobao.windvane, vendor AAR not served here): the WebView
// type its filters are handed.
package android.taobao.windvane.webview;

public interface IWVWebView {
}
