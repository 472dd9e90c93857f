// Stand-in for Huawei HMS Scan Kit (not served here): starts the scan screen for a result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    /** The result Intent's extra holding the HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        intent.putExtra(ScanKitActivity.SCAN_TYPE, options == null ? 0 : options.mode);
        activity.startActivityForResult(intent, requestCode);
    }
}
