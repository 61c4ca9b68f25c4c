package com.melnovio.cxtools.event;

import com.sdk.lib.network.bean.Update;

/**
 * Posted when the server holds a newer version than the running one.
 */
public class UpdateEvent {
    private Update data;

    public UpdateEvent(Update data) {
        this.data = data;
    }

    public Update getData() {
        return data;
    }
}
