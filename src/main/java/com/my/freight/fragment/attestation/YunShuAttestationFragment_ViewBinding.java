/*
 * Connects a YunShuAttestationFragment to its layout. The constructor finds the photo group, the
 * two text rows and the confirm button by id and stores them in the fragment's fields. It also
 * sends clicks on the button to the fragment's onViewClicked through a debouncing listener. unbind
 * is meant to run once, after the view is gone, and undoes both steps.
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

public class YunShuAttestationFragment_ViewBinding implements Unbinder {
  private YunShuAttestationFragment target;

  /**
   * Kept so that unbind can remove the listener it set here; the same view is also stored in the
   * fragment's sure field.
   */
  private View clickView;

  public YunShuAttestationFragment_ViewBinding(final YunShuAttestationFragment target,
      View view) {
    this.target = target;

    target.imgPvTransportFront = Utils.findRequiredViewAsType(view, R.id.pv_transport_front, "field 'imgPvTransportFront'", PhotoGroupView.class);
    target.tvCarTransportNo = Utils.findRequiredViewAsType(view, R.id.tv_car_transport_no, "field 'tvCarTransportNo'", TitleRowEditText.class);
    target.tvCarTransportRun = Utils.findRequiredViewAsType(view, R.id.tv_car_transport_run, "field 'tvCarTransportRun'", TitleRowEditText.class);
    // One lookup serves both the field and the click listener, so the description names both in
    // case the id is missing.
    View sureView = Utils.findRequiredView(view, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(sureView, R.id.sure, "field 'sure'", TextView.class);
    clickView = sureView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    YunShuAttestationFragment target = this.target;
    // A second call fails here because the first call already cleared target, so the fields are
    // never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvTransportFront = null;
    target.tvCarTransportNo = null;
    target.tvCarTransportRun = null;
    target.sure = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
