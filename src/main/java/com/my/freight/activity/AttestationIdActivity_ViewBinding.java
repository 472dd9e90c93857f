/*
 * Links AttestationIdActivity's back icon to its onClick through a debouncing listener, and takes
 * that listener off again in unbind.
 */
package com.my.freight.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class AttestationIdActivity_ViewBinding implements Unbinder {
  private AttestationIdActivity target;

  private View backView;

  public AttestationIdActivity_ViewBinding(final AttestationIdActivity target, View source) {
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
    // unbind may run only once; with no bound fields, clearing the listener is all it undoes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
