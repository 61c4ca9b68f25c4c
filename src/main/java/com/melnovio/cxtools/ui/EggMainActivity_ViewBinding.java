/*
 * Binds EggMainActivity's annotated views and click handlers from a root view, and unbind()
 * reverses the work. The constructor assigns 18 view fields. It hooks 14 views to handler methods
 * through debounced listeners. Four of these views are also fields: tv_username, iv_portrait,
 * iv_chicken and iv_egg, which are looked up once and then cast. The other ten exist only as click
 * targets. Each clicked view is kept in a private field so unbind() can remove its listener and
 * drop the reference.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.widget.FecesView;
import com.melnovio.cxtools.widget.FloatView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class EggMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). Null afterwards marks the bindings as cleared.
   */
  private EggMainActivity target;

  /**
   * This and the following view fields hold only click targets. They exist so unbind() can reach
   * the views again.
   */
  private View tvUsernameView;

  private View ivPortraitView;

  private View ivChickenView;

  private View ivEggView;

  private View ivGetFeedView;

  private View ivInvitationView;

  private View ivFeedView;

  private View ivStealEggView;

  private View ivSignView;

  private View rlIconView;

  private View rlEggView;

  private View ivTaskView;

  private View ivGranaryView;

  private View ivVaultView;

  @UiThread
  public EggMainActivity_ViewBinding(EggMainActivity target) {
    // The decor view root makes every lookup search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EggMainActivity_ViewBinding(final EggMainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'setTvUsername'");
    target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
    tvUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setTvUsername takes no argument, so the clicked view is not passed on.
        target.setTvUsername();
      }
    });
    target.tvFeed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tvFeed'", TextView.class);
    target.tvEgg = Utils.findRequiredViewAsType(source, R.id.tv_egg, "field 'tvEgg'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.ivFeedBox = Utils.findRequiredViewAsType(source, R.id.iv_feed_box, "field 'ivFeedBox'", ImageView.class);
    // The cast checks the view against the custom FecesView type, so a layout using another class
    // fails here.
    target.fecesView = Utils.findRequiredViewAsType(source, R.id.feces_view, "field 'fecesView'", FecesView.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'toPause'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    ivPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPause();
      }
    });
    target.lnFeedTimeCountDown = Utils.findRequiredViewAsType(source, R.id.ln_feed_time_count_down, "field 'lnFeedTimeCountDown'", LinearLayout.class);
    target.tvFeedCountDown = Utils.findRequiredViewAsType(source, R.id.tv_feed_count_down, "field 'tvFeedCountDown'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    // The progress bar is a third-party horizontal bar type, checked by class like the other
    // fields.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ZzHorizontalProgressBar.class);
    // A tap on the chicken calls touchChicken with no arguments.
    view = Utils.findRequiredView(source, R.id.iv_chicken, "field 'ivChicken' and method 'touchChicken'");
    target.ivChicken = Utils.castView(view, R.id.iv_chicken, "field 'ivChicken'", ImageView.class);
    ivChickenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.touchChicken();
      }
    });
    target.ivWindMill = Utils.findRequiredViewAsType(source, R.id.iv_wind_mill, "field 'ivWindMill'", ImageView.class);
    target.floatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'floatView'", FloatView.class);
    view = Utils.findRequiredView(source, R.id.iv_egg, "field 'ivEgg' and method 'clickEgg'");
    target.ivEgg = Utils.castView(view, R.id.iv_egg, "field 'ivEgg'", ImageView.class);
    ivEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickEgg receives the clicked view, unlike most handlers here.
        target.clickEgg(p0);
      }
    });
    target.tvDialogue = Utils.findRequiredViewAsType(source, R.id.tv_dialogue, "field 'tvDialogue'", TextView.class);
    target.eggProgressBar = Utils.findRequiredViewAsType(source, R.id.egg_progressBar, "field 'eggProgressBar'", ProgressBar.class);
    target.lnDialogue = Utils.findRequiredViewAsType(source, R.id.ln_dialogue, "field 'lnDialogue'", LinearLayout.class);
    // Click-only target: no field is assigned, and only ivGetFeedView keeps the view.
    view = Utils.findRequiredView(source, R.id.iv_get_feed, "method 'getFeed'");
    ivGetFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getFeed is handed the clicked view.
        target.getFeed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invitation, "method 'invitation'");
    ivInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation();
      }
    });
    // A tap on iv_feed calls feedChicken.
    view = Utils.findRequiredView(source, R.id.iv_feed, "method 'feedChicken'");
    ivFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedChicken();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_steal_egg, "method 'stealEgg'");
    ivStealEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stealEgg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'sign'");
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    // The two containers rl_icon and rl_egg lead to the coin and egg exchange handlers.
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'toExchangeIcon'");
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExchangeIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_egg, "method 'toExchangeEgg'");
    rlEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExchangeEgg();
      }
    });
    // The remaining three targets (task, granary and vault) follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.iv_task, "method 'toTask'");
    ivTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_granary, "method 'toGranary'");
    ivGranaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGranary();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vault, "method 'toVault'");
    ivVaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVault();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EggMainActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 18 view fields on the activity are set to null so it no longer holds the bound views.
    target.tvUsername = null;
    target.tvFeed = null;
    target.tvEgg = null;
    target.tvIcon = null;
    target.ivFeedBox = null;
    target.fecesView = null;
    target.ivPortrait = null;
    target.lnFeedTimeCountDown = null;
    target.tvFeedCountDown = null;
    target.tvPercent = null;
    target.progressBar = null;
    target.ivChicken = null;
    target.ivWindMill = null;
    target.floatView = null;
    target.ivEgg = null;
    target.tvDialogue = null;
    target.eggProgressBar = null;
    target.lnDialogue = null;

    // Each of the 14 click targets loses its listener before its reference is cleared, which
    // breaks the link from the view back to the activity.
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
    ivChickenView.setOnClickListener(null);
    ivChickenView = null;
    ivEggView.setOnClickListener(null);
    ivEggView = null;
    ivGetFeedView.setOnClickListener(null);
    ivGetFeedView = null;
    ivInvitationView.setOnClickListener(null);
    ivInvitationView = null;
    ivFeedView.setOnClickListener(null);
    ivFeedView = null;
    ivStealEggView.setOnClickListener(null);
    ivStealEggView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    rlEggView.setOnClickListener(null);
    rlEggView = null;
    ivTaskView.setOnClickListener(null);
    ivTaskView = null;
    ivGranaryView.setOnClickListener(null);
    ivGranaryView = null;
    ivVaultView.setOnClickListener(null);
    ivVaultView = null;
  }
}
