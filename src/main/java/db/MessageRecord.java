/*
 * Holds one push message's fields as plain getters and setters; MessageDatabase copies each field
 * to its own column in save and back in queryAll.
 */
package db;

/**
 * One push message as stored by MessageDatabase: the notification's title and text, the push's
 * context JSON, its businessTypeCode (type) and the message-centre group (notificaTypeBig).
 */
public class MessageRecord {
    private String title;
    private String message;
    private String content;
    private int type;
    /**
     * A Long rather than long, so a row whose time is NULL comes back as null instead of 0.
     */
    private Long time;
    /**
     * Saved as is_read 1 or 0; markRead sets it for every message of a user at once.
     */
    private boolean read;
    /**
     * Every MessageDatabase query and update filters on this value, so a record saved without it
     * never shows in a user's list or count.
     */
    private String userId;
    private String accept_id;
    /**
     * removeMessage deletes by this value; 0 is what a NULL column reads back as.
     */
    private int shipping_Id;
    private String notificaTypeBig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccept_id() {
        return accept_id;
    }

    public void setAccept_id(String accept_id) {
        this.accept_id = accept_id;
    }

    public int getShipping_Id() {
        return shipping_Id;
    }

    public void setShipping_Id(int shipping_Id) {
        this.shipping_Id = shipping_Id;
    }

    public String getNotificaTypeBig() {
        return notificaTypeBig;
    }

    public void setNotificaTypeBig(String notificaTypeBig) {
        this.notificaTypeBig = notificaTypeBig;
    }
}
