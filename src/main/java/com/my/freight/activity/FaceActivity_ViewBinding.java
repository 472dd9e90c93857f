/*
 * Binds FaceActivity's back TextView and circular camera layout from a root view. It throws,
 * naming the field, if either id is missing or has the wrong type. unbind nulls both fields and
 * throws if called a second time. No click listener is set here, since the back handler is
 * attached in FaceActivity.initPage.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.capture.CircleCameraLayout;

public class FaceActivity_ViewBinding implements Unbinder {
  private FaceActivity target;

  public FaceActivity_ViewBinding(FaceActivity target, View source) {
    this.target = target;

    target.activityCameraTitleBackView = Utils.findRequiredViewAsType(source, R.id.activity_camera_title_back_view, "field 'activityCameraTitleBackView'", TextView.class);
    target.mCircleCameraLayout = Utils.findRequiredViewAsType(source, R.id.activity_camera_layout, "field 'mCircleCameraLayout'", CircleCameraLayout.class);
  }

  @Override
  public void unbind() {
    FaceActivity target = this.target;
    // A repeated unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCameraTitleBackView = null;
    target.mCircleCameraLayout = null;
  }
}
