/*
 * Binds AdviceActivity's five views under a root view and routes clicks on the submit view to
 * onViewClicked through a debouncing listener. The constructor keeps the submit view so that
 * unbind() can detach that listener. unbind() then clears every field, and a second call throws
 * because target is already null.
 */
package com.my.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    private AdviceActivity target;

    private View sureView;

    public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
        this.target = target;

        target.rlvAdvice = Utils.findRequiredViewAsType(source, R.id.rlv_advice, "field 'rlvAdvice'", RecyclerView.class);
        target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
        target.rlvImage = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlvImage'", RecyclerView.class);
        // The submit view is first found as a plain View, so the same instance can take the click
        // listener and also be cast into the sure field.
        View sureView = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(sureView, R.id.sure, "field 'sure'", TextView.class);
        this.sureView = sureView;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a fast double tap
        // does not call onViewClicked twice.
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the final target captured by the constructor, not the field, so it still
                // reaches the activity until the listener is removed.
                target.onViewClicked();
            }
        });
        target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    }

    @Override
    public void unbind() {
        AdviceActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlvAdvice = null;
            target.ivWrite = null;
            target.rlvImage = null;
            target.sure = null;
            target.etAdvice = null;
            // Detaching the listener drops its hold on the activity captured in the constructor.
            this.sureView.setOnClickListener(null);
            this.sureView = null;
        }
    }
}
