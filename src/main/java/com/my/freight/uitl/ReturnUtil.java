package com.my.freight.uitl;

import android.content.Context;

import com.lzy.okgo.model.Response;

import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import view.MySmartRefreshLayout;

/**
 * 列表请求成功后的处理: the rows that came back go into the screen's list, the refresh ends, and
 * the status layout shows the list or, when it is empty, the empty view.
 */
public class ReturnUtil {

    /**
     * A paged list (ListInfo): a refresh replaces the rows, a load-more adds to them.
     */
    public static <T> void manageSuccess(Context context, Response<QueryMsg<ListInfo<T>>> response,
                                         MySmartRefreshLayout refreshLayout, StatusLayoutManager statusLayoutManager, List<T> list) {
        // Whether the rows are replaced or appended is left to the refresh layout.
        refreshLayout.addPage(list, response.body().getData().getList());
        showList(statusLayoutManager, list);
    }

    /**
     * A whole list in one answer: it always replaces the rows.
     */
    public static <T> void manageSuccess2(Context context, Response<QueryMsg<List<T>>> response,
                                          MySmartRefreshLayout refreshLayout, StatusLayoutManager statusLayoutManager, List<T> list) {
        // Set before addPage so that this answer counts as a refresh and replaces the rows.
        refreshLayout.setIsRefresh(true);
        refreshLayout.addPage(list, response.body().getData());
        showList(statusLayoutManager, list);
    }

    /**
     * Runs on the merged list, so a load-more that adds nothing still shows the rows already
     * there.
     */
    private static void showList(StatusLayoutManager statusLayoutManager, List<?> list) {
        if (list.isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }
}
