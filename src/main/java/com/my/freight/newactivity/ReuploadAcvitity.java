/*
 * Lets a driver replace an order's pick-up and unload bill photos and resubmit them. The order
 * arrives as JSON in the "bean" extra, and its comma-joined image URLs fill two three-column
 * grids. A grid's add button sets uploadingToLoad and opens PhotoPickerDialog. The chosen image
 * comes back through onActivityResult, is compressed and uploaded, and the returned URL is
 * appended to the list that flag selects. The sure button joins both lists with commas and posts
 * them with the order's totals, times and optional bound numbers. On success it posts EventMessage
 * 908 and closes. initViews builds the adapters and picker that initPage and initData use.
 */
package com.my.freight.newactivity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.ImageGridAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.OrderBean;

import common.DataMap;
import common.EventMessage;

import org.greenrobot.eventbus.EventBus;

import app.util.DateFormatter;
import app.util.FileUtils;
import app.util.ImageCompressor;
import app.util.ViewUtils;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe: 重新上传照片
 */

public class ReuploadAcvitity extends BaseActivity {
    @BindView(R.id.rlv_image)
    RecyclerView rlvImage;
    @BindView(R.id.rlv_image2)
    RecyclerView rlvImage2;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.rl_bill_number_layout1)
    RelativeLayout mRlBillNumber1;
    @BindView(R.id.et_billnum_layout1)
    EditText mEtBillNum1;
    @BindView(R.id.rl_bill_number_layout2)
    RelativeLayout mRlBillNumber2;
    @BindView(R.id.et_billnum_layout2)
    EditText mEtBillNum2;
    private OrderBean order;
    private ImageGridAdapter loadImageAdapter;
    private ImageGridAdapter unloadImageAdapter;
    /**
     * Set by the grid whose add button was pressed last, and read again when an upload response
     * arrives.
     */
    private boolean uploadingToLoad;
    /**
     * Backing lists handed to the adapters. They are changed in place and then the adapter is
     * notified, so they must not be replaced.
     */
    private List<String> loadBills = new ArrayList<>();
    private List<String> unloadBills = new ArrayList<>();
    PhotoPickerDialog photoHelper;
    private int shippingId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reupload;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Built here so its permission check runs as the screen opens.
        photoHelper = new PhotoPickerDialog(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rlvImage.setLayoutManager(manager);
        // The same list object is shared with the adapter, so changes made in initPage and
        // uploadPicture appear after a notify call.
        loadImageAdapter = new ImageGridAdapter(this, loadBills, true, 5);
        rlvImage.setAdapter(loadImageAdapter);

        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        rlvImage2.setLayoutManager(manager1);
        unloadImageAdapter = new ImageGridAdapter(this, unloadBills, true, 5);
        rlvImage2.setAdapter(unloadImageAdapter);
    }

    @Override
    public void initPage() {
        order = new Gson().fromJson(getIntent().getExtras().getString("bean"),
                OrderBean.class);
        shippingId = order.getShippingId();
        // Only order sources 2 and 3 lock grids. Source type 1 locks the pick-up grid, 2 the
        // unload grid and 3 both. Any other combination leaves both editable.
        if (order.getOrderSource() == 2 || order.getOrderSource() == 3) {
            if (order.getOrderSourceType() == 1) {
                loadImageAdapter.setEditable(false);
            } else if (order.getOrderSourceType() == 2) {
                unloadImageAdapter.setEditable(false);
            } else if (order.getOrderSourceType() == 3) {
                loadImageAdapter.setEditable(false);
                unloadImageAdapter.setEditable(false);
            }
        }

        // The server sends the images as one comma-joined string, e.g. "a.png,b.png" gives two
        // entries. An empty string splits into one empty entry, which is skipped.
        String[] finishLoadBill = order.getFinishLoadBill().split(",");

        for (int i = 0; i < finishLoadBill.length; i++) {
            if (!finishLoadBill[i].isEmpty())
                loadBills.add(finishLoadBill[i]);
        }
        loadImageAdapter.notifyDataSetChanged();

        String[] finishUnloadBill = order.getFinishUnloadBill().split(",");

        for (int i = 0; i < finishUnloadBill.length; i++) {
            if (!finishUnloadBill[i].isEmpty())
                unloadBills.add(finishUnloadBill[i]);
        }
        unloadImageAdapter.notifyDataSetChanged();

        //显示隐藏提货单号
        if (order.getTmsOrderRule().getIsNumberUploadEnable() == 1) {
            mRlBillNumber1.setVisibility(View.VISIBLE);
            mRlBillNumber2.setVisibility(View.VISIBLE);
            mEtBillNum1.setText(order.getFinishLoadBoundNo());
            mEtBillNum2.setText(order.getFinishUnloadBoundNo());
        } else {
            mRlBillNumber1.setVisibility(View.GONE);
            mRlBillNumber2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadImageAdapter.setOnItemClickListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick() {
                uploadingToLoad = true;
                // Passing null hides the view-photo option in the picker.
                photoHelper.showDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removing from the list before notifyItemRemoved keeps the adapter's count and
                // positions in step.
                loadBills.remove(position);
                loadImageAdapter.notifyItemRemoved(position);
            }
        });

        unloadImageAdapter.setOnItemClickListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick() {
                uploadingToLoad = false;
                photoHelper.showDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                unloadBills.remove(position);
                unloadImageAdapter.notifyItemRemoved(position);
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                uploadBills(shippingId);
                break;
        }
    }

    /**
     * Both lists must be non-empty. That guarantees each joined string ends in one trailing comma,
     * which substring strips. For example, ["a","b"] becomes "a,b," and then "a,b".
     */
    private void uploadBills(int shipId) {
        if (loadBills.size() == 0) {
            showToast("请添加提货单");
            return;
        }
        if (unloadBills.size() == 0) {
            showToast("请添加卸货单");
            return;
        }
        HttpParams params = new HttpParams();
        String shippingBillAddr = "";
        for (String str : loadBills) {
            shippingBillAddr += str + ",";
        }
        shippingBillAddr = shippingBillAddr.
                substring(0, shippingBillAddr.length() - 1);
        params.put("loadBill", shippingBillAddr);
        params.put("finishLoadTotal", order.getFinishLoadTotal());

        String insuranceBills = "";
        for (String str : unloadBills) {
            insuranceBills += str + ",";
        }
        insuranceBills = insuranceBills.
                substring(0, insuranceBills.length() - 1);
        params.put("unLoadBill", insuranceBills);
        params.put("finishUnloadTotal", order.getFinishUnloadTotal());
        if (mRlBillNumber1.getVisibility() == View.VISIBLE)
            params.put("finishLoadBoundNo", ViewUtils.getTrimmedText(mEtBillNum1));
        if (mRlBillNumber2.getVisibility() == View.VISIBLE)
            params.put("finishUnloadBoundNo", ViewUtils.getTrimmedText(mEtBillNum2));
        // Status, totals and times are sent back as received from the order. Each time is included
        // only when it is non-empty.
        params.put("shippingStatus", order.getShippingStatus());
        params.put("shippingId", shipId);
        if (!order.getFinishLoadTime().isEmpty())
            params.put("finishLoadTime", order.getFinishLoadTime());
        if (!order.getFinishUnloadTime().isEmpty())
            params.put("finishUnloadTime", order.getFinishUnloadTime());
        OkGo.<QueryMsg<HashMap<String, Object>>>post("http://freight-api.example/order/v1/tmsShipping/appupload/img")
                .params(params)
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        // Without data the screen still closes, but no event 908 is posted.
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        // Event 908 is posted only on a successful upload with data, before the
                        // screen closes.
                        EventBus.getDefault().post(new EventMessage(908));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the grids stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Uri photoUri = data.getData();
                    // Album pick, request code 100 from PhotoPickerDialog; the content URI is
                    // resolved to a file path.
                    String path = FileUtils.getPath(this, photoUri);
                    uploadPicture(path);
                    break;
                case 1000:
                    // Camera capture, request code 1000. The result carries no file, so the path
                    // comes from the static field set when the camera was launched.
                    File file = new File(PhotoPickerDialog.imagePath);
                    Uri uri = Uri.fromFile(file);
                    String filePath = uri.getPath();
                    uploadPicture(filePath);
                    break;
            }
        }
    }

    /**
     * Compresses the image with argument 200 and uploads it. The type is 11 for pick-up or 12
     * otherwise, taken from which grid's add button opened the picker. The address tag is the load or
     * unload address plus the current time.
     */
    public void uploadPicture(String filePath) {
        HttpParams params = new HttpParams();
        params.put("file", ImageCompressor.compress(filePath, 200));

        if (uploadingToLoad) {
            params.put("type", 11);
            params.put("adress", order.getShippingLoadAddress() + " " + DateFormatter.getCurrentTime());
        } else {
            params.put("type", 12);
            params.put("adress", order.getShippingUnloadAddress() + " " + DateFormatter.getCurrentTime());
        }
        OkGo.<QueryMsg<DataMap<String, Object>>>post("http://freight-api.example/order/v1/pub/upload/upLoadPicture")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int status, String errMsg) {
                        super.onCodeError(status, errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onToast(String errMsg) {
                        super.onToast(errMsg);
                        showToast(errMsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> data = response.body().getData();
                        // The URL goes to whichever grid most recently opened the picker when the
                        // response arrives, not necessarily the one that started this upload.
                        if (uploadingToLoad) {
                            loadBills.add(data.getAllString("url"));
                            loadImageAdapter.notifyDataSetChanged();
                        } else {
                            unloadBills.add(data.getAllString("url"));
                            unloadImageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
