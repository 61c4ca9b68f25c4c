/*
 * Starts the app as the launcher would and prints what the farm screen shows, then saves a picture
 * of it. The launcher intent goes to SplashActivity, and the main looper's clock is run forward
 * until the splash has asked for its next activity. That same intent then builds EggMainActivity,
 * whose text views are read once pending messages have run. Finally the window's decor view is
 * drawn into a bitmap and written as a PNG.
 */
package com.melnovio.cxtools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.melnovio.cxtools.ui.EggMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): launches SplashActivity as the launcher does, follows it to the
 * farm screen and prints what that screen shows; saves a picture of it as target/farm.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppCase.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Moves the paused main looper's clock on five seconds, running every post due in that
        // span; if the splash has not started an activity by then, next is null and the following
        // line throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash went on to " + next.getComponent().getClassName());
        // Built from the intent the splash sent, so the farm screen gets the same extras it would
        // on a device.
        ActivityController<EggMainActivity> farm = Robolectric.buildActivity(EggMainActivity.class, next).setup();
        EggMainActivity activity = farm.get();
        // Runs messages posted during setup, so the text views hold their settled values before
        // they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("name:    " + text(activity, R.id.tv_username));
        System.out.println("feed:    " + text(activity, R.id.tv_feed));
        System.out.println("eggs:    " + text(activity, R.id.tv_egg));
        System.out.println("coins:   " + text(activity, R.id.tv_icon));
        System.out.println("percent: " + text(activity, R.id.tv_percent));
        View root = activity.getWindow().getDecorView();
        // The sizes come from Robolectric's layout pass; a zero width or height makes createBitmap
        // throw, and only native graphics mode gives real pixels from draw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes this
        // throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/farm.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/farm.png");
    }

    /**
     * Assumes the id names a TextView in the shown layout; an id it lacks gives null and a
     * NullPointerException.
     */
    private static String text(EggMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
