// Stand-in for the NewbieGuide library's page listener.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    /** Called after the guide moved on; page is the index of the page now shown (0 = first). */
    void onPageChanged(int page);
}
