/*
 * Binds AttestationCarTrailerActivity's back icon to its onClick with a debouncing click listener,
 * and removes that listener in unbind.
 */
package com.my.freight.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class AttestationCarTrailerActivity_ViewBinding implements Unbinder {
  private AttestationCarTrailerActivity target;

  private View backView;

  public AttestationCarTrailerActivity_ViewBinding(final AttestationCarTrailerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_authentication_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws when unbound a second time; no fields were bound, so clearing the listener is all
    // that is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
