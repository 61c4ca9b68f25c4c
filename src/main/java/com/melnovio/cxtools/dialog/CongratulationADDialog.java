/*
 * Full-screen dialog fragment that shows a rotating light, a pulsing button label and one native
 * ad, with a close button that becomes clickable only after a three-second countdown. onCreateView
 * inflates the layout and binds views through ButterKnife; onViewCreated starts the animations,
 * requests the ad through initAd and starts the countdown handler. The ad callback fills the bound
 * views and hands them to the ad's reporter, and onDestroyView stops the countdown and unbinds.
 * The handler, the ad callback and the lifecycle methods all share count and the bound view
 * fields.
 */
package com.melnovio.cxtools.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ad.lib.AdInfo;
import com.ad.lib.AdManager;
import com.ad.lib.IAdCallback;
import com.ad.lib.RequestInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sdk.lib.Sdk;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.config.AdPlacement;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CongratulationADDialog extends DialogFragment {

    @BindView(R.id.iv_light)
    ImageView ivLight;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ad_image)
    ImageView adImage;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_subtTitle)
    TextView tvSubtTitle;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.ln_ad)
    LinearLayout lnAd;

    @BindView(R.id.big_ad_from_logo)
    ImageView bigAdFromLogo;

    Unbinder unbinder;

    private OnClickListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 drops the title bar and keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_congratulaiton_ad, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, layout);
        Window window = getDialog().getWindow();
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // The window's enter and exit animations come from the BottomDialogAnimation style.
        params.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(params);
        setCancelable(true);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_light);
        animation.setInterpolator(new LinearInterpolator());
        // The linear interpolator keeps the light turning at a constant speed.
        ivLight.startAnimation(animation);

        Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.breath);
        tvGet.startAnimation(animation2);
        initAd();
        // Sending message 0 while count is 3 starts the countdown at once; the later steps
        // reschedule themselves.
        refreshHandler.sendEmptyMessage(0);
    }
    /**
     * Countdown step read and changed only by refreshHandler.
     */
    private int count =3;
    // Counts the close button down 3-2-1 once a second before making it clickable
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Trace from the first message: at 0 s ic_cancel_3 shows and count becomes 2, at 1 s
            // ic_cancel_2 and count 1, at 2 s ic_cancel_1 and count 0, and at 3 s the close icon
            // appears and becomes clickable.
            if (count == 3) {
                count--;
                ivClose.setBackgroundResource(R.mipmap.ic_cancel_3);
                refreshHandler.sendEmptyMessageDelayed(0, 1000);
                ivClose.setClickable(false);
            } else if (count == 2) {
                ivClose.setClickable(false);
                count--;
                ivClose.setBackgroundResource(R.mipmap.ic_cancel_2);
                refreshHandler.sendEmptyMessageDelayed(0, 1000);
            } else if (count == 1) {
                ivClose.setClickable(false);
                count--;
                ivClose.setBackgroundResource(R.mipmap.ic_cancel_1);
                refreshHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Resetting count to 3 lets a later message 0 start the countdown again from the
                // beginning.
                count = 3;
                ivClose.setClickable(true);
                ivClose.setBackgroundResource(R.mipmap.ic_close);
            }

        }
    };
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to full screen on each start, after the dialog exists; a
            // null dialog is skipped.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Back-button cancel stays allowed during the countdown; only ivClose's click is held
            // back.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Requests one native ad for the type-0 banner placement from ad controller 0, with a 1080 by
     * 1920 size and request type 2; the result arrives in the callback below.
     */
    public void initAd() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setId(AdPlacement.getBanner(0));
        requestInfo.setWidth(1080);
        requestInfo.setHeight(1920);
        requestInfo.setType(2);
        AdManager.getInstance().getAdController(getContext(), 0).loadNativeAd(requestInfo, new IAdCallback() {
            @Override
            public void onADLoaded(final AdInfo adInfo) {
                // With no ad, or once the dialog is closed and its views unbound, the close button
                // keeps its layout visibility and nothing is filled in.
                if(adInfo==null||getView()==null)return;
                // The close button is shown only after an ad has loaded.
                ivClose.setVisibility(View.VISIBLE);
                if(adInfo.getAdIcon()!=null){
                    bigAdFromLogo.setImageBitmap(adInfo.getAdIcon());
                }
                // The first image in the ad's list goes into adImage with 15 px rounded corners;
                // with no images the icon URL fills it instead with 6 px corners. Both are sized
                // to 300 by 300.
                if (adInfo.getImageList() != null && adInfo.getImageList().size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(300, 300);
                    Glide.with(getActivity()).load(adInfo.getImageList().get(0)).apply(options).into(adImage);
                } else {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(300, 300);
                    Glide.with(getActivity()).load(adInfo.getIconUrl()).apply(options).into(adImage);
                }
                // The same icon URL also loads into ivIcon, untransformed.
                Glide.with(getActivity()).load(adInfo.getIconUrl()).into(ivIcon);
                tvTitle.setText(adInfo.getTitle());
                tvSubtTitle.setText(adInfo.getSubtitle());
                tvDownload.setText(adInfo.getButtonLabel());
                // tvDownload and tvGet both show the ad's button label.
                tvGet.setText(adInfo.getButtonLabel());
                // clickViews holds adImage and tvDownload and creativeViews holds tvGet. Both go to
                // impress along with the lnAd container.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(adImage);
                clickViews.add(tvDownload);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(tvGet);
                adInfo.getReporter().impress(lnAd, clickViews,creativeViews,"l_s_a_d","l_s_c");
            }

            @Override
            public void onAdShow() {
                // Logs a show event to the analytics SDK before the base callback runs.
                MobclickAgent.onEvent(getActivity(),"ad_show_from_chicken_dialog");
                super.onAdShow();
            }

            // Load errors are ignored, so the dialog keeps its layout content and the countdown
            // still runs.
            @Override
            public void onADError() {
            }

            @Override
            public void onClicked() {
                MobclickAgent.onEvent(getActivity(),"ad_click_from_chicken_dialog");
                // A click sets the shared Sdk.isEnabled flag to true; nothing in this class sets
                // it back.
                Sdk.isEnabled=true;
            }
        });
    }

    /**
     * Creates the dialog with an empty arguments Bundle, so getArguments returns a bundle rather
     * than null.
     */
    public static CongratulationADDialog newInstance() {
        CongratulationADDialog dialog = new CongratulationADDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public void setmListener(OnClickListener listener) {
        mListener = listener;
    }

    @OnClick({R.id.iv_close})
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown messages are removed before unbinding, so handleMessage cannot run
        // after ivClose has been nulled.
        refreshHandler.removeMessages(0);
        unbinder.unbind();
    }

    public interface OnClickListener {
        void clickAfter();
    }
}
