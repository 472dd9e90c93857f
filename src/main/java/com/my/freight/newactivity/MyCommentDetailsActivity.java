/*
 * Shows one waybill's rating and, for a finished waybill, lets the user rate it. initPage reads
 * the type extra and picks which rating group shows and whether the bars and text can be edited.
 * It fills the header from the bean extra, then either shows the passed comment or fetches a list
 * and shows the matching entry. saveComment is reached only through the submit button, which
 * setEditable shows for type 0 alone. It posts the three scores and the text, announces the change
 * on EventBus and closes the screen.
 */
package com.my.freight.newactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.CommentBean;
import com.my.freight.bean.OrderBean;

import app.util.ViewUtils;

import common.EventMessage;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.request.JsonCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * One waybill's comment. type 0: rate a finished waybill ("bean" = the waybill); 2: the rating
 * already given to that waybill; 3: a rating received (only "AppraisalDriverId"); 4: a rating
 * given ("commentBean").
 */
public class MyCommentDetailsActivity extends BaseActivity {

    private TextView tvShippingCode;
    private TextView tvCompany;
    private TextView tvAddress;
    private RatingBar rbTransitTime;
    private RatingBar rbTransitSafe;
    private RatingBar rbServiceAttitude;
    private RatingBar rbDriverStar;
    private EditText etDesc;
    private Button btnSubmit;
    /**
     * The waybill parsed from the bean extra, or null when none is passed; saveComment and the
     * type 2 lookup read it.
     */
    private OrderBean order;
    /**
     * The screen mode from the intent, 0 when absent; showComment also uses it to pick which
     * description goes in the text box.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment_details;
    }

    @Override
    protected boolean usesEventBus() {
        // Returns false although saveComment posts to EventBus; posting to the default bus needs
        // no subscription from this screen.
        return false;
    }

    @Override
    public void initViews() {
        tvShippingCode = (TextView) findViewById(R.id.tv_comment_shipping_code);
        tvCompany = (TextView) findViewById(R.id.tv_comment_company);
        tvAddress = (TextView) findViewById(R.id.tv_comment_address);
        rbTransitTime = (RatingBar) findViewById(R.id.rb_transit_time);
        rbTransitSafe = (RatingBar) findViewById(R.id.rb_transit_safe);
        rbServiceAttitude = (RatingBar) findViewById(R.id.rb_service_attitude);
        rbDriverStar = (RatingBar) findViewById(R.id.rb_driver_star);
        etDesc = (EditText) findViewById(R.id.et_comment_desc);
        btnSubmit = (Button) findViewById(R.id.btn_comment_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveComment();
            }
        });
    }

    @Override
    public void initPage() {
        type = getIntent().getIntExtra("type", 0);
        // Type 3 shows the driver star bar in place of the three group bars; every other type
        // shows the group bars.
        boolean received = type == 3;
        findViewById(R.id.ll_group_rating).setVisibility(received ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_driver_rating).setVisibility(received ? View.VISIBLE : View.GONE);
        // Only type 0 can edit; any other type only displays.
        setEditable(type == 0);
        // When a waybill is passed the header comes from it, and a comment shown later for types 2
        // to 4 overwrites it.
        if (getIntent().getStringExtra("bean") != null) {
            order = new Gson().fromJson(getIntent().getStringExtra("bean"), OrderBean.class);
            tvShippingCode.setText("运单号：" + order.getShippingCode());
            tvCompany.setText(order.getGroupCompany());
            tvAddress.setText(order.getShippingLoadAddress() + " → " + order.getShippingUnloadAddress());
        }
        if (type == 4) {
            showComment(new Gson().fromJson(getIntent().getStringExtra("commentBean"), CommentBean.class));
        } else if (type == 2 || type == 3) {
            // Type 3 searches the driver-rating list by the AppraisalDriverId extra, 0 when
            // absent; type 2 searches the group-rating list by the waybill's own appraisal id.
            loadComment(received ? "order/api/v1/tmsDriverAppraisal/list" : "order/api/v1/tmsGroupAppraisal/list",
                    received ? getIntent().getIntExtra("AppraisalDriverId", 0) : order.getAppraisalDriverId());
        }
    }

    /**
     * Indicator mode makes a RatingBar display-only; the driver star bar keeps whatever the layout
     * sets.
     */
    private void setEditable(boolean editable) {
        rbTransitTime.setIsIndicator(!editable);
        rbTransitSafe.setIsIndicator(!editable);
        rbServiceAttitude.setIsIndicator(!editable);
        etDesc.setEnabled(editable);
        btnSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private void showComment(CommentBean comment) {
        tvShippingCode.setText("运单号：" + comment.getShippingCode());
        tvCompany.setText(comment.getGroupCompany());
        tvAddress.setText(comment.getShippingLoadAddress() + " → " + comment.getShippingUnloadAddress());
        rbTransitTime.setRating(comment.getAppraisalTransitTime());
        rbTransitSafe.setRating(comment.getAppraisalTransitSafe());
        rbServiceAttitude.setRating(comment.getAppraisalServiceAttitude());
        rbDriverStar.setRating(comment.getAppraisalDriverStar());
        // A received rating (type 3) shows the driver description; any other type shows the group
        // description.
        etDesc.setText(type == 3 ? comment.getAppraisalDriverDesc() : comment.getAppraisalGroupDesc());
    }

    /**
     * Finds the comment with this id among the user's comments of the same list the comment screen
     * shows.
     */
    private void loadComment(String path, final int appraisalId) {
        // Fetches page 1 of at most 100 entries created by the current user, with flag 1, and
        // searches that page only.
        OkGo.<QueryMsg<ListInfo<CommentBean>>>get("http://freight-service.example/" + path)
                .params("flag", 1)
                .params("page", 1)
                .params("createUserId", loader.getUserId())
                .params("rows", 100)
                .execute(new JsonCallback<QueryMsg<ListInfo<CommentBean>>>(this, true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<CommentBean>>> response, String msg) {
                        for (CommentBean comment : response.body().getData().getList()) {
                            // Matches by appraisal driver id; if several match, each is shown in
                            // turn and the last one stays on screen.
                            if (comment.getAppraisalDriverId() == appraisalId) {
                                showComment(comment);
                            }
                        }
                    }
                });
    }

    private void saveComment() {
        // A RatingBar reports 0 when nothing was picked, so all three group scores must be set;
        // the description may be left empty.
        if (rbTransitTime.getRating() == 0 || rbTransitSafe.getRating() == 0 || rbServiceAttitude.getRating() == 0) {
            showToast("请评分");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("shippingId", order.getShippingId());
        params.put("createUserId", loader.getUserId());
        // Ratings are floats, and the cast drops any half star, e.g. 3.5 is sent as 3.
        params.put("appraisalTransitTime", (int) rbTransitTime.getRating());
        params.put("appraisalTransitSafe", (int) rbTransitSafe.getRating());
        params.put("appraisalServiceAttitude", (int) rbServiceAttitude.getRating());
        params.put("appraisalGroupDesc", ViewUtils.getTrimmedText(etDesc));
        OkGo.<QueryMsg<Object>>post("http://freight-service.example/order/api/v1/tmsGroupAppraisal/save")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        showToast(msg);
                        // Posts event code 908 on the default bus before the screen closes.
                        EventBus.getDefault().post(new EventMessage(908));
                        finish();
                    }
                });
    }
}
