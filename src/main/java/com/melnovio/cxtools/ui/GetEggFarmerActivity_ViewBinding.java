/*
 * Binds GetEggFarmerActivity by finding lv_list as a ListView and routing iv_back clicks through a
 * DebouncingOnClickListener to back(). unbind, allowed once, nulls the field and detaches the
 * listener.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class GetEggFarmerActivity_ViewBinding implements Unbinder {
  private GetEggFarmerActivity target;

  private View ivBackView;

  @UiThread
  public GetEggFarmerActivity_ViewBinding(GetEggFarmerActivity target) {
    // Uses the decor view as the search root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetEggFarmerActivity_ViewBinding(final GetEggFarmerActivity target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetEggFarmerActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
