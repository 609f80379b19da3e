/*
 * Full-screen pager that shows FunctionItem cards handed over in the launching intent, opened at a
 * chosen card. start stores the list under "item" and the index under "position". onCreate sets
 * the layout, then initViews reads both extras back, attaches NobleDialogPagerAdapter with
 * NobleDialogPageTransformer and jumps to the index. The close icon finishes the activity through
 * DialogCloseListener.
 */
package com.live.fox.ui.mine.activity.noble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.entity.FunctionItem;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NobleDialogActiviy extends BaseActivity {
    private ViewPager vp;
    private List<FunctionItem> items = new ArrayList<>();
    private int position;

    private void initViews() {
        vp = (ViewPager) findViewById(R.id.vp);
        // The intent must come from start or carry an "item" list; without it items becomes null
        // and the size call below fails.
        this.items = (List<FunctionItem>) getIntent().getSerializableExtra("item");
        this.position = getIntent().getIntExtra("position", 0);
        NobleDialogPagerAdapter pagerAdapter = new NobleDialogPagerAdapter(items, this);
        vp.setAdapter(pagerAdapter);
        vp.setPageTransformer(true, new NobleDialogPageTransformer());
        // The offscreen limit equals the item count, so every page stays created while the user
        // swipes.
        vp.setOffscreenPageLimit(items.size());
        // A missing "position" extra falls back to 0, the first card.
        vp.setCurrentItem(position);
        findViewById(R.id.ivClose).setOnClickListener(new DialogCloseListener(this));
    }

    public static void start(Activity activity, List<FunctionItem> items, int position) {
        Intent intent = new Intent(activity, NobleDialogActiviy.class);
        // The cast needs a Serializable List implementation, such as ArrayList; any other
        // implementation throws ClassCastException here.
        intent.putExtra("item", (Serializable) items);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noble_dialog);
        initViews();
        // Full-screen mode and the transparent, dark-icon status bar are applied after the content
        // view is set.
        ActivityUtils.setFullScreen(this);
        StatusBarUtils.setStatusBarTransparent(this, false);
        StatusBarUtils.setStatusBarDark(this, true);

    }
}
