/*
 * Robolectric tests for the fans list, a user's page and the black list. Each acts through the
 * screens, then checks the server's follow or black list through listed, which calls ApiClient2
 * and waits for the callback. Rows are tapped through Jobs.laidOut and
 * findViewHolderForAdapterPosition(0), so each test first waits until the row it taps is shown.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The fans list (follow a fan back) and the black list (remove someone). */
@RunWith(RobolectricTestRunner.class)
public class SocialListJobsTest {
    /**
     * A JUnit class rule: one server instance is shared by every test in this class.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** Opens the screen that the activity started last. */
    /** What the server lists now (follow or black list). */
    private static List<Follow> listed(boolean black) throws Exception {
        // The callback stores the list in an Object[] and it is cast back unchecked on return. An
        // empty list ends the wait, but a null one never does.
        Object[] result = new Object[1];
        ResultCallback<List<Follow>> callback = new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> list) {
                result[0] = list;
            }
        };
        if (black) {
            // Both requests pass 0 for both page arguments.
            ApiClient2.getInstance().getBlackList(0, 0, callback);
        } else {
            ApiClient2.getInstance().getFollowing(0, 0, callback);
        }
        waitFor(() -> result[0] != null);
        return (List<Follow>) result[0];
    }

    @Test
    public void followingAFanBackFromTheFansList() throws Exception {
        Jobs.signIn();
        // layFans is awaited on the Me tab before it is tapped.
        MainActivity main = Jobs.mineTab(R.id.layFans);
        main.findViewById(R.id.layFans).performClick();
        MyFansActivity fans = Jobs.opened(main, MyFansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.rv_);
        // Exactly one fan is listed before the follow-back.
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Bella"));
        // tv_follow on the fan's row follows that user back; the row then shows the focused text.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), fans.getString(R.string.focused)));

        // The server's follow list now starts with the fan.
        assertEquals("Bella", listed(false).get(0).getNickname());
    }

    @Test
    public void aFansPageOpensFromTheListAndBlocksAndUnblocks() throws Exception {
        Jobs.signIn();
        // A host activity stands in as the context for MyFansActivity.start, whose intent
        // Jobs.opened turns into the fans screen.
        Activity host = Jobs.host();
        MyFansActivity.start(host);
        MyFansActivity fans = Jobs.opened(host, MyFansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.rv_);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Bella"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).performClick();
        UserDetailActivity page = Jobs.opened(fans, UserDetailActivity.class);
        // The page's text from the server is awaited before blocking.
        waitFor(() -> Jobs.shows(page.getWindow().getDecorView(), "Hello from Bella"));

        page.findViewById(R.id.ivBlack).performClick();
        // After blocking, the label switches to mine_unblock.
        waitFor(() -> ((TextView) page.findViewById(R.id.tvBlack)).getText().toString().equals(page.getString(R.string.mine_unblock)));
        assertEquals("Bella", listed(true).get(0).getNickname());
        // Blocking leaves the follow list empty and the follow button offering mine_follow.
        assertTrue(listed(false).isEmpty());
        assertEquals(page.getString(R.string.mine_follow), ((TextView) page.findViewById(R.id.btn_follow)).getText().toString());
        // opened again, the page knows she is blocked, and unblocks her
        Jobs.forgetEarlierTaps();
        // The same row is tapped again, opening a fresh page that must read the blocked state when
        // it opens.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).performClick();
        UserDetailActivity again = Jobs.opened(fans, UserDetailActivity.class);
        waitFor(() -> ((TextView) again.findViewById(R.id.tvBlack)).getText().toString().equals(again.getString(R.string.mine_unblock)));
        again.findViewById(R.id.ivBlack).performClick();
        waitFor(() -> ((TextView) again.findViewById(R.id.tvBlack)).getText().toString().equals(again.getString(R.string.mine_block)));
        // After unblocking, the server's black list is empty.
        assertTrue(listed(true).isEmpty());
    }

    @Test
    public void removingSomeoneFromTheBlackList() throws Exception {
        Jobs.signIn();
        long anna = UserManager.getUser().getUid() + 1;
        boolean[] blocked = new boolean[1];
        // The block is set through the API beforehand, so the black list screen has a row to show.
        ApiClient2.getInstance().setBlack(anna, true, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                blocked[0] = code == 0;
            }
        });
        waitFor(() -> blocked[0]);

        // SettingActivity is built directly here, not reached through the Me tab.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_setting_black_list).performClick();
        BlackLIstActivity blackList = Jobs.opened(settings, BlackLIstActivity.class);
        RecyclerView rows = blackList.findViewById(R.id.rv_);
        // Exactly one blocked user is listed.
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Anna"));
        // her name carries her level, and no VIP mark made of her sex
        assertTrue(Jobs.shows(rows, "Lv.10") && !Jobs.shows(rows, "VIP"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_removeblack).performClick();
        // The row leaves the local list first; the server's black list is then checked to be empty
        // too.
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());

        assertTrue(listed(true).isEmpty());
    }

    @Test
    public void anEmptyBlackListSaysSo() throws Exception {
        // A different account is signed in for this test.
        Jobs.signIn("0910000012", "anchor1234"); // blocks no one
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_setting_black_list).performClick();
        BlackLIstActivity blackList = Jobs.opened(settings, BlackLIstActivity.class);
        // With no blocked users, the noList text appears somewhere in the window.
        waitFor(() -> Jobs.shows(blackList.getWindow().getDecorView(), blackList.getString(R.string.noList)));
    }
}
