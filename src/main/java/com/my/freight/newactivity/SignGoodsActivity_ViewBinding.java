/*
 * Binds SignGoodsActivity's fields to views found by id in the given root. It sends clicks on
 * three views (change address, the up button and back) to the activity's single onClick, each
 * through a DebouncingOnClickListener that ignores rapid repeat clicks. A view that is missing or
 * of the wrong type makes the lookup throw, naming the field or method it was meant for. unbind
 * clears the fields and listeners. A second unbind throws.
 */
package com.my.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class SignGoodsActivity_ViewBinding implements Unbinder {
    private SignGoodsActivity target;

    /**
     * One reference per clickable view, so unbind can remove each listener. The back view has no
     * field on the activity, so this is its only reference.
     */
    private View tvChangeAddressView;
    private View btnUpView;
    private View ivBackView;

    public SignGoodsActivity_ViewBinding(final SignGoodsActivity target, View source) {
        this.target = target;

        target.tvTitleSign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tvTitleSign'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvFromeProvince = Utils.findRequiredViewAsType(source, R.id.tv_frome_province, "field 'tvFromeProvince'", TextView.class);
        target.tvToProvince = Utils.findRequiredViewAsType(source, R.id.tv_to_province, "field 'tvToProvince'", TextView.class);
        // The lookup text names both the field and the onClick method, so an error names both.
        View view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onClick'");
        target.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
        tvChangeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.billNo = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'billNo'", TextView.class);
        target.takeAddr = Utils.findRequiredViewAsType(source, R.id.take_addr, "field 'takeAddr'", TextView.class);
        target.signAddr = Utils.findRequiredViewAsType(source, R.id.sign_addr, "field 'signAddr'", TextView.class);
        target.mTvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'mTvSignHint'", TextView.class);
        // The ll_spot_img layout is bound to the field mllSpotHint.
        target.mllSpotHint = Utils.findRequiredViewAsType(source, R.id.ll_spot_img, "field 'mllSpotHint'", LinearLayout.class);
        target.mTvSpotHint = Utils.findRequiredViewAsType(source, R.id.tv_spot_hint, "field 'mTvSpotHint'", TextView.class);
        target.rlvSpotImage = Utils.findRequiredViewAsType(source, R.id.rlv_spot_image, "field 'rlvSpotImage'", RecyclerView.class);
        target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
        target.tvPickuphint = Utils.findRequiredViewAsType(source, R.id.tv_pickuphint_layout, "field 'tvPickuphint'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_layout, "field 'mTvUnit'", TextView.class);
        target.mEtPickup = Utils.findRequiredViewAsType(source, R.id.et_pickup_layout, "field 'mEtPickup'", EditText.class);
        target.mRlBillNumber = Utils.findRequiredViewAsType(source, R.id.rl_bill_number_layout, "field 'mRlBillNumber'", RelativeLayout.class);
        target.mEtBillNum = Utils.findRequiredViewAsType(source, R.id.et_billnum_layout, "field 'mEtBillNum'", EditText.class);
        target.mRlCarCode = Utils.findRequiredViewAsType(source, R.id.rl_car_code, "field 'mRlCarCode'", RelativeLayout.class);
        target.mEtCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'mEtCarCode'", EditText.class);
        target.mTvCarCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_carcode_hint, "field 'mTvCarCodeHint'", TextView.class);
        // Found as a plain View first so the same object can take a click listener and then be
        // cast to a Button.
        View view6 = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onClick'");
        target.btnUp = Utils.castView(view6, R.id.btn_up, "field 'btnUp'", Button.class);
        btnUpView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Only the click handler is wired here; no activity field receives this view.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignGoodsActivity target = this.target;
        // Null target means unbind already ran; repeating it is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are cleared so the activity no longer holds the destroyed view tree.
        target.tvTitleSign = null;
        target.tvStatus = null;
        target.tvFromeProvince = null;
        target.tvToProvince = null;
        target.tvChangeAddress = null;
        target.billNo = null;
        target.takeAddr = null;
        target.signAddr = null;
        target.mTvSignHint = null;
        target.mllSpotHint = null;
        target.mTvSpotHint = null;
        target.rlvSpotImage = null;
        target.rlvImage = null;
        target.tvPickuphint = null;
        target.mTvUnit = null;
        target.mEtPickup = null;
        target.mRlBillNumber = null;
        target.mEtBillNum = null;
        target.mRlCarCode = null;
        target.mEtCarCode = null;
        target.mTvCarCodeHint = null;
        target.btnUp = null;

        // Each stored view drops its listener, and with it the handler's hold on the activity.
        tvChangeAddressView.setOnClickListener(null);
        tvChangeAddressView = null;
        btnUpView.setOnClickListener(null);
        btnUpView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
