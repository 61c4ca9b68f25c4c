package com.melnovio.cxtools;

import android.app.Application;

import com.sdk.lib.Sdk;
import com.today.step.lib.ISportStepInterface;

/**
 * The application object. SPManager, DatabaseHelper and the other singletons are built on
 * getInstance(), and Sdk.app() is this object once onCreate has run.
 */
public class SecureApplication extends Application {

    private static SecureApplication sInstance;

    /**
     * The farm opens with its music on; the portrait button flips this flag.
     */
    private boolean musicBgPlayer = true;

    private ISportStepInterface iSportStepInterface;

    public static SecureApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Sdk.init(this);
    }

    public boolean isMusicBgPlayer() {
        return musicBgPlayer;
    }

    public void setMusicBgPlayer(boolean musicBgPlayer) {
        this.musicBgPlayer = musicBgPlayer;
    }

    public void setiSportStepInterface(ISportStepInterface iSportStepInterface) {
        this.iSportStepInterface = iSportStepInterface;
    }
}
