/*
 * Connects ApplyStatusActivity's @BindView fields and its onClickB handler to the views of an
 * inflated layout, and undoes both in unbind.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class ApplyStatusActivity_ViewBinding implements Unbinder {
  private ApplyStatusActivity target;

  private View againApplyView;

  public ApplyStatusActivity_ViewBinding(final ApplyStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tvStatusMsg'", TextView.class);
    target.tvStatusMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_status_msg2, "field 'tvStatusMsg2'", TextView.class);
    target.tvCheckMsg = Utils.findRequiredViewAsType(source, R.id.tv_check_msg, "field 'tvCheckMsg'", TextView.class);
    target.tvShowStatus = Utils.findRequiredViewAsType(source, R.id.tv_show_status, "field 'tvShowStatus'", TextView.class);
    target.pushUpFlipper = Utils.findRequiredViewAsType(source, R.id.push_up_flipper, "field 'pushUpFlipper'", ViewFlipper.class);
    // tv_again_apply is looked up once and used twice: it is cast into tvAgainApply and wired to
    // onClickB through a debouncing listener that drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_again_apply, "field 'tvAgainApply' and method 'onClickB'");
    target.tvAgainApply = Utils.castView(view, R.id.tv_again_apply, "field 'tvAgainApply'", TextView.class);
    // Kept so that unbind can detach the listener after the activity's fields are cleared.
    againApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickB(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyStatusActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The click listener on tvShowStatus is set by the activity itself in initView, so it is not
    // removed here.
    target.tvStatusMsg = null;
    target.tvStatusMsg2 = null;
    target.tvCheckMsg = null;
    target.tvShowStatus = null;
    target.pushUpFlipper = null;
    target.tvAgainApply = null;

    againApplyView.setOnClickListener(null);
    againApplyView = null;
  }
}
