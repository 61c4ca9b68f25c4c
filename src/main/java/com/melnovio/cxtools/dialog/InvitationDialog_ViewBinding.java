/*
 * Attaches debounced click listeners to two views of an InvitationDialog layout: the paste view
 * calls onViewClicked and the background view calls bg. No dialog fields are set, and the views
 * are kept only so unbind can remove their listeners. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.melnovio.cxtools.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class InvitationDialog_ViewBinding implements Unbinder {
  private InvitationDialog target;

  private View tvPasteView;

  private View rlDialogBgView;

  @UiThread
  public InvitationDialog_ViewBinding(final InvitationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_paste, "method 'onViewClicked'");
    tvPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rl_dialog_bg must also exist in the layout, or findRequiredView throws here.
    view = Utils.findRequiredView(source, R.id.rl_dialog_bg, "method 'bg'");
    rlDialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPasteView.setOnClickListener(null);
    tvPasteView = null;
    rlDialogBgView.setOnClickListener(null);
    rlDialogBgView = null;
  }
}
