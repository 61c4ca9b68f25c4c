package com.melnovio.cxtools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.helper.SoundManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melnovio.cxtools.ui.EggMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.ApiServer;

/**
 * Base of the tests: each starts with the API server stand-in on the port the build reserved
 * (NetWorkManager reads api.base.url from the same build setting) answering its default data, and
 * with the app's singletons dropped, so nothing of the previous test's application is left.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    private static ApiServer server;
    private static File data;

    @Before
    public void setUpApp() throws Exception {
        resetSingletons();
        startServer();
    }

    /** The farm screen as a returning user sees it: agreement given, guide already shown once. */
    static ActivityController<EggMainActivity> farm() {
        SPManager.getInstance().setHaveAgreement();
        RuntimeEnvironment.getApplication().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
                .edit().putInt("anchor", 1).commit();
        ActivityController<EggMainActivity> farm = Robolectric.buildActivity(EggMainActivity.class).setup();
        idle();
        return farm;
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the server once per run, answering from a copy of its data file. */
    static void startServer() throws IOException {
        if (server == null) {
            data = File.createTempFile("api-data", ".properties");
            data.deleteOnExit();
            server = ApiServer.start(Integer.getInteger("api.port"), data);
        }
        Files.copy(ApiServer.DEFAULT_DATA.toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Changes one answer of the server (the data file is read on every request). */
    static void serverData(String key, String value) throws IOException {
        String line = System.lineSeparator() + key + "=" + value + System.lineSeparator();
        Files.write(data.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    /** Drops the singletons that hold the previous test's application. */
    static void resetSingletons() throws Exception {
        DatabaseHelper db = (DatabaseHelper) get(DatabaseHelper.class, "sInstance");
        if (db != null) {
            db.close();
        }
        set(DatabaseHelper.class, "sInstance", null);
        set(SPManager.class, "sScManager", null);
        set(SoundManager.class, "sInstance", null);
        set(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's clock on until the activity has started the given one. */
    static Intent awaitStarted(Activity from, Class<?> cls) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static Object get(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
