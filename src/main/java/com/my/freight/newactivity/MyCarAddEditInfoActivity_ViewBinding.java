/*
 * Binds the add/edit vehicle screen's views into the activity's fields and routes their clicks to
 * one handler. The constructor looks up each view in `source` by id, casts it to the field's type
 * and stores it on the target activity. Nine of the views also get a debouncing click listener,
 * and every one of those listeners calls `target.onViewClicked(v)`, so that method must tell the
 * views apart by `v`'s id. Those nine views are also kept in this object's own fields so that
 * `unbind()` can later null the activity's fields and detach every listener. `unbind()` may run
 * only once per binding.
 */
package com.my.freight.newactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.freight.R;

import view.MyEditText;
import view.MyTextView;
import view.NiceImageView;

public class MyCarAddEditInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until `unbind()`; a null value marks a binding that has already
     * been cleared.
     */
    private MyCarAddEditInfoActivity target;

    /**
     * The nine clickable views are kept here, apart from the activity's fields, because `unbind()`
     * needs them to remove the listeners after the activity's fields are nulled.
     */
    private View carColorView;
    private View carEnergyView;
    private View carSizeView;
    private View registerTimeView;
    private View sentCertificateTimeView;
    private View driverQualificationsView;
    private View transportView;
    private View sureView;
    private View carModelView;

    public MyCarAddEditInfoActivity_ViewBinding(final MyCarAddEditInfoActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws when the id is not in `source` or the view is not of the
        // given class, so a layout missing any of these views fails at bind time rather than at
        // first use.
        target.metCarNum = Utils.findRequiredViewAsType(source, R.id.met_car_num, "field 'metCarNum'", MyEditText.class);
        View view;
        // The description string is used only in the error message if the lookup fails; the view
        // is found first and cast separately because the untyped reference is also needed for the
        // listener.
        view = Utils.findRequiredView(source, R.id.mtv_car_color, "field 'mtvCarColor' and method 'onViewClicked'");
        target.mtvCarColor = Utils.castView(view, R.id.mtv_car_color, "field 'mtvCarColor'", MyTextView.class);
        carColorView = view;
        // The listener ignores quick repeated clicks and forwards each accepted click to the
        // activity's single `onViewClicked` handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.metCarOwner = Utils.findRequiredViewAsType(source, R.id.met_car_owner, "field 'metCarOwner'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.mtv_car_energy, "field 'mtvCarEnergy' and method 'onViewClicked'");
        target.mtvCarEnergy = Utils.castView(view, R.id.mtv_car_energy, "field 'mtvCarEnergy'", MyTextView.class);
        carEnergyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.metCarNature = Utils.findRequiredViewAsType(source, R.id.met_car_nature, "field 'metCarNature'", MyEditText.class);
        target.metCarWeight = Utils.findRequiredViewAsType(source, R.id.met_car_weight, "field 'metCarWeight'", MyEditText.class);
        target.metCarOffice = Utils.findRequiredViewAsType(source, R.id.met_car_office, "field 'metCarOffice'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.mtv_car_size, "field 'mtvCarSize' and method 'onViewClicked'");
        target.mtvCarSize = Utils.castView(view, R.id.mtv_car_size, "field 'mtvCarSize'", MyTextView.class);
        carSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.metCarSureWeight = Utils.findRequiredViewAsType(source, R.id.met_car_sure_weight, "field 'metCarSureWeight'", MyEditText.class);
        // The register-time field is cast to a plain `TextView`, not `MyTextView`, so the activity
        // field must be declared with a compatible type.
        view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'mtvCarRegisterTime' and method 'onViewClicked'");
        target.mtvCarRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'mtvCarRegisterTime'", TextView.class);
        registerTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sent_certificate_time, "field 'mtvCarSentCertificateTime' and method 'onViewClicked'");
        target.mtvCarSentCertificateTime = Utils.castView(view, R.id.tv_sent_certificate_time, "field 'mtvCarSentCertificateTime'", TextView.class);
        sentCertificateTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.metCarDriverNo = Utils.findRequiredViewAsType(source, R.id.met_car_driver_no, "field 'metCarDriverNo'", MyEditText.class);
        target.metCarTransportNo = Utils.findRequiredViewAsType(source, R.id.met_car_transport_no, "field 'metCarTransportNo'", MyEditText.class);
        target.metCarVin = Utils.findRequiredViewAsType(source, R.id.met_car_vin, "field 'metCarVin'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.img_driver_qualifications, "field 'imgDriverQualifications' and method 'onViewClicked'");
        target.imgDriverQualifications = Utils.castView(view, R.id.img_driver_qualifications, "field 'imgDriverQualifications'", NiceImageView.class);
        driverQualificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_transport, "field 'imgTransport' and method 'onViewClicked'");
        target.imgTransport = Utils.castView(view, R.id.img_transport, "field 'imgTransport'", NiceImageView.class);
        transportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two inputs are cast to the platform `EditText` rather than `MyEditText`.
        target.metCarWayTransportNo = Utils.findRequiredViewAsType(source, R.id.met_car_way_transport_no, "field 'metCarWayTransportNo'", EditText.class);
        target.metCarDriverQualificationsNo = Utils.findRequiredViewAsType(source, R.id.met_car_driver_qualifications_no, "field 'metCarDriverQualificationsNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // `metCarModel` is bound as a clickable `MyTextView`, not an edit text, and shares the
        // same click handler.
        view = Utils.findRequiredView(source, R.id.met_car_model, "field 'metCarModel' and method 'onViewClicked'");
        target.metCarModel = Utils.castView(view, R.id.met_car_model, "field 'metCarModel'", MyTextView.class);
        carModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyCarAddEditInfoActivity target = this.target;
        // A second call finds `target` already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is cleared before the field work below, so any later call to
        // `unbind()` hits the guard above.
        this.target = null;

        target.metCarNum = null;
        target.mtvCarColor = null;
        target.metCarOwner = null;
        target.mtvCarEnergy = null;
        target.metCarNature = null;
        target.metCarWeight = null;
        target.metCarOffice = null;
        target.mtvCarSize = null;
        target.metCarSureWeight = null;
        target.mtvCarRegisterTime = null;
        target.mtvCarSentCertificateTime = null;
        target.metCarDriverNo = null;
        target.metCarTransportNo = null;
        target.metCarVin = null;
        target.imgDriverQualifications = null;
        target.imgTransport = null;
        target.metCarWayTransportNo = null;
        target.metCarDriverQualificationsNo = null;
        target.sure = null;
        target.metCarModel = null;

        // Each listener holds a reference to the activity, so it is removed before the view
        // reference is dropped; otherwise the views would keep calling into a torn-down activity.
        carColorView.setOnClickListener(null);
        carColorView = null;
        carEnergyView.setOnClickListener(null);
        carEnergyView = null;
        carSizeView.setOnClickListener(null);
        carSizeView = null;
        registerTimeView.setOnClickListener(null);
        registerTimeView = null;
        sentCertificateTimeView.setOnClickListener(null);
        sentCertificateTimeView = null;
        driverQualificationsView.setOnClickListener(null);
        driverQualificationsView = null;
        transportView.setOnClickListener(null);
        transportView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        carModelView.setOnClickListener(null);
        carModelView = null;
    }
}
