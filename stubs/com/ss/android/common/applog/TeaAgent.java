// Stand-in for the ByteDance AppLog (TeaAgent) SDK: resumes and pauses are only logged; no data is
// sent anywhere.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    public static void onResume(Context context) {
        Log.d("TeaAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("TeaAgent", "onPause " + context.getClass().getSimpleName());
    }
}
