/*
 * Builds ad views from an AdInfo. getAdView fills a large card and, by index, chooses how the ad
 * is rendered and how its impressions and clicks are reported, while getAdBannerView fills a small
 * banner and registers it in one step. Both inflate a layout, copy the title, subtitle, button
 * label and images from the AdInfo, and load pictures through Glide with the given activity.
 * Reporting in both goes through adInfo.getReporter(), with a different tag pair for each layout.
 */
package com.melnovio.cxtools.helper;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.lib.AdInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnovio.cxtools.R;

import java.util.ArrayList;
import java.util.List;

public class AdViewHelper {
    public static View getAdView(Activity context, AdInfo adInfo, int index) {
        // Inflated without a parent, so the root's layout attributes take effect only once the
        // caller adds the view to a container.
        View view = context.getLayoutInflater().inflate(R.layout.a_big_layout, null);

        LinearLayout contentViewLayout = view.findViewById(R.id.big_layout);
        ImageView adFromView = view.findViewById(R.id.big_ad_from_logo);
        ImageView adBgView = view.findViewById(R.id.big_ad_image);
        ImageView adLogoView = view.findViewById(R.id.big_ad_icon);
        TextView adTitleView = view.findViewById(R.id.big_ad_title);
        TextView adDescView = view.findViewById(R.id.big_ad_subtitle);
        Button adBtnView = view.findViewById(R.id.big_btn);
        ImageView closeImageView = view.findViewById(R.id.close_ad);

        ImageView lightBgImageView=view.findViewById(R.id.iv_light_bg);

        // Any exception while filling or reporting is logged, and the partly filled view is still
        // returned.
        try {
            adInfo.getReporter().bindDislikeView(context, closeImageView);
            closeImageView.setVisibility(View.VISIBLE);
            if (adInfo.getAdIcon() != null) {
                adFromView.setImageBitmap(adInfo.getAdIcon());
            }
            // The first picture in the image list is preferred; with no list or an empty one, the
            // icon URL fills the background instead.
            if (adInfo.getImageList() != null && adInfo.getImageList().size() > 0) {
                Glide.with(context).load(adInfo.getImageList().get(0)).into(adBgView);
            } else {
                Glide.with(context).load(adInfo.getIconUrl()).into(adBgView);

            }
            Glide.with(context).load(adInfo.getIconUrl()).into(adLogoView);
            adTitleView.setText(adInfo.getTitle());
            adDescView.setText(adInfo.getSubtitle());
            adBtnView.setText(adInfo.getButtonLabel());

            // The light image's background must be an AnimationDrawable from the layout; any other
            // type fails the cast and ends the try block here.
            AnimationDrawable animationDrawable = (AnimationDrawable) lightBgImageView.getBackground();
            animationDrawable.start();

            // Index 0 repeats the common fill but loads the background with rounded corners at 300
            // by 300: 15 px for a listed picture and 6 px for the icon. It then registers the card
            // with the background and button as click views.
            if (index == 0) {
                contentViewLayout.setVisibility(View.VISIBLE);
                adInfo.getReporter().bindDislikeView(context, closeImageView);
                closeImageView.setVisibility(View.VISIBLE);
                if (adInfo.getAdIcon() != null) {
                    adFromView.setImageBitmap(adInfo.getAdIcon());
                }
                if (adInfo.getImageList() != null && adInfo.getImageList().size() > 0) {
                    RequestOptions myoptions = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(300, 300);
                    Glide.with(context).load(adInfo.getImageList().get(0)).apply(myoptions).into(adBgView);
                } else {
                    RequestOptions myoptions = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(300, 300);
                    Glide.with(context).load(adInfo.getIconUrl()).apply(myoptions).into(adBgView);
                }


                Glide.with(context).load(adInfo.getIconUrl()).into(adLogoView);
                adTitleView.setText(adInfo.getTitle());
                adDescView.setText(adInfo.getSubtitle());

                adBtnView.setText(adInfo.getButtonLabel());

                List<View> clickViews = new ArrayList<>();
                clickViews.add(adBgView);
                clickViews.add(adBtnView);
                adInfo.getReporter().impress(contentViewLayout, clickViews, "l_s_a_d", "l_s_c");
            } else if (index == 1) {
                if (adInfo.getView() == null) {
                    return null;
                }
                contentViewLayout.setOnClickListener(null);
                contentViewLayout.setVisibility(View.GONE);
                adInfo.getReporter().render();
            } else if (index == 2) {
                adInfo.getReporter().impress(contentViewLayout, "l_s_a_d");
                adInfo.getReporter().impress(adBtnView, "l_s_a_d");

                contentViewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adInfo.getReporter().click(v, "l_s_c");
                    }
                });

                adBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adInfo.getReporter().click(v, "l_s_c");
                    }
                });
            }
        } catch (Exception e) {
            Log.e("报错", Log.getStackTraceString(e));

        }

        return view;
    }

    /**
     * Unlike getAdView, this method has no try block, so an exception from the reporter or from
     * Glide reaches the caller; the icon URL fills the large image.
     */
    public static View getAdBannerView(Activity context, AdInfo adInfo) {
        View view = context.getLayoutInflater().inflate(R.layout.a_small_layout, null);

        RelativeLayout contentViewLayout = view.findViewById(R.id.small_layout);
        ImageView adFrom = view.findViewById(R.id.small_ad_from_logo);
        ImageView adBg = view.findViewById(R.id.small_ad_image);
        ImageView adLogo = view.findViewById(R.id.small_ad_logo);
        TextView adTitle = view.findViewById(R.id.small_title);
        TextView adDesc = view.findViewById(R.id.small_subtitle);
        Button adBtn = view.findViewById(R.id.small_btn);


        if (adInfo.getAdIcon() != null) {
            adFrom.setImageBitmap(adInfo.getAdIcon());
        }

        Glide.with(context).load(adInfo.getIconUrl()).into(adBg);
        adTitle.setText(adInfo.getTitle());
        adDesc.setText(adInfo.getSubtitle());
        adBtn.setText(adInfo.getButtonLabel());


        List<View> clickViews = new ArrayList<>();
        clickViews.add(contentViewLayout);
        clickViews.add(adBtn);

        // Both the whole banner and its button are registered as click views.
        adInfo.getReporter().impress(contentViewLayout, clickViews, "j_s_a_d", "j_s_c");


        return view;
    }

}
