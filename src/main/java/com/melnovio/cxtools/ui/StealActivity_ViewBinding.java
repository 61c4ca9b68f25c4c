package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

/**
 * Connects StealActivity to its layout: it stores eight required views in the activity's fields
 * and sends taps on the rule text, home icon and steal button to showRule, back and steal. unbind
 * clears those fields and listeners, and a second call throws.
 */
public class StealActivity_ViewBinding implements Unbinder {
  private StealActivity target;

  /**
   * The three clickable views have no activity fields; they are kept here only so unbind can
   * remove their listeners.
   */
  private View tvRuleView;

  private View ivBackHomeView;

  private View ivButtonView;

  @UiThread
  public StealActivity_ViewBinding(StealActivity target) {
    // The decor view lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StealActivity_ViewBinding(final StealActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all of these.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvChanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_chance_number, "field 'tvChanceNumber'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvEgg = Utils.findRequiredViewAsType(source, R.id.tv_egg, "field 'tvEgg'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.ivChicken = Utils.findRequiredViewAsType(source, R.id.iv_chicken, "field 'ivChicken'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'ivFinger'", ImageView.class);
    target.ivWindMill = Utils.findRequiredViewAsType(source, R.id.iv_wind_mill, "field 'ivWindMill'", ImageView.class);
    tvRuleView = Utils.findRequiredView(source, R.id.tv_rule, "method 'showRule'");
    tvRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRule();
      }
    });
    ivBackHomeView = Utils.findRequiredView(source, R.id.iv_back_home, "method 'back'");
    ivBackHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    ivButtonView = Utils.findRequiredView(source, R.id.iv_button, "method 'steal'");
    // The debouncing listener keeps a rapid double tap from calling steal twice before the first
    // tap is handled.
    ivButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.steal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StealActivity target = this.target;
    // A null target shows the binding was already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvChanceNumber = null;
    target.tvUsername = null;
    target.tvEgg = null;
    target.tvIcon = null;
    target.ivChicken = null;
    target.ivFinger = null;
    target.ivWindMill = null;

    // Listeners are detached before the references are dropped, so the views stop calling the
    // activity.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
    ivButtonView.setOnClickListener(null);
    ivButtonView = null;
  }
}
