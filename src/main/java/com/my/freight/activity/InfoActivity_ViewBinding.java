/*
 * Binds InfoActivity's InfoView rows, radio group and buttons, text, company layout and complete
 * button from a root view. Each lookup throws with the quoted field name if its id is missing or
 * of the wrong type. Complete button taps are routed through a debouncing listener to
 * onViewClicked. unbind clears every field and the listener, and it may run only once.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.InfoView;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Kept so unbind can detach the listener after target.btnComplete has been nulled.
   */
  private View btnCompleteView;

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", InfoView.class);
    target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.iv_driver_license, "field 'ivDriverLicense'", InfoView.class);
    target.ivDriverIdcard = Utils.findRequiredViewAsType(source, R.id.iv_driver_idcard, "field 'ivDriverIdcard'", InfoView.class);
    target.ivDriverCar = Utils.findRequiredViewAsType(source, R.id.iv_driver_car, "field 'ivDriverCar'", InfoView.class);
    target.ivDriverBank = Utils.findRequiredViewAsType(source, R.id.iv_driver_bank, "field 'ivDriverBank'", InfoView.class);
    target.rbOil = Utils.findRequiredViewAsType(source, R.id.rb_oil, "field 'rbOil'", RadioButton.class);
    target.rbLng = Utils.findRequiredViewAsType(source, R.id.rb_lng, "field 'rbLng'", RadioButton.class);
    target.rbCng = Utils.findRequiredViewAsType(source, R.id.rb_cng, "field 'rbCng'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvIsRely = Utils.findRequiredViewAsType(source, R.id.tv_is_rely, "field 'tvIsRely'", TextView.class);
    target.ivDriverState = Utils.findRequiredViewAsType(source, R.id.iv_driver_state, "field 'ivDriverState'", InfoView.class);
    target.ivComState = Utils.findRequiredViewAsType(source, R.id.iv_com_state, "field 'ivComState'", InfoView.class);
    // Found once as a View because it serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // Taps arriving before the listener's posted re-enable are dropped, so a rapid double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound after the button, so a missing id here throws with the listener already attached.
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // The target is nulled after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLicense = null;
    target.ivDriverLicense = null;
    target.ivDriverIdcard = null;
    target.ivDriverCar = null;
    target.ivDriverBank = null;
    target.rbOil = null;
    target.rbLng = null;
    target.rbCng = null;
    target.rg = null;
    target.tvIsRely = null;
    target.ivDriverState = null;
    target.ivComState = null;
    target.btnComplete = null;
    target.llCompany = null;

    // Detaching the listener removes the view's reference to the listener that holds the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
