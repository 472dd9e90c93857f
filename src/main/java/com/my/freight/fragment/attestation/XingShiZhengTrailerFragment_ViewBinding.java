/*
 * Binds the trailer variant of the vehicle-licence form to its layout in the same way as the
 * non-trailer binding: views are looked up by id into the fragment's fields, and six of them get
 * debouncing click listeners that all call the fragment's onViewClicked. The one difference is
 * that the plate number view is bound as MyEditText2. Saved view fields let unbind remove the
 * listeners after the fragment fields are cleared, and a second unbind call throws.
 */
package com.my.freight.fragment.attestation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;
import com.my.freight.view.PhotoGroupView;

import view.MyEditText2;
import view.tableview.TitleRowEditText;

public class XingShiZhengTrailerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the only record that the binding is gone.
   */
  private XingShiZhengTrailerFragment target;

  /**
   * Kept separately from the fragment's own fields because unbind nulls those before it detaches
   * the click listeners.
   */
  private View viewCarcolor;

  private View viewCartype;

  private View viewEnergy;

  private View viewRegisterTime;

  private View viewSentCertificateTime;

  private View viewSure;

  /**
   * Construction fails with an exception if any of the ids below is absent from source or has an
   * incompatible view type.
   */
  public XingShiZhengTrailerFragment_ViewBinding(final XingShiZhengTrailerFragment target,
      View source) {
    this.target = target;

    View view;
    target.imgPvVehicleFront = Utils.findRequiredViewAsType(source, R.id.pv_vehicle_front, "field 'imgPvVehicleFront'", PhotoGroupView.class);
    target.imgPvVehicleBack = Utils.findRequiredViewAsType(source, R.id.pv_vehicle_back, "field 'imgPvVehicleBack'", PhotoGroupView.class);
    target.imgCarFront = Utils.findRequiredViewAsType(source, R.id.pv_car_front, "field 'imgCarFront'", PhotoGroupView.class);
    target.mCarPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_carphoto_layout, "field 'mCarPhotoLayout'", LinearLayout.class);
    target.mCarPhotoHint = Utils.findRequiredViewAsType(source, R.id.ll_carphoto_hint, "field 'mCarPhotoHint'", LinearLayout.class);
    // Unlike the non-trailer binding, tv_car_num is cast to MyEditText2, so the trailer layout has
    // to use that widget class at this id.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", MyEditText2.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TitleRowEditText.class);
    target.tvCarNature = Utils.findRequiredViewAsType(source, R.id.tv_car_nature, "field 'tvCarNature'", TitleRowEditText.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TitleRowEditText.class);
    target.tvCarOffice = Utils.findRequiredViewAsType(source, R.id.tv_car_office, "field 'tvCarOffice'", TitleRowEditText.class);
    target.tvCarSureWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_sure_weight, "field 'tvCarSureWeight'", TitleRowEditText.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TitleRowEditText.class);
    // The view is fetched once and reused three ways: cast into the fragment field, stored for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime' and method 'onViewClicked'");
    target.tvRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    viewRegisterTime = view;
    // Repeated taps that arrive before the previous click is handled are dropped by the debouncing
    // listener; the fragment's onViewClicked receives the view and must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sent_certificate_time, "field 'tvSentCertificateTime' and method 'onViewClicked'");
    target.tvSentCertificateTime = Utils.castView(view, R.id.tv_sent_certificate_time, "field 'tvSentCertificateTime'", TextView.class);
    viewSentCertificateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carcolor_from, "field 'tvCarcolor' and method 'onViewClicked'");
    target.tvCarcolor = Utils.castView(view, R.id.tv_carcolor_from, "field 'tvCarcolor'", TextView.class);
    viewCarcolor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cartype_from, "field 'tvCartype' and method 'onViewClicked'");
    target.tvCartype = Utils.castView(view, R.id.tv_cartype_from, "field 'tvCartype'", TextView.class);
    viewCartype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_energy_from, "field 'tvEnergy' and method 'onViewClicked'");
    target.tvEnergy = Utils.castView(view, R.id.tv_energy_from, "field 'tvEnergy'", TextView.class);
    viewEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row only fills a field, so no listener is registered and no view reference is kept.
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TitleRowEditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target up front makes a repeated unbind throw
    // IllegalStateException instead of running twice.
    XingShiZhengTrailerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPvVehicleFront = null;
    target.imgPvVehicleBack = null;
    target.imgCarFront = null;
    target.mCarPhotoLayout = null;
    target.mCarPhotoHint = null;
    target.tvCarNum = null;
    target.tvCarOwner = null;
    target.tvCarNature = null;
    target.tvCarVin = null;
    target.tvCarOffice = null;
    target.tvCarSureWeight = null;
    target.tvCarWeight = null;
    target.tvRegisterTime = null;
    target.tvSentCertificateTime = null;
    target.tvCarcolor = null;
    target.tvCartype = null;
    target.tvEnergy = null;
    target.tvCarSize = null;
    target.sure = null;

    // Listeners are cleared through the saved views because the matching fragment fields were
    // nulled just above; each listener captures the fragment.
    viewRegisterTime.setOnClickListener(null);
    viewRegisterTime = null;
    viewSentCertificateTime.setOnClickListener(null);
    viewSentCertificateTime = null;
    viewCarcolor.setOnClickListener(null);
    viewCarcolor = null;
    viewCartype.setOnClickListener(null);
    viewCartype = null;
    viewEnergy.setOnClickListener(null);
    viewEnergy = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
