package com.live.fox.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Back on the home tab after the mine tab: only the page on screen comes back to life. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabReturnJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Test
    public void homeAgainAfterMeKeepsTheVideoPageBehindTheHotPageStill() throws Exception {
        Jobs.signIn();
        AppConfig.setShowTopFirst(true); // the video page's swipe hint is still to be shown
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.settle();
        main.findViewById(R.id.layMine).performClick();
        Jobs.settle();
        main.findViewById(R.id.layHome).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        assertTrue(AppConfig.getShowTopFirst());
    }
}
