/*
 * Turns a type, amount, source and video flag into a reward prompt. newInstance packs the four
 * values into the fragment arguments, onCreate reads them back, and onCreateView picks the label
 * and wires the button. Without a video, the tap stores the reward and closes the dialog. With a
 * video, watchVideo closes the dialog when the ad loads and runs giveReward only when playback
 * finishes, so all storage goes through the SPManager and DatabaseHelper singletons.
 */
package com.melnovio.cxtools.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ad.lib.AdInfo;
import com.ad.lib.AdManager;
import com.ad.lib.IAdCallback;
import com.ad.lib.RequestInfo;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.helper.SoundManager;

/**
 * Shows an amount of coins (type 0), feed (type 1) or eggs (type 2). Its button, after a reward
 * video when playVideo is set, adds the amount, writes the record with the given source and calls
 * the listener.
 */
public class RewardGetDialog extends DialogFragment {

    /**
     * Called after the reward is stored; on the video path the dialog is already dismissed by
     * then.
     */
    public interface OnClickListener {
        void clickAfter();
    }

    private OnClickListener mListener;
    private int type;
    private int number;
    private int source;
    private boolean playVideo;

    /**
     * Keeping the values in the arguments bundle lets the framework restore them if the fragment
     * is recreated, instead of relying on fields.
     */
    public static RewardGetDialog newInstance(int type, int number, int source, boolean playVideo) {
        RewardGetDialog dialog = new RewardGetDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putInt("NUMBER", number);
        bundle.putInt("SOURCE", source);
        bundle.putBoolean("PLAY_VIDEO", playVideo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle that newInstance sets; a dialog built with the plain constructor has
        // no arguments to read.
        type = getArguments().getInt("TYPE");
        number = getArguments().getInt("NUMBER");
        source = getArguments().getInt("SOURCE");
        playVideo = getArguments().getBoolean("PLAY_VIDEO");
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_reward_get, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvNumber = v.findViewById(R.id.tv_reward_number);
        // Any type other than 0 or 1 is labelled as eggs; for example, type 1 with number 20 shows
        // "+20g 饲料".
        switch (type) {
            case 0:
                tvNumber.setText("+" + number + " 金币");
                break;
            case 1:
                tvNumber.setText("+" + number + "g 饲料");
                break;
            default:
                tvNumber.setText("+" + number + " 鸡蛋");
                break;
        }
        TextView tvGet = v.findViewById(R.id.tv_reward_get);
        tvGet.setText(playVideo ? R.string.dlg_watch_video_get : R.string.dlg_get);
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here on the video path; watchVideo dismisses it once
                // the ad has loaded.
                if (playVideo) {
                    watchVideo(RewardGetDialog.this, new Runnable() {
                        @Override
                        public void run() {
                            giveReward();
                        }
                    });
                } else {
                    // The reward is stored and the listener called before dismiss, while the
                    // dialog is still attached.
                    giveReward();
                    dismiss();
                }
            }
        });
        return v;
    }

    /**
     * Uses only fields and singletons, so it still works after the dialog was dismissed for the
     * video.
     */
    private void giveReward() {
        // A type outside 0 to 2 changes no count, but the record below is still inserted with that
        // type.
        switch (type) {
            case 0:
                SPManager.getInstance().addIconNumber(number);
                break;
            case 1:
                SPManager.getInstance().addFeedNumber(number);
                break;
            case 2:
                SPManager.getInstance().addEggNumber(number);
                break;
            default:
                break;
        }
        DatabaseHelper.getInstance().insertRecord(type, source, number);
        if (mListener != null) {
            mListener.clickAfter();
        }
    }

    public void setmListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Loads a reward video for placement 0, as WarningTipDialog.watchVideo does. The dialog is
     * dismissed once the video shows; reward runs only when playback finishes, so it must not
     * need the dialog's views or activity.
     */
    static void watchVideo(final DialogFragment dialog, final Runnable reward) {
        // The activity is captured now because the dialog is dismissed before the video ends,
        // after which getActivity may no longer return it.
        final Activity activity = dialog.getActivity();
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setAdType(0);
        requestInfo.setId(AdPlacement.getRewardVideo(0));
        requestInfo.setWidth(1080);
        requestInfo.setHeight(1920);
        requestInfo.setType(7);

        AdManager.getInstance().getAdController(activity, 0).loadRewardVideo(requestInfo, new IAdCallback() {
            @Override
            public void onVideoPlayFinish() {
                reward.run();
                SoundManager.getInstance().start();
            }

            @Override
            public void onADLoaded(AdInfo adInfo) {
                adInfo.getReporter().impress(null, null, "r_w_v_a_d", "r_w_v_c");
                adInfo.getReporter().showVideoAd(activity);
                // The watch is counted when the ad loads and shows, not when playback finishes.
                DatabaseHelper.getInstance().addWatchVideoCount();
                dialog.dismiss();
                // Background sound is stopped while the video plays and restarted in
                // onVideoPlayFinish, after the reward.
                SoundManager.getInstance().homeStop();
            }
        });
    }
}
