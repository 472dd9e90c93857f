/*
 * Connects a YunShuTrailerFragment to the same set of views. The constructor assigns the photo
 * group, both text rows and the confirm button to the fragment's fields. It sends debounced clicks
 * on the button to onViewClicked. unbind releases those references and the listener so that the
 * fragment no longer holds the old view hierarchy; it may be called only once.
 */
package com.my.freight.fragment.attestation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;
import com.my.freight.view.PhotoGroupView;

import view.tableview.TitleRowEditText;

public class YunShuTrailerFragment_ViewBinding implements Unbinder {
    private YunShuTrailerFragment target;

    /**
     * Holds the button view whose listener is set in the constructor, so that unbind can detach
     * it.
     */
    private View clickView;

    public YunShuTrailerFragment_ViewBinding(final YunShuTrailerFragment target,
                                             View view) {
        this.target = target;

        target.imgPvTransportFront = Utils.findRequiredViewAsType(view, R.id.pv_transport_front, "field 'imgPvTransportFront'", PhotoGroupView.class);
        target.tvCarTransportNo = Utils.findRequiredViewAsType(view, R.id.tv_car_transport_no, "field 'tvCarTransportNo'", TitleRowEditText.class);
        target.tvCarTransportRun = Utils.findRequiredViewAsType(view, R.id.tv_car_transport_run, "field 'tvCarTransportRun'", TitleRowEditText.class);
        View sureView = Utils.findRequiredView(view, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(sureView, R.id.sure, "field 'sure'", TextView.class);
        clickView = sureView;
        // The debouncing listener forwards the clicked view itself, so onViewClicked can branch on
        // its id.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        YunShuTrailerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind throw instead of running
        // again on a binding that is already released.
        this.target = null;

        target.imgPvTransportFront = null;
        target.tvCarTransportNo = null;
        target.tvCarTransportRun = null;
        target.sure = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
