/*
 * Connects the fragment's annotated fields and click handler to its layout views. The constructor
 * looks up each required view by id and casts it into the matching field, and gives both date
 * fields and the submit button a debouncing listener that calls onViewClicked. unbind clears the
 * fields and listeners, and it can run only once.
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

public class ShenFenAttestationFragment_ViewBinding implements Unbinder {
  private ShenFenAttestationFragment target;

  private View timeFromView;

  private View timeToView;

  private View sureView;

  public ShenFenAttestationFragment_ViewBinding(final ShenFenAttestationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the layout has no view with that id or
    // its type does not match.
    target.imgPvcardFront = Utils.findRequiredViewAsType(source, R.id.pv_idcard_front, "field 'imgPvcardFront'", PhotoGroupView.class);
    target.imgPvcardBack = Utils.findRequiredViewAsType(source, R.id.pv_idcard_back, "field 'imgPvcardBack'", PhotoGroupView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_attestation, "field 'tvName'", TitleRowEditText.class);
    target.tvIdnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber_attestation, "field 'tvIdnumber'", TitleRowEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_attestation, "field 'tvAddress'", TitleRowEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_from, "field 'timeFrom' and method 'onViewClicked'");
    target.timeFrom = Utils.castView(view, R.id.tv_time_from, "field 'timeFrom'", TextView.class);
    // The clickable views are also kept here, so unbind can detach their listeners after the
    // fragment fields are nulled.
    timeFromView = view;
    // Debouncing drops a second tap that arrives straight after the first, so one tap cannot open
    // the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_to, "field 'timeTo' and method 'onViewClicked'");
    target.timeTo = Utils.castView(view, R.id.time_to, "field 'timeTo'", TextView.class);
    timeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShenFenAttestationFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvcardFront = null;
    target.imgPvcardBack = null;
    target.tvName = null;
    target.tvIdnumber = null;
    target.tvAddress = null;
    target.timeFrom = null;
    target.timeTo = null;
    target.sure = null;

    // Removing the listeners keeps the views from pointing back at the fragment after unbinding.
    timeFromView.setOnClickListener(null);
    timeFromView = null;
    timeToView.setOnClickListener(null);
    timeToView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
