/*
 * Binds a BankCardFragment to its layout by looking up the recycler view, the refresh layout and
 * the add-card image by id. Clicks on the image pass through a debouncing listener to
 * onViewClicked. unbind clears those three fields and the listener, and it throws if called a
 * second time.
 */
package com.my.freight.fragment.attestation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MySmartRefreshLayout;

public class BankCardFragment_ViewBinding implements Unbinder {
  private BankCardFragment target;

  private View viewIvAddBank;

  public BankCardFragment_ViewBinding(final BankCardFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    // The add-card view is both a field and the click target, so it is found once, cast for the
    // field, and kept so that unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.iv_add_bank, "field 'ivAddBank' and method 'onViewClicked'");
    target.ivAddBank = Utils.castView(view, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    viewIvAddBank = view;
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
    BankCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivAddBank = null;
    target.mRefreshLayout = null;

    viewIvAddBank.setOnClickListener(null);
    viewIvAddBank = null;
  }
}
