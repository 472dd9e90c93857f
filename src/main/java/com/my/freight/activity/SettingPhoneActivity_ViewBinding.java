/*
 * Binds a SettingPhoneActivity's view fields to views found under a source view, and sends clicks
 * on the verify text and the next button to the activity's onViewClicked; unbind undoes both.
 * Every lookup is a required one, so a missing id or a view of the wrong class makes the
 * constructor throw instead of leaving a null field. The binding keeps its own references to the
 * two clickable views so that unbind can still detach their listeners after it has nulled the
 * activity's fields.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.EditTextPhone;

import widget.CommonToolbar;

public class SettingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private SettingPhoneActivity target;

  /**
   * Holds the verify text view only so unbind can remove the click listener set on it.
   */
  private View control25;

  private View control27;

  /**
   * Field assignment order doesn't matter, but each clickable view must be stored in its control
   * field before unbind can run.
   */
  public SettingPhoneActivity_ViewBinding(final SettingPhoneActivity target, View source) {
    this.target = target;

    target.ctlBar = Utils.findRequiredViewAsType(source, R.id.ctl_bar, "field 'ctlBar'", CommonToolbar.class);
    View control34 = Utils.findRequiredView(source, R.id.tv_setting_phone_verify, "field 'tvSettingPhoneVerify' and method 'onViewClicked'");
    target.tvSettingPhoneVerify = Utils.castView(control34, R.id.tv_setting_phone_verify, "field 'tvSettingPhoneVerify'", TextView.class);
    control25 = control34;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so quick repeat taps don't reach onViewClicked twice.
    control34.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View control35 = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(control35, R.id.btn_next, "field 'btnNext'", Button.class);
    control27 = control35;
    control35.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSettingPhone = Utils.findRequiredViewAsType(source, R.id.et_setting_phone, "field 'etSettingPhone'", EditTextPhone.class);
    target.etSettingVerify = Utils.findRequiredViewAsType(source, R.id.et_setting_verify, "field 'etSettingVerify'", EditText.class);
    target.tvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'tvSettingPhone'", TextView.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPhoneActivity target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlBar = null;
    target.tvSettingPhoneVerify = null;
    target.btnNext = null;
    target.etSettingPhone = null;
    target.etSettingVerify = null;
    target.tvSettingPhone = null;
    target.tvVerifyCode = null;

    // These control fields are not null-checked; they depend on the constructor having completed.
    control25.setOnClickListener(null);
    control25 = null;
    control27.setOnClickListener(null);
    control27 = null;
  }
}
