/*
 * Binds the QR screen's views to QrActivity and sends debounced taps on tv_scan_qr to
 * onViewClicked. The constructor throws if any id is missing or has another view type. unbind
 * nulls the five fields, removes the single listener and throws if it is called twice.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CircleImage;

public class QrActivity_ViewBinding implements Unbinder {
  private QrActivity target;

  /**
   * Kept so unbind can reach the view and remove its listener after tvScanQr has been nulled.
   */
  private View scanQrView;

  public QrActivity_ViewBinding(final QrActivity target, View source) {
    this.target = target;

    // Looked up as CircleImage, so the layout must declare that view type at this id or the cast
    // fails with an IllegalStateException.
    target.ivQrHeader = Utils.findRequiredViewAsType(source, R.id.iv_qr_header, "field 'ivQrHeader'", CircleImage.class);
    target.tvQrName = Utils.findRequiredViewAsType(source, R.id.tv_qr_name, "field 'tvQrName'", TextView.class);
    target.tvQrCar = Utils.findRequiredViewAsType(source, R.id.tv_qr_car, "field 'tvQrCar'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    View view;
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQr' and method 'onViewClicked'");
    target.tvScanQr = Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQr'", TextView.class);
    scanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument, so the clicked view is not passed along.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QrActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from touching
    // scanQrView, which was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrHeader = null;
    target.tvQrName = null;
    target.tvQrCar = null;
    target.ivQr = null;
    target.tvScanQr = null;

    // Clears the listener, which holds the captured activity, before the last view reference is
    // dropped.
    scanQrView.setOnClickListener(null);
    scanQrView = null;
  }
}
