/*
 * Connects LoginActivity's fields to views in a given root view and sends clicks on five of them
 * to its onViewClicked, then undoes both in unbind. The constructor looks up each id in source,
 * casts it to the field's type and assigns it on target. Each clickable view is also kept in a
 * private field so that unbind can detach its listener.
 */
package com.my.freight.newactivity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.EditTextPhone;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and null from then on, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These are held only so unbind can remove their listeners; loginView has no matching field on
   * the activity.
   */
  private View sendCodeView;
  private View forgetView;
  private View registerView;
  private View contractView;
  private View loginView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tabLayout'", TabLayout.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditTextPhone.class);
    target.rlSmsCode = Utils.findRequiredViewAsType(source, R.id.rl_smscode, "field 'rlSmsCode'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap
    // starts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resigist, "field 'tvResigist' and method 'onViewClicked'");
    target.tvResigist = Utils.castView(view, R.id.tv_resigist, "field 'tvResigist'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCusTel = Utils.findRequiredViewAsType(source, R.id.tv_cus_tel, "field 'tvCusTel'", TextView.class);
    target.mCbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'mTvContract' and method 'onViewClicked'");
    target.mTvContract = Utils.castView(view, R.id.tv_contract, "field 'mTvContract'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login button is bound only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with this binding.
    target.tabLayout = null;
    target.edUserName = null;
    target.etPwd = null;
    target.edTel = null;
    target.rlSmsCode = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvForget = null;
    target.tvResigist = null;
    target.tvCusTel = null;
    target.mCbContract = null;
    target.mTvContract = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through
    // their click handlers.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
