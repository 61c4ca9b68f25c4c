/*
 * Connects ExchangeEggActivity to its layout. The constructor looks up each required view in
 * source and assigns the six annotated fields. It gives each of seven clickable views a
 * DebouncingOnClickListener that forwards to the matching handler, and keeps those views in
 * private fields. unbind reverses this once: it clears the target, nulls the activity's fields and
 * removes every listener.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.widget.NoScrollListView;

public class ExchangeEggActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private ExchangeEggActivity target;

  /**
   * Kept only so unbind can detach the listener; iv_back has no activity field because it is bound
   * only to back().
   */
  private View ivBackView;

  private View tvExchangeEggTwoView;

  private View tvExchangeEggView;

  private View tvPrivateView;

  private View tvToAddressView;

  private View tvAgreementView;

  private View tvToEggDetailView;

  @UiThread
  public ExchangeEggActivity_ViewBinding(ExchangeEggActivity target) {
    // Searches from the window's decor view, so this must run after setContentView or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeEggActivity_ViewBinding(final ExchangeEggActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout mismatch fails at bind time.
    target.tvEggNumber = Utils.findRequiredViewAsType(source, R.id.tv_egg_number, "field 'tvEggNumber'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept in tvExchangeEggView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_exchange_egg, "field 'tvExchangeEgg' and method 'exchange'");
    target.tvExchangeEgg = Utils.castView(view, R.id.tv_exchange_egg, "field 'tvExchangeEgg'", TextView.class);
    tvExchangeEggView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed this
    // one, so a rapid double tap calls exchange() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_egg_two, "field 'tvExchangeEggTwo' and method 'exchangeTwo'");
    target.tvExchangeEggTwo = Utils.castView(view, R.id.tv_exchange_egg_two, "field 'tvExchangeEggTwo'", TextView.class);
    tvExchangeEggTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeTwo();
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", NoScrollListView.class);
    target.sroollview = Utils.findRequiredViewAsType(source, R.id.sroollview, "field 'sroollview'", ScrollView.class);
    target.adFragment = Utils.findRequiredViewAsType(source, R.id.ad_fragment, "field 'adFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_egg_detail, "method 'toEggDetail'");
    tvToEggDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEggDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_address, "method 'toSetAddress'");
    tvToAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; tv_agreement and tv_private share onViewClicked, which tells
        // them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeEggActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEggNumber = null;
    target.tvExchangeEgg = null;
    target.tvExchangeEggTwo = null;
    target.lvList = null;
    target.sroollview = null;
    target.adFragment = null;

    // Removing the listeners drops the views' references to the anonymous classes that captured
    // the activity.
    tvExchangeEggView.setOnClickListener(null);
    tvExchangeEggView = null;
    tvExchangeEggTwoView.setOnClickListener(null);
    tvExchangeEggTwoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToEggDetailView.setOnClickListener(null);
    tvToEggDetailView = null;
    tvToAddressView.setOnClickListener(null);
    tvToAddressView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
  }
}
