package com.monitor;

import android.content.Context;

import com.melnovio.cxtools.service.MonitorService;

public class MonitorManager {
    /**
     * Starts the monitor service (called when the splash screen opens).
     */
    public static void init(Context context) {
        MonitorService.invoke(context);
    }
}
