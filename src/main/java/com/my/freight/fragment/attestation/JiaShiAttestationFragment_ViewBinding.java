/*
 * Binds the fragment's fields by id from the inflated root view and wires the two date fields and
 * the confirm button to onViewClicked through debouncing click listeners. unbind may run only
 * once: it nulls every bound field and removes the three listeners, and a second call throws.
 */
package com.my.freight.fragment.attestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;
import com.my.freight.view.PhotoGroupView;

import view.tableview.TitleRowEditText;

public class JiaShiAttestationFragment_ViewBinding implements Unbinder {
  private JiaShiAttestationFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View timeFromView;

  private View timeToView;

  private View sureView;

  public JiaShiAttestationFragment_ViewBinding(final JiaShiAttestationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.imgPvDriverFront = Utils.findRequiredViewAsType(source, R.id.pv_driver_front, "field 'imgPvDriverFront'", PhotoGroupView.class);
    target.imgPvDriverBack = Utils.findRequiredViewAsType(source, R.id.pv_driver_back, "field 'imgPvDriverBack'", PhotoGroupView.class);
    target.imgPvCerFront = Utils.findRequiredViewAsType(source, R.id.pv_cer_front, "field 'imgPvCerFront'", PhotoGroupView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TitleRowEditText.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TitleRowEditText.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TitleRowEditText.class);
    target.tvDriverLicenceNo = Utils.findRequiredViewAsType(source, R.id.tv_driverLicence_no, "field 'tvDriverLicenceNo'", TitleRowEditText.class);
    target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'tvCertificateNo'", TitleRowEditText.class);
    View view;
    // Each clickable view is looked up once and then used for both the field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_time_from, "field 'timeFrom' and method 'onViewClicked'");
    target.timeFrom = Utils.castView(view, R.id.tv_time_from, "field 'timeFrom'", TextView.class);
    timeFromView = view;
    // The debouncing listener collapses rapid repeat clicks, so a double tap does not send the
    // submit or update request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    }); view = Utils.findRequiredView(source, R.id.time_to, "field 'timeTo' and method 'onViewClicked'");
    target.timeTo = Utils.castView(view, R.id.time_to, "field 'timeTo'", TextView.class);
    timeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    }); view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JiaShiAttestationFragment target = this.target;
    // Clearing target first makes a second unbind fail at this check, before it can touch fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvDriverFront = null;
    target.imgPvDriverBack = null;
    target.imgPvCerFront = null;
    target.tvCarName = null;
    target.tvCarModel = null;
    target.tvOffice = null;
    target.tvDriverLicenceNo = null;
    target.tvCertificateNo = null;
    target.timeFrom = null;
    target.timeTo = null;
    target.sure = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    timeFromView.setOnClickListener(null);
    timeFromView = null;
    timeToView.setOnClickListener(null);
    timeToView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
