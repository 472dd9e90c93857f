/*
 * Binds a bank-card adding screen to its layout. The constructor looks up each required view in
 * the source view and stores it in the activity's fields. It also gives four of those views (the
 * bank chooser, the card-scan icon, the send-code text and the add button) a click listener that
 * calls the activity's single onViewClicked. unbind undoes this: it clears every bound field and
 * removes the four listeners. Bound fields are usable only between construction and unbind, and
 * unbind may run just once per binding.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CustomEditText;
import view.EditTextPhone;

import widget.CommonToolbar;

public class BankCardAddActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. It is set to null by unbind, and that null
     * is how a second unbind is detected.
     */
    private BankCardAddActivity target;

    /**
     * The four clickable views are also kept here so unbind can detach their listeners. The
     * activity's own fields for them are nulled separately.
     */
    private View scanBankView;
    private View belongBankView;
    private View sendCodeView;
    private View addView;

    /**
     * Each findRequired call throws if the id is absent or the view has the wrong type, so a
     * layout missing one of these views fails at binding time rather than later through a null
     * field. The quoted strings only name the field and method in that error message.
     */
    public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same lookup can both be cast into the activity's
        // field and be given a listener.
        View view;
        target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", CommonToolbar.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.tvHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.tv_havecardname_layout, "field 'tvHavecardnameLayout'", TextView.class);
        target.etHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.et_havecardname_layout, "field 'etHavecardnameLayout'", CustomEditText.class);
        target.tvPersonnumberName = Utils.findRequiredViewAsType(source, R.id.tv_personnumber_name, "field 'tvPersonnumberName'", TextView.class);
        target.etPersonnumberLayout = Utils.findRequiredViewAsType(source, R.id.et_personnumber_layout, "field 'etPersonnumberLayout'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_belongbank_layout, "field 'mTvBelongBank' and method 'onViewClicked'");
        target.mTvBelongBank = Utils.castView(view, R.id.tv_belongbank_layout, "field 'mTvBelongBank'", TextView.class);
        belongBankView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call this same method, so it must tell the views apart by the
                // clicked view's id.
                target.onViewClicked(v);
            }
        });
        target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_code, "field 'tvBankCardCode'", TextView.class);
        target.etBankCardCode = Utils.findRequiredViewAsType(source, R.id.et_bankcard_code, "field 'etBankCardCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan_bank_num, "field 'ivScanBank' and method 'onViewClicked'");
        target.ivScanBank = Utils.castView(view, R.id.iv_scan_bank_num, "field 'ivScanBank'", ImageView.class);
        scanBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBankCardTel = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_tel, "field 'tvBankCardTel'", TextView.class);
        target.etBankCardTel = Utils.findRequiredViewAsType(source, R.id.et_bankcard_tel, "field 'etBankCardTel'", EditTextPhone.class);
        target.mRlSmsCode = Utils.findRequiredViewAsType(source, R.id.rl_sms_code, "field 'mRlSmsCode'", RelativeLayout.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        target.tvVerifyHint = Utils.findRequiredViewAsType(source, R.id.tv_verify_hint, "field 'tvVerifyHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_resetting_phone_verify, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_resetting_phone_verify, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BankCardAddActivity target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops holding the activity even though the field clearing
        // follows.
        this.target = null;

        target.commonToolbar = null;
        target.llAll = null;
        target.tvHavecardnameLayout = null;
        target.etHavecardnameLayout = null;
        target.tvPersonnumberName = null;
        target.etPersonnumberLayout = null;
        target.mTvBelongBank = null;
        target.tvBankCardCode = null;
        target.etBankCardCode = null;
        target.ivScanBank = null;
        target.tvBankCardTel = null;
        target.etBankCardTel = null;
        target.mRlSmsCode = null;
        target.tvVerify = null;
        target.etVerify = null;
        target.tvVerifyHint = null;
        target.tvSendCode = null;
        target.btnAdd = null;

        // Listeners are removed before the views are dropped, so the views no longer hold
        // anonymous listeners that reach back to the activity.
        scanBankView.setOnClickListener(null);
        scanBankView = null;
        belongBankView.setOnClickListener(null);
        belongBankView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
