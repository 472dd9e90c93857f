/*
 * Shows the logged-in user's stored push messages as a two-line list, then marks them read.
 * initView titles the toolbar, finds the list and gives it an empty view. initData reads the
 * user's records and turns each into a title and a message text with its time appended. It shows
 * them through a SimpleAdapter, then marks the user's records read and posts "notification" on the
 * default EventBus. The records are read before markRead runs, so the list is built before the
 * marking.
 */
package com.my.freight.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import db.MessageRecord;
import http.utils.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心: the push messages stored for the logged-in user, newest first; listing them marks them read.
 */
public class MessageArrayActivity extends BaseToolbarActivity {

    /**
     * Assigned in initView; initData uses it and expects it to be set already.
     */
    ListView lvMessage;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageArrayActivity.class));
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_array;
    }

    @Override
    public void initView() {
        setToolbarTitle("消息中心");
        applyStatusBarPadding(toolbar);
        lvMessage = findView(R.id.lv_message);
        // When the adapter has no rows, the list hides and tv_message_empty shows instead.
        lvMessage.setEmptyView(findViewById(R.id.tv_message_empty));
    }

    @Override
    protected void initData() {
        // Minute precision with the China locale; seconds are not shown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Map<String, String>> items = new ArrayList<>();
        // The user id becomes the string key for both the query and the later markRead, so both
        // act on the same user's records.
        for (MessageRecord record : Constant.ndbUtil.queryAll("" + Constant.mPreManager.getUserId())) {
            Map<String, String> item = new HashMap<>();
            item.put("title", record.getTitle());
            // A record with a null time shows only its message. Otherwise the time is read as
            // epoch milliseconds and its formatted form goes on a second line.
            item.put("message", record.getMessage() + (record.getTime() == null ? "" : "\n" + format.format(new Date(record.getTime()))));
            items.add(item);
        }
        // simple_list_item_2 has text1 and text2, and the key arrays map title to text1 and
        // message to text2.
        lvMessage.setAdapter(new SimpleAdapter(this, items, android.R.layout.simple_list_item_2,
                new String[]{"title", "message"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // 已读: the Mine tab recounts its unread dot on this notification
        Constant.ndbUtil.markRead("" + Constant.mPreManager.getUserId());
        // Posted after markRead, so whoever recounts unread messages on this event sees these
        // records as already read.
        EventBus.getDefault().post("notification");
    }
}
