// Stand-in for the Tencent GDT user-action SDK: actions are only logged; no data is sent anywhere.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String action) {
        Log.d("GDTAction", "logAction " + action);
    }
}
