/*
 * Looks up the addSource text view of AddPathAdapter.AddHolder by its id and stores it on the
 * holder; unbind nulls that field and drops the holder.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class AddPathAdapter$AddHolder_ViewBinding implements Unbinder {
  private AddPathAdapter.AddHolder target;

  public AddPathAdapter$AddHolder_ViewBinding(AddPathAdapter.AddHolder target, View source) {
    this.target = target;

    target.addSource = Utils.findRequiredViewAsType(source, R.id.tv_add_source, "field 'addSource'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPathAdapter.AddHolder target = this.target;
    // Only one unbind is allowed: the first call sets target to null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSource = null;
  }
}
