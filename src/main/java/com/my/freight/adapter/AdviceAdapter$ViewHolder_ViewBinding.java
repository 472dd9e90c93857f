/*
 * Looks up the tvAdvice text view of AdviceAdapter.ViewHolder by its id and stores it on the
 * holder; unbind nulls that field and drops the holder.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class AdviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdviceAdapter.ViewHolder target;

  public AdviceAdapter$ViewHolder_ViewBinding(AdviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
  }

  @Override
  public void unbind() {
    AdviceAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvice = null;
  }
}
