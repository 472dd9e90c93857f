/*
 * Finds the toolbar, QR image and three text views under a given root by required id and assigns
 * them to QRCoodActivity's fields. Each lookup also checks the view's type. unbind nulls all five
 * fields and its own target, and a second call throws IllegalStateException. No click listeners
 * are bound here.
 */
package com.my.freight.carcaptain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import widget.CommonToolbar2;

public class QRCoodActivity_ViewBinding implements Unbinder {
  private QRCoodActivity target;

  public QRCoodActivity_ViewBinding(QRCoodActivity target, View source) {
    this.target = target;

    target.toolbarOrder = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'toolbarOrder'", CommonToolbar2.class);
    target.mQrView = Utils.findRequiredViewAsType(source, R.id.iv_qrcood_cood, "field 'mQrView'", ImageView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mGroupName'", TextView.class);
    target.hintName = Utils.findRequiredViewAsType(source, R.id.tv_hint_name, "field 'hintName'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.tv_allot, "field 'button'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCoodActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarOrder = null;
    target.mQrView = null;
    target.mGroupName = null;
    target.hintName = null;
    target.button = null;
  }
}
