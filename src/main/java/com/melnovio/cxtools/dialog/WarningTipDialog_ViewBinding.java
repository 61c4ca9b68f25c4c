/*
 * Connects a WarningTipDialog to its layout. The logo, title and show views are looked up and
 * stored in the dialog's fields, and taps on the show view call watchVideo(). unbind() clears all
 * three fields and the listener, and throws if called a second time.
 */
package com.melnovio.cxtools.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class WarningTipDialog_ViewBinding implements Unbinder {
  private WarningTipDialog target;

  private View tvShowView;

  @UiThread
  public WarningTipDialog_ViewBinding(WarningTipDialog target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvShow field and the click handler; castView then checks that the
    // view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'watchVideo'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.watchVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvShow = null;

    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}
