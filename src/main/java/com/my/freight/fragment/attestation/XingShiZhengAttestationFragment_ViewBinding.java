/*
 * Connects the vehicle-licence attestation fragment to its layout: the constructor looks up each
 * view by id, stores it in the fragment's fields, and routes clicks on six of them through
 * debouncing listeners to the fragment's single onViewClicked. The binder keeps its own references
 * to those six clickable views, so unbind can detach their listeners after the fragment's fields
 * are nulled. The constructor must run after the layout is inflated into source, and unbind may be
 * called once per binding.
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

import view.platekeyview.PlateEditText;
import view.tableview.TitleRowEditText;

public class XingShiZhengAttestationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  private XingShiZhengAttestationFragment target;

  /**
   * These six fields keep the clickable views, so unbind can still reach them after the matching
   * fragment fields are set to null.
   */
  private View viewCarcolor;

  private View viewCartype;

  private View viewEnergy;

  private View viewRegisterTime;

  private View viewSentCertificateTime;

  private View viewSure;

  /**
   * Every id looked up here must exist in source with a compatible type; a missing or mistyped
   * view throws during construction rather than leaving a null field.
   */
  public XingShiZhengAttestationFragment_ViewBinding(final XingShiZhengAttestationFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, to name the field whose view
    // could not be found or cast.
    target.imgPvVehicleFront = Utils.findRequiredViewAsType(source, R.id.pv_vehicle_front, "field 'imgPvVehicleFront'", PhotoGroupView.class);
    target.imgPvVehicleBack = Utils.findRequiredViewAsType(source, R.id.pv_vehicle_back, "field 'imgPvVehicleBack'", PhotoGroupView.class);
    target.imgCarFront = Utils.findRequiredViewAsType(source, R.id.pv_car_front, "field 'imgCarFront'", PhotoGroupView.class);
    target.mCarPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_carphoto_layout, "field 'mCarPhotoLayout'", LinearLayout.class);
    target.mCarPhotoHint = Utils.findRequiredViewAsType(source, R.id.ll_carphoto_hint, "field 'mCarPhotoHint'", LinearLayout.class);
    // The plate number view is bound as PlateEditText here, so the layout behind this fragment
    // must declare that type at tv_car_num.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", PlateEditText.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TitleRowEditText.class);
    target.tvCarNature = Utils.findRequiredViewAsType(source, R.id.tv_car_nature, "field 'tvCarNature'", TitleRowEditText.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TitleRowEditText.class);
    target.tvCarOffice = Utils.findRequiredViewAsType(source, R.id.tv_car_office, "field 'tvCarOffice'", TitleRowEditText.class);
    target.tvCarSureWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_sure_weight, "field 'tvCarSureWeight'", TitleRowEditText.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TitleRowEditText.class);
    // Clickable views take two steps, a plain lookup then a cast, because the uncast view is
    // needed both for the field and for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime' and method 'onViewClicked'");
    target.tvRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    viewRegisterTime = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled; all six listeners call the same method, so onViewClicked has to tell them
    // apart by v.getId().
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
    // The car size row is bound without a click listener, so it has no saved view field and
    // nothing to detach in unbind.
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
    // The target is copied to a local and then cleared first, so a second call to unbind throws
    // instead of nulling fields again.
    XingShiZhengAttestationFragment target = this.target;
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

    // Each listener's anonymous class holds the fragment, so it is removed through the saved view;
    // leaving it attached would keep the fragment reachable from the view.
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
