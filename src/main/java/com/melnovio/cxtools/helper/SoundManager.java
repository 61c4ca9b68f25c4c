/*
 * Plays short effects through one SoundPool built on first use and loops the background track
 * through one MediaPlayer, both on the application context and shared through a singleton. An
 * effect is loaded on its first request and played from the load-complete callback; later requests
 * play the cached sound id at once. The music player is paused, never released, so it resumes
 * where it stopped.
 */
package com.melnovio.cxtools.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.SecureApplication;

/**
 * 按钮音、小鸡叫声(SoundPool)和农场背景音乐(MediaPlayer，循环)
 */
public class SoundManager {
    private static SoundManager sInstance;

    private final Context mContext;
    private SoundPool mSoundPool;
    // 资源 id -> SoundPool 里的 sound id
    private final SparseIntArray mSoundIds = new SparseIntArray();
    private MediaPlayer mHomePlayer;

    private SoundManager() {
        mContext = SecureApplication.getInstance();
    }

    public static synchronized SoundManager getInstance() {
        if (sInstance == null) {
            sInstance = new SoundManager();
        }
        return sInstance;
    }

    public void buttonSound() {
        play(R.raw.button_sound);
    }

    public void chickenSound() {
        play(R.raw.chicken_sound);
    }

    /**
     * 第一次用到某个音效时才加载，加载完成后播放；之后直接播放
     */
    private void play(int resId) {
        if (mSoundPool == null) {
            // Allows up to four streams at once on the music stream. The listener plays each
            // sample as soon as its asynchronous load succeeds, which is how a first request still
            // makes a sound.
            mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    }
                }
            });
        }
        int soundId = mSoundIds.get(resId);
        // SparseIntArray returns 0 for an absent key, so 0 means this resource has not been loaded
        // yet.
        if (soundId == 0) {
            mSoundIds.put(resId, mSoundPool.load(mContext, resId, 1));
        } else {
            // Full volume on both sides, priority 1, no loop, normal speed.
            mSoundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * 播放农场背景音乐(循环)，已在播放则不动
     */
    public void homePlayer() {
        if (mHomePlayer == null) {
            // 媒体无法打开时 create 返回 null
            mHomePlayer = MediaPlayer.create(mContext, R.raw.home_music);
            if (mHomePlayer == null) {
                return;
            }
            mHomePlayer.setLooping(true);
        }
        if (!mHomePlayer.isPlaying()) {
            mHomePlayer.start();
        }
    }

    /**
     * 暂停背景音乐
     */
    public void homeStop() {
        if (mHomePlayer != null && mHomePlayer.isPlaying()) {
            mHomePlayer.pause();
        }
    }

    /**
     * 背景音乐开关打开时播放(打开农场、看完视频后)
     */
    public void start() {
        if (SecureApplication.getInstance().isMusicBgPlayer()) {
            homePlayer();
        }
    }
}
