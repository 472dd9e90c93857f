/*
 * Connects SettingPassWordActivity's annotated fields to views in the inflated layout and routes
 * three clicks to its onViewClicked. The constructor looks up each id in source through
 * Butterknife's Utils, which throws when a required view is missing or has the wrong type. The
 * confirm button, the old-password link and the verification-code button each get a debouncing
 * listener that forwards to onViewClicked. Those three views are also stored here, so that unbind
 * can detach their listeners after nulling every bound field. unbind may run once only.
 */
package com.my.freight.activity;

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

import view.EditTextPhone;

import widget.CommonToolbar;

public class SettingPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private SettingPassWordActivity target;

  /**
   * Kept only so unbind can remove the listener it set; the activity's own field is nulled
   * separately.
   */
  private View btnSureView;
  private View tvSettingCorPwdView;
  private View tvResettingPhoneVerifyView;

  public SettingPassWordActivity_ViewBinding(final SettingPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.etSettingNewPwd = Utils.findRequiredViewAsType(source, R.id.et_setting_new_pwd, "field 'etSettingNewPwd'", EditText.class);
    target.etSettingNewPwdAg = Utils.findRequiredViewAsType(source, R.id.et_setting_new_pwd_ag, "field 'etSettingNewPwdAg'", EditText.class);
    // findRequiredView followed by castView lets the same view serve both as a typed field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so one tap produces a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSettingCorPwd = Utils.findRequiredViewAsType(source, R.id.et_setting_cor_pwd, "field 'etSettingCorPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_cor_pwd, "field 'tvSettingCorPwd' and method 'onViewClicked'");
    target.tvSettingCorPwd = Utils.castView(view, R.id.tv_setting_cor_pwd, "field 'tvSettingCorPwd'", TextView.class);
    tvSettingCorPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSettingCorPwd = Utils.findRequiredViewAsType(source, R.id.rl_setting_cor_pwd, "field 'rlSettingCorPwd'", RelativeLayout.class);
    target.etResettingPhone = Utils.findRequiredViewAsType(source, R.id.et_resetting_phone, "field 'etResettingPhone'", EditTextPhone.class);
    target.etResettingVerify = Utils.findRequiredViewAsType(source, R.id.et_resetting_verify, "field 'etResettingVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_resetting_phone_verify, "field 'tvResettingPhoneVerify' and method 'onViewClicked'");
    target.tvResettingPhoneVerify = Utils.castView(view, R.id.tv_resetting_phone_verify, "field 'tvResettingPhoneVerify'", TextView.class);
    tvResettingPhoneVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llResetting = Utils.findRequiredViewAsType(source, R.id.ll_resetting, "field 'llResetting'", LinearLayout.class);
    target.ctlBar = Utils.findRequiredViewAsType(source, R.id.ctl_bar, "field 'ctlBar'", CommonToolbar.class);
  }

  @Override
  public void unbind() {
    SettingPassWordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSettingNewPwd = null;
    target.etSettingNewPwdAg = null;
    target.btnSure = null;
    target.etSettingCorPwd = null;
    target.tvSettingCorPwd = null;
    target.rlSettingCorPwd = null;
    target.etResettingPhone = null;
    target.etResettingVerify = null;
    target.tvResettingPhoneVerify = null;
    target.llResetting = null;
    target.ctlBar = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity through target.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvSettingCorPwdView.setOnClickListener(null);
    tvSettingCorPwdView = null;
    tvResettingPhoneVerifyView.setOnClickListener(null);
    tvResettingPhoneVerifyView = null;
  }
}
