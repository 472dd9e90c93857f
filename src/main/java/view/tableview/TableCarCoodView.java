/*
 * A labelled table row whose value is picked from a bottom list dialog. Tapping anywhere on the
 * row shows the dialog. Choosing an item puts its name in the value TextView, stores its tag as
 * that view's tag and passes the tag to the OnItemClickListener. setListBottomData supplies the
 * dialog's items and may preselect one, and the title and starting value come from the
 * TableRowView styleable attributes. Only the two-argument constructor inflates the layout and
 * builds the dialog.
 */
package view.tableview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import java.util.List;

import view.bottomlistdialog.BottomListDialog;
import view.bottomlistdialog.CheckBean;

public class TableCarCoodView extends RelativeLayout implements View.OnClickListener {

    //标题
    TextView title;
    //标题内容
    TextView titlevalue;

    //底部选择框
    BottomListDialog bottomListDialog;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Creates the layout without calling initView, so the child views, click handling and dialog
     * are not set up.
     */
    public TableCarCoodView(Context context) {
        super(context);
    }

    public TableCarCoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_carcood, this);
        title = (TextView) view.findViewById(R.id.tv_title_table);
        titlevalue = (TextView) view.findViewById(R.id.tv_value_table);
        // The inflated view is this layout itself, since inflate attached the layout to it, so the
        // whole row takes clicks.
        view.setOnClickListener(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableRowView);
        String hintorg = typedArray.getString(R.styleable.TableRowView_table_title);
        if (!TextUtils.isEmpty(hintorg)) {
            title.setText(hintorg);
        }

        String textorg = typedArray.getString(R.styleable.TableRowView_table_value);
        if (!TextUtils.isEmpty(textorg)) {
            titlevalue.setText(textorg);
        }
        typedArray.recycle();
        // The dialog and the title width are only set up when the context is or wraps an Activity.
        // With any other context bottomListDialog stays null.
        Activity activity = findActivity(context);
        if(activity != null){
            // The title gets a quarter of the display width, for example 270 pixels on a
            // 1080-pixel-wide display.
            int width=activity.getWindowManager().getDefaultDisplay().getWidth();
            title.setWidth(width/4);
            //设置底部选择弹窗的
            bottomListDialog = new BottomListDialog(activity)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("选择"+hintorg).setOnItemView(new BottomListDialog.OnItemView() {
                        @Override
                        public void selectItem(CheckBean itemBean) {
                            titlevalue.setText(itemBean.getName());
                            titlevalue.setTag(itemBean.getTag());
                            if (mOnItemClickListener != null){
                                mOnItemClickListener.onItemClick(TableCarCoodView.this,itemBean.getTag());
                            }
                        }
                    });
        }
    }

    /**
     * Walks down getBaseContext through wrappers, so an Activity wrapped in, for example, a
     * ContextThemeWrapper is still found. A context that is not a ContextWrapper ends the search
     * with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public TextView getTitlevalueView(){
        return titlevalue;
    }


    //设置弹窗数据
    public void setListBottomData(List<CheckBean> data ){
       // A single item is marked checked, shown and reported to the listener at once. With several
       // items, each checked one is written in turn, so the last checked item stays shown and the
       // listener is not called. An empty list leaves the text as it was.
       if(data.size()>0){
           if(data.size() == 1){
               CheckBean item = data.get(0);
               item.setCheck(true);
               titlevalue.setText(item.getName());
               titlevalue.setTag(item.getTag());
               if (mOnItemClickListener != null){
                   mOnItemClickListener.onItemClick(this,titlevalue.getTag());
               }
           }else{
               for (CheckBean checkBean : data) {
                   if(checkBean.isCheck()){
                       titlevalue.setText(checkBean.getName());
                       titlevalue.setTag(checkBean.getTag());
                   }
               }
           }
       }
        // The dialog receives the list after the single-item case has marked its entry checked.
        if (bottomListDialog != null) {
            bottomListDialog.setData(data);
        }
    }
    /**
     * Gives the dialog its items first. When isdefault is true and the list is not empty, it then
     * shows the first item without marking it checked or calling the listener.
     */
    public void setListBottomData(List<CheckBean> data,boolean isdefault ){
        if (bottomListDialog != null) {
            bottomListDialog.setData(data);
        }
        if(data.size()>0 && isdefault){
            CheckBean item = data.get(0);
            titlevalue.setText(item.getName());
            titlevalue.setTag(item.getTag());
        }
    }

    @Override
    public void onClick(View view) {
        if (bottomListDialog != null) {
            bottomListDialog.show(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * value is the tag of the chosen CheckBean.
     */
    public interface OnItemClickListener {
        void onItemClick(TableCarCoodView view, Object value);
    }
}
