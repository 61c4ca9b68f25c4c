// Stand-in for the ad library's ad request: the placement id, size and types. The stand-in only
// reads the id (for the placeholder ad's title).
package com.ad.lib;

public class RequestInfo {
    private String mId;
    private int mWidth;
    private int mHeight;
    private int mType;
    private int mAdType;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setAdType(int adType) {
        mAdType = adType;
    }
}
