/*
 * Runs a daily egg-stealing mini game. onCreate fills the screen with a random opponent name and
 * counts, starts the windmill spin and reads today's record through init. A tap on the button
 * plays a finger shake, and when it ends showStealResult draws a random outcome, updates the
 * shared egg and coin totals, logs a record, adds one to today's steal count and calls init again.
 * dailyData is the shared state: steal() reads it to allow at most six attempts a day, so it must
 * be refreshed after each attempt.
 */
package com.melnovio.cxtools.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnovio.cxtools.BaseActivity;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.bean.DailyData;
import com.melnovio.cxtools.dialog.SteaalRuleDialog;
import com.melnovio.cxtools.dialog.WarningTipDialog;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.utils.StringUtils;
import com.melnovio.cxtools.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class StealActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_chance_number)
    TextView tvChanceNumber;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_egg)
    TextView tvEgg;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.iv_chicken)
    ImageView ivChicken;
    @BindView(R.id.iv_finger)
    ImageView ivFinger;
    @BindView(R.id.iv_wind_mill)
    ImageView ivWindMill;
    /**
     * Today's row from the database; it is replaced on every init call, so its steal count is the
     * one steal() checks.
     */
    DailyData dailyData;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_steal_egg);
        ButterKnife.bind(this);
        // The opponent's coins (0 to 2999), eggs (0 to 19) and six-character name are random, for
        // display only; nothing later reads them.
        int iconRandom = new Random().nextInt(3000);
        int eggRandom = new Random().nextInt(20);
        String username = StringUtils.getRandomJianHan(6);
        tvUsername.setText(username);
        tvIcon.setText(iconRandom+"");
        tvEgg.setText(eggRandom+"");
        Glide.with(this).asGif().load("file:///android_asset/callphone.gif").into(ivChicken);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_light);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivWindMill.startAnimation(operatingAnim);
        init();
    }
    /**
     * Remaining chances are six minus today's steals, shown as 0 once the count reaches six or
     * more; for example, four steals show "2".
     */
    public void init(){
        dailyData = DatabaseHelper.getInstance().queryTodayData();
        if(dailyData.getStealEggCount() < 6){
            tvNumber.setText((6-dailyData.getStealEggCount())+"");
            tvChanceNumber.setText(getString(R.string.steal_egg_chance,(6-dailyData.getStealEggCount())+""));
        }else {
            tvNumber.setText("0");
            tvChanceNumber.setText(getString(R.string.steal_egg_chance,"0"));
        }
    }

    @OnClick(R.id.tv_rule)
    public void showRule() {
        SteaalRuleDialog steaalRuleDialog = SteaalRuleDialog.newInstance();
        steaalRuleDialog.show(getSupportFragmentManager(),"SETTING");
    }

    @OnClick(R.id.iv_back_home)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_button)
    public void steal() {
        // The gate reads the count from the last init, which showStealResult refreshes after each
        // attempt.
        if(dailyData.getStealEggCount() < 6){
            showAnim();
            return;
        }
        ToastUtils.showShort(this,"抱歉今天机会用完了");
    }



    /**
     * randomResult is 0 to 9 and is tested against three thresholds in turn, so each outcome gets
     * the values above the one before. With 20 eggs and 60000 coins, egg is -1, badegg 2 and
     * catchInt 4, so 0 to 2 loses an egg, 3 to 4 loses 10 coins and 5 to 9 gives nothing. A
     * threshold of -1 turns its outcome off.
     */
    public void showStealResult(){
        MobclickAgent.onEvent(this,"steal_count");
        int randomResult = new Random().nextInt(10);
        int egg;
        int badegg;
        int catchInt;
        // At 15 or more eggs no egg can be won; on the first steal egg is 9, so every draw wins.
        if(SPManager.getInstance().getEggNumber() >= 15){
            egg = -1;
        }else {
            if(SPManager.getInstance().getIsFirstSteal()){
                egg = 9;
            }else {
                egg = 0;
            }
        }
        // With no eggs, losing an egg is turned off.
        if(SPManager.getInstance().getEggNumber() == 0){
            badegg = -1;
        }else if(SPManager.getInstance().getEggNumber() < 15&&SPManager.getInstance().getIconNumber() <= 50000){
            badegg = 3;
        }else if(SPManager.getInstance().getEggNumber() < 18&&SPManager.getInstance().getIconNumber() > 50000){
            badegg = 6;
        }else {
            badegg = 2;
        }
        // Below 10 coins, losing 10 coins is turned off.
        if(SPManager.getInstance().getIconNumber() < 10){
            catchInt = -1;
        }else if(SPManager.getInstance().getEggNumber() < 15&&SPManager.getInstance().getIconNumber() <= 50000){
            catchInt =3;
        }else if(SPManager.getInstance().getEggNumber() < 18&&SPManager.getInstance().getIconNumber() > 50000){
            catchInt =2;
        }else {
            catchInt =4;
        }
        if(randomResult <= egg){
            WarningTipDialog warningTipDialog = WarningTipDialog.newInstance(R.mipmap.ic_get_egg,getString(R.string.waring_get_egg),false,true);
            // The won egg is added only when the dialog's listener fires. The losses below are
            // applied at once, before their dialogs show.
            warningTipDialog.setmListener(new WarningTipDialog.OnClickListener() {
                @Override
                public void clickAfter() {
                    SPManager.getInstance().addEggNumber(1);
                    DatabaseHelper.getInstance().insertRecord(2,0,1);
                }
            });
            warningTipDialog.show(getSupportFragmentManager(),"SETTING");
        }else if(randomResult <= badegg){
            SPManager.getInstance().addEggNumber(-1);
            DatabaseHelper.getInstance().insertRecord(2,1,-1);
            WarningTipDialog.newInstance(R.mipmap.ic_bad_egg,getString(R.string.waring_bad_egg),false,false)
                    .show(getSupportFragmentManager(),"SETTING");
        }else if(randomResult <= catchInt){
            SPManager.getInstance().addIconNumber(-10);
            DatabaseHelper.getInstance().insertRecord(0,2,-10);
            WarningTipDialog.newInstance(R.mipmap.ic_catch,getString(R.string.waring_catch),false,false)
                    .show(getSupportFragmentManager(),"SETTING");
        }else {
            WarningTipDialog.newInstance(R.mipmap.ic_nothing,getString(R.string.waring_noting),false,false)
                    .show(getSupportFragmentManager(),"SETTING");
        }
        // Every outcome, including nothing, uses up one chance and clears the first-steal flag.
        // init then re-reads today's data so the counter and the next steal() check match.
        DatabaseHelper.getInstance().addStealEggCount();
        SPManager.getInstance().setIsFirstSteal();
        init();
    }



    /**
     * The finger is shown only while the shake runs. The result is drawn in onAnimationEnd, after
     * the animation finishes rather than on the tap.
     */
    public void showAnim(){
        ivFinger.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivFinger.setVisibility(View.GONE);
                if(dailyData.getStealEggCount() <= 2){
                    showStealResult();
                }else {
                    showStealResult();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.shake);
        animationSet.addAnimation(animation);

        ivFinger.startAnimation(animationSet);
    }
}
