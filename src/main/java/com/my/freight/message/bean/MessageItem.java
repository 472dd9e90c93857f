/*
 * Serializable value holder for one entry in a message list: a title, a category string, an
 * integer image id, an unread count and a time string, each reached through a getter and setter
 * pair.
 */
package com.my.freight.message.bean;

import java.io.Serializable;

public class MessageItem implements Serializable{
    private String mMessageTitle;
    private String mBigType;
    private int mImageId;
    private int unReadNum;
    private String Time;

    /**
     * Only title, category and image id are set here; the unread count stays 0 and the time stays
     * null until their setters are called.
     */
    public MessageItem(String type,String title,int imageId) {
        mMessageTitle = title;
        mBigType=type;
        mImageId=imageId;

    }

    public String getmMessageTitle() {
        return mMessageTitle;
    }
    public void setmMessageTitle(String mMessageTitle) {
        this.mMessageTitle = mMessageTitle;
    }
    public int getmImageId() {
        return mImageId;
    }
    public void setmImageId(int mImageId) {
        this.mImageId = mImageId;
    }
    public int getUnReadNum() {
        return unReadNum;
    }
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
    public String getTime() {
        return Time;
    }
    public void setTime(String time) {
        Time = time;
    }

    public String getmBigType() {
        return mBigType;
    }

    public void setmBigType(String mBigType) {
        this.mBigType = mBigType;
    }
}
