/*
 * Binds ExchangeIconActivity by finding each required view in source and filling the seven
 * annotated fields. Through DebouncingOnClickListener it routes clicks from the four exchange
 * buttons to onViewClicked, and from iv_back and tv_to_icon_detail to back and toDetail. unbind,
 * allowed once, clears the target, nulls those fields and detaches all six listeners.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.widget.VerticalScrolledListview;

public class ExchangeIconActivity_ViewBinding implements Unbinder {
  private ExchangeIconActivity target;

  /**
   * The four exchange views are stored here as well as on the activity. unbind nulls the activity
   * fields first and still needs these references to remove the listeners.
   */
  private View tvExchangeOneView;

  private View tvExchangeTwoView;

  private View tvExchangeThreeView;

  private View tvExchangeFourView;

  private View ivBackView;

  private View tvToIconDetailView;

  @UiThread
  public ExchangeIconActivity_ViewBinding(ExchangeIconActivity target) {
    // Searches the window's decor view, so binding works only once setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeIconActivity_ViewBinding(final ExchangeIconActivity target, View source) {
    this.target = target;

    View view;
    target.tvIconNumber = Utils.findRequiredViewAsType(source, R.id.tv_icon_number, "field 'tvIconNumber'", TextView.class);
    target.sroollview = Utils.findRequiredViewAsType(source, R.id.sroollview, "field 'sroollview'", ScrollView.class);
    // findRequiredView throws IllegalStateException with the quoted description when
    // tv_exchange_one is absent, and castView fails the same way if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_exchange_one, "field 'tvExchangeOne' and method 'onViewClicked'");
    target.tvExchangeOne = Utils.castView(view, R.id.tv_exchange_one, "field 'tvExchangeOne'", TextView.class);
    tvExchangeOneView = view;
    // All four listeners pass the clicked view p0, so onViewClicked tells the buttons apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_two, "field 'tvExchangeTwo' and method 'onViewClicked'");
    target.tvExchangeTwo = Utils.castView(view, R.id.tv_exchange_two, "field 'tvExchangeTwo'", TextView.class);
    tvExchangeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_three, "field 'tvExchangeThree' and method 'onViewClicked'");
    target.tvExchangeThree = Utils.castView(view, R.id.tv_exchange_three, "field 'tvExchangeThree'", TextView.class);
    tvExchangeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_four, "field 'tvExchangeFour' and method 'onViewClicked'");
    target.tvExchangeFour = Utils.castView(view, R.id.tv_exchange_four, "field 'tvExchangeFour'", TextView.class);
    tvExchangeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvList is only a field with no click, so findRequiredViewAsType does the lookup and the cast
    // in one call.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", VerticalScrolledListview.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // tv_to_icon_detail has no field on the activity; it is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_icon_detail, "method 'toDetail'");
    tvToIconDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeIconActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIconNumber = null;
    target.sroollview = null;
    target.tvExchangeOne = null;
    target.tvExchangeTwo = null;
    target.tvExchangeThree = null;
    target.tvExchangeFour = null;
    target.lvList = null;

    // Removing each listener breaks the link from the view to the anonymous class that captured
    // target.
    tvExchangeOneView.setOnClickListener(null);
    tvExchangeOneView = null;
    tvExchangeTwoView.setOnClickListener(null);
    tvExchangeTwoView = null;
    tvExchangeThreeView.setOnClickListener(null);
    tvExchangeThreeView = null;
    tvExchangeFourView.setOnClickListener(null);
    tvExchangeFourView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvToIconDetailView.setOnClickListener(null);
    tvToIconDetailView = null;
  }
}
