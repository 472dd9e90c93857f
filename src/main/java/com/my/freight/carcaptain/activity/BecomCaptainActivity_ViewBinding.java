/*
 * Butter Knife binding for BecomCaptainActivity. The constructor finds each bound view in source
 * by id and assigns it to the matching target field. It also attaches click listeners to the
 * belong-bank label, the scan icon and the add button, all of which call onViewClicked. unbind
 * clears those fields and listeners and can run only once.
 */
package com.my.freight.carcaptain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CustomEditText;
import view.EditTextPhone;

public class BecomCaptainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private BecomCaptainActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View viewBelongBank;

  private View viewScanBankNum;

  private View viewAdd;

  public BecomCaptainActivity_ViewBinding(final BecomCaptainActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
    target.etBankCardCode = Utils.findRequiredViewAsType(source, R.id.et_bank_card_code, "field 'etBankCardCode'", EditText.class);
    target.tvHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.tv_havecardname_layout, "field 'tvHavecardnameLayout'", TextView.class);
    target.etHavecardnameLayout = Utils.findRequiredViewAsType(source, R.id.et_havecardname_layout, "field 'etHavecardnameLayout'", CustomEditText.class);
    target.tvPersonnumberName = Utils.findRequiredViewAsType(source, R.id.tv_personnumber_name, "field 'tvPersonnumberName'", TextView.class);
    target.etPersonnumberLayout = Utils.findRequiredViewAsType(source, R.id.et_personnumber_layout, "field 'etPersonnumberLayout'", EditText.class);
    // tv_belongbank_layout is both a field and a click target. It is looked up once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_belongbank_layout, "field 'mTvBelongBank' and method 'onViewClicked'");
    target.mTvBelongBank = Utils.castView(view, R.id.tv_belongbank_layout, "field 'mTvBelongBank'", TextView.class);
    viewBelongBank = view;
    // DebouncingOnClickListener is Butter Knife's listener that ignores a second click arriving
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankCardTel = Utils.findRequiredViewAsType(source, R.id.et_bank_card_tel, "field 'etBankCardTel'", EditTextPhone.class);
    // The scan icon is bound only for its click, so no target field receives it.
    view = Utils.findRequiredView(source, R.id.iv_scan_bank_num, "method 'onViewClicked'");
    viewScanBankNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BecomCaptainActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCardCode = null;
    target.etBankCardCode = null;
    target.tvHavecardnameLayout = null;
    target.etHavecardnameLayout = null;
    target.tvPersonnumberName = null;
    target.etPersonnumberLayout = null;
    target.mTvBelongBank = null;
    target.etBankCardTel = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    viewBelongBank.setOnClickListener(null);
    viewBelongBank = null;
    viewScanBankNum.setOnClickListener(null);
    viewScanBankNum = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
