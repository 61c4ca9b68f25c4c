/*
 * Plain holder for one notification's content, id, title and flag value, with no checks: unset
 * strings stay null and the flag stays 0.
 */
package com.melnovio.cxtools.notification;

/**
 * 通知的数据：内容、id、标题和通知 flags
 */
public class PushModel {
    private String content;
    private String id;
    private String title;
    private int flag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
