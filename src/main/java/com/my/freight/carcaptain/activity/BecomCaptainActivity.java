/*
 * Screen where the user submits a bank card to become a captain, shown under their identity name
 * and ID number from loader. initPage locks and fills the identity fields and fetches the bank
 * list into a bottom dialog. Choosing a bank puts its name in mTvBelongBank's text and its id in
 * that view's tag. Scanning the card opens PhotoPickerDialog; onActivityResult passes the path
 * through handleImagePath, and uploadImage compresses and posts it as type 2, after which
 * fillBankInfo fills the card number, bank name and bank id tag. submitBankCard checks three
 * inputs and posts the card; on success it posts EventMessage 2008 and closes the screen.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.newactivity.PhotoPickerDialog;

import app.util.ImageCompressor;
import app.util.ViewUtils;

import common.DataMap;
import common.EventMessage;

import http.request.JsonCallback;
import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import view.CustomEditText;
import view.EditTextPhone;
import view.bottomlistdialog.BottomListDialog;
import view.bottomlistdialog.CheckBean;

/**
 * 成为车老板
 */
public class BecomCaptainActivity extends BaseActivity {

    @BindView(R.id.tv_bank_card_code)
    TextView tvBankCardCode;
    @BindView(R.id.et_bank_card_code)
    EditText etBankCardCode;
    @BindView(R.id.tv_havecardname_layout)
    TextView tvHavecardnameLayout;
    @BindView(R.id.et_havecardname_layout)
    CustomEditText etHavecardnameLayout;
    @BindView(R.id.tv_personnumber_name)
    TextView tvPersonnumberName;        //身份证
    @BindView(R.id.et_personnumber_layout)
    EditText etPersonnumberLayout;
    @BindView(R.id.tv_belongbank_layout)
    TextView mTvBelongBank;     //所属银行
    @BindView(R.id.et_bank_card_tel)
    EditTextPhone etBankCardTel;        //银行卡绑定手机号

    /**
     * The picker is created once in initViews and reused on every scan click.
     */
    PhotoPickerDialog imagePicker;
    BottomListDialog bankListDialog;
    /**
     * Id of the view clicked most recently. The photo result arrives later in onActivityResult and
     * has no other link to the button that asked for it, so handleImagePath uses this id to route
     * it.
     */
    private int lastClickedViewId;

    /**
     * Path of the last chosen card photo. It is passed back to the picker on the next scan and
     * reset to an empty string when the upload fails.
     */
    private String bankCardImagePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_becom_captain;
    }

    @Override
    public void initViews() {
        imagePicker = new PhotoPickerDialog(this);
        bankListDialog = new BottomListDialog(this);
        bankListDialog.setCanceledOnTouchOutside(false);
        bankListDialog.setTitle("请选择所属银行");
        bankListDialog.setOnItemView(new BottomListDialog.OnItemView() {
            @Override
            public void selectItem(CheckBean checkBean) {
                // The tag is the DataMap that loadBankList attached to each CheckBean. Only its
                // bankId is kept, on mTvBelongBank's tag, and submitBankCard later sends that
                // value as bankId.
                DataMap item = (DataMap) checkBean.getTag();
                mTvBelongBank.setText(checkBean.getName());
                mTvBelongBank.setTag(item.getAllString("bankId"));
            }
        });
    }

    @Override
    public void initPage() {
        // The name and ID number fields are made non-focusable, so they only display the values
        // from loader and cannot be typed into.
        etHavecardnameLayout.setFocusable(false);
        etHavecardnameLayout.setFocusableInTouchMode(false);
        etPersonnumberLayout.setFocusable(false);
        etPersonnumberLayout.setFocusableInTouchMode(false);
        // If loader does not report a verified identity, or the name is empty, only a toast is
        // shown. The fields stay empty, the screen stays open and the bank list still loads.
        if (loader.isVerifyIdentity()) {
            if (!loader.getIdName().isEmpty()){
                etHavecardnameLayout.setText(loader.getIdName());
                etPersonnumberLayout.setText(loader.getIdNumber());
            }else {
                showToast("信息有误，请重新登录再试！");
            }
        }else {
            showToast("请先进行身份认证！");
        }

        loadBankList();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick({R.id.iv_scan_bank_num, R.id.tv_belongbank_layout, R.id.btn_add})
    public void onViewClicked(View view) {
        // The id is stored before dispatching so that a later photo result can be matched to the
        // scan button.
        lastClickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.iv_scan_bank_num:
                imagePicker.showDialog(bankCardImagePath);
                break;
            case R.id.tv_belongbank_layout:
                bankListDialog.show();
                break;
            case R.id.btn_add:
                submitBankCard();
                break;
        }
    }

    private void submitBankCard() {
        // Validation stops at the first of the three views for which ViewUtils.showHintIfEmpty
        // returns true. In that case no request is sent.
        if (ViewUtils.showHintIfEmpty(etBankCardCode)) return;
        if (ViewUtils.showHintIfEmpty(mTvBelongBank)) return;
        if (ViewUtils.showHintIfEmpty(etBankCardTel)) return;
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", Constant.mPreManager.getUserId());
        // The bank id is read from the tag, not from the displayed name. The tag is set either by
        // the bank dialog or by fillBankInfo, and appending "" turns the Object tag into a String.
        httpParams.put("bankId", mTvBelongBank.getTag() + "");
        httpParams.put("bankNo", ViewUtils.getTrimmedText(etBankCardCode));
        httpParams.put("userMobile", etBankCardTel.getPhoneText());
        OkGo.<QueryMsg<Object>>post("http://backend.example/user/v1/tmsCaptain/createDriverCaptain")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int code, String info) {
                        super.onCodeError(code, info);
                        showToast(info);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String info) {
                        // Event code 2008 is posted on the default EventBus before this screen
                        // finishes, for any subscriber that listens for it.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2008));
                        showToast(info);
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, as are request codes other than 1000 and
        // 100.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1000 reads the path from the static PhotoPickerDialog.imagePath.
                // Request code 100 resolves the Uri returned in the Intent to a file path.
                case 1000:
                    File file = new File(PhotoPickerDialog.imagePath);
                    handleImagePath(Uri.fromFile(file).getPath());
                    break;
                case 100:
                    handleImagePath(PhotoPickerDialog.getPathFromUri(this, data.getData()));
                    break;
            }
        }
    }

    private void handleImagePath(String path) {
        // Only the scan button is handled, so a result after any other click is dropped.
        switch (lastClickedViewId) {
            case R.id.iv_scan_bank_num:
                bankCardImagePath = path;
                // Type 2 identifies a bank card upload. The same value selects the branch in
                // clearImagePath and fillBankInfo.
                uploadImage(bankCardImagePath, 2);
                break;
        }
    }

    public void uploadImage(String imagePath, final int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        // The compressed file, not the original, is sent as the multipart file field.
        File compressFile = ImageCompressor.compress(imagePath, 500);
        httpParams.put("file", compressFile);
        OkGo.<QueryMsg<DataMap<String, Object>>>post("http://backend.example/order/v1/pub/upload/upLoadImg")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String info) {
                        super.onCodeError(code, info);
                        showToast(info);
                        // Clearing the path on failure means the next picker opening is not handed
                        // the image that failed.
                        clearImagePath(type);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                        // This error branch clears the stored path just like the code-error branch
                        // above.
                        showToast(error);
                        clearImagePath(type);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String info) {
                        showToast(info);
                        // The response data is expected to carry bindBankAccount, bindBankName and
                        // bindBankId. These are read in fillBankInfo.
                        DataMap<String, Object> data = response.body().getData();
                        fillBankInfo(type, data);
                    }
                });
    }

    private void clearImagePath(int type) {
        switch (type) {
            case 2:
                bankCardImagePath = "";
                break;
        }
    }

    private void fillBankInfo(int type, DataMap<String, Object> data) {
        switch (type) {
            case 2:
                //银行卡信息
                etBankCardCode.setText((data.getAllString("bindBankAccount")));
                mTvBelongBank.setText(data.getAllString("bindBankName"));
                // Setting the tag here lets a scanned card be submitted without opening the bank
                // dialog.
                mTvBelongBank.setTag(data.getAllString("bindBankId"));
                break;
        }
    }

    private void loadBankList() {
        HttpParams httpParams = new HttpParams();
        OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://backend.example/mot/v1/motBanksCode/findAll")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, false) {

                    // Both error callbacks are empty, so a failed bank list load is silent and the
                    // dialog keeps whatever data it had.
                    @Override
                    public void onCodeError(int code, String info) {
                    }

                    @Override
                    public void onToast(String error) {
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<List<DataMap<String, Object>>>> response, String info) {
                        List<DataMap<String, Object>> list = response.body().getData();
                        // A null or empty list leaves the dialog unchanged. Each CheckBean shows
                        // bankName and keeps the whole item as its tag for selectItem.
                        if (list != null && list.size() > 0) {
                            List<CheckBean> dataList = new ArrayList<>();
                            for (DataMap<String, Object> item : list)
                                dataList.add(new CheckBean(item.getAllString("bankName"), item));
                            bankListDialog.setData(dataList);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {

        Intent intent = new Intent(activity, BecomCaptainActivity.class);
        activity.startActivity(intent);
    }
}
