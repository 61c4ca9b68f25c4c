// Stand-in for the Umeng push SDK: onAppStart is only logged; no push service is registered and
// no data is sent anywhere.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }
}
