/*
 * Stores push messages in one SQLite table behind a single shared helper. save turns a
 * MessageRecord into a row, while getUnreadCount, queryAll and markRead each work only on the rows
 * of one user_id, and removeMessage deletes by shipping_id whatever the user. Reads and writes
 * take the helper's database on each call, so callers only need getInstance first.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息的本地存储 (SQLite): PushService2 saves every notified message, the Mine tab counts the
 * unread ones, the message centre lists them and marks them read, and a signed shipping's messages are removed.
 */
public class MessageDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "message.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * this one is higher.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "message";

    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static MessageDatabase instance;

    private MessageDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so two threads calling at once cannot build two helpers; the application
     * context keeps the helper from holding on to an Activity.
     */
    public static synchronized MessageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no table yet; columns match MessageRecord's fields one to
        // one, with is_read as 0/1 because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, message TEXT,"
                + " content TEXT, type INTEGER, time INTEGER, is_read INTEGER, user_id TEXT, accept_id TEXT,"
                + " shipping_id INTEGER, notifica_type_big TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(MessageRecord record) {
        ContentValues values = new ContentValues();
        values.put("title", record.getTitle());
        values.put("message", record.getMessage());
        values.put("content", record.getContent());
        values.put("type", record.getType());
        values.put("time", record.getTime());
        // queryAll turns this back into a boolean by comparing with 1.
        values.put("is_read", record.isRead() ? 1 : 0);
        values.put("user_id", record.getUserId());
        values.put("accept_id", record.getAccept_id());
        values.put("shipping_id", record.getShipping_Id());
        values.put("notifica_type_big", record.getNotificaTypeBig());
        // The id column is filled by AUTOINCREMENT, so each save adds a new row even for a
        // repeated message.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public int getUnreadCount(String userId) {
        // The user id is bound as an argument rather than joined into the SQL text.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE user_id = ? AND is_read = 0", new String[]{userId});
        try {
            // COUNT(*) gives exactly one row, even when no row matches (then 0); the 0 fallback
            // covers a cursor with no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The user's messages, newest first. */
    public List<MessageRecord> queryAll(String userId) {
        List<MessageRecord> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "user_id = ?", new String[]{userId},
                null, null, "time DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                MessageRecord record = new MessageRecord();
                record.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                record.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                record.setContent(cursor.getString(cursor.getColumnIndex("content")));
                record.setType(cursor.getInt(cursor.getColumnIndex("type")));
                int time = cursor.getColumnIndex("time");
                // Checked first because getLong reads a NULL as 0, and the record keeps null for
                // no time.
                record.setTime(cursor.isNull(time) ? null : cursor.getLong(time));
                record.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                record.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                record.setAccept_id(cursor.getString(cursor.getColumnIndex("accept_id")));
                // A NULL shipping_id reads as 0 here.
                record.setShipping_Id(cursor.getInt(cursor.getColumnIndex("shipping_id")));
                record.setNotificaTypeBig(cursor.getString(cursor.getColumnIndex("notifica_type_big")));
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Marks the user's messages read. */
    public void markRead(String userId) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // Sets every row of the user, read or not; rows of other users keep their flag.
        getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{userId});
    }

    /** Removes the stored messages of this shipping. */
    public void removeMessage(int shippingId) {
        // SQLite applies the column's INTEGER affinity to the bound text, so "42" matches a stored
        // 42; rows of all users with that shipping go.
        getWritableDatabase().delete(TABLE, "shipping_id = ?", new String[]{String.valueOf(shippingId)});
    }
}
