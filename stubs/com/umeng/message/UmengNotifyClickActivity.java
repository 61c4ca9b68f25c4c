// Stand-in for the Umeng push SDK's notification-click activity: a plain Activity with nothing
// added, since no push messages arrive.
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {
}
