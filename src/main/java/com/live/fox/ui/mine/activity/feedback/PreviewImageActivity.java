/*
 * Shows a list of photo URLs in a pager, opened at a given index with a "current/total" counter.
 * start packs the index and the list into the intent, and onCreate reads them back before calling
 * setupViews. setupViews builds one PhotoPreviewFragment per photo and keeps the counter in step
 * with the selected page. With a null or empty list the pager gets no adapter and the counter
 * keeps its layout visibility.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity extends BaseActivity {
    private TextView numText;
    private List<String> photoList;
    private int position;
    private ViewPager pager;
    /**
     * Filled in setupViews in photo order, so each fragment's index equals its photo's index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter<Fragment> pagerAdapter;


    private void setupViews() {
        StatusBarUtils.setStatusBarDarkText(this, false);

        numText = findViewById(R.id.tvNums);
        pager = findViewById(R.id.vPager);

        // The back button is wired before the empty-list check, so it works even when there is
        // nothing to show.
        findViewById(R.id.ivBack).setOnClickListener(new PreviewImageClickListener(this));

        if (photoList != null && photoList.size() > 0) {
            // The counter is one-based: index 0 of three photos reads "1/3".
            numText.setText(position + 1 + "/" + photoList.size());
            numText.setVisibility(View.VISIBLE);

            for (String photo : photoList) {
                fragments.add(PhotoPreviewFragment.newInstance(photo));
            }
            pagerAdapter = new TabFragmentAdapter<>(getSupportFragmentManager(), fragments);
            pager.setAdapter(pagerAdapter);
            // The intent's index is passed as is; the detail screen supplies an adapter position
            // taken from the same list.
            pager.setCurrentItem(position);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    numText.setText(position + 1 + "/" + photoList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public static void start(Activity activity, int position, List<String> photoList) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("position", position);
        // The cast is needed to choose the Serializable overload of putExtra; the list the detail
        // screen passes comes from Arrays.asList, which is serializable.
        intent.putExtra("photoList", (Serializable) photoList);
        activity.startActivity(intent);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        photoList = (List<String>) getIntent().getSerializableExtra("photoList");
        // Falls back to the first photo when the intent has no index extra.
        position = getIntent().getIntExtra("position", 0);
        setupViews();
    }
}
