/*
 * Binds tvMoney and sends debounced taps on tv_again_apply to PacketAffirmActivity.onClick. unbind
 * clears the field and the listener, and it throws if it is called a second time.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class PacketAffirmActivity_ViewBinding implements Unbinder {
  private PacketAffirmActivity target;

  private View againApplyView;

  public PacketAffirmActivity_ViewBinding(final PacketAffirmActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // tv_again_apply has no field on the activity, only a click method, so this private field is
    // its only reference and there is no cast.
    view = Utils.findRequiredView(source, R.id.tv_again_apply, "method 'onClick'");
    againApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed so onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PacketAffirmActivity target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;

    // Removing the listener releases the captured activity reference held by the view.
    againApplyView.setOnClickListener(null);
    againApplyView = null;
  }
}
