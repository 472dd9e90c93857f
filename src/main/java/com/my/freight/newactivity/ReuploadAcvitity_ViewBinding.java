/*
 * Binds ReuploadAcvitity's annotated fields to views found by id in the given root. It routes
 * clicks on the sure button to onViewClicked through a ButterKnife DebouncingOnClickListener,
 * which ignores rapid repeat clicks. A view that is missing or of the wrong type makes the lookup
 * throw, naming the field. unbind clears every bound field and the click listener. A second unbind
 * throws.
 */
package com.my.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class ReuploadAcvitity_ViewBinding implements Unbinder {
    private ReuploadAcvitity target;
    /**
     * Kept so unbind can detach the listener after the target's fields are cleared.
     */
    private View sureView;

    public ReuploadAcvitity_ViewBinding(final ReuploadAcvitity target, View source) {
        this.target = target;

        target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
        target.rlvImage2 = Utils.findRequiredViewAsType(source, R.id.rlv_image2, "field 'rlvImage2'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mRlBillNumber1 = Utils.findRequiredViewAsType(source, R.id.rl_bill_number_layout1, "field 'mRlBillNumber1'", RelativeLayout.class);
        target.mEtBillNum1 = Utils.findRequiredViewAsType(source, R.id.et_billnum_layout1, "field 'mEtBillNum1'", EditText.class);
        target.mRlBillNumber2 = Utils.findRequiredViewAsType(source, R.id.rl_bill_number_layout2, "field 'mRlBillNumber2'", RelativeLayout.class);
        target.mEtBillNum2 = Utils.findRequiredViewAsType(source, R.id.et_billnum_layout2, "field 'mEtBillNum2'", EditText.class);
    }

    @Override
    public void unbind() {
        ReuploadAcvitity target = this.target;
        // Null target means unbind already ran; repeating it is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rlvImage = null;
        target.rlvImage2 = null;
        target.sure = null;
        target.mRlBillNumber1 = null;
        target.mEtBillNum1 = null;
        target.mRlBillNumber2 = null;
        target.mEtBillNum2 = null;

        // Detaching the listener drops the click handler's hold on the activity.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
