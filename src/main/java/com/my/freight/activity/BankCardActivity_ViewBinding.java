/*
 * Binds BankCardActivity's list, add button and refresh layout by id into its annotated fields,
 * and routes add-button clicks to onViewClicked through a debouncing listener; unbind nulls those
 * fields and detaches the listener.
 */
package com.my.freight.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View addBankView;

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout mismatch fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bank, "field 'ivAddBank' and method 'onViewClicked'");
    target.ivAddBank = Utils.castView(view, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    addBankView = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivAddBank = null;
    target.mRefreshLayout = null;

    addBankView.setOnClickListener(null);
    addBankView = null;
  }
}
