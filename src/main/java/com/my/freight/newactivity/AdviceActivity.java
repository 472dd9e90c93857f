/*
 * Complaint form. It loads complaint types into a three-column grid where one type can be chosen,
 * uploads each photo as soon as it is picked, and on submit posts the chosen type, the text and
 * the uploaded image references. The chosen type lives in each row's "sel" entry plus
 * selectedTypeId and complainTypeName. imagePaths holds the values returned by the server and is
 * shared by the upload callback, the image grid and the submit step. Picked photos return through
 * onActivityResult under request code 100 or 1000, and a successful save shows a dialog that
 * closes the screen.
 */
package com.my.freight.newactivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.AddImageAdapter;
import com.my.freight.adapter.AdviceAdapter;
import com.my.freight.base.BaseActivity;

import app.util.ImageCompressor;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.model.QueryMsg;

import app.util2.StringFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import view.dialog.DisplayedDialog;

public class AdviceActivity extends BaseActivity {
    @BindView(R.id.rlv_advice)
    RecyclerView rlvAdvice;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.rlv_image)
    RecyclerView rlvImage;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.et_advice)
    EditText etAdvice;

    private AddImageAdapter imageAdapter;
    private AdviceAdapter adviceAdapter;
    private GridLayoutManager imageLayoutManager;
    private GridLayoutManager adviceLayoutManager;
    /**
     * Complaint type rows from the server, each a map with complainTypeId, complainTypeName and a
     * "sel" flag of "0" or "1". The adapter renders this same list, and the click handler edits it
     * in place.
     */
    private List<HashMap<String,String>> adviceList = new ArrayList<>();
    /**
     * Values returned by each successful upload, in upload order; the same list instance is passed
     * to the image adapter.
     */
    private List<String> imagePaths = new ArrayList<>();
    PhotoPickerDialog photoPicker;
    String[] adviceOptions;
    /**
     * Stays -1 until a type is tapped, and onViewClicked refuses to submit while it is negative.
     */
    int selectedTypeId = -1;
    String imageIds;
    String complainTypeName;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_advice;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The picker has to exist before any image cell is tapped, because the tap handler calls
        // showDialog on it.
        photoPicker = new PhotoPickerDialog(this);
    }

    @Override
    public void initPage() {
        adviceOptions = getResources().getStringArray(R.array.advice);
        // Type loading is asynchronous, so the type grid is only built later in showComplainTypes,
        // while the image grid is ready as soon as initPage returns.
        loadComplainTypes();
        initImageList();
    }

    private void loadComplainTypes(){
        // JsonCallback2 splits the outcome into code error, failure, no data and success. Only
        // success builds the grid, so on any other outcome rlvAdvice gets no adapter and no type
        // can be chosen.
        OkGo.<QueryMsg<List<HashMap<String,String>>>>get("https://logistics-api.example/order/api/v1/tmsComplainType/findAll").execute(new JsonCallback2<QueryMsg<List<HashMap<String,String>>>>(this,true) {
            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
            }

            @Override
            public void onNoData(Response<QueryMsg<List<HashMap<String,String>>>> response, String message) {
                super.onNoData(response, message);
            }

            @Override
            public void onSuccessData(Response<QueryMsg<List<HashMap<String,String>>>> response, String message) {
                showComplainTypes(response.body().getData());
            }
        });
    }

    private void initImageList(){
        // Four columns. The adapter is given the imagePaths list itself, and the trailing 0 is
        // passed again on every updateImages call.
        imageLayoutManager = new GridLayoutManager(this,4);
        rlvImage.setLayoutManager(imageLayoutManager);
        imageAdapter = new AddImageAdapter(this,imagePaths,0);
        rlvImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new AddImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // A tap on any cell, whatever its position, opens the picker; the new photo
                // arrives later in onActivityResult.
                photoPicker.showDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the entry at that index and re-feeds the list, so an image deleted here
                // is left out of the next submit.
                imagePaths.remove(position);
                imageAdapter.updateImages(imagePaths,0);
            }
        });
    }

    private void showComplainTypes(List<HashMap<String,String>> list){
        // Every fetched row starts unselected before the grid is shown.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("sel","0");
        }
        adviceList.addAll(list);

        adviceLayoutManager = new GridLayoutManager(this,3);
        rlvAdvice.setLayoutManager(adviceLayoutManager);
        adviceAdapter = new AdviceAdapter(this,adviceList);
        rlvAdvice.setAdapter(adviceAdapter);
        adviceAdapter.setOnItemClickListener(new AdviceAdapter.OnAdviceClickListener() {
            @Override
            public void onItemClick(int position) {
                // only the tapped type stays selected
                for (int i = 0; i < adviceList.size(); i++) {
                    if (i == position){
                        adviceList.get(i).put("sel","1");
                        // The id arrives as a string and is parsed here, so a non-numeric value
                        // throws NumberFormatException. Example: tapping position 1 of three rows
                        // leaves sel as 0,1,0 and takes that row's id and name.
                        selectedTypeId = Integer.parseInt(adviceList.get(i).get("complainTypeId"));
                        complainTypeName = adviceList.get(i).get("complainTypeName");
                    }else {
                        adviceList.get(i).put("sel","0");
                    }
                }
                adviceAdapter.updateData(adviceList);
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // The checks run in order: type first, then the text field. The first check that fails
        // stops the submit.
        if (selectedTypeId < 0){
            showToast("请选择投诉类型");
            return;
        }
        if (imagePaths.size() > 0){
            // imagePaths holds the pubImage values returned by the upload, so two uploads give
            // "a,b"; imageIds is cleared if every image is later deleted.
            imageIds = String.join(",",imagePaths);
        } else {
            imageIds = null;
        }
        // When StringFormatter.checkEmpty reports true for the text field, no request is sent.
        if (StringFormatter.checkEmpty(etAdvice))
            return;

        submitComplain(selectedTypeId,etAdvice.getText().toString(),imageIds,complainTypeName);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and request codes other than 100 and 1000 fall through the
        // switch.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                // picked from the gallery
                case 100:
                    // The picked content Uri is turned into a file path. Both branches upload with
                    // type 100, whichever request code came back.
                    String path = PhotoPickerDialog.getPathFromUri(this,data.getData());
                    uploadImage(path,100);
                    break;
                // taken with the camera
                case 1000:
                    // The camera result is read from the file at the static
                    // PhotoPickerDialog.imagePath, not from the returned intent.
                    String path2 = Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath();
                    uploadImage(path2,100);
                    break;
            }
        }
    }

    /**
     * Compresses the file through ImageCompressor with argument 500 and posts it with the given
     * type. Every outcome shows the server message, and only success appends pubImage to
     * imagePaths and refreshes the grid.
     */
    public void uploadImage(String path,int type) {
        OkGo.<QueryMsg<HashMap<String,Object>>>post("https://logistics-api.example/order/v1/pub/upload/upLoadImg")
                        .params("type", type)
                .params("file", ImageCompressor.compress(path,500))
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        showToast(message);
                    }

                    @Override
                    public void onFailed(String message) {
                        super.onFailed(message);
                        showToast(message);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        super.onNoData(response, message);
                        showToast(message);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        showToast(message);
                        HashMap<String, Object> data = response.body().getData();
                        // The pubImage value is dereferenced directly, so a reply without it
                        // throws.
                        imagePaths.add(data.get("pubImage").toString());
                        imageAdapter.updateImages(imagePaths,0);
                    }
                });

    }

    /**
     * The content and images are sent only when non-empty. The type id and type name are always
     * sent, the name being the one from the last tap.
     */
    private void submitComplain(int typeId,String content,String images,String complainTypeName){
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(content)){
            httpParams.put("complainContent",content);
        }
        httpParams.put("complainTypeId",typeId);
        if (!TextUtils.isEmpty(images)){
            httpParams.put("complainImg",images);
        }
        httpParams.put("complainTypeName",complainTypeName);
        OkGo.<QueryMsg<HashMap<String,Object>>>post("https://logistics-api.example/order/api/v1/tmsComplain/save").params(httpParams)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this,true) {
            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                showToast(message);
            }

            @Override
            public void onToast(String message) {
                super.onToast(message);
                showToast(message);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<HashMap<String,Object>>> response, String message) {
                // The listener ignores confirm and finishes the activity whenever it is called.
                new DisplayedDialog(AdviceActivity.this)
                        .setNegativeButton("返回")
                        .setPositiveButton("确定")
                        .setTitle1("我们会尽快改进，感谢您的反馈！")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                finish();
                            }
                        }).show();
            }
        });
    }
}
