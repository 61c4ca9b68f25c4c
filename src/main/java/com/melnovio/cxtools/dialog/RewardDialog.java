/*
 * Offers feed in return for watching a video. onCreate draws an amount from FLOAT_FEED_VALUE, and
 * onCreateView shows it and sets up two buttons. The video button passes
 * RewardGetDialog.watchVideo a Runnable; once playback finishes, it adds the feed in SPManager and
 * writes a type-1 record with SOURCE_VIDEO_REWARD. The close button only dismisses.
 */
package com.melnovio.cxtools.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.config.SupportAction;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;

import java.util.Random;

/**
 * Offers feed for watching a reward video. The amount is drawn from FLOAT_FEED_VALUE when the
 * dialog is created and is added, with a type-1 record, once the video has played.
 */
public class RewardDialog extends DialogFragment {

    /** Record source of feed earned by watching a reward video from the feed box. */
    public static final int SOURCE_VIDEO_REWARD = 3;

    /**
     * Drawn once per fragment instance in onCreate and not kept in the arguments, so a recreated
     * dialog draws a new amount.
     */
    private int feed;

    public static RewardDialog newInstance() {
        RewardDialog dialog = new RewardDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // nextInt(size) returns 0 to 3 for the four values, so feed ends up as 10, 20, 30 or 50.
        // For example, index 2 gives 30 grams.
        feed = SupportAction.FLOAT_FEED_VALUE.get(new Random().nextInt(SupportAction.FLOAT_FEED_VALUE.size()));
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_reward, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) v.findViewById(R.id.tv_reward_feed)).setText("+" + feed + "g 饲料");
        v.findViewById(R.id.tv_reward_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardGetDialog.watchVideo(RewardDialog.this, new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable uses only the field and singletons, because watchVideo
                        // dismisses the dialog when the video shows, and its views may be gone
                        // when the reward runs.
                        SPManager.getInstance().addFeedNumber(feed);
                        // Type 1 marks the record as feed, matching the amount added on the line
                        // above.
                        DatabaseHelper.getInstance().insertRecord(1, SOURCE_VIDEO_REWARD, feed);
                    }
                });
            }
        });
        v.findViewById(R.id.tv_reward_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
