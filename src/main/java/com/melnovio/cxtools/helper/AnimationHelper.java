/*
 * Builds two view animations that are already started, for the guide screens: a vertical bob and a
 * small rocking rotation. Both reverse direction on each repeat. The caller picks the repeat count
 * and attaches the result to a view.
 */
package com.melnovio.cxtools.helper;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 引导页用的小动画，交给 view.setAnimation 使用
 */
public class AnimationHelper {

    /**
     * 上下浮动(自身高度的 20%)，repeatCount 为 -1 时一直重复
     */
    public static Animation upDownAnimation(int repeatCount) {
        // Only the Y end moves, from the view's own position to 0.2 of its height below, so a view
        // 100 px tall drifts 20 px.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(repeatCount);
        animation.start();
        return animation;
    }

    /**
     * 以中心左右摇摆几度
     */
    public static Animation shakeAnimation(int repeatCount) {
        RotateAnimation animation = new RotateAnimation(-5, 5,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(repeatCount);
        animation.start();
        return animation;
    }
}
