/*
 * Drives the identity-card verification form: the user photographs or picks the front and back of
 * the card, each image is uploaded and the recognised fields fill the form, then the form is
 * submitted. initData first shows an empty editable form and, for a user already verified, loads
 * the saved card and account status to choose between a read-only view and an editable update
 * form. clickedViewId records the last clicked view or photo slot and decides which side a
 * returned image belongs to. frontParams and backParams keep the upload responses, and their image
 * keys are what the submit requests send. A successful submit flags the user as verified,
 * broadcasts two events and shows the success dialog.
 */
package com.my.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.InfoBean;
import com.my.freight.callback.CodeCallback;
import com.my.freight.newactivity.PhotoPickerDialog;
import com.my.freight.view.PhotoGroupView;

import common.DataMap;
import common.EventMessage;

import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.ViewUtils;

import http.request.JsonCallback;
import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditText;

import win.smartown.android.library.certificateCamera.CameraActivity;

public class ShenFenAttestationFragment extends BaseFragment {
    /**
     * Shared by both date fields; the listener set in initViews writes the chosen date into
     * whichever TextView was passed to show().
     */
    TimePickerView timePicker;
    @BindView(R.id.pv_idcard_front)
    PhotoGroupView imgPvcardFront;
    @BindView(R.id.pv_idcard_back)
    PhotoGroupView imgPvcardBack;
    @BindView(R.id.tv_name_attestation)
    TitleRowEditText tvName;
    @BindView(R.id.tv_idnumber_attestation)
    TitleRowEditText tvIdnumber;
    @BindView(R.id.tv_address_attestation)
    TitleRowEditText tvAddress;
    @BindView(R.id.tv_time_from)
    TextView timeFrom;
    @BindView(R.id.time_to)
    TextView timeTo;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * Last saved card info from loadIdCardInfo, kept so queryAccountStatus can redraw the form
     * with it.
     */
    InfoBean infoBean;
    /**
     * Written by the photo slots and by onViewClicked, so the most recent click decides where a
     * returned picture goes; setPhotoPath ignores values that match neither photo slot.
     */
    private int clickedViewId;
    private String frontUrl;
    private String backUrl;
    /**
     * Upload responses for each side; they stay null until that side is uploaded in this session,
     * which submitNew requires and submitUpdate treats as optional.
     */
    DataMap<String, Object> frontParams;
    DataMap<String, Object> backParams;

    /**
     * Status code from queryAccountStatus; the value -3 makes submitUpdate send uploadImageFlag=1.
     */
    int accountStatus = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenfen_attestation;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        //选择器
        final PickerOptions pvBuilder = new PickerOptions(2);

        pvBuilder.context = getActivity();
        pvBuilder.textContentCancel = "取消";
        pvBuilder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The view passed to show() comes back here as v, so the formatted date lands in
                // the field that opened the picker and is also kept as its tag.
                String dateString = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(dateString);
                    v.setTag(dateString);
                }
            }
        };
        timePicker = new TimePickerView(pvBuilder);
        timePicker.setTitleText("请选择时间");
    }

    @Override
    protected void initData() {

        // Always starts in the empty, editable state. Saved data only replaces it after
        // loadIdCardInfo succeeds, and only when the card is already marked as authed.
        showInfo(null, false);

        // Only a user already marked as verified has saved card data to fetch; for others the form
        // stays in the blank state set above.
        if (loader.isVerifyIdentity()) {
            loadIdCardInfo();
        }
        // Closing the dialog always reports code 1 to the scroll listener, and confirming also
        // re-runs initData, which rebuilds the dialog and reloads the saved card.
        dialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定")
                .setTitle1("身份证认证成功")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dlg, boolean confirm) {
                        if (confirm) {
                            initData();
                        }
                        if (scrollListener != null) {
                            scrollListener.onCode(1);
                        }
                    }
                });
    }
    DisplayedDialog dialog;
    CodeCallback scrollListener;
    /**
     * 展示数据
     *
     * @param firstLoad 第一次加载
     */
    private void showInfo(InfoBean bean, boolean firstLoad) {
        // 有数据了
        if (bean!=null) {
            // 当前证件是否过期
            boolean expired = System.currentTimeMillis() > DateFormatter.parseDate(bean.getTmsUserIdcard().getIdcardEndDate());
            frontUrl = bean.getTmsUserIdcard().getIdcardFront();
            backUrl = bean.getTmsUserIdcard().getIdcardReverse();
            tvName.setValue(bean.getTmsUserIdcard().getIdcardRealname());
            tvIdnumber.setValue(bean.getTmsUserIdcard().getIdcardCode());
                //  身份证没有过期、首次加载并且账户审核完成的 直接显示
                if (!expired && firstLoad && loader.isConfirmStatus()) {
                    tvName.setIsInput(false);
                    tvIdnumber.setIsInput(false);
                    tvAddress.setIsInput(false);
                    timeFrom.setClickable(false);
                    timeTo.setClickable(false);
                    sure.setVisibility(View.GONE);
                    imgPvcardFront.setImage(frontUrl, false);
                    imgPvcardBack.setImage(backUrl, false);
                    tvAddress.setValue(bean.getTmsUserIdcard().getIdcardAddress());
                }
                // 否则允许修改并重新提交
                else {
                    tvAddress.setIsInput(true);
                    timeFrom.setClickable(true);
                    timeTo.setClickable(true);
                    sure.setVisibility(View.VISIBLE);
                    sure.setText("更新信息");
                    // Name and ID number stay locked for a confirmed account even while the rest
                    // of the form can be changed.
                    if (loader.isConfirmStatus()) {//已认证通过过的 不能改姓名

                            tvName.setIsInput(false);
                            tvIdnumber.setIsInput(false);
                    } else {
                        tvName.setIsInput(true);
                        tvIdnumber.setIsInput(true);
                    }
                    imgPvcardFront.setImage(frontUrl, true);
                    imgPvcardBack.setImage(backUrl,true);
                    tvAddress.setValue(bean.getTmsUserIdcard().getIdcardAddress(),true);
                }
            // Empty or missing dates clear the field instead of leaving an earlier value on
            // screen.
            if (bean.getTmsUserIdcard().getIdcardStartDate()!=null && !bean.getTmsUserIdcard().getIdcardStartDate().isEmpty()) {
                timeFrom.setText(bean.getTmsUserIdcard().getIdcardStartDate());
            } else {
                timeFrom.setText("");
            }
            if (bean.getTmsUserIdcard().getIdcardEndDate()!=null && !bean.getTmsUserIdcard().getIdcardEndDate().isEmpty()) {
                timeTo.setText(bean.getTmsUserIdcard().getIdcardEndDate());
            } else {
                timeTo.setText("");
            }
        } else { // 初始化，请填写信息
            // New entry: every field is editable and the button submits for the first time.
            tvName.setIsInput(true);
            tvIdnumber.setIsInput(true);
            tvAddress.setIsInput(true);
            timeFrom.setClickable(true);
            timeTo.setClickable(true);
            sure.setVisibility(View.VISIBLE);
            sure.setText("确认信息");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        imgPvcardFront.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int position) {
                // The value reported by the photo group is stored as-is; setPhotoPath compares it
                // with the two photo view ids.
                clickedViewId = position;
            }
        });
        imgPvcardBack.setOnCallBackListener(new PhotoGroupView.OnPhotoSelectedListener() {
            @Override
            public void onPhotoSelected(int position) {
                clickedViewId = position;
            }
        });
    }

    @OnClick({R.id.sure, R.id.tv_time_from, R.id.time_to})
    public void onViewClicked(View view) {
        // Stored before the switch, so a tap on a date field or the submit button also replaces
        // the photo slot recorded earlier.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.sure:
                // A verified user goes through the update request, which can run without new
                // photos; anyone else must upload both sides through submitNew.
                if (loader.isVerifyIdentity()) {
                    submitUpdate();
                } else {
                    submitNew();
                }
                break;
            case R.id.tv_time_from:
                timePicker.show(timeFrom);
                break;
            case R.id.time_to:
                timePicker.show(timeTo);
                break;
        }
    }

    public void setOnScrollFragmentListener(CodeCallback listener) {
        scrollListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only while this fragment is visible to the user, and cancelled or
        // failed picks are ignored.
        if (resultCode == Activity.RESULT_OK && isUserVisible()) {
            switch (requestCode) {
                case 100: // 从图库返回
                    // Request code 100 returns a content Uri, which PhotoPickerDialog turns into a
                    // file path.
                    Uri selectedImage = data.getData();
                    String picturePath = PhotoPickerDialog.getPathFromUri(getActivity(), selectedImage);
                    setPhotoPath(picturePath);
                    break;
                case 1000: // 从拍照返回
                    // Request code 1000 returns no data; the photo is read from the path
                    // PhotoPickerDialog stored before it launched the camera.
                    picturePath = Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath();
                    setPhotoPath(picturePath);
                    break;
                case 19:
                    // Request code 19 is the certificate camera, which returns its file path in
                    // the result Intent.
                    picturePath = CameraActivity.getResult(data);
                    setPhotoPath(picturePath);
                    break;
            }
        }
    }

    /**
     * 设置照片路径
     *
     * @param picturePath
     */
    private void setPhotoPath(String picturePath) {
        // Type 1 marks the front and type 14 the back in the upload request; clearPhoto and
        // showOcrResult use the same two values.
        switch (clickedViewId) {
            case R.id.pv_idcard_front:
                frontUrl = picturePath;
                uploadImage(frontUrl, 1);
                break;
            case R.id.pv_idcard_back:
                backUrl = picturePath;
                uploadImage(backUrl, 14);
                break;
        }
    }
    /**
     * 上传图片
     *
     * @param picturePath
     * @param type
     */
    public void uploadImage(String picturePath, final int type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("userId", loader.getUserId());
        // The image is passed through ImageCompressor with 800 before upload instead of sending
        // the raw file.
        params.put("file", ImageCompressor.compress(picturePath, 800));
        OkGo.post("https://freight.example/order/v1/pub/upload/upLoadImg").params(params).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                showToast(message);
                // On failure only the local path is blanked; frontParams or backParams from an
                // earlier successful upload of that side are kept and still used on submit.
                clearPhoto(type);
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
                showToast(msg);
                clearPhoto(type);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                showToast(msg);
                DataMap<String, Object> dataMap = response.body().getData();
                // The response data holds the recognised card fields, which showOcrResult copies
                // into the form.
                showOcrResult(type, dataMap);
            }
        });
    }

    /**
     * 清空对应的数据
     *
     * @param type
     */
    private void clearPhoto(int type) {
        // Any other type is ignored.
        switch (type) {
            case 1:
                frontUrl = "";
                break;
            case 14:
                backUrl = "";
                break;
        }
    }

    /**
     * 展示识别出来的结果
     *
     * @param type
     * @param dataMap
     */
    private void showOcrResult(int type, DataMap<String, Object> dataMap) {
        switch (type) {
            case 1:
                // Keeping the whole map is what lets submitNew later send the uploaded image keys
                // along with the name, ID number and address filled in below.
                frontParams = dataMap;
                imgPvcardFront.setImage(frontUrl, true);
                tvName.setValue(dataMap.getAllString("idcardRealname"),true);
                tvIdnumber.setValue(dataMap.getAllString("idcardCode"),true);
                tvAddress.setValue(dataMap.getAllString("idcardAddress"),true);
                break;
            case 14:
                backParams = dataMap;
                imgPvcardBack.setImage(backUrl, true);
                timeFrom.setText(backParams.getAllString("issueDate"));
                // When the back of the card gives a long-term expiry instead of a date, the end
                // field is set to 2099-12-31 so it still holds a real date.
                timeTo.setText(backParams.getAllString("expiryDate").contains("长期")?"2099-12-31":backParams.getAllString("expiryDate"));
                break;

        }
    }
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 查询账户状态
     */
    private void queryAccountStatus() {
        OkGo.post("https://freight.example/user/v1/tmsUserDriver/queryUserAccountInfo").params("userId",loader.getUserId())
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), false) {
                    @Override
                    public void onCodeError(int code, String message) {
                        // The error code itself is kept as the account status, and the form is
                        // redrawn as if not on first load, which always gives the editable update
                        // form.
                        accountStatus = code;
                        showInfo(infoBean,false);

                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        int status = response.body().getCode();
                        // On success the body's code is stored without redrawing the form.
                        accountStatus = status;
                    }
                });
    }

    /**
     * 获取身份证认证信息
     */
    private void loadIdCardInfo() {
        OkGo.get("https://freight.example/user/v1/register/findCarOwnerAuth").params("type", "tmsUserIdcard")
                .execute(new JsonCallback<QueryMsg<InfoBean>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<InfoBean>> response, String msg) {
                        // Started before showInfo and finishing later, so showInfo(infoBean, true)
                        // always draws first and an error from the status query can redraw the
                        // form afterwards.
                        queryAccountStatus();
                        infoBean = response.body().getData();
                        showInfo(infoBean, true);
                    }
                });
    }

    /**
     * 上传认证信息
     */
    private void submitNew() {
        // The checks short-circuit, so only the first empty field, in on-screen order, shows its
        // hint and nothing is sent.
        if (!ViewUtils.showHintIfEmpty(tvName.getValueView()) && !ViewUtils.showHintIfEmpty(tvIdnumber.getValueView())
                && !ViewUtils.showHintIfEmpty(tvAddress.getValueView()) && !ViewUtils.showHintIfEmpty(timeFrom)
                && !ViewUtils.showHintIfEmpty(timeTo)){
            if (frontParams==null) {
                showToast("请认证身份证正面");
            } else if (backParams==null) {
                showToast("请认证身份证背面");
            } else {
                HttpParams params = new HttpParams();
                params.put("type", "tmsUserIdcard");
                params.put("idcardRealname", ViewUtils.getTrimmedText(tvName.getValueView()));
                params.put("idcardCode", ViewUtils.getTrimmedText(tvIdnumber.getValueView()));
                params.put("idcardAddress", ViewUtils.getTrimmedText(tvAddress.getValueView()));
                // Image fields come from the upload responses, not from local file paths.
                params.put("idcardFront", frontParams.getAllString("idcardFront"));
                params.put("idcardReverse", backParams.getAllString("idcardReverse"));
                params.put("lepUrlA", frontParams.getAllString("lepUrlA"));
                params.put("lepUrlB", backParams.getAllString("lepUrlB"));
                params.put("idcardStartDate", ViewUtils.getTrimmedText(timeFrom));
                params.put("idcardEndDate", ViewUtils.getTrimmedText(timeTo));
                OkGo.post("https://freight.example/user/v1/tmsUserDriver/driverSaveStep").params(params)
                        .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                            @Override
                            public void onCodeError(int code, String message) {
                                super.onCodeError(code, message);
                            }

                            @Override
                            public void onToast(String msg) {
                                super.onToast(msg);
                            }

                            @Override
                            public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                                // Marking the user as verified sends a later submit to the update
                                // path.
                                loader.setVerifyIdentity(true);
                                EventBus.getDefault().post(new EventMessage(202));
                                EventBus.getDefault().post(new EventMessage(2008));
                                dialog.show();
                            }
                        });
            }
        }
    }

    /**
     * 更新认证信息
     */
    private void submitUpdate() {
        if (!ViewUtils.showHintIfEmpty(tvName.getValueView()) && !ViewUtils.showHintIfEmpty(tvIdnumber.getValueView())
                && !ViewUtils.showHintIfEmpty(tvAddress.getValueView()) && !ViewUtils.showHintIfEmpty(timeFrom)
                && !ViewUtils.showHintIfEmpty(timeTo)){
            HttpParams params = new HttpParams();
            // Unlike the other requests here, the user id comes from Constant.mPreManager rather
            // than from loader.
            params.put("userId", Constant.mPreManager.getUserId());
            params.put("idcardRealname", ViewUtils.getTrimmedText(tvName.getValueView()));
            params.put("idcardCode", ViewUtils.getTrimmedText(tvIdnumber.getValueView()));
            params.put("idcardAddress", ViewUtils.getTrimmedText(tvAddress.getValueView()));
            // A side that was not uploaded again in this session leaves its image keys out of the
            // request.
            if (frontParams!=null) {
                params.put("idcardFront", frontParams.getAllString("idcardFront"));
                params.put("lepUrlA", frontParams.getAllString("lepUrlA"));
            }
            if (backParams!=null) {
                params.put("idcardReverse", backParams.getAllString("idcardReverse"));
                params.put("lepUrlB", backParams.getAllString("lepUrlB"));
            }
            params.put("idcardStartDate", ViewUtils.getTrimmedText(timeFrom));
            params.put("idcardEndDate", ViewUtils.getTrimmedText(timeTo));
            // Set only after queryAccountStatus has stored -3; before its reply arrives
            // accountStatus is still 0.
            if (accountStatus == -3)
                params.put("uploadImageFlag", "1");
            OkGo.post("https://freight.example/user/v1/tmsUserIdcard/update").params(params)
                    .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                        @Override
                        public void onCodeError(int code, String message) {
                            super.onCodeError(code, message);
                        }

                        @Override
                        public void onToast(String msg) {
                            super.onToast(msg);
                        }

                        @Override
                        public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                            loader.setVerifyIdentity(true);
                            EventBus.getDefault().post(new EventMessage(202));
                            EventBus.getDefault().post(new EventMessage(2008));
                            dialog.show();
                        }
                    });
        }
    }
}
