/*
 * Binds RegistActivity2's views onto its fields and gives the send-code, register and to-login
 * views debounced click listeners. All three listeners call onViewClicked, which picks the action
 * by view id. Each clickable view is also kept here so that unbind can remove its listener. unbind
 * clears the fields and listeners and fails if it is called a second time.
 */
package com.my.freight.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.EditTextPhone;

public class RegistActivity2_ViewBinding implements Unbinder {
  private RegistActivity2 target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewTologin;

  private View viewSendCode;

  private View viewRegist;

  public RegistActivity2_ViewBinding(final RegistActivity2 target, View source) {
    this.target = target;

    View view;
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditTextPhone.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_password2, "field 'edPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The activity has no field for tv_tologin, so only the plain view is looked up and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_tologin, "method 'onViewClicked'");
    viewTologin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity2 target = this.target;
    // Fails fast on a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTel = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.edPassword = null;
    target.edPassword2 = null;
    target.tvRegist = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
    viewTologin.setOnClickListener(null);
    viewTologin = null;
  }
}
