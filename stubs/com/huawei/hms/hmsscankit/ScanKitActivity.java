// Stand-in for Huawei HMS Scan Kit (not served here): the scan screen, as a device stand-in.
// Instead of a camera it takes the code's text (typed or pasted in) and returns it as an HmsScan
// under ScanUtil.RESULT with RESULT_OK; back cancels.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    static final String SCAN_TYPE = "scan_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        root.addView(code);
        Button scan = new Button(this);
        scan.setText("扫码");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HmsScan result = new HmsScan(getIntent().getIntExtra(SCAN_TYPE, 0), code.getText().toString());
                setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, result));
                finish();
            }
        });
        root.addView(scan);
        setContentView(root);
    }
}
