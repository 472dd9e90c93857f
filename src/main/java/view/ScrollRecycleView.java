/*
 * RecyclerView that measures to the full height of its content instead of being limited by its
 * parent's height.
 */
package view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ScrollRecycleView extends RecyclerView {
    public ScrollRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycleView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        try {
            // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to
            // fit the other 30. Any failure falls back to the parent's spec.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, expandSpec);
        }
        catch ( Exception e){
            super.onMeasure(widthSpec, heightSpec);
        }
    }

}
