/*
 * Runs the main farm screen, built around a two-hour feeding cycle during which a one-second
 * ticker counts down both the feed time and the egg timer. Progress is saved to SPManager so that
 * a restart picks it up again. onCreate restores the counters and any running cycle from the
 * stored times, shows a one-time guide, and starts the step and notification services. Feeding,
 * whether through feedChicken or the guide, goes through startFeed, which spends feed and restarts
 * the ticker; the ticker reports feed-over and egg-ready to mHandler, which updates the screen and
 * restarts NotificationService with a new type. Floating rewards, Feces entries and a rotating
 * speech bubble are set up here, and EventBus events and an UPDATE_UI broadcast keep the counters
 * and the notification current.
 */
package com.melnovio.cxtools.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.SecureApplication;
import com.melnovio.cxtools.bean.DailyData;
import com.melnovio.cxtools.bean.Feces;
import com.melnovio.cxtools.bean.FloatThing;
import com.melnovio.cxtools.dialog.AgreementDialog;
import com.melnovio.cxtools.dialog.CongratulationADDialog;
import com.melnovio.cxtools.dialog.InvitationDialog;
import com.melnovio.cxtools.dialog.RewardDialog;
import com.melnovio.cxtools.dialog.RewardGetDialog;
import com.melnovio.cxtools.dialog.UpdateDialog;
import com.melnovio.cxtools.dialog.UserNameDialog;
import com.melnovio.cxtools.dialog.WarningTipDialog;
import com.melnovio.cxtools.event.EggEvent;
import com.melnovio.cxtools.event.FeedEvent;
import com.melnovio.cxtools.event.IconEvent;
import com.melnovio.cxtools.event.UpdateEvent;
import com.melnovio.cxtools.event.UserNameEvent;
import com.melnovio.cxtools.helper.AnimationHelper;
import com.melnovio.cxtools.helper.ComputingHelper;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.helper.SoundManager;
import com.melnovio.cxtools.service.NotificationService;
import com.melnovio.cxtools.utils.AppUpdateManager;
import com.melnovio.cxtools.utils.DateUtils;
import com.melnovio.cxtools.utils.GoldAnimatorUtils;
import com.melnovio.cxtools.utils.permission.MyPermission;
import com.melnovio.cxtools.widget.FecesView;
import com.melnovio.cxtools.widget.FloatView;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EggMainActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in onCreate's bind call, so they are null before it and
     * must not be touched earlier.
     */
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_feed)
    TextView tvFeed;
    @BindView(R.id.tv_egg)
    TextView tvEgg;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_feed_count_down)
    TextView tvFeedCountDown;
    @BindView(R.id.progressBar)
    ZzHorizontalProgressBar progressBar;
    @BindView(R.id.egg_progressBar)
    ProgressBar eggProgressBar;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.ln_feed_time_count_down)
    LinearLayout lnFeedTimeCountDown;
    @BindView(R.id.float_view)
    FloatView floatView;
    @BindView(R.id.feces_view)
    FecesView fecesView;
    @BindView(R.id.iv_chicken)
    ImageView ivChicken;
    @BindView(R.id.iv_feed_box)
    ImageView ivFeedBox;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.iv_wind_mill)
    ImageView ivWindMill;
    @BindView(R.id.iv_egg)
    ImageView ivEgg;
    @BindView(R.id.tv_dialogue)
    TextView tvDialogue;
    @BindView(R.id.ln_dialogue)
    LinearLayout lnDialogue;

    /**
     * Fractional screen positions for new Feces entries, picked by the list size at the moment of
     * adding, so the n-th entry of a day always lands at the n-th pair; both lists hold eight
     * values.
     */
    private List<Float> floatsX = Arrays.asList(new Float[]{
            0.20f, 0.12f, 0.65f, 0.70f, 0.60f, 0.50f, 0.25f, 0.15f
    });
    private List<Float> floatsY = Arrays.asList(new Float[]{
            0.20f, 0.30f, 0.10f, 0.3f, 0.70f, 0.8f, 0.80f, 0.75f
    });
    private final int REQUEST_PERMISSION_CODE = 0;
    /**
     * Seconds left in the current feed, counted down by update_thread; 0 or less means the chicken
     * is not being fed.
     */
    private long mFeedTime = 0;
    /**
     * Holds the remaining egg countdown in seconds, loaded from getEggCountDownTime, not the total
     * egg time; the ticker only counts it down while it is above 0.
     */
    private double mEggCompleteTime = 0;
    private boolean musicBgPlayer = true;
    private List<FloatThing> floatThing = null;
    private List<String> feedDialogue;
    private List<String> noFeedDialogue;
    private int dialogueIndex = 0;
    private String dialogue = "";
    private ServiceConnection mStepConnection;

    /**
     * Order matters here: views are bound before any use, today's data is initialized before
     * checkFece queries it, and mFeedTime is restored before the first dialogue line is chosen,
     * because that choice reads mFeedTime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egg_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The UPDATE_UI broadcast from NotificationService makes mIntentReceiver refresh the
        // notification; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationService.UPDATE_UI);
        registerReceiver(mIntentReceiver, filter);
        DatabaseHelper.getInstance().initDailyData();
        startWalkService();
        // Adds any Feces slots that are due by the current hour; initFeed shows the list later,
        // either below or when the guide is removed.
        checkFece();
        // The same rotate animation spins the portrait and the windmill, and the linear
        // interpolator keeps the spin at a constant speed.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_light);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivPortrait.startAnimation(animation);
        SoundManager.getInstance().start();

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.rotate_light);
        animation1.setInterpolator(lin);
        ivWindMill.startAnimation(animation1);

        // Counters are read once from SPManager here; later changes arrive through the EventBus
        // subscribers below.
        tvUsername.setText(SPManager.getInstance().getUserName());
        tvFeed.setText(SPManager.getInstance().getFeedNumber() + "g");
        tvEgg.setText(SPManager.getInstance().getEggNumber() + "");
        tvIcon.setText(SPManager.getInstance().getIconNumber() + "");


        initFeedTime();
        tvPercent.setText(ComputingHelper.getPercent());
        double eggCountDownTime = SPManager.getInstance().getEggCountDownTime();
        double eggCompleteTime = SPManager.getInstance().getEggCompleteTime();

        // Egg progress is done over total, rounded to two decimals and then truncated to an int: a
        // total of 3600 with 900 left gives 2700 / 3600 * 100 = 75.00, so the bar shows 75. The
        // total must be nonzero, because 0 gives NaN or infinity, which BigDecimal rejects with
        // NumberFormatException.
        double value = new BigDecimal((float) (eggCompleteTime - eggCountDownTime) / eggCompleteTime * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        eggProgressBar.setProgress((int) value);


        // A feed is still running if fewer than 7200 seconds (two hours) have passed since the
        // stored feed time. For a feed 30 minutes ago, 1800 seconds have elapsed, so mFeedTime
        // becomes 5400 and the bar shows 1800 of 7200.
        if ((System.currentTimeMillis() - SPManager.getInstance().getFeedTime()) / 1000 < 2 * 60 * 60) {
            mFeedTime = 2 * 60 * 60 - (System.currentTimeMillis() - SPManager.getInstance().getFeedTime()) / 1000;
            progressBar.setProgress((int) ((System.currentTimeMillis() - SPManager.getInstance().getFeedTime()) / 1000));
            progressBar.setMax(2 * 60 * 60);
            // The egg countdown resumes from its stored value, so a restart during a feed
            // continues where the last tick left it.
            mEggCompleteTime = SPManager.getInstance().getEggCountDownTime();
            // Any pending tick is removed before one is posted, so only one ticker chain runs; two
            // chains would count down twice per second.
            mHandler.removeCallbacks(update_thread);
            mHandler.postDelayed(update_thread, 1000);

        }

        // The agreement dialog shows on every launch until the stored agreement flag is set.
        if (!SPManager.getInstance().getHaveAgreement()) {
            AgreementDialog dialog = AgreementDialog.newInstance();
            dialog.show(getSupportFragmentManager(), "SETTING");
        }

        // A stored count of at least one under the guide's label means the guide has already been
        // shown. With setShowCounts(1) it will not show again and onRemoved will not run, so the
        // setup that onRemoved would do is done here instead.
        SharedPreferences sharedPreferences = getSharedPreferences("NewbieGuide", MODE_PRIVATE);
        int hasAnchor = sharedPreferences.getInt("anchor", 0);
        if (hasAnchor >= 1) {
            initFeed();
            initFloat();
            MyPermission
                    .with(this)
                    .setRequestCode(REQUEST_PERMISSION_CODE)
                    .setRequestPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .requestPermission();
            AppUpdateManager.getInstance().checkUpdate(this);
        }

        // Seven guide pages are shown once under the label anchor. Pages 0 to 5 cannot be
        // dismissed by tapping elsewhere, so the user moves on through the highlighted views; only
        // the last page can be closed anywhere, and closing it triggers onRemoved.
        NewbieGuide.with(this)
                .setLabel("anchor")
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        // Arriving at page 1 starts a real feed: 50 g is spent and the ticker
                        // starts, with none of feedChicken's checks on feed balance, timing or
                        // cleanliness.
                        if (page == 1) {
                            startFeed();
                        }
                        // Page 5 grants the egg only under the same test clickEgg uses: the
                        // countdown is over and the egg is not marked as taken.
                        if (page == 5) {
                            if (SPManager.getInstance().getEggCountDownTime() <= 0 && !SPManager.getInstance().getEggTake()) {
                                // Unlike collectEgg, this path adds no record and shows no dialog
                                // while the guide is on screen.
                                receiveEgg(ivEgg, 20, 1);
                            }

                        }

                    }
                })
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Deferred first-run setup runs once the guide closes, in the same order
                        // as the branch above for returning users.
                        initFeed();
                        initFloat();
                        MyPermission
                                .with(EggMainActivity.this)
                                .setRequestCode(REQUEST_PERMISSION_CODE)
                                .setRequestPermission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                .requestPermission();
                        AppUpdateManager.getInstance().checkUpdate(EggMainActivity.this);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide_feed, R.id.iv_feed)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.iv_finger).setAnimation(AnimationHelper.upDownAnimation(Animation.INFINITE));
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide_get_feed, R.id.iv_get_feed)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.iv_finger).setAnimation(AnimationHelper.upDownAnimation(Animation.INFINITE));
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide_feed_dialog, R.id.tv_get)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.iv_finger).setAnimation(AnimationHelper.upDownAnimation(Animation.INFINITE));
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide_reward_feed, R.id.tv_top, R.id.tv_bottom)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.tv_top).setAnimation(AnimationHelper.shakeAnimation(Animation.INFINITE));
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide_get_egg, R.id.iv_egg)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.iv_finger).setAnimation(AnimationHelper.upDownAnimation(Animation.INFINITE));
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide_reward_egg, R.id.tv_top, R.id.tv_bottom)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                view.findViewById(R.id.tv_top).setAnimation(AnimationHelper.shakeAnimation(Animation.INFINITE));
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.half_transparent))
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.view_guide_all)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                            }
                        }))
                .alwaysShow(false)
                .setShowCounts(1)
                .show();
        // Two resource arrays of speech lines: one is used while a feed runs (mFeedTime above 0),
        // the other when it does not; both start at index 0.
        feedDialogue = Arrays.asList(getResources().getStringArray(R.array.feed_time_dialogue));
        noFeedDialogue = Arrays.asList(getResources().getStringArray(R.array.no_feed_time_dialogue));
        if (mFeedTime <= 0) {
            dialogue = noFeedDialogue.get(dialogueIndex);
        } else {
            dialogue = feedDialogue.get(dialogueIndex);
        }


        tvDialogue.setText(dialogue);
        // The first bubble change happens 10 seconds after launch; after that update_dialogue
        // reschedules itself.
        mHandler.postDelayed(update_dialogue, 10000);
        // notificationType tracks what the notification last showed: NORMAL_TYPE is the egg count,
        // EGG_TYPE is egg ready (message 300), FEED_TYPE is feeding over (message 200). The handler
        // checks it so each state restarts the service only once.
        notificationType = NotificationService.NORMAL_TYPE;
        // Starts the notification in its normal state with the current egg count. From Android O
        // on, a service started this way is launched with startForegroundService.
        Intent service = new Intent();
        service.setClass(this, NotificationService.class);
        service.putExtra("TYPE", NotificationService.NORMAL_TYPE);
        service.putExtra("EGG_NUMBER", (int) SPManager.getInstance().getEggNumber());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }


    }

    /**
     * Alternates the speech bubble between two states. If it is visible, it shrinks and fades over
     * 2 seconds, is hidden, and the next run comes 5 seconds later. If it is hidden, the runnable
     * moves to the next line, shows it with a 2-second grow and fade-in, and runs again in 10
     * seconds.
     */
    Runnable update_dialogue = new Runnable() {
        public void run() {

            if (lnDialogue.getVisibility() == View.VISIBLE) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setDuration(2000);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        lnDialogue.setVisibility(View.GONE);
                        mHandler.postDelayed(update_dialogue, 5000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                lnDialogue.startAnimation(animationSet);
            } else {
                lnDialogue.setVisibility(View.VISIBLE);
                // The index wraps once it reaches the last position of feedDialogue; with four
                // lines it runs 0, 1, 2, 3, 0. The same index then picks from whichever list
                // matches the feed state.
                if (feedDialogue.size() - 1 <= dialogueIndex) {
                    dialogueIndex = 0;
                } else {
                    dialogueIndex++;
                }
                if (mFeedTime <= 0) {
                    dialogue = noFeedDialogue.get(dialogueIndex);
                } else {
                    dialogue = feedDialogue.get(dialogueIndex);
                }
                tvDialogue.setText(dialogue);


                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setDuration(2000);
                lnDialogue.startAnimation(animationSet);
                mHandler.postDelayed(update_dialogue, 10000);
            }
        }
    };

    /**
     * Runs once per second on mHandler during a feed, counting down both the feed and the egg and
     * reposting itself at the end. Feed-over and egg-ready are sent to mHandler as messages 200
     * and 300 rather than being handled inline.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            mFeedTime--;
            // Message 100 stops the ticker once both counters have run out; the negated test also
            // holds when mEggCompleteTime is NaN.
            if (mFeedTime < 0 && !(mEggCompleteTime >= 0)) {
                Message message = new Message();
                message.what = 100;
                mHandler.sendMessage(message);
            } else {
                if (mFeedTime > 0) {
                    String time = DateUtils.formatLongToHourMM(mFeedTime);
                    tvFeedCountDown.setText(time);
                    progressBar.setMax(7200);
                    // Progress is the number of elapsed seconds out of 7200; with 5400 seconds
                    // left the bar shows 1800.
                    progressBar.setProgress((int) (2 * 60 * 60 - mFeedTime));
                } else {
                    // run() posts its next tick at the end, after queuing this message. Handling
                    // 200 then removes that pending tick, so the ticker, and with it the egg
                    // countdown, stops when the feed ends.
                    Message message = new Message();
                    message.what = 200;
                    mHandler.sendMessage(message);
                }

                if (mEggCompleteTime > 0) {
                    mEggCompleteTime--;
                    // The remaining time is stored every second, with the time it was counted to,
                    // so it survives a restart. In this activity the egg countdown only moves
                    // while this ticker runs.
                    SPManager.getInstance().setEggCountDownTime(mEggCompleteTime);
                    SPManager.getInstance().setRecordReduceTime(System.currentTimeMillis());
                    double eggCompleteTime = SPManager.getInstance().getEggCompleteTime();
                    // The percentage is one minus remaining over total, rounded to five places:
                    // 2700 left of 3600 gives 1 - 0.75 = 0.25, which the percent format with at
                    // least three fraction digits shows as 25.000%.
                    double value = 1 - new BigDecimal((float) mEggCompleteTime / eggCompleteTime).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                    NumberFormat format = NumberFormat.getPercentInstance();
                    format.setMinimumFractionDigits(3);
                    tvPercent.setText(format.format(value));

                    // Same ratio as in onCreate, but computed from the live countdown, so the bar
                    // and the text move together.
                    double progress = new BigDecimal((float) (eggCompleteTime - mEggCompleteTime) / eggCompleteTime * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    eggProgressBar.setProgress((int) progress);
                } else {
                    // Sent on every tick while the egg is ready during a feed; the ticker keeps
                    // running, and the handler only restarts the service the first time.
                    Message message = new Message();
                    message.what = 300;
                    mHandler.sendMessage(message);
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Loads today's floating items from ComputingHelper into floatView and decides, per tap,
     * whether the reward is granted at once or through RewardGetDialog.
     */
    public void initFloat() {
        floatThing = ComputingHelper.getFloatThing();
        floatView.setWaters(floatThing);
        floatView.setOnWaterClik(new FloatView.onWaterClik() {
            @Override
            public void onclick(int position, View view) {
                MobclickAgent.onEvent(EggMainActivity.this, "clean_count");
                FloatThing thing = floatThing.get(position);
                DailyData data = DatabaseHelper.getInstance().queryTodayData();
                // Daily free limits come from today's counts: one feed item and three icon items a
                // day are granted at once. For example, the fourth icon tap of the day sees a
                // count of 3 and goes to the dialog instead; types other than 0 and 1 always go to
                // the dialog.
                if (floatThing.get(position).getType() == 1 && data.getGetFloatFeed() < 1) {
                    DatabaseHelper.getInstance().deleteFloatThing(floatThing.get(position));
                    SPManager.getInstance().addFeedNumber(thing.getNumber());
                    // Across this class, the first argument of insertRecord is 1 for feed, 0 for
                    // icons and 2 for eggs; the second is 7 for floating items, 8 for feeding and
                    // 2 for eggs.
                    DatabaseHelper.getInstance().insertRecord(1, 7, thing.getNumber());
                    MobclickAgent.onEvent(EggMainActivity.this, "get_float_feed_count");
                    DatabaseHelper.getInstance().addGetFloatFeedCount();
                    floatView.animRemoveView(view);
                    CongratulationADDialog.newInstance().show(getSupportFragmentManager(), "GET");
                } else if (floatThing.get(position).getType() == 0 && data.getGetFloatIcon() < 3) {
                    DatabaseHelper.getInstance().deleteFloatThing(floatThing.get(position));
                    SPManager.getInstance().addIconNumber(thing.getNumber());
                    DatabaseHelper.getInstance().insertRecord(0, 7, thing.getNumber());
                    MobclickAgent.onEvent(EggMainActivity.this, "get_float_icon_count");
                    DatabaseHelper.getInstance().addGetFloatIconCount();
                    floatView.animRemoveView(view);
                    CongratulationADDialog.newInstance().show(getSupportFragmentManager(), "GET");
                } else {
                    // On this path the item stays in the list and in the database until the
                    // dialog's clickAfter callback runs.
                    RewardGetDialog dialog = RewardGetDialog.newInstance(thing.getType(), thing.getNumber(), 7, true);
                    dialog.setmListener(new RewardGetDialog.OnClickListener() {
                        @Override
                        public void clickAfter() {
                            DatabaseHelper.getInstance().deleteFloatThing(floatThing.get(position));

                            // Inside the callback, any type other than 1 is counted against the
                            // icon limit.
                            if (floatThing.get(position).getType() == 1) {
                                MobclickAgent.onEvent(EggMainActivity.this, "get_float_feed_count");
                                DatabaseHelper.getInstance().addGetFloatFeedCount();
                            } else {

                                MobclickAgent.onEvent(EggMainActivity.this, "get_float_icon_count");
                                DatabaseHelper.getInstance().addGetFloatIconCount();
                            }
                            floatView.animRemoveView(view);

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "GET");
                }

            }
        });
    }


    /**
     * Shows today's Feces list and, on a tap, has DatabaseHelper update the entry at that position
     * in the stored list.
     */
    public void initFeed() {
        List<Feces> fecesList = DatabaseHelper.getInstance().queryTodayData().getFeces();
        fecesView.setWaters(fecesList);
        fecesView.setOnWaterClik(new FecesView.onWaterClik() {
            @Override
            public void onclick(int position) {
                DatabaseHelper.getInstance().updateFace(position);
            }
        });
    }

    public void watchVideoByClean(int position) {
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, where the bound views may be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFeed(FeedEvent event) {
        tvFeed.setText(event.getNumber() + "g");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIcon(IconEvent event) {
        tvIcon.setText(event.getNumber() + "");
    }

    /**
     * Besides the count, the notification is reset to its normal type with the new egg number, so
     * a later egg-ready tick can switch it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEgg(EggEvent event) {
        tvEgg.setText(event.getNumber() + "");
        notificationType = NotificationService.NORMAL_TYPE;
        Intent service = new Intent();
        service.setClass(this, NotificationService.class);
        service.putExtra("TYPE", NotificationService.NORMAL_TYPE);
        service.putExtra("EGG_NUMBER", (int) SPManager.getInstance().getEggNumber());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }

    }

    /**
     * UpdateEvent carries the data UpdateDialog shows; it can follow the AppUpdateManager check
     * started in onCreate or onRemoved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showupdateDialog(UpdateEvent event) {
        UpdateDialog dialog = UpdateDialog.newInstance(event.getData());
        dialog.show(getSupportFragmentManager(), "SETTING");
    }


    /**
     * Tapping the feed box only opens RewardDialog; it does not feed the chicken.
     */
    @OnClick(R.id.iv_feed_box)
    public void getFeed(View view) {
        SoundManager.getInstance().buttonSound();
        RewardDialog.newInstance().show(getSupportFragmentManager(), "SETTING");
    }

    @OnClick(R.id.iv_invitation)
    public void invitation() {
        SoundManager.getInstance().buttonSound();
        InvitationDialog.newInstance().show(getSupportFragmentManager(), "SETTING");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The ticker and the dialogue runnable capture this activity, so they are removed before the
     * activity goes away. The receiver and EventBus registrations and the step service binding
     * from onCreate are undone here too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(update_thread);
        mHandler.removeCallbacks(update_dialogue);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mIntentReceiver);
        unbindService(mStepConnection);
    }


    /**
     * Declared next to mHandler, which reads it; the handler compares against it so that types
     * FEED_TYPE and EGG_TYPE each restart the service once until something resets it to
     * NORMAL_TYPE.
     */
    private int notificationType = NotificationService.NORMAL_TYPE;
    /**
     * Bound to the main looper, so the ticker's messages are handled on the UI thread after the
     * current run() returns. Message codes: 100 stops the ticker, 200 ends the feed and 300 marks
     * the egg ready.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent service = new Intent();
            switch (msg.what) {
                case 100:
                    mHandler.removeCallbacks(update_thread);
                    break;
                case 200:
                    mHandler.removeCallbacks(update_thread);
                    // Clears the counter so that the speech bubble switches to the no-feed lines,
                    // and initFeedTime re-reads the stored feed time to show the empty box and the
                    // standing animation.
                    mFeedTime = 0;
                    initFeedTime();
                    if (notificationType != NotificationService.FEED_TYPE) {
                        notificationType = NotificationService.FEED_TYPE;
                        service.setClass(EggMainActivity.this, NotificationService.class);
                        service.putExtra("TYPE", NotificationService.FEED_TYPE);
                        service.putExtra("EGG_NUMBER", (int) SPManager.getInstance().getEggNumber());
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(service);
                        } else {
                            startService(service);
                        }
                    }
                    break;
                case 300:
                    // Replaces the percentage that the ticker stopped updating with the value from
                    // ComputingHelper.
                    tvPercent.setText(ComputingHelper.getPercent());
                    if (notificationType != NotificationService.EGG_TYPE) {
                        notificationType = NotificationService.EGG_TYPE;
                        service.setClass(EggMainActivity.this, NotificationService.class);
                        service.putExtra("TYPE", NotificationService.EGG_TYPE);
                        service.putExtra("EGG_NUMBER", (int) SPManager.getInstance().getEggNumber());
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(service);
                        } else {
                            startService(service);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Results are handed on to MyPermission, which made the storage request with
     * REQUEST_PERMISSION_CODE in onCreate or onRemoved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Adds a Feces entry for each hour from 0 up to the current hour that is a multiple of 3 and
     * later than the hour of the last stored entry, then saves the whole list. With an empty list
     * at 10:15, the last hour is 0, so hours 3, 6 and 9 are added at positions 0, 1 and 2. Hour 0
     * itself is never added, because the test needs it to be greater than 0.
     */
    public void checkFece() {
        List<Feces> fecesList = DatabaseHelper.getInstance().queryTodayData().getFeces();
        int hour = 0;
        if (fecesList.size() > 0) {
            hour = fecesList.get(fecesList.size() - 1).getHour();
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i <= calendar.get(Calendar.HOUR_OF_DAY); i++) {
            if (i % 3 == 0 && hour < i) {
                Feces feces = new Feces();
                feces.setPosX(floatsX.get(fecesList.size()));
                feces.setPosY(floatsY.get(fecesList.size()));
                feces.setClean(false);
                feces.setHour(i);
                fecesList.add(feces);
            }
        }
        DatabaseHelper.getInstance().setFace(fecesList);

    }


    /**
     * The checks run in a fixed order and only the first that fails is shown: feed under 50 g, a
     * feed within the last two hours, then any uncleaned Feces entry. With 120 g of feed, a feed
     * one hour ago shows the eating warning even if the Feces list is dirty. An empty list counts
     * as clean.
     */
    @OnClick(R.id.iv_chicken)
    public void feedChicken() {
        SoundManager.getInstance().buttonSound();
        List<Feces> fecesList = DatabaseHelper.getInstance().queryTodayData().getFeces();
        boolean isClean = true;
        for (int i = 0; i < fecesList.size(); i++) {
            if (!fecesList.get(i).isClean()) {
                isClean = false;
                break;
            }
        }
        if (SPManager.getInstance().getFeedNumber() < 50l) {
            WarningTipDialog dialog = WarningTipDialog.newInstance(R.mipmap.ic_chicken_warming, getString(R.string.waring_no_feed), false, false);
            dialog.show(getSupportFragmentManager(), "SETTING");
        } else if ((System.currentTimeMillis() - SPManager.getInstance().getFeedTime()) / 1000 < 2 * 60 * 60) {
            WarningTipDialog dialog = WarningTipDialog.newInstance(R.mipmap.ic_chicken_eat, getString(R.string.waring_eat), false, false);
            dialog.show(getSupportFragmentManager(), "SETTING");
        } else if (!isClean) {
            WarningTipDialog dialog = WarningTipDialog.newInstance(R.mipmap.ic_chicken_cry, getString(R.string.waring_dirty), false, false);
            dialog.show(getSupportFragmentManager(), "SETTING");
        } else {
            // An unhappy chicken still can be fed, but only through the warning dialog's
            // clickAfter callback.
            boolean isHappy = ComputingHelper.isHappy();

            if (isHappy) {
                startFeed();
            } else {
                WarningTipDialog dialog = WarningTipDialog.newInstance(R.mipmap.ic_chicken_cry_video, getString(R.string.waring_unhappy), true, true);
                dialog.setmListener(new WarningTipDialog.OnClickListener() {
                    @Override
                    public void clickAfter() {
                        startFeed();
                    }
                });
                dialog.show(getSupportFragmentManager(), "SETTING");
            }
        }

    }


    /**
     * The navigation buttons below each play the button sound before opening their screen.
     */
    @OnClick(R.id.iv_steal)
    public void stealEgg() {
        SoundManager.getInstance().buttonSound();
        startActivity(new Intent(this, StealActivity.class));
    }

    @OnClick(R.id.iv_sign)
    public void sign() {
        SoundManager.getInstance().buttonSound();
        startActivity(new Intent(this, SignActivity.class));
    }

    @OnClick(R.id.iv_exchange_shard)
    public void toExchangeIcon() {
        SoundManager.getInstance().buttonSound();
        startActivity(new Intent(this, ExchangeIconActivity.class));
    }

    @OnClick(R.id.iv_exchange_egg)
    public void toExchangeEgg() {
        SoundManager.getInstance().buttonSound();
        startActivity(new Intent(this, ExchangeEggActivity.class));
    }

    @OnClick(R.id.iv_task)
    public void toTask() {
        SoundManager.getInstance().buttonSound();
        startActivity(new Intent(this, IconTaskActivity.class));
    }

    /**
     * TYPE 1 and TYPE 0 choose which record list RecordListActivity shows; the same activity
     * serves both this button and toVault.
     */
    @OnClick(R.id.iv_to_granary)
    public void toGranary() {
        SoundManager.getInstance().buttonSound();
        Intent intent = new Intent(this, RecordListActivity.class);
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    @OnClick(R.id.iv_to_perference)
    public void toVault() {
        SoundManager.getInstance().buttonSound();
        Intent intent = new Intent(this, RecordListActivity.class);
        intent.putExtra("TYPE", 0);
        startActivity(intent);
    }


    /**
     * Switches the feed box image, the countdown row and the chicken animation on the same
     * two-hour test that onCreate and feedChicken use, measured from the stored feed time.
     */
    public void initFeedTime() {
        if ((System.currentTimeMillis() - SPManager.getInstance().getFeedTime()) / 1000 < 2 * 60 * 60) {
            ivFeedBox.setImageResource(R.mipmap.ic_feed_box);
            lnFeedTimeCountDown.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load("file:///android_asset/eating.gif").into(ivChicken);
        } else {
            ivFeedBox.setImageResource(R.mipmap.ic_feed_empty_box);
            lnFeedTimeCountDown.setVisibility(View.GONE);
            Glide.with(this).asGif().load("file:///android_asset/stand.gif").into(ivChicken);
        }
    }


    /**
     * Spends 50 g, records it, stores now as the feed time and starts a full 7200-second cycle,
     * resuming the egg from its stored countdown. The egg-taken flag is cleared so a finished egg
     * can be collected again.
     */
    public void startFeed() {
        SPManager.getInstance().addFeedNumber(-50l);
        DatabaseHelper.getInstance().addFeedCount();
        DatabaseHelper.getInstance().insertRecord(1, 8, -50);
        SPManager.getInstance().setFeedTime(System.currentTimeMillis());
        mFeedTime = 2 * 60 * 60;
        mEggCompleteTime = SPManager.getInstance().getEggCountDownTime();
        SPManager.getInstance().setEggTake(false);
        // Any tick still pending from an earlier cycle is cleared first, so only one chain counts
        // down.
        mHandler.removeCallbacks(update_thread);
        mHandler.postDelayed(update_thread, 1000);
        initFeedTime();
        MobclickAgent.onEvent(this, "feed_count");
        notificationType = NotificationService.NORMAL_TYPE;
        Intent service = new Intent();
        service.setClass(this, NotificationService.class);
        service.putExtra("TYPE", NotificationService.NORMAL_TYPE);
        service.putExtra("EGG_NUMBER", (int) SPManager.getInstance().getEggNumber());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }


    /**
     * The egg can only be taken once its countdown has reached 0 and it is not already marked as
     * taken.
     */
    @OnClick(R.id.iv_egg)
    public void clickEgg(View view) {
        if (SPManager.getInstance().getEggCountDownTime() <= 0 && !SPManager.getInstance().getEggTake()) {
            // Marked taken at once, so a second tap during the flight gets nothing.
            SPManager.getInstance().setEggTake(true);
            collectEgg(view, 20, 1);
        }
    }

    @OnClick(R.id.iv_chicken_audio)
    public void touchChicken() {
        DatabaseHelper.getInstance().addSoundChicken();
        SoundManager.getInstance().chickenSound();
    }

    /**
     * Toggles the app-wide music flag: stopping also stops the portrait's spin, and playing
     * restarts it with the same linear rotate animation as onCreate. The flag is flipped last, so
     * the branch reads the state from before the tap.
     */
    @OnClick(R.id.iv_musical_switch)
    public void toPause() {
        if (SecureApplication.getInstance().isMusicBgPlayer()) {
            SoundManager.getInstance().homeStop();
            ivPortrait.clearAnimation();
        } else {
            SoundManager.getInstance().homePlayer();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_light);
            animation.setInterpolator(new LinearInterpolator());
            ivPortrait.startAnimation(animation);
            SoundManager.getInstance().homePlayer();
        }
        SecureApplication.getInstance().setMusicBgPlayer(!SecureApplication.getInstance().isMusicBgPlayer());
    }


    /**
     * Flies a 140 by 140 pixel egg image from the tapped view toward tvEgg, then starts the next
     * egg cycle when the animation ends.
     */
    private void receiveEgg(View view, int score, int i) {
        ImageView animImage = new ImageView(this);
        animImage.setImageResource(R.mipmap.ic_egg_small);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(140, 140);
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        //添加动画图片
        root.addView(animImage, params);
        //获取起始控件的位置
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        //设置动画图片的位置，也是起始位置
        GoldAnimatorUtils.playAnimator(pos, animImage, tvEgg, root, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both the countdown and the total are set to a fresh value from ComputingHelper,
                // so the next egg starts at 0 percent, and the reduce time is stamped now.
                SPManager.getInstance().addEggNumber(1l);
                SPManager.getInstance().setRecordReduceTime(System.currentTimeMillis());
                SPManager.getInstance().setEggCountDownTime(ComputingHelper.getEggcompleteTime());
                mEggCompleteTime = ComputingHelper.getEggcompleteTime();
                SPManager.getInstance().setEggCompleteTime(mEggCompleteTime);
                SPManager.getInstance().setEggTake(false);
                tvPercent.setText("0%");
            }
        });
    }

    /**
     * Same flight and cycle reset as receiveEgg, but it also writes an egg record and shows
     * CongratulationADDialog. The egg count and the stored state change only once the animation
     * ends.
     */
    private void collectEgg(View view, int score, int i) {
        ImageView animImage = new ImageView(this);
        animImage.setImageResource(R.mipmap.ic_egg_small);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(140, 140);
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        //添加动画图片
        root.addView(animImage, params);
        //获取起始控件的位置
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        //设置动画图片的位置，也是起始位置
        GoldAnimatorUtils.playAnimator(pos, animImage, tvEgg, root, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                SPManager.getInstance().setRecordReduceTime(System.currentTimeMillis());
                // The countdown and total are reset before the egg is added, so the next cycle's
                // state is already stored when the dialog opens.
                SPManager.getInstance().setEggCountDownTime(ComputingHelper.getEggcompleteTime());
                mEggCompleteTime = ComputingHelper.getEggcompleteTime();
                SPManager.getInstance().setEggCompleteTime(mEggCompleteTime);
                SPManager.getInstance().setEggTake(false);
                tvPercent.setText("0%");
                SPManager.getInstance().addEggNumber(1l);
                DatabaseHelper.getInstance().insertRecord(2, 2, 1);

                CongratulationADDialog.newInstance().show(getSupportFragmentManager(), "GET");
            }
        });
    }

    /**
     * Each UPDATE_UI broadcast resets the notification to its normal state with the current egg
     * count and clears notificationType, so the feed-over and egg-ready states can be sent again.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            notificationType = NotificationService.NORMAL_TYPE;
            Intent service = new Intent();
            service.setClass(EggMainActivity.this, NotificationService.class);
            service.putExtra("TYPE", NotificationService.NORMAL_TYPE);
            service.putExtra("EGG_NUMBER", (int) SPManager.getInstance().getEggNumber());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
    };

    /**
     * The step service is both started and bound: being started keeps it running after onDestroy
     * unbinds it, and the binding hands its interface to the application.
     */
    public void startWalkService() {
        Intent service = new Intent(this, TodayStepService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }

        // The connection is stored in mStepConnection in the same call, so that onDestroy can
        // unbind it.
        bindService(service, mStepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is wrapped with the AIDL stub and stored on the application, so other
                // screens can read steps without binding themselves.
                SecureApplication.getInstance().setiSportStepInterface(ISportStepInterface.Stub.asInterface(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }


    /**
     * Delivered after the user name changes, for instance from UserNameDialog, so the label
     * follows the stored name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshName(UserNameEvent event) {
        tvUsername.setText(event.getUserName());
    }


    /**
     * The name dialog opens only while the stored name equals this fixed literal (case ignored);
     * any other name makes the tap do nothing.
     */
    @OnClick(R.id.tv_username)
    public void setTvUsername() {
        if ("起个名字吧".equalsIgnoreCase(SPManager.getInstance().getUserName())) {
            UserNameDialog.newInstance().show(getSupportFragmentManager(), "SETTING");
        }
    }

}
