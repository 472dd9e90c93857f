/*
 * Builds an editable table from a list of TabCellsInputBean. Bean i supplies the i-th cell of each
 * of four LinearLayout containers, one container per bean line. Each cell is a grey title, an
 * EditText or a plain TextView, depending on that line's flags. Text typed into an EditText is
 * written straight back into the bean in mList, so the caller's list holds the current input.
 * setData stores the list and rebuilds, while notifyAllData rebuilds from whatever mList holds
 * now.
 */
package view.tableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import java.util.List;

public class TableCellsInputView extends RelativeLayout {

    /**
     * One container per bean line, taken from the view_input_table_cells layout.
     */
    LinearLayout lLine1Type;
    LinearLayout lLine2Type;
    LinearLayout lLine3Type;
    LinearLayout lLine4Type;

    private LayoutInflater inflater;
    /**
     * The list handed to setData, kept by reference; the text watchers look beans up in it by
     * index.
     */
    List<TabCellsInputBean> mList;

    /**
     * Does not call initView, so the containers and inflater stay null.
     */
    public TableCellsInputView(Context context) {
        super(context);
    }

    public TableCellsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_table_cells, this);
        lLine1Type = (LinearLayout) view.findViewById(R.id.ll_line1_layout);
        lLine2Type = (LinearLayout) view.findViewById(R.id.ll_line2_layout);
        lLine3Type = (LinearLayout) view.findViewById(R.id.ll_line3_layout);
        lLine4Type = (LinearLayout) view.findViewById(R.id.ll_line4_layout);

    }

    /**
     * Rebuilds at once, so the view reflects the list as soon as it is given.
     */
    public void setData(List<TabCellsInputBean> list) {
        this.mList = list;
        notifyAllData();
    }

    /**
     * Clears all four containers before refilling, so repeated calls replace the cells rather than
     * adding to them. mList must already be set through setData.
     */
    public void notifyAllData(){
        lLine1Type.removeAllViews();
        lLine2Type.removeAllViews();
        lLine3Type.removeAllViews();
        lLine4Type.removeAllViews();
        // Every pass adds exactly one child to each container, which keeps cells aligned by index:
        // a list of three beans gives every container three children.
        for(int i=0;i<mList.size();i++) {
            TabCellsInputBean bean = mList.get(i);
            // Inflated with no parent, so layout attributes on the layout file's root are ignored
            // and addView applies the container's default parameters.
            TextView tv1 = (TextView) inflater.inflate(R.layout.textview_table, null);
            // The title flag is checked before the input flag, so a line with both set is drawn as
            // a title.
            if (bean.getLine1().isTitle) {
                tv1.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine1Type.addView(tv1);
                tv1.setText(bean.getLine1Message());
            } else{
                if (bean.getLine1().isInput) {
                    View view1 = inflater.inflate(R.layout.edittext_table, null);
                    EditText editText1 = view1.findViewById(R.id.et_edittext_table);
                    // The text is set before the watcher is attached, so filling the field does
                    // not run afterTextChanged or rewrite the bean.
                    editText1.setText(bean.getLine1Message());
                    // The tag records the bean index i, which the watcher reads back to find the
                    // bean to update.
                    editText1.setTag(i);
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        @Override
                        public void afterTextChanged(Editable s) {
                            // A non-empty field drops its left icon. An empty one, for example
                            // after the last character is deleted, shows the pen icon on the left.
                            if (s.toString().length() > 0) {
                                editText1.setCompoundDrawables(null, null, null, null);
                            } else {
                                editText1.setCompoundDrawables(getDrawble(getContext(), R.mipmap.pen_icon), null, null, null);
                            }
                            mList.get((Integer) editText1.getTag()).getLine1().setMessage(s.toString());

                        }
                    });
                    lLine1Type.addView(view1);
                } else {
                    lLine1Type.addView(tv1);
                    tv1.setText(bean.getLine1Message());
                }
            }


            TextView tv2 = (TextView) inflater.inflate(R.layout.textview_table, null);
            if (bean.getLine2().isTitle) {
                tv2.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine2Type.addView(tv2);
                tv2.setText(bean.getLine2Message());
            } else {
                if (bean.getLine2().isInput) {
                    View view2 = inflater.inflate(R.layout.edittext_table, null);
                    EditText editText1 = view2.findViewById(R.id.et_edittext_table);
                    editText1.setText(bean.getLine2Message());
                    editText1.setTag(i);
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() > 0) {
                                editText1.setCompoundDrawables(null, null, null, null);
                            } else {
                                editText1.setCompoundDrawables(getDrawble(getContext(), R.mipmap.pen_icon), null, null, null);
                            }
                            mList.get((Integer) editText1.getTag()).getLine2().setMessage(s.toString());

                        }
                    });
                    lLine2Type.addView(view2);
                } else {
                    lLine2Type.addView(tv2);
                    tv2.setText(bean.getLine2Message());
                }
            }



            TextView tv3 = (TextView) inflater.inflate(R.layout.textview_table, null);
            if (bean.getLine3().isTitle) {
                tv3.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine3Type.addView(tv3);
                tv3.setText(bean.getLine3Message());
            } else {
                if (bean.getLine3().isInput) {
                    View view3 = inflater.inflate(R.layout.edittext_table, null);
                    EditText editText1 = view3.findViewById(R.id.et_edittext_table);
                    editText1.setText(bean.getLine3Message());
                    editText1.setTag(i);
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() > 0) {
                                editText1.setCompoundDrawables(null, null, null, null);
                            } else {
                                editText1.setCompoundDrawables(getDrawble(getContext(), R.mipmap.pen_icon), null, null, null);
                            }
                            mList.get((Integer) editText1.getTag()).getLine3().setMessage(s.toString());

                        }
                    });
                    lLine3Type.addView(view3);
                } else {
                    lLine3Type.addView(tv3);
                    tv3.setText(bean.getLine3Message());
                }
            }


            TextView tv4 = (TextView) inflater.inflate(R.layout.textview_table, null);
            if (bean.getLine4().isTitle) {
                tv4.setBackgroundResource(R.drawable.table_kuang_hui);
                lLine4Type.addView(tv4);
                tv4.setText(bean.getLine4Message());
            } else {
                if (bean.getLine4().isInput) {
                    View view4 = inflater.inflate(R.layout.edittext_table, null);
                    EditText editText1 = view4.findViewById(R.id.et_edittext_table);
                    editText1.setText(bean.getLine4Message());
                    editText1.setTag(i);
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() > 0) {
                                editText1.setCompoundDrawables(null, null, null, null);
                            } else {
                                editText1.setCompoundDrawables(getDrawble(getContext(), R.mipmap.pen_icon), null, null, null);
                            }

                            mList.get((Integer) editText1.getTag()).getLine4().setMessage(s.toString());

                        }
                    });
                    lLine4Type.addView(view4);
                } else {
                    lLine4Type.addView(tv4);
                    tv4.setText(bean.getLine4Message());
                }
            }
        }
    }


    //获取已设置好边界的图标
    public static Drawable getDrawble(Context context, int icon0){
        // setCompoundDrawables draws a drawable with the bounds it already has, so its bounds are
        // set from the origin to its minimum width and height before it is returned.
        Drawable drawable= context.getResources().getDrawable(icon0);
        /// 这一步必须要做，否则不会显示。
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
