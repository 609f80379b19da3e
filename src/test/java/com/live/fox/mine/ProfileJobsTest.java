package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.db.LetterDao;
import com.live.fox.entity.Follow;
import com.live.fox.entity.User;
import com.live.fox.server.FoxServer;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.mine.activity.EditorNameActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.utils.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The user's own data: the nickname, the follow list, private letters. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private static FoxServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FoxServer.start(0);
        System.setProperty("fox.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void editingTheNicknameChangesTheServersUser() throws Exception {
        Jobs.signIn();
        Activity host = host();
        EditorNameActivity.start(host, UserManager.getUser().getNickname());
        Intent opened = shadowOf(host).getNextStartedActivity();
        EditorNameActivity activity = Robolectric.buildActivity(EditorNameActivity.class, opened).setup().get();
        ((EditText) activity.findViewById(R.id.nick_editor)).setText("Foxy");
        activity.findViewById(R.id.tv_head_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Foxy", UserManager.getUser().getNickname());

        String[] fetched = new String[1];
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String user) {
                fetched[0] = user;
            }
        });
        waitFor(() -> fetched[0] != null);
        assertTrue(fetched[0], fetched[0].contains("\"Foxy\""));
    }

    @Test
    public void unfollowingFromTheFollowList() throws Exception {
        Jobs.signIn();
        long anna = UserManager.getUser().getUid() + 1;
        boolean[] followed = new boolean[1];
        ApiClient2.getInstance().follow(anna, true, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> follows) {
                followed[0] = code == 0;
            }
        });
        waitFor(() -> followed[0]);

        Activity host = host();
        MyFollowActivity.start(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        MyFollowActivity activity = Robolectric.buildActivity(MyFollowActivity.class, opened).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_);
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 4000);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());

        List<Follow> left = new ArrayList<>();
        boolean[] done = new boolean[1];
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
    public void aSentLetterIsKeptOnTheDeviceAndShows() throws Exception {
        Jobs.signIn();
        User self = UserManager.getUser();
        User other = new User();
        other.setUid(self.getUid() + 1);
        other.setNickname("Anna");
        Activity host = host();
        ChatActivity.start(host, other);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        ((EditText) chat.findViewById(R.id.et_)).setText("Hello Anna");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> chat.findViewById(R.id.rv_letter) != null
                && ((RecyclerView) chat.findViewById(R.id.rv_letter)).getAdapter().getItemCount() == 1);
        assertEquals("Hello Anna", LetterDao.getInstance().queryLetters(other.getUid(), self.getUid()).get(0).getContent());

        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertEquals(1, ((RecyclerView) reopened.findViewById(R.id.rv_letter)).getAdapter().getItemCount());
    }
}
