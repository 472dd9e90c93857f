/*
 * Shows a dialog with a heading, a subtitle and a QR image, closed by its close text. Callers set
 * the texts, then showQrCode draws the content with ImageUtil and shows the dialog. If encoding
 * fails, a toast shows the error and the dialog stays hidden.
 */
package com.my.freight.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.WriterException;
import com.my.freight.R;
import com.my.freight.uitl.ImageUtil;

import app.util2.ToastUtils;

/**
 * Shows a waybill's code as a QR image under a heading and the waybill number.
 */
public class QrCodeDialog extends Dialog {

    private TextView tvHeading;
    private TextView tvSubtitle;
    private ImageView ivQrCode;

    public QrCodeDialog(Context context) {
        super(context, R.style.dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);
        tvHeading = (TextView) view.findViewById(R.id.tv_qr_heading);
        tvSubtitle = (TextView) view.findViewById(R.id.tv_qr_subtitle);
        ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        view.findViewById(R.id.tv_qr_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setHeading(String heading) {
        tvHeading.setText(heading);
    }

    /**
     * Delegates to setHeading; both names set the same text.
     */
    public void setCodeTitle(String title) {
        setHeading(title);
    }

    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
    }

    /**
     * Delegates to setSubtitle, so the order number fills the subtitle line.
     */
    public void setOrderNo(String orderNo) {
        setSubtitle(orderNo);
    }

    public void showQrCode(String content) {
        try {
            ivQrCode.setImageBitmap(ImageUtil.qr_code(content));
            // show runs only after the new bitmap is set, so a failed encode never opens the
            // dialog.
            show();
        } catch (WriterException e) {
            ToastUtils.showToast(getContext(), e.getMessage());
        }
    }
}
