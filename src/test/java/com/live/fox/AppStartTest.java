/*
 * The launcher runs until it finishes, MainActivity is built from the intent it recorded, and then
 * each tab is tapped in turn. After each tap the main looper is idled so the fragment transaction
 * is done before shown reads the fragment manager.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.live.fox.Jobs;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.home.ActivityListFragment;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.ui.mine.MineFragment2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher opens the main screen on the home tab, and each tab shows its page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * One backend for the whole class; it sets fox.server.url before any activity starts.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Test
    public void launcherOpensTheMainScreenAndEachTabShowsItsPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Jobs.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The launcher's target is checked by class name from the intent's component.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);

        // Each row pairs a tab item id with the fragment it must show; the last row goes back to
        // Home, so a tab shown earlier is checked to show again.
        Object[][] tabs = {
                {R.id.layRank, RankFragment.class},
                {R.id.layGame, GameFragment1.class},
                {R.id.layYh, ActivityListFragment.class},
                {R.id.layMine, MineFragment2.class},
                {R.id.layHome, HomeFragment.class},
        };
        // The tab items are looked up in the bottom bar: the home page holds views of the same ids.
        View bar = main.findViewById(R.id.main_tab_bg);
        for (Object[] tab : tabs) {
            View item = bar.findViewById((Integer) tab[0]);
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab[1], shown(main).getClass());
            // The tapped item must also be marked selected.
            assertTrue(item.isSelected());
        }
    }

    private static Fragment shown(MainActivity main) {
        // The first fragment that is added and not hidden counts as shown; null when there is
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
