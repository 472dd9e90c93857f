/*
 * Binds MyCarAddActivity's three image views and its confirm button, casting each view to its
 * declared type. A click on any of them goes to onViewClicked through ButterKnife's debouncing
 * listener. Each view is also kept in a private field so unbind can remove its listener. unbind
 * clears the activity's fields and the listeners once; a second call throws IllegalStateException.
 */
package com.my.freight.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.NiceImageView;

public class MyCarAddActivity_ViewBinding implements Unbinder {
  private MyCarAddActivity target;

  private View vehicleFrontView;
  private View vehicleBackView;
  private View transportFrontView;
  private View sureView;

  public MyCarAddActivity_ViewBinding(final MyCarAddActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.img_vehicle_front, "field 'imgVehicleFront' and method 'onViewClicked'");
    // castView fails if the found view is not a NiceImageView.
    target.imgVehicleFront = Utils.castView(view, R.id.img_vehicle_front, "field 'imgVehicleFront'", NiceImageView.class);
    vehicleFrontView = view;
    // The debouncing listener drops a click that arrives right after another, so one tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The rear image follows the same pattern, as do the transport image and the confirm button
    // below.
    view = Utils.findRequiredView(source, R.id.img_vehicle_back, "field 'imgVehicleBack' and method 'onViewClicked'");
    target.imgVehicleBack = Utils.castView(view, R.id.img_vehicle_back, "field 'imgVehicleBack'", NiceImageView.class);
    vehicleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_transport_front, "field 'imgTransportFront' and method 'onViewClicked'");
    target.imgTransportFront = Utils.castView(view, R.id.img_transport_front, "field 'imgTransportFront'", NiceImageView.class);
    transportFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    // The confirm button is cast to TextView and shares the same handler, which tells the views
    // apart by id.
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyCarAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.imgVehicleFront = null;
    target.imgVehicleBack = null;
    target.imgTransportFront = null;
    target.sure = null;

    // Removing the listeners drops the click handlers' references to the activity.
    vehicleFrontView.setOnClickListener(null);
    vehicleFrontView = null;
    vehicleBackView.setOnClickListener(null);
    vehicleBackView = null;
    transportFrontView.setOnClickListener(null);
    transportFrontView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
