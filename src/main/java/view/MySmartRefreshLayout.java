package view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Pull to refresh and load more over a paged list. The listener is told which page to load: the
 * first on a refresh, the one after the last page loaded on a load-more. ReturnUtil puts each page
 * that comes back into the list given to setData.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    /** The first page's number, and how many rows a page holds. */
    private static final int START = 1;
    private static final int PAGE_NUM = 10;

    /**
     * The last page added; a refresh resets it to START.
     */
    private int page = START;
    /** Whether the page asked for replaces the list (a refresh) or is added to it (load more). */
    private boolean isRefresh = true;
    private RecyclerView.Adapter adapter;

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyRefreshLoadMoreListener(final OnMyRefreshLoadMoreListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the listener runs, so addPage knows whether to replace or append.
                isRefresh = true;
                listener.onRefresh(refreshLayout, START);
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // page only advances in addPage when rows arrive, so after a failed or empty
                // load-more the next one asks for the same page.
                listener.onLoadMore(refreshLayout, page + 1);
            }
        });
    }

    /**
     * The list the adapter shows; pages are put into it in place.
     */
    public void setData(List<?> list, RecyclerView.Adapter adapter) {
        // Only the adapter is kept; addPage receives the list each time.
        this.adapter = adapter;
    }

    /**
     * For loads no gesture started: true makes the next addPage replace the list.
     */
    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getStart() {
        return START;
    }

    public int getPageNum() {
        return PAGE_NUM;
    }

    /**
     * Ends a refresh or a load-more, e.g. when the request failed.
     */
    public void finishLoading() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * Puts a page that came back into list: it replaces the list on a refresh and is added to it
     * otherwise. A page shorter than PAGE_NUM is the last one.
     */
    public <T> void addPage(List<T> list, List<T> items) {
        if (isRefresh) {
            // A refresh also re-enables load-more after a short page disabled it.
            list.clear();
            page = START;
            setNoMoreData(false);
        } else if (!items.isEmpty()) {
            page++;
        }
        list.addAll(items);
        // The adapter is null until setData; the list is still updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        finishRefresh();
        // With 10-row pages, a 7-row page ends loading with no more data. Exactly 10 keeps
        // load-more on, and a following empty page ends it.
        if (items.size() < PAGE_NUM) {
            finishLoadMoreWithNoMoreData();
        } else {
            finishLoadMore();
        }
    }

    public interface OnMyRefreshLoadMoreListener {
        void onRefresh(RefreshLayout refreshLayout, int page);

        void onLoadMore(RefreshLayout refreshLayout, int page);
    }
}
