/*
 * Moves a flying image across the screen by animating its translation from given window
 * coordinates to the target's window position. When the animation ends it removes the image and
 * hands the end to the caller.
 */
package com.melnovio.cxtools.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GoldAnimatorUtils {

    /**
     * 让已加到 root 的 flyer 从 start(窗口坐标)飞到 target 所在位置，约 0.8 秒。
     * 结束时先把 flyer 从 root 移除，再回调 listener。
     */
    public static void playAnimator(int[] start, final ImageView flyer, View target, final ViewGroup root,
                                    AnimatorListenerAdapter listener) {
        int[] end = new int[2];
        target.getLocationInWindow(end);
        // Window coordinates are used directly as translations, so the flyer lands on the target
        // only when its untranslated spot in root is the window origin.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(flyer, "translationX", start[0], end[0]);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(flyer, "translationY", start[1], end[1]);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyer);
            }
        });
        set.addListener(listener);
        // Set before start so the first frame does not draw the flyer at its old place.
        flyer.setTranslationX(start[0]);
        flyer.setTranslationY(start[1]);
        set.start();
    }
}
