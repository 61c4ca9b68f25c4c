// Stand-in for the NewbieGuide library's layout listener.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    /** Called with the page's inflated layout, before the page is shown. */
    void onLayoutInflated(View view, Controller controller);
}
