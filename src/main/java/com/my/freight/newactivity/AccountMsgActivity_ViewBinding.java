/*
 * Binds AccountMsgActivity's toolbar and three text views. The constructor looks up each view by
 * id under the given root and stores it in the activity's field. unbind() clears those fields and
 * the stored target, so the binder holds no views afterwards.
 */
package com.my.freight.newactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

import widget.CommonToolbar;

public class AccountMsgActivity_ViewBinding implements Unbinder {
    private AccountMsgActivity target;

    public AccountMsgActivity_ViewBinding(AccountMsgActivity target, View source) {
        this.target = target;
        // The quoted description names the field in the error that Butter Knife raises when the id
        // is missing or the view has another type.
        target.ctr = Utils.findRequiredViewAsType(source, R.id.ctr, "field 'ctr'", CommonToolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBankCardCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_code, "field 'tvBankCardCode'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountMsgActivity target = this.target;
        // A second call finds target already null and throws, so each binder may be unbound once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ctr = null;
            target.tvName = null;
            target.tvBankCardCode = null;
        target.tvTime = null;
        }
    }



}
