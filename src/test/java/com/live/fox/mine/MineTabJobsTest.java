/*
 * Robolectric tests that drive the main screen's Me tab against the shared Jobs.Server rule. Each
 * test signs in (or logs out), opens the tab through Jobs.mineTab with the id of a view it goes on
 * to use, then reads texts, taps views or rows, and reads which activity was started next from
 * shadowOf(...).getNextStartedActivity(). Views are mostly looked up under the parent of lay_set,
 * so the tab's own widgets are read and not same-id views elsewhere in MainActivity.
 * Jobs.forgetEarlierTaps comes before taps whose started activity is read in a loop or after
 * earlier taps.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppConfig3;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.AboutUsActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.WebSocketClient;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mine tab shows the signed-in user; its settings sign the user out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Test
    public void mineTabShowsTheNicknameAndBalance() throws Exception {
        Jobs.signIn();
        // lay_set is asked for because its parent serves as the Me tab's root for the lookups
        // below.
        MainActivity main = Jobs.mineTab(R.id.lay_set);
        // the home tab's live rows hold a tv_nickname too: read the Me tab's own
        View me = (View) main.findViewById(R.id.lay_set).getParent();
        TextView nickname = me.findViewById(R.id.tv_nickname);
        TextView money = me.findViewById(R.id.tv_money);
        // Nickname and balance arrive asynchronously, so the test waits rather than asserting. The
        // balance must equal "10000" as a whole string, so any added grouping or currency sign
        // fails it.
        waitFor(() -> nickname.getText().toString().contains("Demo"));
        waitFor(() -> "10000".equals(money.getText().toString()));
    }

    /** With the host's drawing (the start's), an avatar downloaded before (an anchor's) is read from its file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMeTabShowsAnAvatarDownloadedBefore() throws Exception {
        // The anchor account is used because the avatar file below is named from this user's uid
        // and avatar URL.
        Jobs.signIn("0910000010", "anchor1234");
        // The path joins storagePath, ".pic/live/", the uid and StringUtils.getCacheKey of the
        // avatar URL with a ".jpg" suffix; the tab only finds the file if the app builds the same
        // name, so a change to that naming must be mirrored here.
        File avatar = new File(AppConfig3.storagePath + ".pic/live/" + UserManager.getUser().getUid() + "/"
                + StringUtils.getCacheKey(UserManager.getUser().getAvatar()) + ".jpg");
        avatar.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // An 8x8 ARGB bitmap is written as PNG bytes, although the file name ends in .jpg.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Jobs.mineTab(R.id.lay_set);
        // The nickname text is searched for under the Me tab's root, not the whole window.
        waitFor(() -> Jobs.shows((View) main.findViewById(R.id.lay_set).getParent(), "Anna"));
    }

    @Test
    public void aGuestsMeTabOffersSignIn() throws Exception {
        UserManager.logout(); // no one signed in
        MainActivity main = Jobs.mineTab(R.id.lay_set);
        TextView name = ((View) main.findViewById(R.id.lay_set).getParent()).findViewById(R.id.tv_nickname);
        // With no user, the nickname label holds the mine_sign_in string instead of a name.
        assertEquals(main.getString(R.string.mine_sign_in), name.getText().toString());
        name.performClick();
        // Tapping that label must start LoginModeSelActivity.
        assertEquals(LoginModeSelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the ID's Copy, the wallet's Show, Share, Recharge, Transfer and Withdraw need the account too: they offer sign-in (they crashed)
        for (int id : new int[]{R.id.tv_idnum_copy, R.id.iv_see, R.id.container_share, R.id.layDeposit, R.id.layTransfer, R.id.layWithdrawal}) {
            // Run before each tap, so the intent read next belongs to this tap only.
            Jobs.forgetEarlierTaps();
            main.findViewById(id).performClick();
            assertEquals(LoginModeSelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutUsOpensFromTheMenuWithTheVersion() throws Exception {
        Jobs.signIn();
        MainActivity main = Jobs.mineTab(R.id.rv_menu2);
        // Row index 3 is the fourth row of rv_menu2, the one whose intent
        // eachMenuItemOpensItsScreen expects to be AboutUsActivity.
        Jobs.clickRow(main.findViewById(R.id.rv_menu2), 3);
        // The about screen is built from the intent the row started, so it gets the same extras as
        // in the app.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().endsWith("1.0"));
    }

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        Jobs.signIn();
        MainActivity main = Jobs.mineTab(R.id.rv_menu2);
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        RecyclerView menu2 = main.findViewById(R.id.rv_menu2);
        // Only rv_menu2 is waited for (four rows); rv_menu's count is read as it is once rv_menu2
        // is ready.
        waitFor(() -> menu2.getAdapter().getItemCount() == 4);
        List<String> opened = new ArrayList<>();
        for (RecyclerView list : new RecyclerView[]{menu, menu2}) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                Jobs.forgetEarlierTaps();
                Jobs.clickRow(list, i);
                // getNextStartedActivity gives null when the tap started nothing.
                Intent next = shadowOf(main).getNextStartedActivity();
                // A row that starts nothing adds null, so the list comparison fails on it instead
                // of throwing. The regex drops everything up to the last dot, e.g.
                // ".ui.mine.activity.AboutUsActivity" becomes "AboutUsActivity".
                opened.add(next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            }
        }
        // The order is rv_menu's rows then rv_menu2's: seven names, then the four of the second
        // menu (11 in all).
        assertEquals(Arrays.asList("TransactionActivity2", "BetRecordActivity", "ConsumptionRecordActivity", "MyPronActivity",
                "LiveProfitActivity", "ZblbActivity", "ShopActivity", "MyJionActivity", "WebViewActivity", "FeedBackActivity",
                "AboutUsActivity"), opened);
    }

    @Test
    public void signingOutClearsTheUserAndOpensTheSignInChoice() throws Exception {
        Jobs.signIn();
        // The controller is kept so the same MainActivity can be paused and resumed after
        // sign-out.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = running.get();
        main.findViewById(R.id.layMine).performClick();
        // Waiting for an open socket first means the isClosed check at the end shows that signing
        // out closed it.
        waitFor(() -> main.findViewById(R.id.iv_setting) != null && WebSocketClient.getInstance().isOpen());
        Jobs.settle();
        // settings (and sign-out in them) are reached through the Me tab's settings icon
        assertTrue(main.findViewById(R.id.iv_setting).getWidth() > 0);
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Jobs.opened(main, SettingActivity.class);
        settings.findViewById(R.id.tv_setting_logout).performClick();
        // The assertions that follow rely on btn_2 of the latest dialog being the one that carries
        // out the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        assertNull(UserManager.getUser());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginModeSelActivity.class.getName(), next.getComponent().getClassName());
        // back on the main screen: the Me tab offers sign-in and the signed-out user's live socket is closed
        running.pause().resume();
        waitFor(() -> main.findViewById(R.id.lay_set) != null && WebSocketClient.getInstance().isClosed()
                && ((TextView) ((View) main.findViewById(R.id.lay_set).getParent()).findViewById(R.id.tv_nickname))
                .getText().toString().equals(main.getString(R.string.mine_sign_in)));
    }
}
