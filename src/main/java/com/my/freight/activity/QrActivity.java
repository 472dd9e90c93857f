/*
 * Shows the stored driver name and car code, plus a QR image made from these two values and the
 * user's mobile number. initPage reads all three from Constant.mPreManager, builds a map and
 * passes the map's text form to ImageUtil.qr_code. If qr_code throws WriterException, the trace is
 * printed and ivQr is left without the code while the two text views are still filled.
 */
package com.my.freight.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.WriterException;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.uitl.ImageUtil;

import http.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import view.CircleImage;

public class QrActivity extends BaseActivity {


    @BindView(R.id.iv_qr_header)
    CircleImage ivQrHeader;
    @BindView(R.id.tv_qr_name)
    TextView tvQrName;
    @BindView(R.id.tv_qr_car)
    TextView tvQrCar;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_scan_qr)
    TextView tvScanQr;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void initPage() {
        tvQrName.setText(Constant.mPreManager.getDriverName());
        tvQrCar.setText(Constant.mPreManager.getCarCode());

        // HashMap.toString produces "{key=value, key=value}" with an order HashMap chooses, so
        // that text, with no fixed key order, is what gets encoded.
        Map<String, String> map = new HashMap<>();
        map.put("driverName", Constant.mPreManager.getDriverName());
        map.put("carCode", Constant.mPreManager.getCarCode());
        map.put("userMobile", Constant.mPreManager.getUserMobile());

        try {
            ivQr.setImageBitmap(ImageUtil.qr_code(map.toString()));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_scan_qr})
    public void onViewClicked() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views must already be in the activity's window
        // when bind looks them up.
        ButterKnife.bind(this);
    }
}
