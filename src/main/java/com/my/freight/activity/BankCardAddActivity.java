/*
 * A form for binding a bank card. Cardholder name and ID number cannot be edited. They come from
 * the card passed in as JSON, or, for a new card, from the user's verified identity. The bank is
 * picked from a list loaded from the server, and the card number can be filled by uploading a
 * photo of the card, after which the server returns the account and bank. A normal submit needs
 * every field plus an SMS code; sendSmsCode requests the code and starts a 60-second resend lock.
 * In input type 3, only the phone and the card's bindId are sent. A successful submit posts
 * EventMessage 2008 and 201 and closes the screen.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DataMap;
import common.EventMessage;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ImageCompressor;
import app.util.ViewUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.newactivity.PhotoPickerDialog;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import view.CustomEditText;
import view.EditTextPhone;
import view.bottomlistdialog.BottomListDialog;
import view.bottomlistdialog.CheckBean;

import widget.CommonToolbar;

import win.smartown.android.library.certificateCamera.CameraActivity;

public class BankCardAddActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    CommonToolbar commonToolbar;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_havecardname_layout)
    TextView tvHavecardnameLayout;
    @BindView(R.id.et_havecardname_layout)
    CustomEditText etHavecardnameLayout;
    @BindView(R.id.tv_personnumber_name)
    TextView tvPersonnumberName;
    @BindView(R.id.et_personnumber_layout)
    EditText etPersonnumberLayout;
    @BindView(R.id.tv_belongbank_layout)
    TextView mTvBelongBank;
    @BindView(R.id.tv_bankcard_code)
    TextView tvBankCardCode;
    @BindView(R.id.et_bankcard_code)
    EditText etBankCardCode;
    @BindView(R.id.iv_scan_bank_num)
    ImageView ivScanBank;
    @BindView(R.id.tv_bankcard_tel)
    TextView tvBankCardTel;
    @BindView(R.id.et_bankcard_tel)
    EditTextPhone etBankCardTel;
    @BindView(R.id.rl_sms_code)
    RelativeLayout mRlSmsCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_verify_hint)
    TextView tvVerifyHint;
    @BindView(R.id.tv_resetting_phone_verify)
    TextView tvSendCode;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Image results come back through onActivityResult under request codes 19, 100 or 1000.
     */
    PhotoPickerDialog imagePicker;
    /**
     * A value of 3 selects account-binding mode; 0 (the default) and any other value give the
     * normal add form.
     */
    int inputType;
    /**
     * Saved on every click so that onImagePicked knows which control started the image pick.
     */
    private int clickedViewId;

    BottomListDialog bankListDialog;
    /**
     * The last card photo path; it is given to the picker and cleared when an upload fails.
     */
    private String imagePath;
    /**
     * Parsed from the "hashmap" extra; initPage treats null as adding a new card.
     */
    DataMap<String, Object> bankInfo;
    CountDownTimer smsCountDown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    public void initViews() {
        bankInfo = (DataMap<String, Object>) JsonUtils.fromJson(getIntent().getStringExtra("hashmap"), new TypeToken<DataMap<String, Object>>() {
        }.getType());
        inputType = getIntent().getIntExtra("inputType", 0);

        imagePicker = new PhotoPickerDialog(this);
        // Choosing a bank shows its name and stores its bankId as a string tag, which
        // submitBindCard later sends as bindBankId.
        bankListDialog = new BottomListDialog(this).setCanceledOnTouchOutside(false).setTitle("请选择所属银行").setOnItemView(new BottomListDialog.OnItemView() {
            @Override
            public void selectItem(CheckBean checkBean) {
                DataMap<String, Object> bank = (DataMap<String, Object>) checkBean.getTag();
                mTvBelongBank.setText(checkBean.getName());
                mTvBelongBank.setTag(bank.getAllString("bankId"));
            }
        });

        // Runs 60000 ms in 1000 ms ticks. For example, 45300 ms remaining shows 45 (integer
        // division), and the send label stays disabled until onFinish.
        smsCountDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重试");
                tvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                smsCountDown.cancel();
                tvSendCode.setText("获取验证码");
                tvSendCode.setEnabled(true);
            }
        };
    }

    @Override
    public void initPage() {
        // Name and ID fields accept no input; they are filled only from bankInfo or the verified
        // identity below.
        etHavecardnameLayout.setFocusable(false);
        etHavecardnameLayout.setFocusableInTouchMode(false);
        etPersonnumberLayout.setFocusable(false);
        etPersonnumberLayout.setFocusableInTouchMode(false);

        if (bankInfo != null) {
            etBankCardCode.setText(bankInfo.getAllString("bindBankAccount"));
            etHavecardnameLayout.setText(bankInfo.getAllString("bindBankRealname"));
            etPersonnumberLayout.setText(bankInfo.getAllString("bindBankIdcard"));
            etBankCardTel.setText(bankInfo.getAllString("bindBankMobile"));
            mTvBelongBank.setText(bankInfo.getAllString("bankName"));
            // Here the tag is an Integer, while other paths store a String; submitBindCard turns
            // either into text with + "".
            mTvBelongBank.setTag(bankInfo.getInteger("bankId"));
        } else {
            // With no card passed in, the form is filled only when identity is verified and the
            // name is not empty; otherwise a toast appears and the fields stay blank.
            if (loader.isConfirmStatus()) {
                if (!loader.getIdName().isEmpty()) {
                    etHavecardnameLayout.setText(loader.getIdName());
                    etPersonnumberLayout.setText(loader.getIdNumber());
                } else {
                    showToast("信息有误，请重新登录再试！");
                }
            } else {
                // 未认证，请前去 认证
                showToast("请先进行身份认证！");
            }
        }

        // Account-binding mode locks the card number and hides scanning and the SMS row, because
        // that submit sends neither.
        if (inputType == 3) {
            commonToolbar.setTitle("银行绑卡");
            ivScanBank.setVisibility(View.GONE);
            etBankCardCode.setFocusable(false);
            etBankCardCode.setFocusableInTouchMode(false);
            mRlSmsCode.setVisibility(View.GONE);
        }
        // The bank list loads in every mode, including re-entry of an existing card.
        loadBankList();
    }

    @Override
    protected boolean usesEventBus() {
        // This screen only posts events and never subscribes to them.
        return false;
    }

    @OnClick({R.id.iv_scan_bank_num, R.id.tv_belongbank_layout, R.id.tv_resetting_phone_verify, R.id.btn_add})
    public void onViewClicked(View view) {
        clickedViewId = view.getId();
        switch (clickedViewId) {
            case R.id.iv_scan_bank_num:
                imagePicker.showDialog(imagePath);
                break;
            case R.id.tv_belongbank_layout:
                bankListDialog.show();
                break;
            case R.id.tv_resetting_phone_verify:
                // A code is requested only when the phone field has text; otherwise the user is
                // asked for a number.
                if (!etBankCardTel.getPhoneText().isEmpty()) {
                    sendSmsCode(etBankCardTel.getPhoneText());
                } else {
                    showToast("请输入手机号！");
                }
                break;
            case R.id.btn_add:
                if (inputType == 3) {
                    submitPersonalBinding(etBankCardTel.getPhoneText());
                } else {
                    submitBindCard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交银行卡信息
     */
    private void submitBindCard() {
        // The || chain stops at the first view for which showHintIfEmpty returns true. The checks
        // run in this order: card number, ID, name, bank, phone, verification code.
        if (ViewUtils.showHintIfEmpty(etBankCardCode) || ViewUtils.showHintIfEmpty(etPersonnumberLayout)
                || ViewUtils.showHintIfEmpty(etHavecardnameLayout) || ViewUtils.showHintIfEmpty(mTvBelongBank)
                || ViewUtils.showHintIfEmpty(etBankCardTel) || ViewUtils.showHintIfEmpty(etVerify)) {
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("bankName", ViewUtils.getTrimmedText(mTvBelongBank));
        // The bank tag may be an Integer or a String depending on how it was set; + "" sends its
        // text either way.
        httpParams.put("bindBankId", mTvBelongBank.getTag() + "");
        httpParams.put("bindBankAccount", ViewUtils.getTrimmedText(etBankCardCode));
        httpParams.put("bindBankMobile", etBankCardTel.getPhoneText());
        httpParams.put("bindBankRealname", ViewUtils.getTrimmedText(etHavecardnameLayout));
        httpParams.put("bindBankIdcard", ViewUtils.getTrimmedText(etPersonnumberLayout));
        httpParams.put("code", ViewUtils.getTrimmedText(etVerify));
        OkGo.post("https://api.freight.example/user/v1/tmsUserBindBanks/save")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<Object>>(BankCardAddActivity.this, true) {
                    @Override
                    public void onCodeError(int code, String error) {
                        super.onCodeError(code, error);

                        // The list refresh events are posted on a server error code too, so
                        // BankCardActivity reloads. The screen stays open and shows the error.
                        EventBus.getDefault().post(new EventMessage(2008));
                        EventBus.getDefault().post(new EventMessage(201));
                        showToast(error);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        // On success it posts 2008 and 201, the latter making BankCardActivity
                        // reload, then closes.
                        EventBus.getDefault().post(new EventMessage(2008));
                        EventBus.getDefault().post(new EventMessage(201));
                        showToast(msg);
                        finish();
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     */
    private void sendSmsCode(String phone) {
        // Only the mobile number is sent. The countdown starts only on a successful response, so
        // after a failure the send label can be tapped again at once.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phone);
        OkGo.post("https://api.freight.example/auth/v1/sms/code")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String error) {
                        super.onCodeError(code, error);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        showToast("验证码发送成功");
                        // smsCountDown is nulled in onDestroy, and a response arriving after that
                        // must not restart it.
                        if (smsCountDown != null) {
                            smsCountDown.start();
                        }
                    }
                });
    }

    /**
     * 提交开户信息
     */
    private void submitPersonalBinding(String phone) {
        HttpParams httpParams = new HttpParams();
        // The user id is read from Constant.mPreManager, not loader.
        httpParams.put("userId", Constant.mPreManager.getUserId());
        httpParams.put("bankMobile", phone);
        // Relies on bankInfo holding bindId. BankCardActivity enters this mode through
        // startWithInputType with the tapped card's JSON, and intValue unboxes the id.
        httpParams.put("bindId", bankInfo.getInteger("bindId").intValue());

        OkGo.get("https://api.freight.example/pay/v1/cpcn/pub/persionBindingCard")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String error) {
                        super.onCodeError(code, error);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        EventBus.getDefault().post(new EventMessage(2008));
                        EventBus.getDefault().post(new EventMessage(201));
                        showToast(msg);
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each request code resolves a file path differently: from CameraActivity's
                // result, from the returned content URI, or from PhotoPickerDialog's static
                // imagePath. All three feed onImagePicked.
                case 19:
                    String path1 = CameraActivity.getResult(data);
                    onImagePicked(path1);
                    break;
                case 100:
                    String path2 = PhotoPickerDialog.getPathFromUri(this, data.getData());
                    onImagePicked(path2);
                    break;
                case 1000:
                    String path3 = Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath();
                    onImagePicked(path3);
                    break;
                default:
                    break;
            }
        }
    }

    private void onImagePicked(String imagePath) {
        // Only a pick started from the scan icon is uploaded; a result for any other clicked id is
        // dropped.
        switch (clickedViewId) {
            case R.id.iv_scan_bank_num:
                this.imagePath = imagePath;
                uploadImage(this.imagePath, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 图片上传
     *
     * @param path
     * @param type 2 银行卡
     */
    public void uploadImage(final String path, final int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        // The image is compressed with ImageCompressor before it is sent as the "file" part.
        File file = ImageCompressor.compress(path, 500);
        httpParams.put("file", file);

        OkGo.post("https://api.freight.example/order/v1/pub/upload/upLoadImg")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(BankCardAddActivity.this, true) {
                    @Override
                    public void onCodeError(int code, String error) {
                        super.onCodeError(code, error);
                        // Both failure paths clear imagePath for type 2, so the next picker opens
                        // without the failed photo.
                        resetImagePath(type);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                        resetImagePath(type);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        // The returned map supplies bindBankAccount, bindBankName and bindBankId
                        // to fillBankFields.
                        DataMap<String, Object> resData = response.body().getData();

                        fillBankFields(type, resData);
                    }
                });
    }

    /**
     * 重置图片上传点击事件
     *
     * @param type 2 银行卡
     */
    private void resetImagePath(int type) {
        // Only type 2 (bank card) keeps a path to clear; other types change nothing.
        switch (type) {
            case 2:// 银行卡
                this.imagePath = "";
                break;
            default:
                break;
        }
    }


    /**
     * 填充对应项根据
     *
     * @param type 2 银行卡
     */
    private void fillBankFields(int type, DataMap<String, Object> resData) {
        // The bank tag set here is the string bindBankId from the upload response, which replaces
        // any bank chosen earlier.
        switch (type) {
            case 2:// 银行卡
                etBankCardCode.setText(resData.getAllString("bindBankAccount"));
                mTvBelongBank.setText(resData.getAllString("bindBankName"));
                mTvBelongBank.setTag(resData.getAllString("bindBankId"));
                break;
            default:
                break;
        }
    }

    /**
     * 加载银行列表
     */
    private void loadBankList() {
        // The bank list request carries no parameters.
        HttpParams params = new HttpParams();
        OkGo.get("https://api.freight.example/mot/v1/motBanksCode/findAll")
                .params(params)
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, false) {
                    @Override
                    public void onCodeError(int code, String error) {
                    }

                    @Override
                    public void onToast(String error) {
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<List<DataMap<String, Object>>>> response, String msg) {
                        List<DataMap<String, Object>> resData = response.body().getData();
                        // A null or empty list leaves the dialog's data unchanged.
                        if (resData != null && resData.size() > 0) {
                            // 请求数据 并放到dataList 中去
                            List<CheckBean> dataList = new ArrayList<>();
                            for (DataMap<String, Object> bank : resData) {
                                // Each entry shows bankName and carries the whole bank map as its
                                // tag, from which selectItem reads bankId.
                                CheckBean bean = new CheckBean(bank.getAllString("bankName"), bank);

                                dataList.add(bean);
                            }
                            bankListDialog.setData(dataList);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching destroyed views. Setting the field to null tells a
        // late sendSmsCode response not to start the countdown.
        smsCountDown.cancel();
        smsCountDown = null;
    }

    /**
     * Passes the card JSON without inputType, so the form opens in normal mode prefilled with that
     * card.
     */
    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, BankCardAddActivity.class);
        intent.putExtra("hashmap", data);
        activity.startActivity(intent);
    }

    /**
     * Used with inputType 3 from BankCardActivity to open account-binding mode for an existing
     * card.
     */
    public static void startWithInputType(Activity activity, String data, int inputType) {
        Intent intent = new Intent(activity, BankCardAddActivity.class);
        intent.putExtra("hashmap", data);
        intent.putExtra("inputType", inputType);
        activity.startActivity(intent);
    }
}
