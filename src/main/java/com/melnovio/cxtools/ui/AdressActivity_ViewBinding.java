/*
 * Binds AdressActivity's annotated views and click handlers from a root view, and unbind() undoes
 * this. The constructor fills the four EditText/TextView fields and the ad container. It hooks
 * et_adress to toSelectAdress and tv_save to save through debounced listeners. It keeps each
 * clicked view so unbind() can detach it.
 */
package com.melnovio.cxtools.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class AdressActivity_ViewBinding implements Unbinder {
  private AdressActivity target;

  private View etAdressView;

  private View saveView;

  @UiThread
  public AdressActivity_ViewBinding(AdressActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdressActivity_ViewBinding(final AdressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // et_adress is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.et_adress, "field 'etAdress' and method 'toSelectAdress'");
    target.etAdress = Utils.castView(view, R.id.et_adress, "field 'etAdress'", TextView.class);
    etAdressView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAdress(p0);
      }
    });
    target.etDetailAdress = Utils.findRequiredViewAsType(source, R.id.et_detail_adress, "field 'etDetailAdress'", EditText.class);
    target.adFragment = Utils.findRequiredViewAsType(source, R.id.ad_fragment, "field 'adFragment'", FrameLayout.class);
    // tv_save has no field. It is kept in saveView only so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressActivity target = this.target;
    // A second unbind() throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etAdress = null;
    target.etDetailAdress = null;
    target.adFragment = null;

    // Removing the listeners drops the views' references to the activity.
    etAdressView.setOnClickListener(null);
    etAdressView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
