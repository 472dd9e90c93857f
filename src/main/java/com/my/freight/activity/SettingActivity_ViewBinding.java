/*
 * Binds SettingActivity's three setting rows and its version label, and routes clicks on the rows
 * and on the exit view to onViewClicked. A view that is both a field and a click source is found
 * once, cast to CommonSettingView and kept in a private field, so that unbind can detach its
 * listener. The version label is a field only, and the exit view only gets a listener. Lookups
 * throw when an id is missing or the cast fails.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CommonSettingView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View settingPhoneView;

  private View settingPayWordView;

  private View settingLoginView;

  private View exitView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A holder reused for each view looked up below.
    View view;
    view = Utils.findRequiredView(source, R.id.setting_phone, "field 'settingPhone' and method 'onViewClicked'");
    target.settingPhone = Utils.castView(view, R.id.setting_phone, "field 'settingPhone'", CommonSettingView.class);
    settingPhoneView = view;
    // Debounced: repeat taps before the next frame are dropped, so each tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0); 
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pay_word, "field 'settingPayWord' and method 'onViewClicked'");
    target.settingPayWord = Utils.castView(view, R.id.setting_pay_word, "field 'settingPayWord'", CommonSettingView.class);
    settingPayWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0); 
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login, "field 'settingLogin' and method 'onViewClicked'");
    target.settingLogin = Utils.castView(view, R.id.setting_login, "field 'settingLogin'", CommonSettingView.class);
    settingLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0); 
      }
    });
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    // The exit view has no field in the activity, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0); 
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingPhone = null;
    target.settingPayWord = null;
    target.settingLogin = null;
    target.tvVersionCode = null;

    // The listeners are removed through the kept views, because nulling the activity's fields
    // above does not detach them.
    settingPhoneView.setOnClickListener(null);
    settingPhoneView = null;
    settingPayWordView.setOnClickListener(null);
    settingPayWordView = null;
    settingLoginView.setOnClickListener(null);
    settingLoginView = null;
    exitView.setOnClickListener(null);
    exitView = null;

  }
}
