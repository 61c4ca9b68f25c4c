/*
 * Carries the new name, which SPManager.setUserName posts so the farm can update.
 */
package com.melnovio.cxtools.event;

/**
 * 用户名已修改
 */
public class UserNameEvent {
    private String userName;

    public UserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
