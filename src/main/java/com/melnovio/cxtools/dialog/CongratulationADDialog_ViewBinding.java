/*
 * Binds a CongratulationADDialog's eleven view fields to views in its layout by ID. It wires the
 * close view's click to the dialog's close method through a debounced listener. Only ivClose has a
 * listener, so only that view is kept here for unbind. unbind clears every bound field and the
 * listener and works once; a second call throws IllegalStateException. The dialog calls unbind
 * from onDestroyView, which is why its ad callback checks getView before touching these fields.
 */
package com.melnovio.cxtools.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.cxtools.R;

public class CongratulationADDialog_ViewBinding implements Unbinder {
  private CongratulationADDialog target;

  private View ivCloseView;

  @UiThread
  public CongratulationADDialog_ViewBinding(final CongratulationADDialog target, View source) {
    this.target = target;

    View view;
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The close view is looked up once and used both as the ivClose field and as the click target;
    // castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until its re-enable is posted to the main
    // thread, so a double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.tvSubtTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtTitle, "field 'tvSubtTitle'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.lnAd = Utils.findRequiredViewAsType(source, R.id.ln_ad, "field 'lnAd'", LinearLayout.class);
    target.bigAdFromLogo = Utils.findRequiredViewAsType(source, R.id.big_ad_from_logo, "field 'bigAdFromLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratulationADDialog target = this.target;
    // Nulling target before the fields makes a second unbind fail at this check rather than on the
    // nulled ivCloseView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLight = null;
    target.ivBg = null;
    target.ivClose = null;
    target.adImage = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvGet = null;
    target.tvSubtTitle = null;
    target.tvDownload = null;
    target.lnAd = null;
    target.bigAdFromLogo = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
