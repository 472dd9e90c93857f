/*
 * Connects CashZjActivity's annotated fields to views found by id in the given source view. Clicks
 * on the card row, the fill-all text and the submit button are routed to onViewClicked through
 * debouncing listeners. The three clickable views are kept so that unbind can detach their
 * listeners. unbind clears the target's fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.my.freight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CommonSettingView;

public class CashZjActivity_ViewBinding implements Unbinder {
    private CashZjActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View cashBankView;
    private View cashAllView;
    private View cashButtonView;

    public CashZjActivity_ViewBinding(final CashZjActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails the binding when the layout lacks the id; the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.cash_bank, "field 'cashBank' and method 'onViewClicked'");
        target.cashBank = Utils.castView(view, R.id.cash_bank, "field 'cashBank'", CommonSettingView.class);
        cashBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChar = Utils.findRequiredViewAsType(source, R.id.tv_char, "field 'tvChar'", TextView.class);
        target.etCashPrice = Utils.findRequiredViewAsType(source, R.id.et_cash_price, "field 'etCashPrice'", EditText.class);
        // tvCashHint binds to id tv_cash_exchange_h, the label that the text watcher switches
        // between the normal and the over-balance hint.
        target.tvCashHint = Utils.findRequiredViewAsType(source, R.id.tv_cash_exchange_h, "field 'tvCashHint'", TextView.class);
        target.tvCashExchange = Utils.findRequiredViewAsType(source, R.id.tv_cash_exchange, "field 'tvCashExchange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cash_all, "field 'tvCashAll' and method 'onViewClicked'");
        target.tvCashAll = Utils.castView(view, R.id.tv_cash_all, "field 'tvCashAll'", TextView.class);
        cashAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'onViewClicked'");
        target.btnCash = Utils.castView(view, R.id.btn_cash, "field 'btnCash'", Button.class);
        cashButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CashZjActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cashBank = null;
        target.tvChar = null;
        target.etCashPrice = null;
        target.tvCashHint = null;
        target.tvCashExchange = null;
        target.tvCashAll = null;
        target.btnCash = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        cashBankView.setOnClickListener(null);
        cashBankView = null;
        cashAllView.setOnClickListener(null);
        cashAllView = null;
        cashButtonView.setOnClickListener(null);
        cashButtonView = null;
    }
}
