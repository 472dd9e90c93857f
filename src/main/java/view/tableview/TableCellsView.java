/*
 * Shows a list of TabCellsBean as three index-aligned containers for payment type, payment price
 * and payment code, with one TextView per bean in each. setData clears and refills all three
 * containers on every call.
 */
package view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import java.util.List;

public class TableCellsView extends RelativeLayout {

    LinearLayout llPaymentType;
    LinearLayout llPayment;
    LinearLayout llPaymentCood;
    private LayoutInflater inflater;

    /**
     * Both constructors inflate, so an instance created in code is ready for setData.
     */
    public TableCellsView(Context context) {
        super(context);
        initView(context, null);
    }

    public TableCellsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_cells, this);
        llPaymentType = (LinearLayout) view.findViewById(R.id.ll_paymenttype_layout);
        llPayment = (LinearLayout) view.findViewById(R.id.ll_payment_layout);
        llPaymentCood = (LinearLayout) view.findViewById(R.id.ll_paymentcood_layout);
    }

    /**
     * An empty list leaves all three containers empty. Each cell is added before its text is set,
     * and the three getters feed the three containers in that order.
     */
    public void setData(List<TabCellsBean> list){
        llPaymentType.removeAllViews();
        llPayment.removeAllViews();
        llPaymentCood.removeAllViews();
        for (TabCellsBean bean : list) {
            // Cells come from textview_table and are inflated without a parent.
            TextView tv = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView tv2 = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView tv3 = (TextView) inflater.inflate(R.layout.textview_table, null);
            llPaymentType.addView(tv);
            llPayment.addView(tv2);
            llPaymentCood.addView(tv3);
            tv.setText(bean.getPaymentType());
            tv2.setText(bean.getPaymentPrice());
            tv3.setText(bean.getPaymentCood());
        }
    }
}
