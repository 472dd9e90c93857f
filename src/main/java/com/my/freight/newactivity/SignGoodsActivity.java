/*
 * Screen for confirming the pickup or unload of one shipping order, or for editing the recorded
 * quantity and bill images afterwards. The isPickUp, isEdit and isAutoWeight intent extras choose
 * the mode. The order comes either as JSON in the intent or is fetched by id, and fillOrder then
 * shapes the form from the order's rule and source fields. Picked photos return in
 * onActivityResult and are uploaded one at a time, and each returned URL goes into one of two
 * image grids chosen by uploadTarget. A one-shot location fix stores coordinates in Constant for
 * the submit request, and a confirmed submit also starts or stops route tracking through
 * LocationTracker and saves a traffic log.
 */
package com.my.freight.newactivity;

import common.DataMap;
import common.EventMessage;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateFormatter;
import app.util.ImageCompressor;
import app.util.ViewUtils;
import app.util2.StringFormatter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.adapter.ImageGridAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.OrderBean;
import com.my.freight.bean.TmsOrderRule;
import com.my.freight.location.LocationTracker;

import db.MessageDatabase;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import inputfilter.AmountInputFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//装卸货
public class SignGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_title_sign)
    TextView tvTitleSign;
    /**
     * Bill number input; its row is shown only when the order rule enables number upload, and
     * submitSign requires and sends it only while that row is visible.
     */
    @BindView(R.id.et_billnum_layout)
    EditText mEtBillNum;
    @BindView(R.id.rl_bill_number_layout)
    RelativeLayout mRlBillNumber;
    @BindView(R.id.tv_carcode_hint)
    TextView mTvCarCodeHint;
    /**
     * Replacement vehicle code, shown only for unload when the rule allows it; submitSign checks
     * the row's visibility, not the rule, before requiring and sending it.
     */
    @BindView(R.id.et_car_code)
    EditText mEtCarCode;
    @BindView(R.id.rl_car_code)
    RelativeLayout mRlCarCode;
    @BindView(R.id.tv_frome_province)
    TextView tvFromeProvince;
    @BindView(R.id.tv_to_province)
    TextView tvToProvince;
    @BindView(R.id.bill_no)
    TextView billNo;
    @BindView(R.id.take_addr)
    TextView takeAddr;
    @BindView(R.id.sign_addr)
    TextView signAddr;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sign_hint)
    TextView mTvSignHint;
    /**
     * One quantity field serves both modes; initPage swaps its hint and label, and fillOrder may
     * make it non-focusable so the value cannot be typed.
     */
    @BindView(R.id.et_pickup_layout)
    EditText mEtPickup;
    @BindView(R.id.tv_pickuphint_layout)
    TextView tvPickuphint;
    @BindView(R.id.tv_unit_layout)
    TextView mTvUnit;
    @BindView(R.id.rlv_image)
    RecyclerView rlvImage;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.tv_spot_hint)
    TextView mTvSpotHint;
    /**
     * Grid for on-site photos; its container mllSpotHint is shown for tax source 3, and that
     * visibility decides whether spot images are required and sent.
     */
    @BindView(R.id.rlv_spot_image)
    RecyclerView rlvSpotImage;
    @BindView(R.id.ll_spot_img)
    LinearLayout mllSpotHint;
    private ImageGridAdapter spotImageAdapter;
    /**
     * Opens the photo chooser; its results come back through onActivityResult with request code
     * 1000 or 100.
     */
    PhotoPickerDialog photoPicker;
    private ImageGridAdapter imageAdapter;
    /**
     * Last local image path handed to uploadPicture; it is overwritten on every picker result.
     */
    private String imagePath;
    /**
     * URLs of uploaded on-site photos, filled only when uploadTarget is 1 at the moment an upload
     * response arrives.
     */
    private List<String> spotImages=new ArrayList<>();
    /**
     * Bill image URLs, prefilled from the order's comma-separated bill string and joined back with
     * commas on submit.
     */
    private List<String> images = new ArrayList<>();
    private OrderBean orderBean;
    private MessageDatabase messageDatabase;
    AmountInputFilter weightFilter;
    LocationTracker taxManager;
    ShippingNoteInfo shippingNote;
    /**
     * Set by the change-address tap so the next successful fix rewrites the address label; the fix
     * from initPage leaves it false and only updates coordinates.
     */
    boolean locationPending = false;
    /**
     * 0 routes the next uploaded URL to the bill grid, 1 to the spot grid; it is set by whichever
     * grid's add button was tapped last.
     */
    int uploadTarget = 0;

    /**
     * Replaced with a fresh option object on every startLocation call.
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Any fix with error code 0 updates the shared coordinates, whether or not an address
            // refresh was requested.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    Constant.upLat = location.getLatitude();
                    Constant.upLon = location.getLongitude();
                    if (location != null&&locationPending) {
                        // The flag is cleared before the label is written, so one tap leads to
                        // only one label rewrite.
                        locationPending = false;
                        // The label shown here is the one submitSign later strips of its prefix
                        // and sends as the address, so a refresh changes the submitted address.
                        if (getIntent().getBooleanExtra("isPickUp", true)) {
                            takeAddr.setText("提货地址：" + location.getProvince() + " " + location.getCity() + " " + location.getAddress());
                        } else {
                            signAddr.setText("卸货地址：" + location.getProvince() + " " + location.getCity() + " " + location.getAddress());
                        }
                        showToast("位置更新成功");
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_layout2;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The filter must exist before initPage, which attaches its limit dialog to this same
        // instance.
        weightFilter = new AmountInputFilter(500.0, false);
        mEtPickup.setFilters(new InputFilter[]{weightFilter});

        photoPicker = new PhotoPickerDialog(this);
        // Gson returns null for a missing extra, and a null bean makes initPage fetch the order by
        // id.
        orderBean = new Gson().fromJson(getIntent().getStringExtra("orderbean"), OrderBean.class);
        // Both grids use three columns; each adapter receives the list it displays.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rlvSpotImage.setLayoutManager(layoutManager);
        spotImageAdapter = new ImageGridAdapter(this, spotImages, true, 1);
        rlvSpotImage.setAdapter(spotImageAdapter);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        rlvImage.setLayoutManager(layoutManager1);
        imageAdapter = new ImageGridAdapter(this, images, true, 5);
        rlvImage.setAdapter(imageAdapter);
        // Used by submitSign to remove the stored message for this shipping id.
        messageDatabase = MessageDatabase.getInstance(SignGoodsActivity.this);
        // Shared tracker; fillOrder picks its variant and uploadShippingNote drives it.
        taxManager = LocationTracker.getInstance(this);
    }

    @Override
    public void initPage() {
        // The mode decides the title, status text, labels and button text; isEdit only changes the
        // title prefix.
        if (getIntent().getBooleanExtra("isPickUp", true)) {
            if (!getIntent().getBooleanExtra("isEdit", false)) {
                tvTitleSign.setText("提货");

            } else {
                tvTitleSign.setText("修改提货");
            }
            tvStatus.setText("待提货");
            mTvSignHint.setText("提货单");
            mEtPickup.setHint("请输入提货量");
            tvPickuphint.setText("提货量");
            btnUp.setText("提货");
            // The same 40.0 threshold is used in both modes; choosing retry in the dialog clears
            // the quantity so it must be typed again.
            weightFilter.setupLimitDialog(this, 40.0, "请核对提货量", new AmountInputFilter.RetryListener() {
                @Override
                public void onRetry() {
                    mEtPickup.setText("");
                }
            });

        } else {
            if (!getIntent().getBooleanExtra("isEdit", false)) {
                tvTitleSign.setText("卸货");
            } else {
                tvTitleSign.setText("修改卸货");
            }
            tvStatus.setText("待卸货");
            mTvSignHint.setText("卸货单");
            mEtPickup.setHint("请输入卸货量");
            tvPickuphint.setText("卸货量");
            btnUp.setText("卸货");
            weightFilter.setupLimitDialog(this, 40.0, "请核对卸货量", new AmountInputFilter.RetryListener() {
                @Override
                public void onRetry() {
                    mEtPickup.setText("");
                }
            });

        }
        // With a bean from the intent the form fills at once; otherwise it fills only after the
        // network response, so fields stay blank until then.
        if (orderBean != null) {
            if(getIntent().getBooleanExtra("isAutoWeight",false)){
                fillOrder(true);
            }else {
                fillOrder(false);
            }
        } else {
            // Falls back to -1 when no orderId extra is present, which is the case for
            // startWithBean.
            loadOrder(getIntent().getIntExtra("orderId", -1));
        }
        // Location is started without setting locationPending, so this first fix only stores
        // coordinates and leaves the address labels as the order gives them.
        try {
            startLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadOrder(int id) {
        GetRequest<QueryMsg<OrderBean>> request = OkGo.<QueryMsg<OrderBean>>get("https://freight.example/order/v1/tmsShipping/getById")
                .params("shippingId", id);
        request.execute(new JsonCallback<QueryMsg<OrderBean>>(this, true) {
            @Override
            public void onResponseMsg(Response<QueryMsg<OrderBean>> response, String msg) {
                // data may be null; fillOrder checks orderBean and then does nothing, and
                // submitting later shows the bad-order toast.
                orderBean= response.body().data;
                if(getIntent().getBooleanExtra("isAutoWeight",false)){
                    fillOrder(true);
                }else {
                    fillOrder(false);
                }
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
            }
        });
    }

    /*
        填充订单
     */
    public void fillOrder(boolean isAutoWeight) {
        if (orderBean != null) {
            tvFromeProvince.setText(orderBean.getShippingLoadProvince());
            tvToProvince.setText(orderBean.getShippingUnloadProvince());
            billNo.setText("运单号：" + orderBean.getShippingCode());
            takeAddr.setText("提货地址：" + orderBean.getShippingLoadAddress());
            signAddr.setText("卸货地址：" + orderBean.getShippingUnloadAddress());
            // Each goods entry overwrites the unit, so the last entry's unit is shown; an empty
            // list leaves the unit text untouched.
            for (OrderBean.TmsShippingGoodsListBean info : orderBean.getTmsShippingGoodsList()) {
                mTvUnit.setText(info.getGoodsSettlementUnit());
            }

            TmsOrderRule tmsOrderRule = orderBean.getTmsOrderRule();
            if (tmsOrderRule.getIsNumberUploadEnable() == 1) {
                mRlBillNumber.setVisibility(View.VISIBLE);
            } else {
                mRlBillNumber.setVisibility(View.GONE);
            }
            // The car code row appears only when unloading and the rule flag equals 1; for example
            // pickup with flag 1 still hides it.
            if (getIntent().getBooleanExtra("isPickUp", true) || tmsOrderRule.getChangeCarTitleAble() != 1) {
                mRlCarCode.setVisibility(View.GONE);
                mTvCarCodeHint.setVisibility(View.GONE);
            } else {
                mRlCarCode.setVisibility(View.VISIBLE);
                mTvCarCodeHint.setVisibility(View.VISIBLE);
            }
            // Bills already recorded for this mode prefill the grid, which lets edit mode resubmit
            // them.
            String uploadList;
            if (getIntent().getBooleanExtra("isPickUp", true)) {
                uploadList = orderBean.getFinishLoadBill();
            } else {
                uploadList = orderBean.getFinishUnloadBill();
            }
            if (uploadList != null && !uploadList.isEmpty()) {
                // A stored value "a.jpg,b.jpg" becomes two grid entries.
                String[] paths = uploadList.split(",");
                for (int i = 0; i < paths.length; i++) {
                    images.add(paths[i]);
                }
                imageAdapter.refresh();
                if (getIntent().getBooleanExtra("isPickUp", true)) {
                    // The quantity is prefilled only inside this block, so an order with a stored
                    // total but no stored bills shows an empty field; a zero total is also left
                    // blank.
                    if (orderBean.getFinishLoadTotal() != 0) {
                        mEtPickup.setText(StringFormatter.formatMoney(orderBean.getFinishLoadTotal()));
                    }
                } else {
                    if (orderBean.getFinishUnloadTotal() != 0) {
                        mEtPickup.setText(StringFormatter.formatMoney(orderBean.getFinishUnloadTotal()));
                    }
                }
            }
            // For source 4, source type 1 locks the pickup form and source type 2 locks the unload
            // form; type 3 and the other mode stay editable.
            if (orderBean.getOrderSource() == 4) {
                if (orderBean.getOrderSourceType() == 1) {
                    if (getIntent().getBooleanExtra("isPickUp", true)) {
                        if (uploadList == null || uploadList.isEmpty()) {
                            // When no bill exists, the string "1" is added as a grid entry so the
                            // image count is non-zero.
                            images.add(1 + "");
                        }
                        imageAdapter.setEditable(false);
                        mEtPickup.setFocusable(false);
                        mEtPickup.setFocusableInTouchMode(false);

                        mEtPickup.setHint("不可修改，请等待磅房推送");
                    }
                } else if (orderBean.getOrderSourceType() == 2) {
                    if (!getIntent().getBooleanExtra("isPickUp", true)) {
                        if (uploadList == null || uploadList.isEmpty()) {
                            images.add(1 + "");
                        }
                        imageAdapter.setEditable(false);
                        mEtPickup.setFocusable(false);
                        mEtPickup.setFocusableInTouchMode(false);
                        mEtPickup.setHint("不可修改，请等待磅房推送");
                    }

                } else if (orderBean.getOrderSourceType() == 3) {

                }
            }
            // Auto-weight mode locks the quantity and the bill grid in every mode, on top of any
            // source-based lock above.
            if(isAutoWeight){
                //是否自动称重同步的数据
                    mEtPickup.setFocusable(false);
                    mEtPickup.setFocusableInTouchMode(false);
                    imageAdapter.setEditable(false);
            }
            // Edit mode hides bill number, car code and spot sections; this runs before the
            // tax-source branch, so source 3 shows the spot section again.
            if (getIntent().getBooleanExtra("isEdit", false)) {
                mRlCarCode.setVisibility(View.GONE);
                mTvCarCodeHint.setVisibility(View.GONE);
                mRlBillNumber.setVisibility(View.GONE);
                mllSpotHint.setVisibility(View.GONE);
            }
            // Sources 1, 2 and 4 pick a tracker variant and any other value falls back to the
            // first one; source 3 only shows the spot section and calls no init.
            if (orderBean.getAdvanceTaxSource() == 1) {
                LocationTracker.getInstance(this).init(LocationTracker.AppVariant.HE_FEI);
            } else if (orderBean.getAdvanceTaxSource() == 2) {
                LocationTracker.getInstance(this).init(LocationTracker.AppVariant.MENG_TONG);
            }else if(orderBean.getAdvanceTaxSource()==3){
                mllSpotHint.setVisibility(View.VISIBLE);
            }
            else if(orderBean.getAdvanceTaxSource()==4){
                LocationTracker.getInstance(this).init(LocationTracker.AppVariant.SHAN_XI);
            }
            else {
                LocationTracker.getInstance(this).init(LocationTracker.AppVariant.HE_FEI);
            }
        }
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // uploadTarget is set as the dialog opens; the picked image is uploaded later in
        // onActivityResult, so the right grid is already chosen by then.
        spotImageAdapter.setOnItemClickListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick() {
                photoPicker.showDialog(null);
                uploadTarget = 1;
            }

            @Override
            public void onDeleteClick(int position) {
                // The position is removed from the backing list and from the adapter, so the
                // submitted URLs follow what the grid shows.
                spotImages.remove(position);
                spotImageAdapter.removeItem(position);
            }

        });
        imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick() {
                photoPicker.showDialog(null);
                uploadTarget = 0;
            }

            @Override
            public void onDeleteClick(int position) {
                images.remove(position);
                imageAdapter.removeItem(position);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.btn_up, R.id.tv_change_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_up://提交数据 上传后台
                // Covers a failed or empty fetch, since fillOrder leaves orderBean null in that
                // case.
                if (orderBean == null) {
                    showToast("运单有误，请退出重试！");
                    return;
                }
                // Edit mode only updates quantity and bills; confirm mode also sends location,
                // status and optional numbers.
                if (getIntent().getBooleanExtra("isEdit", false)) {
                    submitTotal(orderBean.getShippingId());
                } else {
                    submitSign(orderBean.getShippingId());
                }
                break;
            case R.id.tv_change_address:
                try {
                    // A failure to start location is printed and ignored, and the flag is still
                    // set for the next fix.
                    startLocation();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                locationPending = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Cancelled picks are ignored, so no upload starts.
        if (resCode == RESULT_OK) {
            switch (reqCode) {
                case 1000:
                    // Code 1000 reads the file path PhotoPickerDialog keeps in a static field.
                    imagePath = Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath();
                    uploadPicture(imagePath);
                    break;
                case 100:
                    // Code 100 resolves the returned Uri to a file path through PhotoPickerDialog.
                    Uri uri = data.getData();
                    imagePath = PhotoPickerDialog.getPathFromUri(this, uri);
                    uploadPicture(imagePath);
                    break;
            }
        }
    }

    /*
     修改 装卸货量及单据
     */
    private void submitTotal(int id) {
        // showHintIfEmpty returns true when the field is empty, so the whole request is skipped
        // for a blank quantity.
        if (!ViewUtils.showHintIfEmpty(mEtPickup)) {
            HttpParams params = new HttpParams();
            if (getIntent().getBooleanExtra("isPickUp", true)) {
                if (images.size() == 0) {
                    showToast("请上传提货单");
                    return;
                }

                // Each URL is followed by a comma and the last comma is cut off, so ["a","b"]
                // becomes "a,b"; the size check above keeps the substring from running on an empty
                // string.
                String loadImg = "";
                for (String url : images) {
                    loadImg += (url + ",");
                }
                params.put("loadImg", loadImg.substring(0, loadImg.length() - 1));
                params.put("shippingId", id);
                params.put("loadTotal", ViewUtils.getTrimmedText(mEtPickup));
            } else {
                if (images.size() == 0) {
                    showToast("请上传卸货单");
                    return;
                }
                String unloadImg = "";
                for (String url : images) {
                    unloadImg += (url + ",");
                }
                params.put("unloadImg", unloadImg.substring(0, unloadImg.length() - 1));
                params.put("shippingId", id);
                params.put("unloadTotal", ViewUtils.getTrimmedText(mEtPickup));
            }
            PostRequest<QueryMsg<HashMap<String, Object>>> request = OkGo.<QueryMsg<HashMap<String, Object>>>post("https://freight.example/order/v1/tmsShipping/updateShippingTotal")
                    .params(params);
            // On success the screen closes and event 908 is posted on the default EventBus, even
            // though this screen reports it does not use the bus itself.
            request.execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                @Override
                public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                    showToast(msg);
                    finish();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(908));
                }

                @Override
                public void onToast(String msg) {
                    super.onToast(msg);
                }

                @Override
                public void onCodeError(int code, String msg) {
                    super.onCodeError(code, msg);
                }
            });
        }
    }

    /*
    确认 提货 卸货
     */
    private void submitSign(int id) {
        // The stored message is removed on every tap, before any field is checked.
        messageDatabase.removeMessage(id);
        if (!ViewUtils.showHintIfEmpty(mEtPickup)) {
            // The bill number is required only while its row is visible.
            if (mRlBillNumber.getVisibility() == View.VISIBLE) {
                if (ViewUtils.showHintIfEmpty(mEtBillNum)) {
                    return;
                }
            }
            HttpParams params = new HttpParams();

            // Sends the coordinates the listener last stored, which may come from an earlier fix
            // if none arrived on this screen.
            params.put("lat", Constant.upLat);
            params.put("lon", Constant.upLon);
            if (getIntent().getBooleanExtra("isPickUp", true)) {

                // Spot photos are required only while the spot section is visible.
                if (mllSpotHint.getVisibility() == View.VISIBLE) {
                    if (spotImages.size() == 0) {
                        showToast("请上传提货现场图");
                        return;
                    }
                }

                if (images.size() == 0) {
                    showToast("请上传提货单");
                    return;
                }
                // The address is checked with its label prefix removed, so a label holding only
                // the prefix fails.
                if (ViewUtils.getTrimmedText(takeAddr).replace("提货地址：", "").isEmpty()) {
                    showToast("请重新定位提货地址");
                    return;
                }


                if (mllSpotHint.getVisibility() == View.VISIBLE) {
                    String spotString = "";
                    for (String url : spotImages) {
                        spotString += (url + ",");
                    }
                    params.put("finishLoadImage", spotString.substring(0, spotString.length() - 1));
                }

                String loadImg = "";
                for (String url : images) {
                    loadImg += (url + ",");
                }

                params.put("loadBill", loadImg.substring(0, loadImg.length() - 1));
                params.put("loadAdress", ViewUtils.getTrimmedText(takeAddr).replace("提货地址：", ""));
                params.put("shippingId", id);
                // Status 1 is sent for pickup and 2 for unload.
                params.put("shippingStatus", 1);
                params.put("finishLoadTotal", ViewUtils.getTrimmedText(mEtPickup));
                if (mRlBillNumber.getVisibility() == View.VISIBLE) {
                    params.put("finishLoadBoundNo", ViewUtils.getTrimmedText(mEtBillNum));
                }
            } else {

                if (mllSpotHint.getVisibility() == View.VISIBLE) {
                    if (spotImages.size() == 0) {
                        showToast("请上传卸货现场图");
                        return;
                    }
                }
                if (images.size() == 0) {
                    showToast("请上传卸货单");
                    return;
                }
                if (ViewUtils.getTrimmedText(signAddr).replace("卸货地址：", "").isEmpty()) {
                    showToast("请重新定位卸货地址");
                    return;
                }
                // The car code is required only while its row is visible, matching the send below.
                if (mRlCarCode.getVisibility() == View.VISIBLE) {
                    if (ViewUtils.showHintIfEmpty(mEtCarCode)) {
                        return;
                    }
                }

                if (mllSpotHint.getVisibility() == View.VISIBLE) {
                    String spotString = "";
                    for (String url : spotImages) {
                        spotString += (url + ",");
                    }
                    params.put("finishUnloadImage", spotString.substring(0, spotString.length() - 1));
                }
                String unloadImg = "";
                for (String url : images) {
                    unloadImg += (url + ",");
                }
                params.put("unLoadBill", unloadImg.substring(0, unloadImg.length() - 1));
                params.put("unLoadAdress", ViewUtils.getTrimmedText(signAddr).replace("卸货地址：", ""));
                params.put("shippingId", id);
                params.put("shippingStatus", 2);
                params.put("finishUnloadTotal", ViewUtils.getTrimmedText(mEtPickup));
                if (mRlBillNumber.getVisibility() == View.VISIBLE) {
                    params.put("finishUnloadBoundNo", ViewUtils.getTrimmedText(mEtBillNum));
                }
                if (mRlCarCode.getVisibility() == View.VISIBLE) {
                    params.put("changeCarTitleCode", ViewUtils.getTrimmedText(mEtCarCode));
                }
            }
            // Bills, quantity, address and coordinates go in one request.
            PostRequest<QueryMsg<HashMap<String, Object>>> postRequest = OkGo.<QueryMsg<HashMap<String, Object>>>post("https://freight.example/order/v1/tmsShipping/appupload/img")
                    .params(params);
            postRequest.execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                @Override
                public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {

                    showToast(msg);
                    finish();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(908));
                }

                @Override
                public void onToast(String msg) {
                    super.onToast(msg);
                }

                @Override
                public void onCodeError(int code, String msg) {
                    super.onCodeError(code, msg);
                }
            });
            // Tracking runs right after the request is queued, without waiting for its response,
            // and is skipped when no tracker variant is set or in edit mode.
            if (LocationTracker.variant != null && !getIntent().getBooleanExtra("isEdit", false)) {
                uploadShippingNote(getIntent().getBooleanExtra("isPickUp", true));
            }
        }

    }

    /*
        路途监控
        */
    public void uploadShippingNote(boolean isPickUp) {
        // The note is kept in a field because saveTrafficLog serialises this same object into the
        // log.
        shippingNote = new ShippingNoteInfo();
        shippingNote.setShippingNoteNumber(orderBean.getShippingCode());
        // The serial number is always "0000".
        shippingNote.setSerialNumber("0000");
        shippingNote.setStartCountrySubdivisionCode(orderBean.getShippingLoadArea() + "");
        shippingNote.setEndCountrySubdivisionCode(orderBean.getShippingUnloadArea() + "");
        shippingNote.setStartLongitude(orderBean.getShippingLoadLon());
        shippingNote.setStartLatitude(orderBean.getShippingLoadLat());
        shippingNote.setStartLocationText(orderBean.getShippingLoadAddress());
        shippingNote.setEndLongitude(orderBean.getShippingUnloadLon());
        shippingNote.setEndLatitude(orderBean.getShippingUnloadLat());
        shippingNote.setEndLocationText(orderBean.getShippingUnloadAddress());
        // Pickup starts tracking the note and unload stops it, both with the order's vehicle code
        // and driver name.
        if (isPickUp) {
            taxManager.trackNote(this, orderBean.getShippingCarCode(), orderBean.getShippingDriverName(), "", shippingNote);
        } else {
            taxManager.stopTracking(this, orderBean.getShippingCarCode(), orderBean.getShippingDriverName(), "", shippingNote);
        }
        // Logs with status "0" and a name made of the user name and the mode word.
        saveTrafficLog(Constant.mPreManager.getUserName() + "_ _=" + (isPickUp ? "提货" : "卸货"), "0");
    }

    private void saveTrafficLog(String name, String task) {
        HttpParams params = new HttpParams();
        params.put("logName", name);
        params.put("logUserId", Constant.mPreManager.getUserId());
        params.put("createTime", DateFormatter.getCurrentTime());
        params.put("logStatus", task);
        // Reads the shippingNote field, so this must run after uploadShippingNote has built it.
        params.put("logInfo", JsonUtils.toJson(shippingNote));
        PostRequest<QueryMsg<Object>> request = OkGo.<QueryMsg<Object>>post("https://freight.example/user/v1/tmsAppTrafficLog/save")
                .params(params);
        request.execute(new JsonCallback<QueryMsg<Object>>(SignGoodsActivity.this, true) {
            // The success callback is empty; errors go to the base callback handlers.
            @Override
            public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {

            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
            }
        });

    }

    public void uploadPicture(String path) {

        HttpParams params = new HttpParams();
        // The image is compressed with ImageCompressor at 200 before upload.
        params.put("file", ImageCompressor.compress(path, 200));
        if (getIntent().getBooleanExtra("isPickUp", true)) {
            // Type 11 is sent for pickup and 12 for unload, with the order's address for that mode
            // plus the current time.
            params.put("type", 11);
            params.put("adress", orderBean.getShippingLoadAddress() + " " + DateFormatter.getCurrentTime());
        } else {
            params.put("type", 12);
            params.put("adress", orderBean.getShippingUnloadAddress() + " " + DateFormatter.getCurrentTime());
        }
        PostRequest<QueryMsg<DataMap<String, Object>>> request = OkGo.<QueryMsg<DataMap<String, Object>>>post("https://freight.example/order/v1/pub/upload/upLoadPicture")
                .params(params);
        request.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(SignGoodsActivity.this, true) {
            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                DataMap<String, Object> dataMap = response.body().getData();
                // uploadTarget is read when the response arrives, so it reflects the latest add
                // tap; any value other than 0 or 1 drops the URL.
                if (uploadTarget == 0) {
                    images.add(dataMap.getAllString("url"));
                    imageAdapter.refresh();
                } else if (uploadTarget == 1) {
                    spotImages.add(dataMap.getAllString("url"));
                    spotImageAdapter.refresh();
                }

            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
            }
        });
    }

    public void startLocation() throws Exception {
        // A new client is built on each call, and setOnceLocation(true) makes each one deliver a
        // single fix to the shared listener.
        AMapLocationClient locationClient = new AMapLocationClient(Constant.mContext);
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        // setOnceLocationLatest(false) leaves the once-fix at its default behaviour rather than
        // waiting for the most recent fix.
        locationOption.setOnceLocationLatest(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    /**
     * Opens edit mode by order id; submit then goes through submitTotal.
     */
    public static void startEdit(Activity from, int orderID, boolean isPickUp) {
        Intent intent = new Intent(from, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("isEdit", true);
        intent.putExtra("orderId", orderID);
        from.startActivity(intent);
    }

    /**
     * Opens confirm mode by order id with no auto-weight locking.
     */
    public static void startNew(Activity from, int orderID, boolean isPickUp) {
        Intent intent = new Intent(from, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("orderId", orderID);
        from.startActivity(intent);
    }
    /**
     * Opens confirm mode by id with the quantity and bill grid locked once the order loads.
     */
    public static void startAutoWeight(Activity from, int orderID, boolean isPickUp){
        Intent intent = new Intent(from, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("orderId", orderID);
        intent.putExtra("isAutoWeight",true);
        from.startActivity(intent);
    }

    /**
     * Passes the order as JSON, so no fetch is needed; it also sets auto-weight but no orderId.
     */
    public static void startWithBean(Activity from, String orderBean, boolean isPickUp) {
        Intent intent = new Intent(from, SignGoodsActivity.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("orderbean", orderBean);
        intent.putExtra("isAutoWeight",true);
        from.startActivity(intent);
    }
}
