/*
 * Connects a UserNameDialog to its inflated layout. The constructor looks up the name input and
 * content views, stores them in the dialog's fields and routes taps on the sure view to setName().
 * unbind() later clears those fields and the listener, and may run only once per binder.
 */
package com.melnovio.cxtools.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class UserNameDialog_ViewBinding implements Unbinder {
  private UserNameDialog target;

  private View tvSureView;

  @UiThread
  public UserNameDialog_ViewBinding(UserNameDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, and the quoted text names the field
    // in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.ln_content, "field 'lnContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'setName'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.lnContent = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
