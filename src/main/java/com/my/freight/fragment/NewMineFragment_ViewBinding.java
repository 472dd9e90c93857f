/*
 * Wires the views of a NewMineFragment layout into the fragment's fields and sends clicks on
 * fifteen of those views to its single onViewClicked method, using Butter Knife helpers. The
 * constructor looks up each view by resource id inside the given source view. Where the fragment
 * has a field for a view, it casts the view into that field. For each clickable view, it stores
 * the view in a private field here and attaches a listener. unbind undoes both steps: it clears
 * the fragment's fields, then removes the listener from each stored view, and it may run only once
 * per instance.
 */
package com.my.freight.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.CircleImage;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings are already cleared, so a
   * second unbind throws.
   */
  private NewMineFragment target;

  /**
   * Each View field keeps one clickable view so unbind can detach its listener, including the five
   * views that have no matching field on the fragment.
   */
  private View viewIvQr;

  private View viewTvContractPacket;

  private View viewTvSource;

  private View viewTvComment;

  private View viewTvCar;

  private View viewIvNotice;

  private View viewTvMotorcade;

  private View viewTvInfo;

  private View viewTvText;

  private View viewTvAccountMsg;

  private View viewTvRedPacket;

  private View viewTvBankList;

  private View viewTvCallMe;

  private View viewTvSetting;

  private View viewTvAdvise;

  /**
   * Every lookup is required: the Utils find methods fail if an id is absent from source, and the
   * quoted text names the field or method so that failure says which binding broke.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view so one looked-up instance serves the field
    // cast, the stored reference and the listener.
    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Clickable views with a fragment field are found first and cast second, because the uncast
    // view is also kept and given a listener; views with no click binding use the single
    // findRequiredViewAsType call instead.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    viewIvNotice = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the fifteen views apart, for example by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    viewTvSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_packet, "field 'mTvContract' and method 'onViewClicked'");
    target.mTvContract = Utils.castView(view, R.id.tv_contract_packet, "field 'mTvContract'", TextView.class);
    viewTvContractPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card view is bound to a field only and gets no click handling.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_advise, "field 'tvAdvise' and method 'onViewClicked'");
    target.tvAdvise = Utils.castView(view, R.id.tv_advise, "field 'tvAdvise'", TextView.class);
    viewTvAdvise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", TextView.class);
    viewTvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The red icon is only looked up and cast, with no listener, so unbind clears its field but
    // has nothing to detach.
    target.ivRedIcon = Utils.findRequiredViewAsType(source, R.id.iv_red_icon, "field 'ivRedIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_motorcade, "field 'mTvMotorcade' and method 'onViewClicked'");
    target.mTvMotorcade = Utils.castView(view, R.id.tv_motorcade, "field 'mTvMotorcade'", TextView.class);
    viewTvMotorcade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the fragment has no field for this view, so the error text names only
    // the method and the view lives solely in viewTvBankList.
    view = Utils.findRequiredView(source, R.id.tv_bank_list, "method 'onViewClicked'");
    viewTvBankList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_msg, "method 'onViewClicked'");
    viewTvAccountMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_packet, "method 'onViewClicked'");
    viewTvRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click-only view; after this the constructor has attached exactly fifteen listeners,
    // matching the fifteen View fields cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_call_me, "method 'onViewClicked'");
    viewTvCallMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment's fields can still be
    // cleared through it below.
    NewMineFragment target = this.target;
    // Guards against a repeated unbind: the first call nulls this.target, and later calls stop
    // here before touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the layout's views, so they
    // cannot be used after unbind by mistake.
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivNotice = null;
    target.tvInfo = null;
    target.tvCar = null;
    target.tvComment = null;
    target.tvSource = null;
    target.mTvContract = null;
    target.cv = null;
    target.tvAdvise = null;
    target.tvSetting = null;
    target.mTvText = null;
    target.ivRedIcon = null;
    target.mTvMotorcade = null;

    // Each listener is removed before its reference is dropped, because the reference is needed to
    // reach the view; reversing the two lines would throw NullPointerException.
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvSource.setOnClickListener(null);
    viewTvSource = null;
    viewTvContractPacket.setOnClickListener(null);
    viewTvContractPacket = null;
    viewTvAdvise.setOnClickListener(null);
    viewTvAdvise = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvText.setOnClickListener(null);
    viewTvText = null;
    viewTvMotorcade.setOnClickListener(null);
    viewTvMotorcade = null;
    viewTvBankList.setOnClickListener(null);
    viewTvBankList = null;
    viewTvAccountMsg.setOnClickListener(null);
    viewTvAccountMsg = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewTvRedPacket.setOnClickListener(null);
    viewTvRedPacket = null;
    // Same detach-then-drop pattern for the final click-only view; after this, none of the fifteen
    // views still holds a listener that calls into the fragment.
    viewTvCallMe.setOnClickListener(null);
    viewTvCallMe = null;
  }
}
