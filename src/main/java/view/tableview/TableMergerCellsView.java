/*
 * Draws a table of MergerCellsBean rows in three index-aligned columns (goods name, price type and
 * send-car number) beside a price container that holds one cell for the whole table. setData and
 * setPrice fill their containers independently, so each can be called alone and neither clears the
 * other's cells.
 */
package view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import java.util.List;

public class TableMergerCellsView extends RelativeLayout {

    //商品名称
    LinearLayout llGoodsName;
    //价格类型
    LinearLayout llPriceType;
    //价格
    LinearLayout llPrice;
    //发车车次
    LinearLayout llSendCarNum;
    private LayoutInflater inflater;

    public TableMergerCellsView(Context context) {
        super(context);
        // Passes null attributes; only the layout is inflated here.
        initView(context, null);
    }

    public TableMergerCellsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_mergercells, this);
        llGoodsName = (LinearLayout) view.findViewById(R.id.ll_goodsname_layout);
        llPriceType = (LinearLayout) view.findViewById(R.id.ll_pricetype_layout);
        llPrice = (LinearLayout) view.findViewById(R.id.ll_price_layout);
        llSendCarNum = (LinearLayout) view.findViewById(R.id.ll_sendcarnum_layout);
        // Logs at error level each time the view is initialised.
        Log.e("table","view初始化");
    }

    public void setData(List<MergerCellsBean> list) {
        llGoodsName.removeAllViews();
        llPriceType.removeAllViews();
        // llPrice is not cleared here; its cell is only replaced by setPrice.
        llSendCarNum.removeAllViews();
        for (MergerCellsBean bean : list) {
            TextView tv = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView tv2 = (TextView) inflater.inflate(R.layout.textview_table, null);
            TextView tv3 = (TextView) inflater.inflate(R.layout.textview_table, null);
            llGoodsName.addView(tv);
            llPriceType.addView(tv2);
            llSendCarNum.addView(tv3);
            tv.setText(bean.getGoodsName());
            tv2.setText(bean.getPriceType());
            tv3.setText(bean.getSendCarNum());
        }
    }

    /**
     * Clearing first means each call replaces the single price cell instead of adding another.
     */
    public void setPrice(String priceStr) {
        llPrice.removeAllViews();
        TextView tv = (TextView) inflater.inflate(R.layout.textview_table, null);
        // MATCH_PARENT in both directions makes the one price cell fill its container.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        llPrice.addView(tv);
        tv.setText(priceStr);
    }
}
