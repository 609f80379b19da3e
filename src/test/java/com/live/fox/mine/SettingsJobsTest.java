/*
 * Robolectric tests for SettingActivity, reached the way the app does through the Me tab's
 * settings icon. settingsFromTheMineTab signs in and returns the built settings screen for three
 * tests; the guest test logs out and walks the same path itself. Each test taps one settings row
 * and checks a file, a label, a toast, a started activity or the text on the screen it opens.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.ui.mine.activity.MyLevelActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** What the settings screen offers: clearing the cache, customer service, the level page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * A JUnit class rule: one server instance is shared by every test in this class.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** Opens the screen that the activity started last. */
    static SettingActivity settingsFromTheMineTab() throws Exception {
        // Signs in, waits for the Me tab's settings icon, taps it and returns SettingActivity
        // built from the intent that tap started. It is package-private and static, so other tests
        // in this package can call it.
        Jobs.signIn();
        MainActivity main = Jobs.mineTab(R.id.iv_setting);
        main.findViewById(R.id.iv_setting).performClick();
        return Jobs.opened(main, SettingActivity.class);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        SettingActivity settings = settingsFromTheMineTab();
        // A 4096-byte file in a subfolder of the cache dir, so clearing must reach nested files.
        File cached = new File(settings.getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        settings.findViewById(R.id.tv_setting_clear_cache).performClick();
        // The file must be gone right after the tap, with no wait, so the clear runs within the
        // click.
        assertFalse(cached.exists());
        // The size label must be refreshed to "0 KB" after clearing.
        assertEquals("0 KB", ((TextView) settings.findViewById(R.id.tv_setting_cache_size)).getText().toString());
        assertEquals(settings.getString(R.string.mine_cache_cleared), Jobs.toast());
    }

    @Test
    public void customerServiceOpensAChatWithTheService() throws Exception {
        SettingActivity settings = settingsFromTheMineTab();
        settings.findViewById(R.id.tv_setting_services).performClick();
        ServicesActivity services = Jobs.opened(settings, ServicesActivity.class);
        RecyclerView rows = services.findViewById(R.id.rv_);
        // Rows come from the server, so the service's row is awaited in the laid-out list.
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Service"));
        // layNow on the first row starts the chat with that service.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layNow).performClick();

        ChatActivity chat = Jobs.opened(services, ChatActivity.class);
        // The chat header shows the service's name from the row.
        assertEquals("Service", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_)).setText("My recharge is missing");
        chat.findViewById(R.id.tv_send).performClick();
        // the server takes it only for a real account: the service's
        RecyclerView letters = chat.findViewById(R.id.rv_letter);
        // One row in the letter list after sending.
        waitFor(() -> letters.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theLevelPageShowsTheExpToTheNextLevel() throws Exception {
        SettingActivity settings = settingsFromTheMineTab();
        settings.findViewById(R.id.tv_setting_edit_info).performClick();
        EditUserInfoActivity edit = Jobs.opened(settings, EditUserInfoActivity.class);
        edit.findViewById(R.id.tv_edit_level).performClick();
        MyLevelActivity level = Jobs.opened(edit, MyLevelActivity.class);
        TextView exp = level.findViewById(R.id.tvExp);
        // level 1 with no exp: 1000 to go
        waitFor(() -> exp.getText().toString().equals(level.getString(R.string.next_level, 1000)));
    }

    /** A guest reaches the settings from the Me tab too: Linked accounts and Edit profile ask for a sign-in first. */
    @Test
    public void aGuestsLinkedAccountsAskForASignIn() throws Exception {
        // No user is signed in for this test.
        UserManager.logout();
        MainActivity main = Jobs.mineTab(R.id.iv_setting);
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Jobs.opened(main, SettingActivity.class);
        // Linked accounts must start LoginModeSelActivity for a guest.
        settings.findViewById(R.id.tv_setting_third_accounts).performClick();
        assertEquals(LoginModeSelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // the profile editor's rows read the signed-in user (they crashed)
        settings.findViewById(R.id.tv_setting_edit_info).performClick();
        assertEquals(LoginModeSelActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
