// Stand-in for Alibaba WindVane (android.taobao.windvane, vendor AAR not served here): the response
// a filter returns in place of loading a request: MIME type, encoding and body.
package android.taobao.windvane.webview;

import java.io.InputStream;

public class WVWrapWebResourceResponse {

    public String mMimeType;
    public String mEncoding;
    public InputStream mInputStream;

    public WVWrapWebResourceResponse(String mimeType, String encoding, InputStream inputStream) {
        this.mMimeType = mimeType;
        this.mEncoding = encoding;
        this.mInputStream = inputStream;
    }
}
