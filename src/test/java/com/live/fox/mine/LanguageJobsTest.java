/*
 * Robolectric tests of the language setting, run against the shared test server. Choosing Chinese
 * in the language list restarts the app through SplashActivity, and the rebuilt main screen and
 * its Mine tab show Chinese text. The other two tests save Vietnamese directly through
 * LanguagePrefs. On a 360 by 640 dp screen they check that the home tab label, a room's anchor
 * name and its broadcast control each fit on one line. The After method blanks the saved language
 * and country after every test.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.language.LanguagePrefs;
import com.live.fox.language.LocaleUtils;
import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.mine.activity.SettingActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** Switching the language restarts the app through the launcher, which shows it in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** The saved choice outlives the test (LanguagePrefs keeps its preferences in a static): the next tests start without one. */
    @After
    public void forgetTheChosenLanguage() {
        LanguagePrefs.savePreference(RuntimeEnvironment.getApplication(), "language", "");
        LanguagePrefs.savePreference(RuntimeEnvironment.getApplication(), "country", "");
    }

    @Test
    public void choosingChineseShowsTheMeTabInChinese() throws Exception {
        SettingActivity settings = SettingsJobsTest.settingsFromTheMineTab();
        settings.findViewById(R.id.tv_setting_language).performClick();
        MultiLanguageActivity languages = Jobs.opened(settings, MultiLanguageActivity.class);
        // Row 1 of the language list is the entry that yields the Chinese text checked below.
        Jobs.clickRow(languages.findViewById(R.id.multi_language_recycler), 1);

        // The choice starts the splash screen instead of recreating the current one; that intent
        // is captured here and replayed below.
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // A fresh process starts in the device's language.
        LocaleUtils.updateLocale(RuntimeEnvironment.getApplication(), Locale.ENGLISH, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        waitFor(splash::isFinishing);
        MainActivity chinese = Jobs.opened(splash, MainActivity.class);
        View tabs = chinese.findViewById(R.id.layMine);
        assertTrue(Jobs.shows(tabs, "我的"));
        tabs.performClick();
        // The Mine tab's menu is created after the tap, so its view is waited for before it is
        // read.
        waitFor(() -> chinese.findViewById(R.id.rv_menu2) != null);
        RecyclerView menu = chinese.findViewById(R.id.rv_menu2);
        waitFor(() -> Jobs.shows(Jobs.laidOut(menu), "关于我们"));
        // getRootView climbs from the settings icon to the whole window, so the feedback entry is
        // found wherever it sits in the tab.
        assertTrue(Jobs.shows(chinese.findViewById(R.id.iv_setting).getRootView(), "意见反馈"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void inVietnameseTheHomeTabReadsOnOneLine() throws Exception {
        LanguagePrefs.savePreference(RuntimeEnvironment.getApplication(), "language", "vi");
        LanguagePrefs.savePreference(RuntimeEnvironment.getApplication(), "country", "VN");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        MainActivity main = Jobs.opened(splash, MainActivity.class);
        // Child 1 of the home tab layout is its text label.
        TextView home = (TextView) ((ViewGroup) main.findViewById(R.id.layHome)).getChildAt(1);
        waitFor(() -> home.getWidth() > 0);
        assertEquals("Trang chủ", home.getText().toString());
        // Both the line count and the measured width are checked, because a single line could
        // still be narrower than its text.
        assertEquals(1, home.getLineCount());
        assertTrue(home.getPaint().measureText("Trang chủ") <= home.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inVietnameseTheRoomsAnchorNameAndControlsReadOnOneLine() throws Exception {
        LanguagePrefs.savePreference(RuntimeEnvironment.getApplication(), "language", "vi");
        LanguagePrefs.savePreference(RuntimeEnvironment.getApplication(), "country", "VN");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        // The room is opened through the helper of the room game-menu tests.
        PlayLiveActivity room = com.live.fox.game.RoomGameMenuJobsTest.firstRoom();
        TextView name = room.findViewById(R.id.tvRoomAnchorName);
        TextView broadcast = room.findViewById(R.id.ivRoomBroadcast);
        waitFor(() -> name.getWidth() > 0 && name.getText().length() > 0);
        // the name had two letters' room beside the Vietnamese labels, the horn's word two lines
        assertTrue(name.getPaint().measureText(name.getText().toString()) <= name.getWidth());
        assertEquals(1, broadcast.getLineCount());
        // The room left the socket open; it is closed and pending work settled so the next test
        // starts quiet.
        Jobs.closeSocket();
        Jobs.settle();
    }
}
