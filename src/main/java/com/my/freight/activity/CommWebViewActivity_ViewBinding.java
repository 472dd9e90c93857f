/*
 * Connects CommWebViewActivity's WebView and sign button to views found by id, and routes
 * debounced sign-button clicks to onClick. unbind clears both fields and the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.my.freight.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

public class CommWebViewActivity_ViewBinding implements Unbinder {
    private CommWebViewActivity target;

    /**
     * Kept so that unbind can detach the sign button's click listener.
     */
    private View sureView;

    public CommWebViewActivity_ViewBinding(final CommWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommWebViewActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTvSure = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
