/*
 * Shows the result of a red-packet verification request and, when the status allows it, lets the
 * user open and claim the packet. initView parses the JSON passed by startWithStatus into
 * statusInfo, starts the scrolling banner, and then picks texts and visibilities from
 * registrationStatus. Only status 2 attaches the click handler that opens the red-packet dialog.
 * The dialog's open action sends the claim request, and a successful reply launches
 * PacketAffirmActivity with the stored amount and closes this screen. The re-apply button reopens
 * the application form with the same data, and an EventBus message with code 2007 also closes the
 * screen.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.redpacket.RedPacketDialog;
import com.my.freight.redpacket.RedPacketDialogListener;
import com.my.freight.redpacket.RedPacketInfo;
import com.my.freight.redpacket.RedPacketViewHolder;

import http.model.QueryMsg;
import http.request.JsonCallback;
import http.request.JsonUtils;

import common.DataMap;
import common.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyStatusActivity extends BaseToolbarActivity implements View.OnClickListener {

    @BindView(R.id.tv_status_msg)
    TextView tvStatusMsg;
    @BindView(R.id.tv_status_msg2)
    TextView tvStatusMsg2;
    @BindView(R.id.tv_check_msg)
    TextView tvCheckMsg;
    @BindView(R.id.tv_show_status)
    TextView tvShowStatus;
    @BindView(R.id.push_up_flipper)
    ViewFlipper pushUpFlipper;
    @BindView(R.id.tv_again_apply)
    TextView tvAgainApply;

    /**
     * The dialog view, its holder and the dialog are created together on the first
     * showRedPacketDialog call and reused afterwards; all three are null until then.
     */
    private View dialogView;
    private RedPacketViewHolder redPacketHolder;
    private RedPacketDialog redPacketDialog;

    /**
     * Parsed from the "hashmap" intent extra in initView and read again when claiming
     * (registrationId, redAmt) and when re-applying.
     */
    DataMap<String, Object> statusInfo;

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_status_apply;
    }

    @Override
    public void initView() {
        // The extra must be a JSON object; its values land in a DataMap that is read later through
        // typed getters such as getInteger and getAllString.
        statusInfo = JsonUtils.fromJson(getIntent().getStringExtra("hashmap"), new TypeToken<DataMap<String, Object>>() {
        }.getType());
        applyDefaultStatusBar();
        setToolbarTitle("认证领红包");
        // The banner is set up before the status switch so that case -1 can hide it afterwards.
        setupPushUpFlipper();
        // Cases only override the layout's default texts and visibilities; a value with no case
        // leaves the layout as inflated.
        switch (statusInfo.getInteger("registrationStatus")) {
            // The packet has already been handed out, so the button gets its off background and
            // never receives a click listener.
            case 3:
                tvStatusMsg.setText("信息认证成功");
                tvStatusMsg2.setText("红包已发放");
                tvCheckMsg.setVisibility(View.GONE);
                tvShowStatus.setText("已领取");
                tvShowStatus.setBackgroundResource(R.mipmap.red_bg_but_off);
                tvAgainApply.setVisibility(View.GONE);
                break;
            // Only this case makes tvShowStatus clickable, so the red-packet dialog can be opened
            // solely while the status is 2.
            case 2:
                tvShowStatus.setOnClickListener(this);
                tvStatusMsg.setText("恭喜您认证成功");
                tvStatusMsg2.setText("请领取红包");
                tvCheckMsg.setVisibility(View.GONE);
                tvShowStatus.setText("開");
                tvAgainApply.setVisibility(View.GONE);
                break;
            // Status 1 keeps the layout's texts and only hides the second message line.
            case 1:
                tvStatusMsg2.setVisibility(View.GONE);
                break;
            // Here, as in case 1, tvAgainApply is left visible for resubmitting; the banner is
            // hidden instead.
            case -1://审核失败重新提交
                tvStatusMsg.setText("认证信息失败");
                tvStatusMsg2.setText("请重新提交认证信息");
                tvCheckMsg.setVisibility(View.GONE);
                tvShowStatus.setText("审核失败");
                pushUpFlipper.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Rebuilds the banner from the red_data string array: one centered TextView per entry, rotated
     * every 2000 ms with the push-up animations.
     */
    private void setupPushUpFlipper() {
        ViewFlipper view = findView(R.id.push_up_flipper);
        // Clears any existing children first, so repeated calls don't stack duplicate entries.
        view.removeAllViews();
        for (String text : getResources().getStringArray(R.array.red_data)) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.color_FED199));
            textView.setText(text);
            view.addView(textView);
        }
        view.setFlipInterval(2000);
        view.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        view.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
        view.startFlipping();
    }

    /**
     * Bound by ApplyStatusActivity_ViewBinding; reopens the application form with statusInfo
     * serialized back to JSON.
     */
    @OnClick(R.id.tv_again_apply)
    public void onClickB(View view) {
        switch (view.getId()) {
            case R.id.tv_again_apply:
                ApplyRedPackActivity.startWithData(this, JsonUtils.toJson(statusInfo));
                break;
        }
    }

    /**
     * Reachable only after status case 2 registered this listener; it passes null, so the dialog
     * holder receives no RedPacketInfo.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_status:
                showRedPacketDialog(null);
                break;
        }
    }

    /**
     * 显示红包领取信息(认证成功)
     */
    public void showRedPacketDialog(RedPacketInfo redPacketInfo) {
        // 弹出开启对话框
        if (dialogView == null) {
            // First call only: the dialog layout is inflated and the holder and dialog are bound
            // to it; setCancelable(false) leaves the close and open actions as the only ways out.
            dialogView = View.inflate(this, R.layout.dialog_red_packet, null);
            redPacketHolder = new RedPacketViewHolder(this, dialogView);
            redPacketDialog = new RedPacketDialog(this, dialogView, R.style.red_custom_dialog);
            redPacketDialog.setCancelable(false);
        }

        // Data and listener are applied again on each call, even when the dialog is reused.
        redPacketHolder.setData(redPacketInfo);
        redPacketHolder.setOnRedPacketDialogClickListener(new RedPacketDialogListener() {
            @Override
            public void onClose() {
                redPacketDialog.dismiss();
            }

            @Override
            public void onOpen() {
                redPacketDialog.dismiss();
                // The dialog is dismissed before the request starts; registrationId is read from
                // statusInfo as a string.
                submitTaxRed(statusInfo.getAllString("registrationId"));
            }
        });
        redPacketDialog.show();
    }

    /// 提交领取红包
    private void submitTaxRed(String registrationId) {
        // Sends registrationId as a parameter of a GET request; the reply body is never read, and
        // only the success callback drives what happens next.
        HttpParams params = new HttpParams();
        params.put("registrationId", registrationId);
        OkGo.<QueryMsg<Object>>get("http://freight-api.example/order/v1/tmsTaxRedController/getTaxRed")    // 请求方式和请求url
                .params(params)              // 这里可以上传参数
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        // Shows the server message as a toast in addition to JsonCallback's own
                        // handling.
                        super.onToast(message);
                        ApplyStatusActivity.this.showToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                        // The amount passed on comes from statusInfo's redAmt, not from the
                        // response, and finish() keeps back from returning to this screen.
                        PacketAffirmActivity.launch(ApplyStatusActivity.this,
                                statusInfo.getDoubleDecimalString("redAmt"));
                        finish();
                    }
                });

    }

    /**
     * Runs on the main thread; code 2007 closes this screen and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        int code = msg.getCode();
        if (code == 2007) {
            finish();
        }
    }

    /**
     * data must be the JSON that initView parses from the "hashmap" extra.
     */
    public static void startWithStatus(Activity activity, String data) {
        Intent intent = new Intent(activity, ApplyStatusActivity.class);
        intent.putExtra("hashmap", data);
        activity.startActivity(intent);
    }
}
