package com.sdk.lib.network.bean;

import java.io.Serializable;

/**
 * The newest version the server holds for the app. Serializable so UpdateDialog can keep it in
 * its arguments.
 */
public class Update implements Serializable {
    private int versionCode;
    private String versionName;
    private String content;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
