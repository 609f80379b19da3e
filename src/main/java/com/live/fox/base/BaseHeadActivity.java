/*
 * Base activity that places every subclass layout under a shared toolbar header and offers helpers
 * to set that header up. A subclass calls setContentView with its own layout, which wraps it in
 * the header layout's container and then binds the header views. Every header setter therefore
 * needs setContentView to have run first, or its fields are still null. The toolbar becomes the
 * support action bar. Its navigation icon (through NavigationClickListener and onBackClick) and
 * the separate back image both set AppConfig3.backPressed before finishing. The setHead* methods
 * combine title, back button, right text, divider and optional status-bar padding in one call.
 */
package com.live.fox.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.utils.StatusBarUtils;

public abstract class BaseHeadActivity extends BaseActivity implements View.OnClickListener {
    /**
     *  title
     */
    TextView titleView;

    /**
     *  title icon
     */
    ImageView titleIcon;
    /**
     *  title right icon
     */
    ImageView rightIcon;
    /**
     *  title right text
     */
    TextView rightText;
    /**
     *  title view line
     */
    View titleLine;
    /**
     *  title back
     */
    ImageView backButton;


    /**
     * toolbar
     */
    public Toolbar toolbar;

    public ImageView getRightIcon() {
        return rightIcon;
    }
    public TextView getRightText() {
        return rightText;
    }

    /**
     * Requires the header layout set by setContentView; any id missing from it yields null, and
     * the calls below on toolbar or backButton would then throw.
     */
    private void initHeadViews() {
        toolbar = findViewById(R.id.toolbar);
        ImageView leftIcon = (ImageView) findViewById(R.id.iv_head_left);
        TextView leftText = (TextView) findViewById(R.id.tv_head_left);
        titleView = (TextView) findViewById(R.id.tv_head_title);
        titleIcon = (ImageView) findViewById(R.id.iv_head_title);
        rightIcon = (ImageView) findViewById(R.id.iv_head_right);
        rightText = (TextView) findViewById(R.id.tv_head_right);
        titleLine = findViewById(R.id.title_view_Line);
        backButton = (ImageView) findViewById(R.id.ivBack);

        // getSupportActionBar is only usable after setSupportActionBar; hiding the built-in title
        // leaves titleView as the only title shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.head_back_sel);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setNavigationListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfig3.backPressed = true;
                finish();
            }
        });
    }

    /** set home icon click */
    public void setNavigationListener() {
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    /** back listener */
    public void onBackClick(View view) {
        // Reached from the toolbar navigation icon through NavigationClickListener; does the same
        // as the back image's listener.
        AppConfig3.backPressed = true;
        finish();
    }

    /**
     * 仅有标题/返回按扭/右侧文字
     * @param title  title
     * @param backVisible back
     * @param rightText right text
     */
    public void setHeadWithRightText(String title, boolean backVisible, String rightText, boolean isTranslucentStatus) {
        setTitle(title);
        setBackVisible(backVisible);
        setRightText(rightText);
        if(isTranslucentStatus)
            setTopPaddingStatusBarHeight(toolbar);
    }
    /**
     *
     * @param title  title
     * @param backVisible back
     * @param lineVisible  lineVisibile
     */
    public void setHeadWithLine(String title, boolean backVisible,  boolean lineVisible, boolean isTranslucentStatus) {
        setTitle(title);
        setBackVisible(backVisible);
        // Only hides the divider; passing true leaves its current visibility as it is.
        if(!lineVisible){
            titleLine.setVisibility(View.GONE);
        }
        if(isTranslucentStatus)
            setTopPaddingStatusBarHeight(toolbar);
    }

    /**
     * 仅有标题/返回按扭
     * @param title: 标题
     * @param backVisible: 是否显示返回按钮
     * @param isTranslucentStatus: 适配手机状态栏高度
     */
    public void setHeadTitleOnly(String title, boolean backVisible, boolean isTranslucentStatus) {
        setTitle(title);
        setBackVisible(backVisible);
        if(isTranslucentStatus)
            setTopPaddingStatusBarHeight(toolbar);
    }


    /**
     * 设置返回按扭是否显示
     * @param backVisible
     */
    public void setBackVisible(boolean backVisible) {
        // Toggles the separate back image, not the toolbar's navigation icon; GONE also frees its
        // space in the header.
        if(backVisible){
            backButton.setVisibility(View.VISIBLE);
        }else{
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置背景
     * @param resourceId
     */
    public void setToolbarBackground(int resourceId){
        toolbar.setBackgroundResource(resourceId);
    }

    public void setToolbarVisible(boolean isVisible){
        toolbar.setVisibility(isVisible? View.VISIBLE: View.GONE);
    }

    public void setRightIcon(int rightIconId){
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(rightIconId);
    }

    public void setRightText(String rightTextId){
        // Makes the view visible even for empty text; the parameter is the text itself, despite
        // its name.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(rightTextId);
    }

    /**
     * 头部文本标题更新
     * @param title: 标题
     */
    public void setTitle(String title) {
        // Text and icon titles are exclusive here: setting text always hides the icon.
        titleView.setVisibility(View.VISIBLE);
        titleIcon.setVisibility(View.GONE);
        titleView.setText(title);
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * set root view, title and supportView
     * @param layoutResID RootView
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The header layout becomes the real content view, and the subclass layout goes into its
        // container. Inflating with the container as parent but not attached gives the view
        // LinearLayout params from its XML, and addView then attaches it exactly once.
        super.setContentView(R.layout.head_line_include);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.container);
        View rootView = getLayoutInflater().inflate(layoutResID, rootLayout, false);
        rootLayout.addView(rootView);
        // Must follow both inflations; any header setter called before setContentView hits null
        // fields.
        initHeadViews();

    }

    /**
     * set TitleTextView ResColor
     * @param resColor
     */
    @Override
    public void setTitleColor(@ColorRes int resColor){
        // Takes a color resource id and resolves it to a color value before applying it.
        titleView.setTextColor(getResources().getColor(resColor));
    }

    @Override
    public void setTopPaddingStatusBarHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Grows the view by the status-bar height and pads its top by the same amount, so the
        // content keeps its size below the status bar. For example, a 150px toolbar with a 60px
        // status bar becomes 210px tall with 60px top padding. Each call adds the height again, so
        // call it once per view.
        layoutParams.height = layoutParams.height + StatusBarUtils.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }

}
