/*
 * Full-screen pager for browsing images passed in as a parcelable list extra. It opens at the
 * position extra and shows a "current/total" counter that updates on each page change. The adapter
 * and page listener are set up only when the list is non-empty. With a missing or empty list the
 * pager stays empty and the counter is not set. Resuming re-shows the app's floating view when
 * that feature is on. Back closes the screen with a slide-down exit.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.pickphoto.MultiplexImage;
import com.live.fox.pickphoto.PhotoPagerAdapter;
import com.live.fox.utils.StatusBarUtils;

import java.util.List;

public class PickPhotoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TextView hintText;
    private PhotoPagerAdapter adapter;

    private List<MultiplexImage> images;
    int position;

    @Override
    protected void onResume() {
        super.onResume();
        // When the floating window feature is enabled, resuming marks it as showing and attaches
        // it to this activity.
        if (AppConfig3.floatWindowEnabled ) {
            AppConfig3.floatWindowShowing = true;
            CommonApp.getInstance().getFloatView().setShowing(true, this);
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        hintText = (TextView) findViewById(R.id.hint);
        StatusBarUtils.setColor(this, Color.BLACK);
        images = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        // The adapter == null check keeps a second adapter from being built if initViews runs
        // again.
        if (adapter == null && images != null && images.size() != 0) {
            adapter = new PhotoPagerAdapter(this, images);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            // With a single image the counter is hidden, though its text is still set below.
            if (images.size() == 1) hintText.setVisibility(View.GONE);
            // position is 0-based, so opening at position 2 of 5 images shows "3/5".
            hintText.setText(position + 1 + "/" + images.size());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the exit plays trans_to_bottom, with no enter animation for the
        // screen underneath.
        overridePendingTransition(0, R.anim.trans_to_bottom);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pickview_activity);

        initViews();
    }

    @Override
    public void onPageScrolled(int pos, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pos) {
        // This listener is registered only when images is non-empty, so the total shown here is
        // never zero.
        hintText.setText(pos + 1 + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int pos) {
    }

}
