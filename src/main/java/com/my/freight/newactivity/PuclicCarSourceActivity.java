/*
 * Lets the user publish a car source. They pick one of their cars on another screen or type its
 * details in, choose a car type from a list read from an asset file, and enter up to two routes in
 * a swipeable list. Each route's start and end city come from a province/city picker. The route
 * list is held in pathList, which the adapter shares. When the shared city picker confirms a
 * choice, it writes into the row whose index is in the clicked view's tag, and isStartCity tells
 * it whether to write the start or the end city. Submitting checks the fields, posts them as form
 * parameters, and closes the screen after the server's message is acknowledged.
 */
package com.my.freight.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.we.swipe.helper.WeSwipe;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.AddPathAdapter;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.bean.AddressBean;
import com.my.freight.bean.SelectBean;
import com.my.freight.uitl.CityDataUtil;

import app.util.AssetReader;
import app.util.DateFormatter;
import app.util.ViewUtils;

import common.DataMap;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import view.MyEditText2;
import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditView;

import widget.CommonToolbar;

public class PuclicCarSourceActivity extends BaseToolbarActivity {
    @BindView(R.id.ctoobar)
    CommonToolbar commonToobar;
    @BindView(R.id.trv_select_car)
    TitleRowEditView trvSelectCar;
    @BindView(R.id.trv_cartype)
    TitleRowEditView trvCartype;
    @BindView(R.id.trv_carweight)
    TitleRowEditView trvCarweight;
    @BindView(R.id.trv_carlong)
    TitleRowEditView trvCarlong;
    @BindView(R.id.trv_contact)
    TitleRowEditView trvContact;
    @BindView(R.id.trv_telephone)
    TitleRowEditView trvTelephone;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.ry_add_path)
    RecyclerView mRecyclerView;
    AddPathAdapter adapter;
    /**
     * One map per route row, shared by reference with the adapter. The city picker writes the
     * "startcity" and "endcity" keys, and submit reads them back.
     */
    List<DataMap<String, Object>> pathList = new ArrayList<>();

    /**
     * A single picker serves every route row, both start and end. The row comes from the tag of
     * the view it was shown for.
     */
    OptionsPickerView cityPicker;
    OptionsPickerView carTypePicker;
    private List<AddressBean> provinces;
    private ArrayList<ArrayList<String>> cities;
    /**
     * Set by the path click listener to tell the city picker callback which key to fill. The
     * callback reads it when a choice is confirmed.
     */
    boolean isStartCity = true;
    /**
     * Filled once from the cartype.json asset. It feeds the car type picker and the matching of
     * carModel values in onActivityResult.
     */
    private ArrayList<SelectBean> carTypes = new ArrayList<>();

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_carsource;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Attaches the WeSwipe helper to the route list before its layout manager and adapter are
        // set.
        WeSwipe.attach(mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AddPathAdapter(this, pathList);
        mRecyclerView.setAdapter(adapter);


        // The indexes of the cities lists line up with provinces, so cities.get(i) holds the
        // cities of province i for the two-column picker.
        provinces = CityDataUtil.instance(PuclicCarSourceActivity.this).getProvince();
        cities = CityDataUtil.instance(PuclicCarSourceActivity.this).getCity();
        cityPicker = new OptionsPickerBuilder(PuclicCarSourceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                city += " ";
                city += cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : "";
                // The text is written into the clicked view and into the row whose pathList index
                // is stored in that view's tag.
                if (v != null && v instanceof TextView && city != null) {
                    TextView textView = (TextView) v;
                    textView.setText(city);
                    if (isStartCity) {
                        pathList.get((int) v.getTag()).put("startcity", city);
                    } else {
                        pathList.get((int) v.getTag()).put("endcity", city);
                    }
                }

            }
        }).setCancelColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#4F70C3")).setTitleBgColor(Color.parseColor("#ffffff")).setBgColor(Color.parseColor("#eeeeee")).setContentTextSize(16).isDialog(true).build();
        // Two columns: provinces, then the cities that belong to the selected province.
        cityPicker.setPicker(provinces, cities);

        // Must run before setPicker below. If the asset is missing or malformed, this adds only
        // what was parsed, which may be nothing.
        carTypes.addAll(loadCarTypes("cartype.json"));
        carTypePicker = new OptionsPickerBuilder(PuclicCarSourceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = carTypes.size() > 0 ? carTypes.get(options1).getPickerViewText() : "";
                // The car type is written only when the picker was shown for an EditText, as
                // onViewClicked does with the row's value view.
                if (v != null && v instanceof EditText) {
                    EditText textView = (EditText) v;
                    textView.setText(city);
                }

            }
        }).setCancelColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#4F70C3")).setTitleBgColor(Color.parseColor("#ffffff")).setBgColor(Color.parseColor("#eeeeee")).setContentTextSize(16).isDialog(true).build();
        // A single list gives a one-column picker.
        carTypePicker.setPicker(carTypes);
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Depends on cityPicker having been built in initViews. The flag is set after show(), but
        // the picker is a dialog, so a choice is confirmed only after the flag is set.
        adapter.setOnPathClickListener(new AddPathAdapter.OnPathClickListener() {
            @Override
            public void onPathStart(int position, View v) {
                cityPicker.show(v);
                isStartCity = true;

            }

            @Override
            public void onPathEnd(int position, View v) {
                cityPicker.show(v);
                isStartCity = false;
            }
        });

    }


    @OnClick({R.id.trv_select_car, R.id.trv_cartype, R.id.tv_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trv_select_car:
                // The request code 1998 must match the check in onActivityResult.
                MyCarActivity.startForResult(this, 1998);
                break;
            case R.id.trv_cartype:
                // The picker is anchored to the row's inner value view, so the selection callback
                // can write the car type name into it.
                if(view instanceof  TitleRowEditView) {
                    MyEditText2 textView = ((TitleRowEditView) view).getValueView();
                    carTypePicker.show(textView);
                }
                break;
            case R.id.tv_public:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the car list is used. A cancelled pick leaves the fields
        // unchanged.
        if (requestCode == 1998 && resultCode == Activity.RESULT_OK) {
            TypeToken<DataMap<String, Object>> token = new TypeToken<DataMap<String, Object>>() {
            };
            // The chosen car comes back as JSON in the "carMap" extra and is parsed into a
            // DataMap.
            DataMap<String, Object> dataMap = (DataMap<String, Object>) JsonUtils.fromJson(data.getStringExtra("carMap"), token.getType());
            trvSelectCar.setValue(dataMap.getAllString("carCode"));
            // The car's carModel code is matched against each car type's value to show its name.
            // If none matches, the car type field keeps its earlier text. If several match, the
            // last one wins.
            for (int i = 0; i < carTypes.size(); i++) {
                if (carTypes.get(i).getValue().equals(dataMap.getAllString("carModel"))) {
                    trvCartype.setValue(carTypes.get(i).getName());
                }
            }
            // The car id is kept in the view's tag so submit can send it without showing it.
            trvSelectCar.setTag(dataMap.getInteger("carId"));
            trvCarweight.setValue(dataMap.getDoubleDecimalString("carLoad"));
        }
    }

    private void submit() {
        // Each check stops at the first empty field, in on-screen order: type, weight, length,
        // contact, telephone.
        if (ViewUtils.showHintIfEmpty(trvCartype.getValueView())) {
            return;
        }
        if (ViewUtils.showHintIfEmpty(trvCarweight.getValueView())) {  //判断空
            return;
        }
        if (ViewUtils.showHintIfEmpty(trvCarlong.getValueView())) {  //判断空
            return;
        }
        if (ViewUtils.showHintIfEmpty(trvContact.getValueView())) {  //判断空
            return;
        }
        if (ViewUtils.showHintIfEmpty(trvTelephone.getValueView())) {  //判断空
            return;
        }

        // Only the first two rows are checked. Each needs both a start and a destination, and the
        // toast asks the user to choose whichever is missing for route 1 or route 2.
        for (int i = 0; i < pathList.size(); i++) {

            if (i == 0) {
                if (pathList.get(i).getAllString("startcity").isEmpty()) {
                    showToast("请选择" + "长跑路线1" + "中的起始地");
                    return;
                }
                if (pathList.get(i).getAllString("endcity").isEmpty()) {
                    showToast("请选择" + "长跑路线1" + "中的目的地");
                    return;
                }
            }
            if (i == 1) {
                if (pathList.get(i).getAllString("startcity").isEmpty()) {
                    showToast("请选择" + "长跑路线2" + "中的起始地");
                    return;
                }
                if (pathList.get(i).getAllString("endcity").isEmpty()) {
                    showToast("请选择" + "长跑路线2" + "中的目的地");
                    return;
                }
            }
        }

        HttpParams params = new HttpParams();
        // The car type is sent by its displayed name, not by its SelectBean value.
        params.put("carTypeName", ViewUtils.getTrimmedText(trvCartype.getValueView()));
        params.put("carWeight", ViewUtils.getTrimmedText(trvCarweight.getValueView()));
        params.put("carLength", ViewUtils.getTrimmedText(trvCarlong.getValueView()));
        params.put("carPerson", ViewUtils.getTrimmedText(trvContact.getValueView()));
        params.put("carMobile", ViewUtils.getTrimmedText(trvTelephone.getValueView()));
        params.put("carCode", ViewUtils.getTrimmedText(trvSelectCar.getValueView()));
        // the selected car's id is kept in the view's tag; with no car picked, carId is left out
        Object carId = trvSelectCar.getTag();
        if (carId instanceof Integer) {
            params.put("carId", (Integer) carId);
        }
        params.put("sourceStatus", 1);
        // Creation and update time both get the current time at submit.
        params.put("createTime", DateFormatter.getCurrentTime());
        params.put("updateTime", DateFormatter.getCurrentTime());
        // The creating user comes from the stored preferences in Constant.mPreManager.
        params.put("createUserId", Constant.mPreManager.getUserId());
        params.put("createUserName", Constant.mPreManager.getUserName());
        // Only rows 0 and 1 are sent, as the numbered address pairs 1 and 2. Any later rows are
        // ignored.
        for (int i = 0; i < pathList.size(); i++) {


            if (i == 0) {
                params.put("carLoadAddress1", pathList.get(i).getAllString("startcity"));
                params.put("carUnloadAddress1", pathList.get(i).getAllString("endcity"));
            }
            if (i == 1) {
                params.put("carLoadAddress2", pathList.get(i).getAllString("startcity"));
                params.put("carUnloadAddress2", pathList.get(i).getAllString("endcity"));
            }
        }
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://freight-api.example/order/v1/tmsCarSource/save")
                .params(params)
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(PuclicCarSourceActivity.this, true) {

                    @Override
                    public void onCodeError(int status, String msg) {
                        super.onCodeError(status, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onToast(String errmsg) {
                        super.onToast(errmsg);
                        showToast(errmsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String s) {
                        // Shows the server's message in a dialog. Either button closes this
                        // screen, because the listener ignores the confirm flag.
                        new DisplayedDialog(PuclicCarSourceActivity.this).setNegativeButton("取消").setPositiveButton("我知道了").setTitle1(s).setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                finish();
                            }
                        }).show();


                    }
                });
    }


    /**
     * Reads the asset as a JSON array and maps each element to a SelectBean with Gson. If parsing
     * fails, the loop stops and the beans read so far are returned.
     */
    public ArrayList<SelectBean> loadCarTypes(String filename) {

        String json = new AssetReader().readAsset(getContext(), filename);
        ArrayList<SelectBean> provinces = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(json);
            Gson parser = new Gson();
            for (int i = 0; i < array.length(); i++) {
                SelectBean bean = parser.fromJson(array.optJSONObject(i).toString(), SelectBean.class);
                provinces.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provinces;
    }


    public static void start(Activity activity) {
        // Opens the screen with no extras. It builds all of its state itself.
        activity.startActivity(new Intent(activity, PuclicCarSourceActivity.class));
    }
}
