/*
 * Shows one game-list fragment in a full-screen activity with a dark, transparent status bar.
 * launch sets the static flag AppConfig3.allGameOpened before starting the activity. initView adds
 * GameFragment1 to all_game_frame_layout, passing a boolean flag and type 2, and wires the back
 * button.
 */
package com.live.fox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;

public class AllGameActivity extends BaseActivity {

    public static void launch(Context context) {
        // The flag is set even if the start fails or the activity is closed right away, and
        // nothing here clears it.
        AppConfig3.allGameOpened = true;
        context.startActivity(new Intent(context, AllGameActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_game;
    }

    @Override
    protected void initData() {
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_all_game);

        ActivityUtils.setup(this);

        StatusBarUtils.setDarkMode(this, true);

        StatusBarUtils.setTransparent(this, true);

        // On re-creation the fragment manager has already restored the tagged fragment, so
        // skipping here avoids stacking a second copy over it.
        if (getSupportFragmentManager().findFragmentByTag("left_tag") == null) {
        FragmentTransaction t1 = getSupportFragmentManager().beginTransaction();

        Fragment fragment = GameFragment1.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("single activity all game", true);
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);
        // Tagged "left_tag" so the fragment can be looked up by tag later; a restored instance
        // is reused instead of adding another.
        t1.add(R.id.all_game_frame_layout, fragment, "left_tag");
        t1.commit();
        }

        // The back button is wired through AllGameBackClickListener, given this activity, not
        // through onBackClick.
        findViewById(R.id.ivBack).setOnClickListener(new AllGameBackClickListener(this));
    }
}
