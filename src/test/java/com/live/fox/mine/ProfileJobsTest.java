/*
 * Robolectric tests for the signed-in user's own data. Each signs in through Jobs, drives an
 * activity (usually built from the intent an earlier screen started), then checks both the local
 * UserManager user and what the server now returns through ApiClient2 or AnchorCardApi callbacks.
 * Callback results go into one-element arrays or lists because anonymous classes can only capture
 * effectively final locals; waitFor holds the test until the callback has filled them. serverUser,
 * level and levelPage are helpers shared by several tests.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.DataCache;
import com.live.fox.db.LetterDao;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.User;
import com.live.fox.entity.UserExpEntity;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.mine.activity.EditSexActivity;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.ui.mine.activity.EditorNameActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.MyLevelActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.UserManager;
import com.live.fox.view.NumberProgressBar;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The user's own data: the nickname, the follow list, private letters. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * A JUnit class rule: one server instance serves every test in this class.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /**
     * A bare Activity taken through setup, used as the context for static start methods so the
     * intent they fire can be read from its shadow.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void editingTheNicknameChangesTheServersUser() throws Exception {
        Jobs.signIn();
        Activity host = host();
        // start fires the intent on the host; the activity is then built from that intent so it
        // receives the extras start put in.
        EditorNameActivity.start(host, UserManager.getUser().getNickname());
        Intent opened = shadowOf(host).getNextStartedActivity();
        EditorNameActivity activity = Robolectric.buildActivity(EditorNameActivity.class, opened).setup().get();
        ((EditText) activity.findViewById(R.id.nick_editor)).setText("Foxy");
        activity.findViewById(R.id.tv_head_right).performClick();
        // Saving asks for confirmation in a dialog; btn_2 is the button the test uses to go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Foxy", UserManager.getUser().getNickname());

        String fetched = serverUser();
        // The quotes make the check match "Foxy" as a JSON string value, not as part of a longer
        // one; the fetched JSON is the failure message so a mismatch prints it.
        assertTrue(fetched, fetched.contains("\"Foxy\""));
    }

    /** The signed-in user as the server now holds it. */
    private static String serverUser() throws InterruptedException {
        // getUserInfo is called with -1L and the raw String from the callback is returned. The
        // wait ends only on a non-null result, so a null delivery never satisfies it.
        String[] fetched = new String[1];
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String user) {
                fetched[0] = user;
            }
        });
        waitFor(() -> fetched[0] != null);
        return fetched[0];
    }

    @Test
    public void choosingTheSexOnTheProfileEditor() throws Exception {
        Jobs.signIn();
        // The controller is kept so the editor can be paused and resumed after the sex screen
        // closes.
        ActivityController<EditUserInfoActivity> editor = Robolectric.buildActivity(EditUserInfoActivity.class).setup();
        EditUserInfoActivity edit = editor.get();
        edit.findViewById(R.id.tv_edit_sex).performClick();
        EditSexActivity sex = Robolectric.buildActivity(EditSexActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        sex.findViewById(R.id.relGirl).performClick();
        // The right-hand title text saves the choice and finishes the sex screen.
        sex.getRightText().performClick();
        waitFor(sex::isFinishing);
        // Choosing relGirl stores sex 2, both locally and in the server's JSON below.
        assertEquals(2, UserManager.getUser().getSex());
        String fetched = serverUser();
        assertTrue(fetched, fetched.contains("\"sex\":2"));
        // The Female label only shows after pause and resume, so the editor fills its rows on
        // resume.
        editor.pause().resume();
        assertEquals("Female", ((TextView) edit.findViewById(R.id.tv_edit_sex)).getText().toString());
    }

    @Test
    public void aChosenPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        Jobs.signIn();
        // The camera and storage permissions are granted before the avatar tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.iv_edit_avatar).performClick();
        // The photo choice is a DialogFragment tagged "photo", added after the tap, hence the
        // wait.
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("photo") != null);
        ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("photo")).getDialog()
                .findViewById(R.id.tvAlbum).performClick();
        // the gallery answers with the photo chosen there
        File photo = new File(edit.getCacheDir(), "me.png");
        // The bytes begin like a PNG header followed by three arbitrary bytes; they are only
        // compared byte for byte with what the server serves, so they need not form a whole image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Answers the activity-for-result started by the album tap, under the key
        // "extra_result_media", with a list holding the one LocalMedia.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        // The modifySuccess toast marks the end of upload plus profile update.
        waitFor(() -> edit.getString(R.string.modifySuccess).equals(Jobs.toast()));
        // The new avatar URL must contain "_img.png".
        assertTrue(UserManager.getUser().getAvatar().contains("_img.png"));
        // The avatar is downloaded from the URL the user now holds and must match the written file
        // exactly.
        try (InputStream served = new URL(UserManager.getUser().getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void unfollowingFromTheFollowList() throws Exception {
        Jobs.signIn();
        // The uid right after the signed-in user's, which the tests treat as the anchor account.
        long anna = UserManager.getUser().getUid() + 1;
        boolean[] followed = new boolean[1];
        ApiClient2.getInstance().follow(anna, true, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> follows) {
                // A result code of 0 counts as a successful follow.
                followed[0] = code == 0;
            }
        });
        waitFor(() -> followed[0]);

        // the follow list marks who is live from the home tab's live list, so it opens from the app
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        main.findViewById(R.id.layMine).performClick();
        waitFor(() -> main.findViewById(R.id.layFocus) != null);
        main.findViewById(R.id.layFocus).performClick();
        MyFollowActivity activity = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_);
        // One row: the account followed above.
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        // the cached follows show first (the signed-in start stored them), then the server's list
        Jobs.settle();
        // The row holder only exists once the list is laid out, so it is awaited before tapping
        // its tv_remove.
        Jobs.laidOut(rows);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();
        // The local list empties first; the server's list is then fetched to prove the unfollow
        // reached it.
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());

        List<Follow> left = new ArrayList<>();
        boolean[] done = new boolean[1];
        // Page and size are both passed as 0, as in the other list fetches.
        ApiClient2.getInstance().getFollowing(0, 0, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> follows) {
                left.addAll(follows);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        assertTrue(left.isEmpty());
    }

    @Test
    public void theLiveBadgeOnAProfileOpensTheRoom() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the cached live list as the follow test does; the page's live badge is then
        // expected to be visible.
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        main.findViewById(R.id.layMine).performClick();
        waitFor(() -> main.findViewById(R.id.layFans) != null);
        main.findViewById(R.id.layFans).performClick();
        MyFansActivity fans = Jobs.opened(main, MyFansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.rv_);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Bella"));
        // Tapping the head image on the first fan row opens that user's page.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).performClick();
        UserDetailActivity page = Jobs.opened(fans, UserDetailActivity.class);
        // Bella is live: her page shows the badge, which opens her room
        View badge = page.findViewById(R.id.layLiving);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        badge.performClick();
        // The badge starts an activity carrying the room as a Serializable extra "anchor".
        LiveListV2Entity.ListDataVosBean room = (LiveListV2Entity.ListDataVosBean)
                shadowOf(page).getNextStartedActivity().getSerializableExtra("anchor");
        // The room's anchor id must be the uid the page was opened with (0 when that extra is
        // missing).
        assertEquals(page.getIntent().getLongExtra("uid", 0), room.getLiveListRoomBaseVO().getAnchorId());
    }

    @Test
    public void anAnchorsLevelPageShowsTheAnchorLevelTab() throws Exception {
        Jobs.signIn("0910000010", "anchor1234");
        MyLevelActivity level = levelPage();
        TextView exp = level.findViewById(R.id.tvExp);
        // Anna: user level 10 and anchor level 10, each with 9000 of its 10000 exp
        waitFor(() -> exp.getText().toString().equals(level.getString(R.string.next_level, 1000)));
        // The tab row that switches between the two level kinds is visible for this account.
        assertEquals(View.VISIBLE, level.findViewById(R.id.llTab).getVisibility());
        level.findViewById(R.id.llAnchorLevel).performClick();
        assertEquals(View.VISIBLE, level.findViewById(R.id.ivAnchorLevelTab).getVisibility());
        // The same text is expected after switching, since both levels have the same exp left.
        waitFor(() -> exp.getText().toString().equals(level.getString(R.string.next_level, 1000)));
    }

    @Test
    public void theLevelBarsPercentageStandsClearOfTheUnreachedBar() throws Exception {
        Jobs.signIn("0910000010", "anchor1234");
        NumberProgressBar bar = levelPage().findViewById(R.id.progressBar);
        // Anna is half way to the next badge: the thumb, "50%", then the unreached bar
        waitFor(() -> bar.getProgress() == 100);
        float[] textEnd = new float[1];
        List<RectF> bars = new ArrayList<>();
        // A recording Canvas: it keeps where the last drawn text ends and every rounded rect
        // drawn, and ignores bitmaps (the thumb).
        bar.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                textEnd[0] = x + paint.measureText(text);
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                bars.add(new RectF(rect));
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            }
        });
        // textEnd above 0 shows text was drawn; the last rounded rect, taken to be the unreached
        // bar, must start right of it. With no rect drawn, bars.get throws instead.
        assertTrue(textEnd[0] > 0 && bars.get(bars.size() - 1).left > textEnd[0]);
    }

    @Test
    public void giftsRaiseTheGiversUserLevelAndTheAnchorsAnchorLevel() throws Exception {
        Jobs.signIn();
        boolean[] sent = new boolean[1];
        // two cars (1000 gold) to Anna (100002) in her room (100003)
        AnchorCardApi.getInstance().sendGift(3, "", 100002, 100003, 1, 2, "", 0, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                sent[0] = code == 0;
            }
        });
        waitFor(() -> sent[0]);
        // The giver's user level (type 2) is now 2.
        assertEquals(2, level(2));
        // Signing in again as the anchor switches whose levels level() reads, since it asks for
        // the signed-in user.
        Jobs.signIn("0910000010", "anchor1234");
        assertEquals(11, level(1));
        assertEquals(10, level(2));
    }

    /** The signed-in user's level of a type (1 anchor, 2 user) as the level page asks for it. */
    private static int level(int type) throws InterruptedException {
        // Returns getCurLevel of the entity the callback delivers; the wait ends only on non-null
        // data.
        UserExpEntity[] info = new UserExpEntity[1];
        AnchorCardApi.getInstance().getUserExperienceInfo(type, new ResultCallback<UserExpEntity>() {
            @Override
            public void onResult(int code, String msg, UserExpEntity data) {
                info[0] = data;
            }
        });
        waitFor(() -> info[0] != null);
        return info[0].getCurLevel();
    }

    /** The level page, from the Me tab's settings and the profile editor. */
    private static MyLevelActivity levelPage() throws Exception {
        // The route is Me tab > settings icon > Edit profile > level row; each step builds the
        // next screen from the intent the previous one started.
        MainActivity main = Jobs.mineTab(R.id.iv_setting);
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Jobs.opened(main, SettingActivity.class);
        settings.findViewById(R.id.tv_setting_edit_info).performClick();
        EditUserInfoActivity edit = Jobs.opened(settings, EditUserInfoActivity.class);
        edit.findViewById(R.id.tv_edit_level).performClick();
        return Jobs.opened(edit, MyLevelActivity.class);
    }

    @Test
    public void theLevelPagesToDoOpensHomeOnTheLiveList() throws Exception {
        Jobs.signIn();
        MyLevelActivity level = levelPage();
        // tvTodo starts MainActivity.
        level.findViewById(R.id.tvTodo).performClick();
        MainActivity main = Jobs.opened(level, MainActivity.class);
        ViewPager pages = main.findViewById(R.id.man_home_viewpager);
        // The pager's adapter is set asynchronously, so both it and page 0 are awaited.
        waitFor(() -> pages.getAdapter() != null && pages.getCurrentItem() == 0);
        // Page 0 must be the live list, titled main_title_live.
        assertEquals(main.getString(R.string.main_title_live), pages.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void aSentLetterIsKeptOnTheDeviceAndShows() throws Exception {
        Jobs.signIn();
        User self = UserManager.getUser();
        // A User built locally with only uid and nickname, enough for ChatActivity.start.
        User other = new User();
        other.setUid(self.getUid() + 1);
        other.setNickname("Anna");
        Activity host = host();
        ChatActivity.start(host, other);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        ((EditText) chat.findViewById(R.id.et_)).setText("Hello Anna");
        chat.findViewById(R.id.tv_send).performClick();
        // rv_letter is waited for as well as its count, since the view may not exist yet after the
        // send tap.
        waitFor(() -> chat.findViewById(R.id.rv_letter) != null
                && ((RecyclerView) chat.findViewById(R.id.rv_letter)).getAdapter().getItemCount() == 1);
        // queryLetters takes the other user's uid first and the signed-in user's second; the first
        // row must hold the sent text.
        assertEquals("Hello Anna", LetterDao.getInstance().queryLetters(other.getUid(), self.getUid()).get(0).getContent());

        // A second ChatActivity built from the same intent also shows the letter, so it is read
        // back from the device store.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.rv_letter)).getAdapter().getItemCount());
    }

    /** One's own page (Me tab > avatar) offers editing, and nothing that blocks oneself. */
    @Test
    public void myOwnPageOffersNoBlock() throws Exception {
        Jobs.signIn();
        MainActivity main = Jobs.mineTab(R.id.iv_headimg);
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.iv_headimg).performClick();
        UserDetailActivity page = Jobs.opened(main, UserDetailActivity.class);
        // isShown needs the view and all its ancestors to be visible, not just the view itself.
        assertTrue(page.findViewById(R.id.tvEditInfo).isShown());
        // Neither the more menu nor the block button may be shown on one's own page.
        assertFalse(page.findViewById(R.id.iv_more).isShown() || page.findViewById(R.id.ivBlack).isShown());
    }
}
