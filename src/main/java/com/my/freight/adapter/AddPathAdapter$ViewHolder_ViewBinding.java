/*
 * Wires the six views of an AddPathAdapter.ViewHolder row by looking up each id in the row view
 * and casting it to its widget type. These are the title, the start and end path texts, the path
 * icon, the rlAddLayout container and the tvDel delete label. unbind nulls all six fields and
 * forgets the holder.
 */
package com.my.freight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.freight.R;

public class AddPathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddPathAdapter.ViewHolder target;

  public AddPathAdapter$ViewHolder_ViewBinding(AddPathAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartPath = Utils.findRequiredViewAsType(source, R.id.tv_start_path, "field 'tvStartPath'", TextView.class);
    target.ivPathIcon = Utils.findRequiredViewAsType(source, R.id.iv_path_icon, "field 'ivPathIcon'", ImageView.class);
    target.tvEndPath = Utils.findRequiredViewAsType(source, R.id.tv_end_path, "field 'tvEndPath'", TextView.class);
    // The holder hands this layout to the swipe helper as both its on-screen view and its swipe
    // layout.
    target.rlAddLayout = Utils.findRequiredViewAsType(source, R.id.rl_add_layout, "field 'rlAddLayout'", RelativeLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPathAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStartPath = null;
    target.ivPathIcon = null;
    target.tvEndPath = null;
    target.rlAddLayout = null;
    target.tvDel = null;
  }
}
