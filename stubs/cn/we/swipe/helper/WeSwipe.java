// Stand-in for WeSwipe (not served here): lets the rows of a RecyclerView slide left to show
// their menu (see WeSwipeHelper).
package cn.we.swipe.helper;

import android.support.v7.widget.RecyclerView;

public class WeSwipe {
    private WeSwipe() {
    }

    public static WeSwipe attach(RecyclerView recyclerView) {
        new WeSwipeHelper(recyclerView);
        return new WeSwipe();
    }

    /**
     * Either type slides needSwipeLayout(); whether the menu moves with it or lies under it is
     * up to the row's layout.
     */
    public WeSwipe setType(int type) {
        return this;
    }
}
