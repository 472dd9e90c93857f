/*
 * Connects SettingPayPwdActivity to its inflated layout. The constructor looks up each bound view
 * by id, casts it to the field's type and stores it on the activity. The three clickable views get
 * debouncing listeners that forward to onViewClicked. unbind undoes this exactly once: it nulls
 * the activity's view fields and removes the listeners, so the views no longer reference the
 * activity.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.EditTextPhone;
import view.PasswordInputView;

import widget.CommonToolbar;

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  private SettingPayPwdActivity target;

  /**
   * Each of these holds a view that received a click listener, kept so unbind can remove that
   * listener later.
   */
  private View tvResettingPhoneVerifyView;

  private View tvSettingCorPayPwdView;

  private View btnSureView;

  /**
   * All lookups are required. A missing id or a wrong view type throws here, while binding, before
   * the activity's own setup code uses the fields.
   */
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target, View source) {
    this.target = target;

    target.ctlBar = Utils.findRequiredViewAsType(source, R.id.ctl_bar, "field 'ctlBar'", CommonToolbar.class);
    target.tvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'tvSettingPhone'", TextView.class);
    target.etResettingPhone = Utils.findRequiredViewAsType(source, R.id.et_resetting_phone, "field 'etResettingPhone'", EditTextPhone.class);
    target.etResettingVerify = Utils.findRequiredViewAsType(source, R.id.et_resetting_verify, "field 'etResettingVerify'", EditText.class);
    View view;
    // The view is fetched once, then cast for the field and reused for the listener. The
    // description names both the field and the method, so a lookup failure points at either use.
    view = Utils.findRequiredView(source, R.id.tv_resetting_phone_verify, "field 'tvResettingPhoneVerify' and method 'onViewClicked'");
    target.tvResettingPhoneVerify = Utils.castView(view, R.id.tv_resetting_phone_verify, "field 'tvResettingPhoneVerify'", TextView.class);
    tvResettingPhoneVerifyView = view;
    // The debouncing listener ignores a tap that arrives while the previous click is still being
    // handled, then passes the view on to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llResetting = Utils.findRequiredViewAsType(source, R.id.ll_resetting, "field 'llResetting'", LinearLayout.class);
    target.settingPwvPayOld = Utils.findRequiredViewAsType(source, R.id.setting_pwv_pay_old, "field 'settingPwvPayOld'", PasswordInputView.class);
    target.llSettingCorPayPwd = Utils.findRequiredViewAsType(source, R.id.ll_setting_cor_pay_pwd, "field 'llSettingCorPayPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_cor_pay_pwd, "field 'tvSettingCorPayPwd' and method 'onViewClicked'");
    target.tvSettingCorPayPwd = Utils.castView(view, R.id.tv_setting_cor_pay_pwd, "field 'tvSettingCorPayPwd'", TextView.class);
    tvSettingCorPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettingNewPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_setting_new_pay_pwd, "field 'tvSettingNewPayPwd'", TextView.class);
    target.settingPwv = Utils.findRequiredViewAsType(source, R.id.setting_pwv, "field 'settingPwv'", PasswordInputView.class);
    target.settingPwvAg = Utils.findRequiredViewAsType(source, R.id.setting_pwv_ag, "field 'settingPwvAg'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvAgainPwd = Utils.findRequiredViewAsType(source, R.id.tv_again_pwd, "field 'tvAgainPwd'", TextView.class);
  }

  /**
   * Must run at most once per binding, after which the activity's view fields are all null.
   */
  @Override
  public void unbind() {
    SettingPayPwdActivity target = this.target;
    // A second call finds target already cleared and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the view hierarchy.
    target.ctlBar = null;
    target.tvSettingPhone = null;
    target.etResettingPhone = null;
    target.etResettingVerify = null;
    target.tvResettingPhoneVerify = null;
    target.llResetting = null;
    target.settingPwvPayOld = null;
    target.llSettingCorPayPwd = null;
    target.tvSettingCorPayPwd = null;
    target.tvSettingNewPayPwd = null;
    target.settingPwv = null;
    target.settingPwvAg = null;
    target.btnSure = null;
    target.tvVerify = null;
    target.tvAgainPwd = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener's captured target.
    tvResettingPhoneVerifyView.setOnClickListener(null);
    tvResettingPhoneVerifyView = null;
    tvSettingCorPayPwdView.setOnClickListener(null);
    tvSettingCorPayPwdView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
