/*
 * Wires CaptainSettingActivity's seven setting rows and its checkbox to views in the source
 * layout. All seven rows get a click listener that forwards to onViewClicked; the checkbox gets
 * none here because the activity attaches its own change listener. unbind nulls every activity
 * field, detaches the seven row listeners and rejects a second call.
 */
package com.my.freight.carcaptain.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CommonSettingView;

public class CaptainSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; while it is null the binding counts as released.
   */
  private CaptainSettingActivity target;

  /**
   * Each of the seven row references is kept here because unbind nulls the activity fields first
   * and still needs the views to remove their listeners.
   */
  private View viewTeamData;

  private View viewBillData;

  private View viewManagerBank;

  private View viewGetApply;

  private View viewRemindPeople;

  private View viewCarManager;

  private View viewUpdateMateria;

  /**
   * target is final so the anonymous click listeners can call onViewClicked on it.
   */
  public CaptainSettingActivity_ViewBinding(final CaptainSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each row is first looked up as a plain View, which throws if the id is missing. It is then
    // cast to CommonSettingView for the field and kept for listener removal.
    target.csvTeamData = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_team_data, "field 'csvTeamData' and method 'onViewClicked'"), R.id.csv_team_data, "field 'csvTeamData'", CommonSettingView.class);
    viewTeamData = view;
    // The debouncing listener filters rapid repeated taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csvBillData = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_bill_data, "field 'csvBillData' and method 'onViewClicked'"), R.id.csv_bill_data, "field 'csvBillData'", CommonSettingView.class);
    viewBillData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csvManagerBank = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_manager_bank, "field 'csvManagerBank' and method 'onViewClicked'"), R.id.csv_manager_bank, "field 'csvManagerBank'", CommonSettingView.class);
    viewManagerBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csvGetApply = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_get_apply, "field 'csvGetApply' and method 'onViewClicked'"), R.id.csv_get_apply, "field 'csvGetApply'", CommonSettingView.class);
    viewGetApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csvRemindPeople = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_remind_people, "field 'csvRemindPeople' and method 'onViewClicked'"), R.id.csv_remind_people, "field 'csvRemindPeople'", CommonSettingView.class);
    viewRemindPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csvCarManager = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_car_manager, "field 'csvCarManager' and method 'onViewClicked'"), R.id.csv_car_manager, "field 'csvCarManager'", CommonSettingView.class);
    viewCarManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csvUpdateMateria = Utils.castView(view = Utils.findRequiredView(source, R.id.csv_update_materia, "field 'csvUpdateMateria' and method 'onViewClicked'"), R.id.csv_update_materia, "field 'csvUpdateMateria'", CommonSettingView.class);
    viewUpdateMateria = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener; the activity attaches its own checked-change listener in
    // initData.
    target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cb_upstream_pay_type, "field 'cbConfirm'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CaptainSettingActivity target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; the row views stay reachable through the fields of
    // this binding.
    target.csvTeamData = null;
    target.csvBillData = null;
    target.csvManagerBank = null;
    target.csvGetApply = null;
    target.csvRemindPeople = null;
    target.csvCarManager = null;
    target.csvUpdateMateria = null;
    target.cbConfirm = null;

    // Detaches each row's listener so it no longer calls back into the released activity, then
    // drops the reference.
    viewTeamData.setOnClickListener(null);
    viewTeamData = null;
    viewBillData.setOnClickListener(null);
    viewBillData = null;
    viewManagerBank.setOnClickListener(null);
    viewManagerBank = null;
    viewGetApply.setOnClickListener(null);
    viewGetApply = null;
    viewRemindPeople.setOnClickListener(null);
    viewRemindPeople = null;
    viewCarManager.setOnClickListener(null);
    viewCarManager = null;
    viewUpdateMateria.setOnClickListener(null);
    viewUpdateMateria = null;
  }
}
