/*
 * Assigns RedWebViewActivity's web view and confirm text from the inflated layout and clears them
 * in unbind. The constructor throws if either id is missing or the view has the wrong type.
 */
package com.my.freight.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class RedWebViewActivity_ViewBinding implements Unbinder {
  private RedWebViewActivity target;

  public RedWebViewActivity_ViewBinding(RedWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWebView'", WebView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    RedWebViewActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvSure = null;

  }
}
