/*
 * Shows the user's QR business card. initView puts the stored name and id into a map and prefixes
 * its JSON with "CARD_". It copies that text to the clipboard, draws it as a QR image and shows
 * the name. This is the payload MotorcadeActivity's scan handler recognises and parses for
 * user_id.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.WriterException;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.uitl.ImageUtil;

import app.util.ClipboardUtil;

import http.request.JsonUtils;
import http.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import widget.CommonToolbar2;

/**
 * 二维码名片/ 加入车队
 */
public class QRCoodActivity extends BaseToolbarActivity {
    @BindView(R.id.common_toolbar)
    CommonToolbar2 toolbarOrder;
    @BindView(R.id.iv_qrcood_cood)
    ImageView mQrView;
    @BindView(R.id.tv_group_name)
    TextView mGroupName;
    @BindView(R.id.tv_hint_name)
    TextView hintName;
    @BindView(R.id.tv_allot)
    TextView button;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_cood;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarOrder.setTitle("二维码名片");
    }

    @Override
    public void initView() {
        // Both values are stored as strings via concatenation, so a null name becomes the text
        // "null".
        final Map<String,String> map = new HashMap<>();
        map.put("user_name",""+Constant.mPreManager.getUserName());
        map.put("user_id",""+Constant.mPreManager.getUserId());
        ClipboardUtil.copy("CARD_" + new Gson().toJson(map));
        mGroupName.setText("姓名：" + Constant.mPreManager.getUserName());
        // If QR encoding throws, the trace is printed and the image stays empty while the name
        // still shows.
        try {
            mQrView.setImageBitmap(ImageUtil.qr_code("CARD_" + JsonUtils.toJson(map)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Entry point for other screens; no extras are needed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRCoodActivity.class));
    }
}
