/*
 * Connects an AgreementDialog to views in its inflated layout. The constructor looks up views by
 * ID, stores two of them in the dialog's fields and attaches debounced click listeners that call
 * toAgreement, enter and toPrivate. The three clickable views are kept here so unbind can detach
 * their listeners. unbind works once: it clears the dialog's fields and the stored views, and a
 * second call throws IllegalStateException.
 */
package com.melnovio.cxtools.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View tvAgreementView;

  private View tvEnterView;

  private View tvPrivateView;

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from source, so the layout must contain
    // tv_agreement, cb_check, tv_enter and tv_private.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'toAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreement();
      }
    });
    // cbCheck gets no listener, so it is only stored in the dialog and not kept here for unbind.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'enter'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'toPrivate'");
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog target = this.target;
    // Nulling target before clearing anything makes a repeated call fail at this check instead of
    // dereferencing the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.cbCheck = null;

    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
  }
}
