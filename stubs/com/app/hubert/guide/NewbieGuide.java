// Stand-in for the NewbieGuide library: a small working replacement that lays guide pages over an
// activity one at a time (see core.Builder and core.Controller).
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
