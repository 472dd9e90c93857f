/*
 * Compound search box made of a search icon, a text field and a clear icon, inflated into this
 * LinearLayout. initToolbar wires everything once in the constructor: custom XML attributes may
 * replace both icons and the hint, the icons route to onClick, and text changes come back through
 * the TextWatcher methods. A search starts from either the search icon or the keyboard's search
 * action, and both hand the trimmed text to the OnKeyBoardClickListener. Raw text-change events
 * are forwarded to the OnEditeTextClickListener. The clear icon shows only while the field holds
 * non-blank text.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.app.common.R;

import util.EditTextUtils;
import app.util.ViewUtils;

public class SearchEditext extends LinearLayout implements TextWatcher, View.OnClickListener {


    ImageView ivSearch;
    ImageView ivDelect;

    EditText etSearch;

    /**
     * Both listeners are optional and checked for null at each event; they are read when the event
     * fires, so they may be set after construction.
     */
    private OnKeyBoardClickListener listener;
    private OnEditeTextClickListener listener2;

    public SearchEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initToolbar(context, attrs);

    }

    public void setOnKeyBoardClickListener(OnKeyBoardClickListener listener) {
        this.listener = listener;
    }

    public void setOnEditTextClickListener(OnEditeTextClickListener listener) {
        this.listener2 = listener;
    }

    private void initToolbar(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_edittext, this);
        ivSearch = (ImageView) view.findViewById(R.id.iv_commonEdit_search);
        ivDelect = (ImageView) view.findViewById(R.id.iv_commonEdit_delect);
        etSearch = (EditText) view.findViewById(R.id.et_commonEdit_search);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchEditext);
        // -1 marks a missing attribute, so the layout's own image stays unless one was supplied.
        int SearchId = attributes.getResourceId(R.styleable.SearchEditext_search_image, -1);
        if(SearchId!=-1)ivSearch.setImageResource(SearchId);
        int DelectId = attributes.getResourceId(R.styleable.SearchEditext_delect_image, -1);
        if(DelectId!=-1)ivDelect.setImageResource(DelectId);
        String hint = attributes.getString(R.styleable.SearchEditext_hint_edit);
        if(!TextUtils.isEmpty(hint))etSearch.setHint(hint);
        ivDelect.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        EditTextUtils.setOnKeyboardSearchListener(etSearch, new EditTextUtils.OnKeyboardSearchListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onSearchClick(ViewUtils.getTrimmedText(etSearch));
                }
            }
        });
        // Returns the TypedArray for reuse; it must not be read after this.
        attributes.recycle();
    }

    public void settext(String str) {
        if (etSearch != null) {
            etSearch.setText(str);
        }
    }

    public void sethint(String str) {
        if (etSearch != null) {
            etSearch.setHint(str);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_commonEdit_delect) {
            // Clearing the text fires afterTextChanged, which then hides this icon.
            etSearch.setText("");
        } else if (v.getId() == R.id.iv_commonEdit_search) {
            if (listener != null) {
                listener.onSearchClick(ViewUtils.getTrimmedText(etSearch));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(listener2!=null){
            listener2.onBeforeTextChanged(s,start,count,after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(listener2!=null){
            listener2.onTextChanged(s,start,before,count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(listener2!=null){
            listener2.onAfterTextChanged(s);
        }

        // Trimming means text of only spaces, such as "  ", still hides the clear icon.
        if (s.toString().trim().length() > 0) {
            ivDelect.setVisibility(View.VISIBLE);
        } else {
            ivDelect.setVisibility(View.GONE);
        }
    }

    public interface OnKeyBoardClickListener {
        void onSearchClick(String text);
    }

    public interface OnEditeTextClickListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onAfterTextChanged(Editable s);

        void onBeforeTextChanged(CharSequence s, int start, int count, int after);
    }

    /**
     * Returns the inner field itself, so changes made through it still pass through this view's
     * TextWatcher.
     */
    public EditText getEtSearch(){
        return etSearch;
    }
}
