/*
 * Binds the views of PuclicCarSourceActivity's layout onto the activity's fields and sends taps on
 * the select-car row, car-type row and publish text to its onViewClicked. The constructor looks up
 * each view by id in source and casts it to the field's type. It keeps the three clickable views
 * in its own fields so that unbind can remove their listeners later. unbind clears the fields and
 * listeners and can run only once.
 */
package com.my.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.tableview.TitleRowEditView;

import widget.CommonToolbar;

public class PuclicCarSourceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private PuclicCarSourceActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewSelectCar;

  private View viewCartype;

  private View viewPublic;

  public PuclicCarSourceActivity_ViewBinding(final PuclicCarSourceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the "Required" lookup reports if the id is missing or the
    // view has the wrong type.
    target.commonToobar = Utils.findRequiredViewAsType(source, R.id.ctoobar, "field 'commonToobar'", CommonToolbar.class);
    // For clickable views, the lookup and the cast are separate steps so the plain View can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.trv_select_car, "field 'trvSelectCar' and method 'onViewClicked'");
    target.trvSelectCar = Utils.castView(view, R.id.trv_select_car, "field 'trvSelectCar'", TitleRowEditView.class);
    viewSelectCar = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trv_cartype, "field 'trvCartype' and method 'onViewClicked'");
    target.trvCartype = Utils.castView(view, R.id.trv_cartype, "field 'trvCartype'", TitleRowEditView.class);
    viewCartype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.trvCarweight = Utils.findRequiredViewAsType(source, R.id.trv_carweight, "field 'trvCarweight'", TitleRowEditView.class);
    target.trvCarlong = Utils.findRequiredViewAsType(source, R.id.trv_carlong, "field 'trvCarlong'", TitleRowEditView.class);
    target.trvContact = Utils.findRequiredViewAsType(source, R.id.trv_contact, "field 'trvContact'", TitleRowEditView.class);
    target.trvTelephone = Utils.findRequiredViewAsType(source, R.id.trv_telephone, "field 'trvTelephone'", TitleRowEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onViewClicked'");
    target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
    viewPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recycler view is bound as a field only and gets no listener here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_add_path, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PuclicCarSourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the guard above.
    this.target = null;

    target.commonToobar = null;
    target.trvSelectCar = null;
    target.trvCartype = null;
    target.trvCarweight = null;
    target.trvCarlong = null;
    target.trvContact = null;
    target.trvTelephone = null;
    target.tvPublic = null;
    target.mRecyclerView = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from keeping the activity reachable.
    viewSelectCar.setOnClickListener(null);
    viewSelectCar = null;
    viewCartype.setOnClickListener(null);
    viewCartype = null;
    viewPublic.setOnClickListener(null);
    viewPublic = null;
  }
}
