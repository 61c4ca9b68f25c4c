/*
 * Connects WebActivity to its layout: it looks up the required WebView for the webview field and
 * sends taps on the back icon to back(). unbind clears the field and listener once; a second call
 * throws.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * The back icon has no activity field and is kept here only so its listener can be removed.
   */
  private View ivBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Lookups search the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webview'", WebView.class);
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The debouncing listener keeps a double tap from calling back() twice.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
