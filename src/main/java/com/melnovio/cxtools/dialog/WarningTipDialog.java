/*
 * Shows a tip dialog whose icon and title come from its arguments, plus a button that, when
 * visible, asks the ad library for a reward video. The fragment lifecycle drives setup: onCreate
 * drops the title bar, onCreateView inflates the layout, binds the views and styles the window,
 * onViewCreated fills the views from the arguments, and onStart sizes the window, while
 * onDestroyView releases the bindings. Once a video loads, it is shown on the activity, a watch is
 * counted and the dialog closes; when playback ends, the listener runs and sound restarts.
 */
package com.melnovio.cxtools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ad.lib.AdInfo;
import com.ad.lib.AdManager;
import com.ad.lib.IAdCallback;
import com.ad.lib.RequestInfo;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SoundManager;

/**
 * Tip dialog with an icon, a title and an optional button that loads a reward video. Build it
 * through newInstance(), since onViewCreated reads "PLAY_VIDEO", "SHOW_BUTTON", "TITLE" and
 * "ICON" from the arguments.
 */
public class WarningTipDialog extends DialogFragment {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_show)
    TextView tvShow;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null once it
     * has run.
     */
    Unbinder unbinder;

    /**
     * Changes only the button's label and background; watchVideo requests a video on any tap
     * whatever its value.
     */
    private boolean playVideo;

    public interface OnClickListener {
        void clickAfter();
    }


    /**
     * Optional; it is checked for null before clickAfter() is called, so a dialog without one
     * still closes after the video.
     */
    private OnClickListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, 0);  //设置style 去除标题
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_warning_tip, container, false);
        unbinder = ButterKnife.bind(this, v);
        // getDialog() supplies the window here, so the fragment must be shown as a dialog; the
        // transparent background lets the layout's own shape show through.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = win.getAttributes();
        params.windowAnimations = R.style.BottomDialogAnimation;  //设置dialog的动画
        win.setAttributes(params);

        setCancelable(true);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a dialog built with playVideo gets the video label and red background.
        playVideo = getArguments().getBoolean("PLAY_VIDEO");
        if (getArguments().getBoolean("SHOW_BUTTON")) {
            tvShow.setVisibility(View.VISIBLE);
        } else {
            tvShow.setVisibility(View.GONE);
        }
        if (playVideo){
            tvShow.setText("观看视频");
            tvShow.setBackgroundResource(R.mipmap.ic_bt_red_bg_with_icon);
        }

        tvTitle.setText(getArguments().getString("TITLE"));
        ivLogo.setImageResource(getArguments().getInt("ICON"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The size is set here, after the dialog has been created and is being shown, so the
            // window wraps the layout in both directions.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public static WarningTipDialog newInstance(int resId,String tipMsg,boolean playVideo,boolean showButton) {
        WarningTipDialog dialog = new WarningTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("ICON", resId);
        bundle.putString("TITLE", tipMsg);

        bundle.putBoolean("PLAY_VIDEO",playVideo);
        bundle.putBoolean("SHOW_BUTTON",showButton);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binder throws, so this must stay paired with the single bind
        // in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_show)
    public void watchVideo(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setAdType(0);
        requestInfo.setId(AdPlacement.getRewardVideo(0));
        requestInfo.setWidth(1080);
        requestInfo.setHeight(1920);
        requestInfo.setType(7);
        // The video may arrive after the dialog is closed and detached, so it keeps the activity.
        final Activity activity = getActivity();

        // Callbacks arrive in two stages: onADLoaded shows the video and closes the dialog, and
        // onVideoPlayFinish later runs the listener; the other three callbacks do nothing.
        AdManager.getInstance().getAdController(activity, 0).loadRewardVideo(requestInfo, new IAdCallback() {
            @Override
            public void onClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onVideoPlayFinish() {
                if (mListener != null) {
                    mListener.clickAfter();
                }
                dismiss();
                SoundManager.getInstance().start();
            }

            @Override
            public void onADError() {

            }

            @Override
            public void onADLoaded(AdInfo adInfo) {
                // Records the impression with no views to track, then plays the video on the
                // activity kept before the request.
                adInfo.getReporter().impress(null,null,"r_w_v_a_d","r_w_v_c");
                adInfo.getReporter().showVideoAd(activity);

                // The count is raised when the video loads and is shown, not when it finishes
                // playing.
                DatabaseHelper.getInstance().addWatchVideoCount();
                dismiss();
                SoundManager.getInstance().homeStop();
            }
        });
    }

    public void setmListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
}
