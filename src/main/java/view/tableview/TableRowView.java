/*
 * A labelled table row with a title TextView and a MyEditText2 value field. The title, the
 * starting value and whether the field can take focus come from the TableRowView styleable
 * attributes. setHint, setValue and setIsInput change the same things at run time. Only the
 * two-argument constructor inflates the layout.
 */
package view.tableview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import view.MyEditText2;

public class TableRowView extends RelativeLayout {

    //标题
    TextView title;
    //标题内容
    MyEditText2 titlevalue;

    public TableRowView(Context context) {
        super(context);

    }

    public TableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_row, this);
        title = (TextView) view.findViewById(R.id.tv_title_table);
        titlevalue = (MyEditText2) view.findViewById(R.id.tv_value_table);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableRowView);
        String hintorg = typedArray.getString(R.styleable.TableRowView_table_title);
        if (!TextUtils.isEmpty(hintorg)) {
            title.setText(hintorg);
        }
        // Only a context that is itself an Activity sets the title to a quarter of the display
        // width; a wrapped Activity leaves the width the layout gives.
        if(context instanceof Activity){
            int width=((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            title.setWidth(width/4);
        }

        String textorg = typedArray.getString(R.styleable.TableRowView_table_value);
        if (!TextUtils.isEmpty(textorg)) {
            titlevalue.setText(textorg);
        }

        // Defaults to false, so the value field is read-only unless the attribute is true.
        boolean isInput = typedArray.getBoolean(R.styleable.TableRowView_isInput,false);
        if(isInput){
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
        }else{
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
        }
        typedArray.recycle();
    }

    /**
     * Despite its name, this sets the title text, not a hint.
     */
    public void setHint(String title){
        this.title.setText(title);
    }

    public void setValue(String text){
        this.titlevalue.setText(text);
    }

    public MyEditText2 getValueView(){
        return titlevalue;
    }

    /**
     * Applies the same focus rules as the isInput attribute, so the field can be switched between
     * editable and read-only after inflation.
     */
    public void setIsInput(boolean isInput){
        if(isInput){
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
        }else{
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
        }
    }
}
