/*
 * Shows the level page for the user passed in the intent: avatar, nickname, three level icons
 * around the current level, a progress bar and the experience left to the next level. Two tabs
 * switch between user level (type 2, the default) and anchor level (type 1), and the tab row is
 * shown only if the user's badge list contains 2. showLevel marks the tab, picks the icon window
 * and then calls loadExp. The loadExp callback fills the text and the progress and grays the
 * locked levels.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.User;
import com.live.fox.entity.UserExpEntity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ResourceIdResolver;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.NumberProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyLevelActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivUserLevel1;
    private ImageView ivUserLevel2;
    private ImageView ivUserLevel3;
    private NumberProgressBar progressBar;
    private ImageView ivUserLevelTab;
    private ImageView ivAnchorLevelTab;
    private TextView tvAnchorLevelTab;
    private TextView tvUserLevelTab;
    private TextView tvExp;
    private TextView tvNickName;
    private RoundedImageView headImage;
    private ImageView ivLevelBg2;
    private ImageView ivGift;
    private ImageView ivLevelBg3;
    /**
     * Drawables the two upper level backgrounds start with, kept so loadExp can put them back
     * after graying them for another tab.
     */
    private Drawable levelBg2Default;
    private Drawable levelBg3Default;
    private LinearLayout llTab;

    /**
     * User read from the intent; its levels, exp, badges and avatar drive the whole page.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylevel);
        // The userInfo extra must be present, because initViews reads the user right away and
        // would throw on null.
        user  = (User) getIntent().getSerializableExtra("userInfo");
        initViews();

    }

    private void initViews() {
        StatusBarUtils.setStatusBar(this, false);
        findViewById(R.id.ivBack).setOnClickListener(new MyLevelClickListener(this));
        LinearLayout llUserLevel = findViewById(R.id.llUserLevel);
        LinearLayout llAnchorLevel = findViewById(R.id.llAnchorLevel);
        TextView tvTodo = findViewById(R.id.tvTodo);
        ivUserLevel1 = findViewById(R.id.ivUserLevel1);
        ivUserLevel2 = findViewById(R.id.ivUserLevel2);
        ivUserLevel3 = findViewById(R.id.ivUserLevel3);
        headImage = findViewById(R.id.rivHeadImg);
        tvNickName = findViewById(R.id.tvNickName);
        progressBar = findViewById(R.id.progressBar);
        ivUserLevelTab = (ImageView) findViewById(R.id.ivUserLevelTab);
        ivAnchorLevelTab = (ImageView) findViewById(R.id.ivAnchorLevelTab);
        ImageView ivLevelBg1 = findViewById(R.id.ivLevelBg1);
        ivLevelBg2 = findViewById(R.id.ivLevelBg2);
        ivLevelBg3 = findViewById(R.id.ivLevelBg3);
        levelBg2Default = ivLevelBg2.getDrawable();
        levelBg3Default = ivLevelBg3.getDrawable();

        tvUserLevelTab = findViewById(R.id.tvUserLevelTab);
        tvAnchorLevelTab = findViewById(R.id.tvAnchorLevelTab);
        tvExp = findViewById(R.id.tvExp);
        ivGift = findViewById(R.id.ivGift);
        llTab = findViewById(R.id.llTab);
        findViewById(R.id.llUserLevel).setOnClickListener(this);
        findViewById(R.id.llAnchorLevel).setOnClickListener(this);
        findViewById(R.id.tvTodo).setOnClickListener(this);
        ImageLoader.loadCachedRoundImage(this, "live/" + user.getUid() +"/",
                user.getAvatar(), Color.parseColor("#979797"), R.color.transparent, R.drawable.img_default, headImage);
        tvNickName.setText(user.getNickname());
        if(user.getBadgeList().contains(2)){
            llTab.setVisibility(View.VISIBLE);
        }

        // Opens on the user-level tab.
        showLevel(2);

    }

    private void showLevel(int type){
        updateTabs(type);
        int level;
        // Type 1 reads the anchor level; any other type reads the user level.
        if(type == 1){
            level = user.getAnchorLevel();
        }else{
            level = user.getUserLevel();
        }
        int[] dataList;
        // The window of three levels shifts at the ends. Level 105 gives 103, 104, 105 and level 1
        // gives 1, 2, 3. Any other level, such as 50, gives 49, 50, 51 with the current level in
        // the middle.
        if(level == 105){
            dataList = new ResourceIdResolver().resolveResourceIds(R.array.level, new int[]{level - 2, level -1 , level});
        }else if(level == 1){
            dataList = new ResourceIdResolver().resolveResourceIds(R.array.level, new int[]{level , level + 1 , level + 2});
        }else{
            dataList = new ResourceIdResolver().resolveResourceIds(R.array.level, new int[]{level - 1, level , level + 1});
        }

        ivUserLevel1.setImageResource(dataList[0]);
        ivUserLevel2.setImageResource(dataList[1]);
        ivUserLevel3.setImageResource(dataList[2]);
        // Passes the level actually shown so loadExp knows which icons to gray.
        loadExp(type, level);
    }

    /**
     * 2 用户等级，其他为主播等级
     */

    private void updateTabs(int type){
        if(type == 2){
            ivUserLevelTab.setVisibility(View.VISIBLE);
            ivAnchorLevelTab.setVisibility(View.INVISIBLE);
            tvUserLevelTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvAnchorLevelTab.setTextColor(getResources().getColor(R.color.color666666));
            ivGift.setImageResource(R.mipmap.icon_level_gift);
        }else{
            ivUserLevelTab.setVisibility(View.INVISIBLE);
            ivAnchorLevelTab.setVisibility(View.VISIBLE);
            tvAnchorLevelTab.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvUserLevelTab.setTextColor(getResources().getColor(R.color.color666666));
            ivGift.setImageResource(R.mipmap.icon_level_gift_2);
        }
    }

    public void loadExp(final int type, final int levelId){
        AnchorCardApi.getInstance().getUserExperienceInfo(type, new ResultCallback<UserExpEntity>() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onResult(int code, String msg, UserExpEntity data) {
                LogUtils.debug("json : " + data);
                if (code == 0) {
                    if (type == 1) {
                        // Experience left is the server's exp value minus the user's own anchor or
                        // user exp, depending on the tab.
                        tvExp.setText(String.format(getString(R.string.next_level), (data.getExp() -user.getAnchorExp())));
                    } else {
                        tvExp.setText(String.format(getString(R.string.next_level), (data.getExp() -user.getUserExp())));
                    }
                    // A zero-saturation matrix turns the icon gray.
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    // The bar spans 200 units over the three icons. Filters and backgrounds are
                    // reset first so a tab switch does not keep the gray from the last one.
                    progressBar.setMax(200);
                    ivUserLevel2.clearColorFilter();
                    ivUserLevel3.clearColorFilter();
                    ivLevelBg2.setImageDrawable(levelBg2Default);
                    ivLevelBg3.setImageDrawable(levelBg3Default);
                    // At level 1 the current level is the first icon, so the two after it are
                    // grayed and progress is downExp alone.
                    if (levelId == 1) {
                        ivUserLevel3.setColorFilter(grayColorFilter);
                        ivUserLevel2.setColorFilter(grayColorFilter);
                        ivLevelBg2.setImageResource(R.mipmap.icon_level_gray);
                        ivLevelBg3.setImageResource(R.mipmap.icon_level_gray);
                        progressBar.setProgress((int) data.getDownExp());
                    } else if (levelId == 105) {
                        progressBar.setProgress(200);

                    } else {
                        ivUserLevel3.setColorFilter(grayColorFilter);
                        ivLevelBg3.setImageResource(R.mipmap.icon_level_gray);
                        // Otherwise the current level is the middle icon, so only the third is
                        // grayed and progress starts at the halfway mark. For example, downExp 40
                        // gives 140 of 200.
                        progressBar.setProgress((int) data.getDownExp() + 100);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llUserLevel:
                showLevel(2);
                break;
            case R.id.llAnchorLevel:
                showLevel(1);
                break;
            case R.id.tvTodo:
                // Opens MainActivity with 5 and closes this page.
                MainActivity.start(this, 5);
                finish();
                break;
        }
    }

    public void onBackClick(View view) {
        finish();
    }
}
