/*
 * Robolectric tests of the message centre and private letters, run against the shared test server.
 * Platform messages load from the server and are checked for opening, unread marks, read-all and
 * edit-mode deletion. Letters are fed in as JSON through MessageHelper.handleMessage, kept on the
 * device through LetterDao, and checked in the letter list and the chat. The last test opens the
 * live socket through the main screen, sends from a chat and has a second account reply over HTTP.
 * The read-all and delete tests for platform messages each sign in as their own seeded anchor, so
 * their server-side changes do not meet.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.db.LetterDao;
import com.live.fox.entity.User;
import com.live.fox.socket.SocketManager;
import com.live.fox.websocket.WebSocketClient;
import com.live.fox.event.message.MessageHelper;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.chat.GfNoticeActivity;
import com.live.fox.ui.chat.SysNoticeActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.ui.mine.activity.message.MessageActivity2;
import com.live.fox.ui.mine.activity.message.MessageDetailActivity;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The message centre with the platform's messages, and the private letters kept on the device;
 * a reply in a chat comes over the live socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** A guest's message centre asks for a sign-in before the letters, which are the signed-in user's (they crashed). */
    @Test
    public void aGuestsPrivateLettersAskForASignIn() throws Exception {
        // Logging out first makes the centre a guest's.
        UserManager.logout();
        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        centre.findViewById(R.id.tv_message_letter).performClick();
        // Only the started intent is checked; the sign-in screen itself is never built.
        assertEquals(LoginModeSelActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        Jobs.settle();
    }

    /** Opens the screen that the activity started last. */
    @Test
    public void aPlatformMessageOpensFromTheMessageCentreAndTurnsRead() throws Exception {
        Jobs.signIn();
        MainActivity main = Jobs.mineTab(R.id.iv_message);
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity2 centre = Jobs.opened(main, MessageActivity2.class);
        RecyclerView rows = centre.findViewById(R.id.rv_);
        // The adapter can still be null when the wait starts, so it is checked before the rows are
        // laid out and searched.
        waitFor(() -> rows.getAdapter() != null && Jobs.shows(Jobs.laidOut(rows), "Welcome"));
        // The click goes to layItem inside the row, the view that takes the tap.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layItem).performClick();

        MessageDetailActivity detail = Jobs.opened(centre, MessageDetailActivity.class);
        assertEquals("Welcome to the live app.", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // the server counts it read: opened again, the row has no unread mark
        MessageActivity2 again = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.rv_);
        waitFor(() -> reloaded.getAdapter() != null && Jobs.shows(Jobs.laidOut(reloaded), "Welcome"));
        assertEquals(View.GONE,
                reloaded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnread).getVisibility());
    }

    @Test
    public void officialNoticesShowWhatThePlatformPublished() throws Exception {
        Jobs.signIn();
        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        // The official notices are opened only after the "sysnotice" preferences hold non-empty
        // "data", which appears once the centre has loaded.
        waitFor(() -> !SpUtils.getInstance("sysnotice").getStringOrEmpty("data").isEmpty());
        centre.findViewById(R.id.tv_message_official).performClick();
        GfNoticeActivity notices = Jobs.opened(centre, GfNoticeActivity.class);
        assertTrue(Jobs.shows(Jobs.laidOut(notices.findViewById(R.id.rv_)), "Welcome to the live app."));
    }

    @Test
    public void aSystemLetterJoinsTheSystemNoticesNotTheLetters() throws Exception {
        Jobs.signIn();
        long self = UserManager.getUser().getUid();
        // messageType 2 with no sender and this user as the recipient goes to the system notices;
        // the check below confirms that nothing is stored as a letter from uid 0.
        MessageHelper.handleMessage("{\"letterId\":8,\"otherUid\":" + self + ",\"messageType\":2,"
                + "\"content\":\"Your withdrawal was paid\",\"timestamp\":" + System.currentTimeMillis() + "}");
        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        centre.findViewById(R.id.tv_message_system).performClick();
        SysNoticeActivity notices = Jobs.opened(centre, SysNoticeActivity.class);
        assertTrue(Jobs.shows(Jobs.laidOut(notices.findViewById(R.id.rv_)), "Your withdrawal was paid"));
        assertTrue(LetterDao.getInstance().queryLetters(0, self).isEmpty());
    }

    @Test
    public void aReceivedLetterCountsUnreadUntilItsChatOpensWhereItIsDeleted() throws Exception {
        Jobs.signIn();
        // The sender's uid is self + 1, so the letter is another user's writing to this one.
        long self = UserManager.getUser().getUid();
        // what the socket hands on (protocol 10010) when Anna writes
        MessageHelper.handleMessage("{\"letterId\":7,\"sendUid\":" + (self + 1) + ",\"otherUid\":" + self
                + ",\"nickname\":\"Anna\",\"content\":\"Hi there\",\"timestamp\":" + System.currentTimeMillis() + "}");

        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        centre.findViewById(R.id.tv_message_letter).performClick();
        MessageActivity letters = Jobs.opened(centre, MessageActivity.class);
        RecyclerView rows = letters.findViewById(R.id.rv_message);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Hi there"));
        TextView unread = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread);
        // One received letter gives an unread count of "1".
        assertEquals("1", unread.getText().toString());

        // the swipe list wraps each row; the row's own view takes the tap
        ((View) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).getParent()).performClick();
        // Opening the chat reads the letter, so the unread count for the pair (self + 1, self)
        // drops to 0 below.
        ChatActivity chat = Jobs.opened(letters, ChatActivity.class);
        RecyclerView bubbles = chat.findViewById(R.id.rv_letter);
        Jobs.laidOut(bubbles);
        // the latest, a received letter, takes the incoming bubble (item type 0)
        int last = bubbles.getAdapter().getItemCount() - 1;
        assertEquals(0, bubbles.getAdapter().getItemViewType(last));
        assertEquals(0, LetterDao.getInstance().getUnreadCount(self + 1, self));

        // a long press deletes it, from the chat and from the device
        waitFor(() -> bubbles.findViewHolderForAdapterPosition(last) != null);
        // A view holder exists for the last position only after layout, hence the wait; the long
        // press opens a dialog whose btn_2 confirms the deletion.
        bubbles.findViewHolderForAdapterPosition(last).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // The count drops by one: with 3 bubbles, last is 2 and 2 bubbles remain.
        assertEquals(last, bubbles.getAdapter().getItemCount());
        // The device store no longer holds a letter with that text between the two users.
        assertTrue(LetterDao.getInstance().queryLetters(self + 1, self).stream().noneMatch(l -> "Hi there".equals(l.getContent())));
    }

    @Test
    public void readAllMarksEveryLetterRead() throws Exception {
        Jobs.signIn();
        long self = UserManager.getUser().getUid();
        MessageHelper.handleMessage("{\"letterId\":9,\"sendUid\":" + (self + 1) + ",\"otherUid\":" + self
                + ",\"nickname\":\"Anna\",\"content\":\"Are you live?\",\"timestamp\":" + System.currentTimeMillis() + "}");
        // The letter list is built directly, without the centre.
        MessageActivity letters = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Read-all is tapped before the rows are shown, so the row appears already read and the
        // stored unread count is 0.
        letters.findViewById(R.id.tv_right).performClick();
        RecyclerView rows = letters.findViewById(R.id.rv_message);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "Are you live?"));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread).getVisibility());
        assertEquals(0, LetterDao.getInstance().getUnreadCount(self + 1, self));
    }

    @Test
    public void aConversationIsDeletedFromTheLetterList() throws Exception {
        Jobs.signIn();
        long self = UserManager.getUser().getUid();
        MessageHelper.handleMessage("{\"letterId\":10,\"sendUid\":" + (self + 1) + ",\"otherUid\":" + self
                + ",\"nickname\":\"Anna\",\"content\":\"See you\",\"timestamp\":" + System.currentTimeMillis() + "}");
        MessageActivity letters = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = letters.findViewById(R.id.rv_message);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "See you"));
        ((View) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).getParent()).performLongClick();
        // After confirming the delete, both the list and the device's conversations for this user
        // are empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(LetterDao.getInstance().queryConversations(self).isEmpty());
    }

    @Test
    public void readAllMarksThePlatformMessagesRead() throws Exception {
        // a seeded anchor, whose platform messages no other test reads or deletes
        Jobs.signIn("0910000010", "anchor1234");
        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.rv_);
        waitFor(() -> rows.getAdapter() != null && Jobs.shows(Jobs.laidOut(rows), "Welcome"));
        // The mark is visible before read-all, so its change to GONE afterwards is a real change.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnread).getVisibility());
        centre.findViewById(R.id.tv_right).performClick();
        // laidOut runs on each try, so the rebound rows are read after the server's change comes
        // back.
        waitFor(() -> Jobs.laidOut(rows) != null && rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnread).getVisibility() == View.GONE);
    }

    @Test
    public void editModeChoosesAllAndDeletesThePlatformMessages() throws Exception {
        // This is a different seeded anchor from the read-all test, because this test deletes
        // every platform message of its account.
        Jobs.signIn("0910000011", "anchor1234");
        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        RecyclerView rows = centre.findViewById(R.id.rv_);
        waitFor(() -> rows.getAdapter() != null && Jobs.shows(Jobs.laidOut(rows), "Welcome"));
        centre.findViewById(R.id.tv_message_edit).performClick();
        // The edit tap shows the choose bar that holds select-all and delete.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layChoose).getVisibility());
        centre.findViewById(R.id.tvAll).performClick();
        Jobs.forgetEarlierTaps();
        centre.findViewById(R.id.layChoose).findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // Deletion finishes after the confirm, so the empty list is waited for; the choose bar is
        // hidden afterwards.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, centre.findViewById(R.id.layChoose).getVisibility());
    }

    @Test
    public void aReplyInAPrivateChatComesOverTheSocketAndShowsOnce() throws Exception {
        Jobs.signIn();
        long self = UserManager.getUser().getUid();
        // the main screen, opened before by the other tests too, opens the live socket
        WebSocketClient.getInstance().close();
        // The socket is closed first so the isOpen below comes from the connection the new main
        // screen opens.
        waitFor(() -> WebSocketClient.getInstance().isClosed());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> WebSocketClient.getInstance().isOpen());
        User anna = new User();
        anna.setUid(self + 1);
        anna.setNickname("Anna");
        Activity host = Jobs.host();
        ChatActivity.start(host, anna);
        ChatActivity chat = Jobs.opened(host, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_)).setText("Are you there?");
        chat.findViewById(R.id.tv_send).performClick();
        RecyclerView bubbles = chat.findViewById(R.id.rv_letter);
        // The sent letter appears as the chat's only bubble.
        waitFor(() -> bubbles.getAdapter().getItemCount() == 1);

        // Anna, signed in on her own, replies
        String token = Jobs.token("0910000010", "anchor1234");
        new OkHttpClient().newCall(new Request.Builder().header("token", token).url(server.url()
                + "center-client/letter/send?uid=" + self + "&content=Here+I+am").build()).execute().close();
        waitFor(() -> Jobs.shows(Jobs.laidOut(bubbles), "Here I am"));
        // Idling the main looper runs any pending delivery before counting: 2 bubbles, the sent
        // letter plus one reply, shows the reply arrived once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bubbles.getAdapter().getItemCount());
        // Auto-reconnect goes off before the close, so the socket stays closed after the test.
        SocketManager.getInstance().setAutoReconnect(false);
        WebSocketClient.getInstance().close();
    }
}
