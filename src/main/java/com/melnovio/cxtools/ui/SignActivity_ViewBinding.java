/*
 * Connects SignActivity to its layout: the constructor looks up each required view under a root
 * view, stores it in the activity's fields and routes taps on the sign text and the back icon to
 * the activity's onViewClicked. unbind undoes all of this and may run only once per binding.
 * Construction must happen after the activity's content view is set, since every lookup is
 * required and Butter Knife throws if a view is missing or has another type.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.widget.seekbar.BubbleSeekBar;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * The sign view is kept here as well as in the activity, so unbind can still detach its listener
   * after the activity field is nulled.
   */
  private View tvSignView;

  private View ivBackView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // With no explicit root, lookups search the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    target.tvEgg = Utils.findRequiredViewAsType(source, R.id.tv_egg, "field 'tvEgg'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    // One lookup serves two bindings, the tvSign field and the click handler, so the description
    // names both for error messages.
    tvSignView = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(tvSignView, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap calls onViewClicked once.
    tvSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", BubbleSeekBar.class);
    target.adFragment = Utils.findRequiredViewAsType(source, R.id.ad_fragment, "field 'adFragment'", FrameLayout.class);
    target.tvOneDay = Utils.findRequiredViewAsType(source, R.id.tv_one_day, "field 'tvOneDay'", TextView.class);
    target.ivFiveDay = Utils.findRequiredViewAsType(source, R.id.iv_five_day, "field 'ivFiveDay'", ImageView.class);
    target.tvNineDay = Utils.findRequiredViewAsType(source, R.id.tv_nine_day, "field 'tvNineDay'", TextView.class);
    target.ivThirteenDay = Utils.findRequiredViewAsType(source, R.id.iv_thirteen_day, "field 'ivThirteenDay'", ImageView.class);
    target.tvFifteenDay = Utils.findRequiredViewAsType(source, R.id.tv_fifteen_day, "field 'tvFifteenDay'", TextView.class);
    // The back icon has no field in the activity; it is kept only here so its listener can be
    // removed.
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails fast
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEgg = null;
    target.tvIcon = null;
    target.tvSignDay = null;
    target.tvSign = null;
    target.seekbar = null;
    target.adFragment = null;
    target.tvOneDay = null;
    target.ivFiveDay = null;
    target.tvNineDay = null;
    target.ivThirteenDay = null;
    target.tvFifteenDay = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // back into the finished activity.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
