/*
 * Drives the live room under Robolectric against one local test server shared by the whole class,
 * which the tests also call directly over OkHttp to change or read server state. Almost every test
 * starts with enterRoomAs: log out, sign in, load the live list into DataCache, open the room
 * socket, then build PlayLiveActivity from the intent that PlayLiveActivity.start records on a
 * plain host activity. State is shared through static singletons (WebSocketClient, SocketManager,
 * AppConfig3.livePlayer, DataCache, UserManager), so the socket is closed around each test.
 * Results arrive asynchronously and are polled with Jobs.waitFor, and balance changes are checked
 * against the server through ApiClient2.getBalance.
 */
package com.live.fox.live;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.live.fox.AppConfig3;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.config.ConfigStore;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.UserBalance;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.socket.SocketManager;
import com.live.fox.ui.live.PiaopingFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.svga.SvgaCache;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.TranslateUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.live.fox.websocket.WebSocketClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The live room, entered from the live list: the anchor and the playing stream, chat over the
 * live socket, a gift from the gift panel, following the anchor, the finish screen, sliding
 * between rooms, a floating screen message and translating a chat line.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
    /**
     * Started once for the class rather than per test, so server state one test leaves behind can
     * be seen by later tests; some tests leave their room or close it for that reason.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /**
     * Runs before each test so the isOpen wait in enterRoomAs waits for this test's connection,
     * not for a socket a previous test left open.
     */
    @Before
    public void freshSocket() {
        WebSocketClient.getInstance().close();
    }

    /** Room events still on their way are delivered before the test ends . */
    @After
    public void deliverPendingEvents() throws InterruptedException {
        // Close, wait until the singleton reports closed, then drain the main looper, so events
        // already posted run while this test's objects still exist.
        WebSocketClient.getInstance().close();
        waitFor(() -> WebSocketClient.getInstance().isClosed());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The demo user on the home screen: signed in, the live list loaded, the socket open; then a room from the list. */
    private static PlayLiveActivity enterFirstRoom() throws InterruptedException {
        // The predicate accepts every room, so this is always the first room of the cached list.
        return enterRoom(room -> true);
    }

    /** As enterFirstRoom, into the first room of the list that passes the test. */
    private static PlayLiveActivity enterRoom(Predicate<LiveListV2Entity.ListDataVosBean> which) throws InterruptedException {
        // Default account used by most tests; tests that need an account without coins or another
        // anchor call enterRoomAs directly.
        return enterRoomAs("0900000001", "demo1234", which);
    }

    /** As enterRoom, signed in as another account. */
    private static PlayLiveActivity enterRoomAs(String phone, String password, Predicate<LiveListV2Entity.ListDataVosBean> which)
            throws InterruptedException {
        // Logging out first keeps the account signed in by an earlier test from carrying over into
        // this one.
        UserManager.logout();
        Jobs.signIn(phone, password);
        // The room is later read from DataCache, so the wait below holds until the refreshed list
        // has actually been stored there.
        LiveListHelper.refreshLiveList(null, null);
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        // The socket must be open before the room is built so that entry, chat and gift events for
        // this user are delivered to it.
        SocketManager.getInstance().connect();
        waitFor(() -> WebSocketClient.getInstance().isOpen());
        // findFirst().get() throws NoSuchElementException when no room passes the predicate, which
        // fails the test at once.
        LiveListV2Entity.ListDataVosBean room = DataCache.loadLiveListV2().getListDataVos().stream().filter(which).findFirst().get();
        // A bare activity serves only as the caller of PlayLiveActivity.start; its shadow keeps
        // the intent that start fires.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayLiveActivity.start(home, room);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Building from the recorded intent gives the room activity exactly the extras start put
        // in it.
        PlayLiveActivity activity = Robolectric.buildActivity(PlayLiveActivity.class, opened).setup().get();
        // Runs work the room posted during setup before the caller begins its checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The account's balance on the server. */
    private static double balance() throws InterruptedException {
        // Starts at -1 because a real balance is never negative, so the wait can tell "no answer
        // yet" from a balance of 0.
        double[] balance = new double[]{-1};
        ApiClient2.getInstance().getBalance(-1, false, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance data) {
                // The coin amount comes as a string and is parsed here; the array lets the
                // anonymous callback write the result.
                balance[0] = Double.parseDouble(data.getGoldCoin());
            }
        });
        waitFor(() -> balance[0] >= 0);
        return balance[0];
    }

    /**
     * Wraps balance() so it can sit inside a waitFor lambda, which cannot throw the checked
     * InterruptedException.
     */
    private static boolean balanceIs(double expected) {
        try {
            return balance() == expected;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the main looper's clock on, the combo's endless pulses stopped first (the host draws them too slowly). */
    private static void passTime(View panel, long millis) {
        // The combo's repeating animations on these four views are cleared first so each clock
        // step is not spent redrawing them.
        for (int id : new int[]{R.id.ivAnim1, R.id.ivAnim2, R.id.ivRotate, R.id.tvCount}) {
            panel.findViewById(id).clearAnimation();
        }
        // Moves time in 100 ms steps so tasks due along the way run in order; the step count
        // rounds up, e.g. 1600 ms gives 16 steps and 150 ms gives 2 steps, that is 200 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The panel's quick-send button, shown once a gift has been sent in a combo. */
    private static View quickSend(View v) {
        // Depth-first search through the view tree: the first QuickSendGift found wins, and null
        // comes back when there is none.
        if (v instanceof com.live.fox.view.QuickSendGift) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = quickSend(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches by substring, so a line counts when the text appears anywhere in it, e.g. "sent
     * Rose" inside a longer gift line.
     */
    private static boolean chatShows(PlayLiveActivity activity, String text) {
        ViewGroup chat = activity.findViewById(R.id.layChat);
        for (int i = 0; i < chat.getChildCount(); i++) {
            // Each child of the chat layout is cast to TextView; a child of another type would
            // throw ClassCastException here.
            if (((TextView) chat.getChildAt(i)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void enterRoomShowsAnchorAndPlays() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        // The name comes from the room data the activity was opened with, so the header must show
        // that same nickname.
        String name = activity.getAnchor().getLiveListAnchorInfoVO().getNickname();
        assertEquals(name, ((TextView) activity.findViewById(R.id.tvRoomAnchorName)).getText().toString());
        // Waits for three things together: the static player exists, reports playing as 1, and the
        // loading spinner is gone.
        waitFor(() -> AppConfig3.livePlayer != null && AppConfig3.livePlayer.isPlaying() == 1
                && activity.findViewById(R.id.pbRoomLoading).getVisibility() == View.GONE);
    }

    @Test
    public void chatMessageComesBackOverTheSocket() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        // Waiting for the user's own entry line shows the socket is delivering room events before
        // a chat line is sent.
        waitFor(() -> chatShows(activity, activity.getString(R.string.live_user_entered)));
        ((EditText) activity.findViewById(R.id.etChat)).setText("hello room");
        // The line is not added locally in the check; it has to come back over the socket before
        // chatShows finds it.
        activity.findViewById(R.id.tvSendChat).performClick();
        waitFor(() -> chatShows(activity, "hello room"));
    }

    /** Whether the server counts the user among the room's viewers, as its live list shows them. */
    private static boolean watches(long uid, long liveId) {
        // Reads the list straight from the server instead of DataCache, so the answer is the
        // server's current viewer lists; try-with-resources closes the response.
        try (okhttp3.Response list = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "live-client/live/v2/list")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"type\":0}")).build()).execute()) {
            for (JsonElement row : JsonParser.parseString(list.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("listDataVos")) {
                // Each row's liveListRoomUsers is scanned; true only when the row is the given
                // room and one of its users has the given uid.
                for (JsonElement user : row.getAsJsonObject().getAsJsonArray("liveListRoomUsers")) {
                    if (row.getAsJsonObject().get("liveId").getAsLong() == liveId
                            && user.getAsJsonObject().get("uid").getAsLong() == uid) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IOException e) {
            // Wrapped unchecked so the method can be polled inside waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void aRoomOpenedFromElsewhereLeavesTheRoomBefore() throws Exception {
        PlayLiveActivity before = enterFirstRoom();
        long uid = UserManager.getUser().getUid();
        long liveId = before.getAnchor().getLiveListRoomBaseVO().getLiveId();
        // Confirms the server counts this viewer before the second room is opened, so the later
        // wait measures the leave and not a late join.
        waitFor(() -> watches(uid, liveId));
        // one room at a time: the room opened next closes this one, whose viewer leaves
        LiveListV2Entity.ListDataVosBean other = DataCache.loadLiveListV2().getListDataVos().stream()
                .filter(room -> room.getLiveListRoomBaseVO().getLiveId() != liveId).findFirst().get();
        // Opening the second room from a fresh host activity models a room opened from outside the
        // first room.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayLiveActivity.start(home, other);
        Robolectric.buildActivity(PlayLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The first room finishes as soon as the second room's activity is set up; the server then
        // drops the viewer asynchronously, hence the wait.
        assertTrue(before.isFinishing());
        waitFor(() -> !watches(uid, liveId));
    }

    @Test
    public void aGiftDearerThanTheBalanceOffersARecharge() throws Exception {
        // Daisy (an anchor, not live) has no coins
        PlayLiveActivity activity = enterRoomAs("0910000013", "anchor1234", room -> true);
        // The panel's list only exists after layout, so the send tap waits for rvItem to appear.
        activity.findViewById(R.id.ivRoomGift).performClick();
        View panel = activity.findViewById(R.id.layGift);
        waitFor(() -> Jobs.laidOut(panel).findViewById(R.id.rvItem) != null);
        activity.findViewById(R.id.layout_giftsend).performClick();
        // Passes once the newest dialog's window shows the recharge2 text, the offer made when the
        // price exceeds the balance.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Jobs.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.recharge2)));
    }

    @Test
    public void aGiftDearerThanTheBalanceOffersTheRechargeGiftPackInPieces() throws Exception {
        // the app starts: its splash learns that the first-recharge gift pack is offered
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash stores the gift status in ConfigStore; "1" must be there before the room is
        // entered so the send path offers the pack dialog.
        waitFor(() -> "1".equals(ConfigStore.getGiftStatus()));
        // Daisy (an anchor, not live) has no coins: her gift offers the pack, its 10 Roses counted in pieces
        PlayLiveActivity activity = enterRoomAs("0910000013", "anchor1234", room -> true);
        activity.findViewById(R.id.ivRoomGift).performClick();
        View panel = activity.findViewById(R.id.layGift);
        waitFor(() -> Jobs.laidOut(panel).findViewById(R.id.rvItem) != null);
        activity.findViewById(R.id.layout_giftsend).performClick();
        // Here the send opens a dialog fragment tagged "gift" instead of the plain recharge dialog
        // of the previous test.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("gift") != null);
        View pack = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gift")).getDialog().getWindow().getDecorView();
        // The count is the string "10" followed by the R.string.an unit text, searched for once
        // the dialog's decor view is laid out.
        waitFor(() -> Jobs.shows(Jobs.laidOut(pack), "10" + activity.getString(R.string.an)));
        // Leaving makes the server drop this account from the room's viewers before the next test
        // counts them.
        activity.leaveRoom(); // she watches no more (the room's other tests count its viewers)
        Jobs.settle();
    }

    @Test
    public void theFollowButtonShowsTheAnchorsFollowState() throws Exception {
        PlayLiveActivity before = enterFirstRoom();
        long anchorId = before.getAnchor().getLiveListAnchorInfoVO().getAnchorId();
        // The flag is set only for a result code of 0, so a failed follow keeps the wait running.
        boolean[] done = new boolean[1];
        ApiClient2.getInstance().follow(anchorId, true, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                done[0] = code == 0;
            }
        });
        waitFor(() -> done[0]);
        // the app, started signed in, loads its follows: her room shows no follow button
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DataCache.loadFollows().stream().anyMatch(f -> f.getUid() == anchorId));
        PlayLiveActivity after = enterRoom(room -> room.getLiveListAnchorInfoVO().getAnchorId() == anchorId);
        // The room is entered after the follows are cached, so the button is hidden from the
        // start.
        assertEquals(View.GONE, after.findViewById(R.id.tvRoomFollow).getVisibility());
    }

    @Test
    public void giftFromThePanelLowersTheBalance() throws Exception {
        // the first gift's (Rose, gid 1) animation, as downloaded
        File effect = new File(SvgaCache.dirPath + ".tx/1/1");
        effect.getParentFile().mkdirs();
        Files.write(effect.toPath(), new byte[]{1, 2, 3});
        PlayLiveActivity activity = enterFirstRoom();
        activity.findViewById(R.id.ivRoomGift).performClick();
        View panel = activity.findViewById(R.id.layGift);
        waitFor(() -> Jobs.laidOut(panel).findViewById(R.id.rvItem) != null);
        double before = balance();
        // the selected gift (the first, a Rose of 1 coin) is sent three times in quick taps; the
        // first send's answer comes in last
        Field field = HttpCacheManager.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpCacheManager.getInstance());
        java.util.concurrent.atomic.AtomicInteger sends = new java.util.concurrent.atomic.AtomicInteger();
        field.set(HttpCacheManager.getInstance(), client.newBuilder().addInterceptor(chain -> {
            // Only requests whose path ends in send/gift are numbered; every other request gets -1
            // and no delay.
            boolean send = chain.request().url().encodedPath().endsWith("send/gift");
            int n = send ? sends.getAndIncrement() : -1;
            try {
                // Worked through: send 0 starts at once but holds its answer 1000 ms; sends 1 and
                // 2 wait 200 ms and then return at once, so send 0's answer arrives last.
                Thread.sleep(n > 0 ? 200 : 0);
                okhttp3.Response answer = chain.proceed(chain.request());
                Thread.sleep(n == 0 ? 1000 : 0);
                return answer;
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        }).build());
        TextView label = activity.findViewById(R.id.tv_panel_money);
        try {
            for (int i = 0; i < 3; i++) {
                // Three taps in a row, each charging one coin, so the balance must fall by exactly
                // 3.
                activity.findViewById(R.id.layout_giftsend).performClick();
            }
            waitFor(() -> balanceIs(before - 3) && chatShows(activity, "sent Rose"));
            // Longer than the 1000 ms hold on the first answer, so that late answer has reached
            // the app before the label is checked.
            Thread.sleep(1500);
            // the panel shows the balance left, whatever order the answers came in
            waitFor(() -> showsBalance(label));
        } finally {
            // Restored in finally so later tests use the original client even when this one fails.
            field.set(HttpCacheManager.getInstance(), client);
        }
        // the gift's animation plays and goes
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svgaGift).getVisibility());
        // Two seconds on the main looper clock are enough for the effect view to play and hide
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.svgaGift).getVisibility());
        // closed by a tap beside it, the panel opens again from the Gift button
        activity.findViewById(R.id.layMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(!label.isShown());
        // Called between the closing tap and the next tap on the gift button, which must reopen
        // the panel.
        Jobs.forgetEarlierTaps();
        activity.findViewById(R.id.ivRoomGift).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(label.isShown());
    }

    /** Whether the label shows the account's balance on the server. */
    private static boolean showsBalance(TextView label) {
        try {
            // Compares with the server balance after trimTrailingZeros, the same formatting the
            // panel uses for its label.
            return label.getText().toString().equals(NumberFormatUtils.trimTrailingZeros(gold()));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A minute's limit ends the test if a wait or quickSend's search never comes back.
     */
    @Test(timeout = 60000)
    public void quickSendSendsTheGiftAgain() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        activity.findViewById(R.id.ivRoomGift).performClick();
        View panel = activity.findViewById(R.id.layGift);
        waitFor(() -> Jobs.laidOut(panel).findViewById(R.id.rvItem) != null);
        double before = balance();
        // a tap on the selected gift (the first, 1 coin) starts a combo, sent when the combo ends
        Jobs.clickRow(panel.findViewById(R.id.rvItem), 0);
        // its control stands over the gifts, worded
        View combo = panel.findViewById(R.id.doubleHitClick);
        int[] at = new int[2];
        int[] gifts = new int[2];
        Jobs.laidOut(panel);
        // Locations are read now, while the combo control is up, and checked only after time
        // passes, so the pulses have already been stopped if the check fails.
        combo.getLocationInWindow(at);
        panel.findViewById(R.id.tabLayout).getLocationInWindow(gifts);
        // The control's top must lie below the tab layout's top in window coordinates, and it must
        // show the live_send text.
        boolean overGifts = at[1] > gifts[1] && Jobs.shows(combo, activity.getString(R.string.live_send));
        // 1600 ms lets the combo run out so its single send goes to the server.
        passTime(panel, 1600);
        assertTrue(overGifts);
        waitFor(() -> balanceIs(before - 1));
        // the combo is over; a tap on quick send sends the gift again
        quickSend(panel).performClick();
        passTime(panel, 1600);
        waitFor(() -> balanceIs(before - 2));
    }

    @Test
    public void followTheAnchorFromTheRoom() throws Exception {
        // Picks a room not yet followed whose type is 0, none of the room types 1, 2 and 3 that
        // enterPaidRoom sets up, so no pay screen comes up.
        PlayLiveActivity activity = enterRoom(room -> !room.getLiveListAnchorInfoVO().isFollow() && room.getLiveListRoomBaseVO().getType() == 0);
        long anchorId = activity.getAnchor().getLiveListAnchorInfoVO().getAnchorId();
        activity.findViewById(R.id.tvRoomFollow).performClick();
        // The button hides once the follow call succeeds.
        waitFor(() -> activity.findViewById(R.id.tvRoomFollow).getVisibility() == View.GONE);
        // the app loads its follows again: entering her room again from the home list shows her followed
        waitFor(() -> DataCache.loadFollows().stream().anyMatch(f -> f.getUid() == anchorId));
        Activity home = Jobs.host();
        PlayLiveActivity.start(home, DataCache.loadLiveListV2().getListDataVos().stream()
                .filter(room -> room.getLiveListAnchorInfoVO().getAnchorId() == anchorId).findFirst().get());
        // The freshly opened room reads the cached follow state and so shows no follow button.
        assertEquals(View.GONE, Jobs.opened(home, PlayLiveActivity.class).findViewById(R.id.tvRoomFollow).getVisibility());
        // the home screen, started again with the phone's network up: her room is on the live page's Follow tab
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A capabilities object with VALIDATED is set for the active network so the home screen
        // sees the network as up when it loads the list.
        NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), up);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is created asynchronously, so the wait repeats until both the fragment and its
        // view exist.
        waitFor(() -> followTab(main) != null && followTab(main).getView() != null);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) followTab(main).getView().findViewById(R.id.rv_)).getAdapter()).getData()
                .stream().anyMatch(room -> ((LiveListV2Entity.ListDataVosBean) room).getLiveListAnchorInfoVO().getAnchorId() == anchorId));
    }

    /** The live page's Follow tab (its page of tag 2). */
    private static Fragment followTab(MainActivity main) {
        // Searches three fragment levels: the home activity's fragments, their children, and their
        // children; the first page with arg_type 2 is returned and null means not yet created.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment live : home.getChildFragmentManager().getFragments()) {
                for (Fragment page : live.getChildFragmentManager().getFragments()) {
                    if (page.getArguments() != null && page.getArguments().getInt("arg_type") == 2) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void anchorStoppingShowsTheFinishScreen() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        String name = activity.getAnchor().getLiveListAnchorInfoVO().getNickname();
        // The room must have finished loading before the stop, so the finish screen replaces a
        // live room.
        waitFor(() -> activity.findViewById(R.id.pbRoomLoading).getVisibility() == View.GONE);
        // the anchor, signed in on another phone, ends the live
        String anchorToken = Jobs.token("09100000" + (10 + "ABCD".indexOf(name.charAt(0))), "anchor1234");
        // An empty-body POST with the anchor's token ends the live; its reply must report a
        // watchCount of 1, the demo user.
        try (okhttp3.Response stop = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "live-client/live/stop")
                .header("token", anchorToken).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // the demo user watched
            assertTrue(stop.body().string().contains("\"watchCount\":1"));
        }
        // tv_finish_name only exists once the finish screen is in the layout, so it is checked for
        // null first.
        waitFor(() -> activity.findViewById(R.id.tv_finish_name) != null
                && name.equals(((TextView) activity.findViewById(R.id.tv_finish_name)).getText().toString()));
        // the other rooms to go to, each under its anchor's name
        RecyclerView others = activity.findViewById(R.id.rvLike);
        // Both the item count and the list's layout are awaited, because
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        waitFor(() -> others.getAdapter().getItemCount() > 0 && Jobs.laidOut(others) != null);
        View row = others.findViewHolderForAdapterPosition(0).itemView;
        assertNotEquals("", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // a row is its cover and name, with no blank lines of the views that it leaves empty
        assertTrue(row.getHeight() < 2 * row.findViewById(R.id.iv_cover).getHeight());
    }

    /** A vertical fling over the room, from fromY to toY. */
    private static void fling(View frame, float fromY, float toY) {
        // Down, a move at the midpoint, then up, 10 ms apart at x 500; a fromY larger than toY
        // moves the finger up the screen.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    /**
     * Both the live id the activity holds and the nickname on screen must match, so a room half
     * switched does not count.
     */
    private static boolean shown(PlayLiveActivity activity, LiveListV2Entity.ListDataVosBean room) {
        return activity.getAnchor().getLiveListRoomBaseVO().getLiveId() == room.getLiveListRoomBaseVO().getLiveId()
                && room.getLiveListAnchorInfoVO().getNickname().equals(
                ((TextView) activity.findViewById(R.id.tvRoomAnchorName)).getText().toString());
    }

    /**
     * Adds that the player is playing and that its first stream is the room's flv url, so old
     * video under a new header does not pass.
     */
    private static boolean playing(PlayLiveActivity activity, LiveListV2Entity.ListDataVosBean room) {
        return shown(activity, room) && AppConfig3.livePlayer.isPlaying() == 1
                && AppConfig3.livePlayer.getStreamList().get(0).url.equals(room.getLiveListRoomBaseVO().getFlvUrl());
    }

    @Test
    public void slideToTheNextAndPreviousRoom() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        LiveListV2Entity.ListDataVosBean first = activity.getAnchor();
        // The second list entry is the room the upward fling should open; the list needs at least
        // two rooms or get(1) throws.
        LiveListV2Entity.ListDataVosBean next = DataCache.loadLiveListV2().getListDataVos().get(1);
        View frame = activity.findViewById(R.id.room_slide_layout);
        // Up from 1500 to 300 goes to the next room; the reverse fling then goes back to the
        // first, and playback is checked there too.
        fling(frame, 1500, 300);
        waitFor(() -> shown(activity, next));
        fling(frame, 300, 1500);
        waitFor(() -> playing(activity, first));
    }

    @Test
    public void screenMessageFloatsOverTheRoom() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        // Only the room fragment's direct children are watched, the false flag leaving out deeper
        // fragments.
        FragmentManager layers = activity.liveRoomFragment.getChildFragmentManager();
        boolean[] floated = new boolean[1];
        // the message runs across the room within one turn of the looper, so its view is caught as it is made
        layers.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // ORed in so that once the floating message's view showed the text the flag stays
                // true after it is gone.
                floated[0] |= f instanceof PiaopingFragment && Jobs.shows(v, "party at nine");
            }
        }, false);
        activity.findViewById(R.id.ivRoomBroadcast).performClick();
        // Runs the tap's posted work so the "broadcast" sheet is present before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = layers.findFragmentByTag("broadcast").requireView();
        ((EditText) sheet.findViewById(R.id.etConent)).setText("party at nine");
        sheet.findViewById(R.id.llPay).performClick();
        // Both the message having floated and the child fragments being empty are needed: the
        // sheet closed and the message ran out.
        waitFor(() -> floated[0] && layers.getFragments().isEmpty());
    }

    @Test
    public void translateAChatMessage() throws Exception {
        // A system property is set before each translate test, because it stays for the whole JVM
        // and would otherwise carry over from the other test.
        System.setProperty("fox.translate.url", server.url() + "language/translate/v2");
        View dialog = translateOwnChatLine();
        // The Translate button being disabled marks the translation as done; the content then
        // holds what the server sent back.
        waitFor(() -> !dialog.findViewById(R.id.tvTranslate).isEnabled());
        assertEquals("xin chào mọi người", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void aFailedTranslationTellsTheUserAndFreesItsThread() throws Exception {
        // Points the translator at a path that gives no translation, so the failure path runs.
        System.setProperty("fox.translate.url", server.url() + "language/translate/none");
        View dialog = translateOwnChatLine();
        waitFor(() -> dialog.findViewById(R.id.tvContent).getVisibility() == View.VISIBLE);
        // The error text is compared with the last toast, read through Jobs.toast.
        assertEquals(dialog.getContext().getString(R.string.tranlation_error), Jobs.toast());
        // the failure's handler returns: no thread stays in it
        waitFor(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.toString(stack).contains(TranslateUtils.class.getName())));
    }

    /** Sends a chat line in the first room and taps Translate on it; returns the translate sheet. */
    private View translateOwnChatLine() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        // The entry line must arrive first so the own line sent next is the newest child.
        waitFor(() -> chatShows(activity, activity.getString(R.string.live_user_entered)));
        ((EditText) activity.findViewById(R.id.etChat)).setText("xin chào mọi người");
        activity.findViewById(R.id.tvSendChat).performClick();
        waitFor(() -> chatShows(activity, "xin chào"));
        ViewGroup chat = activity.findViewById(R.id.layChat);
        // The last child is the line just sent; a long press opens the sheet tagged "translate".
        chat.getChildAt(chat.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("translate").requireView();
        dialog.findViewById(R.id.tvTranslate).performClick();
        return dialog;
    }

    @Test
    public void replyToAChatLineAddressesItsSenderInTheChatField() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        ViewGroup chat = activity.findViewById(R.id.layChat);
        waitFor(() -> chatShows(activity, activity.getString(R.string.live_user_entered)));
        // The first chat child is the user's own entry line, so the reply addresses the signed-in
        // user's nickname.
        chat.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("translate").requireView().findViewById(R.id.tvReply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet removes itself on reply, after the posted work has been run.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("translate") == null);
        // The chat field holds "@", the nickname and one trailing space, ready for the reply text.
        assertEquals("@" + UserManager.getUser().getNickname() + " ", ((EditText) activity.findViewById(R.id.etChat)).getText().toString());
    }

    /**
     * Same -1 start and callback as balance(); payAndWatch and showsBalance read the server
     * balance through this one.
     */
    private static double gold() throws InterruptedException {
        double[] gold = {-1};
        ApiClient2.getInstance().getBalance(-1, false, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance data) {
                gold[0] = Double.parseDouble(data.getGoldCoin());
            }
        });
        waitFor(() -> gold[0] >= 0);
        return gold[0];
    }

    /** Cindy, signed in on her phone, makes her room of this type; the demo user then enters it and is asked to pay. */
    private static PlayLiveActivity enterPaidRoom(int type, String roomPwd) throws Exception {
        // Signs in as the anchor on phone 0910000012 and changes her room to the given type with
        // price 100 and the given password; the reply is closed without being read.
        String anchorToken = Jobs.token("0910000012", "anchor1234");
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "live-client/live/charge/room/change")
                .header("token", anchorToken).post(RequestBody.create(MediaType.get("application/json"),
                        "{\"type\":" + type + ",\"roomPrice\":100,\"roomPwd\":\"" + roomPwd + "\"}")).build()).execute().close();
        // Enters the room whose anchor has the nickname the filter names, the one just changed.
        PlayLiveActivity activity = enterRoom(room -> "Cindy".equals(room.getLiveListAnchorInfoVO().getNickname()));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pay") != null);
        // The pay dialog must stop playback until the user pays or gives the password.
        assertTrue(!playing(activity, activity.getAnchor()));
        return activity;
    }

    private static View payScreen(PlayLiveActivity activity) {
        // requireView throws if the "pay" dialog has no view yet; callers look only after
        // enterPaidRoom saw it appear.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay")).requireView();
    }

    /** The price screen's confirm: the room plays and the price is taken. */
    private static void payAndWatch(PlayLiveActivity activity) throws Exception {
        double before = gold();
        payScreen(activity).findViewById(R.id.live_room_pay_sure).performClick();
        waitFor(() -> playing(activity, activity.getAnchor()));
        // The price set in enterPaidRoom is 100, so the balance falls by exactly 100; the 0.001
        // delta absorbs rounding of the parsed double.
        assertEquals(before - 100, gold(), 0.001);
    }

    @Test
    public void aTicketRoomPlaysOncePaid() throws Exception {
        // Type 2 with no password: the price part is shown and no per-minute wording.
        PlayLiveActivity activity = enterPaidRoom(2, "");
        assertEquals(View.VISIBLE, payScreen(activity).findViewById(R.id.ll_pricepay).getVisibility());
        assertTrue(!Jobs.shows(payScreen(activity), "a minute"));
        payAndWatch(activity);
    }

    @Test
    public void aRoomByTheMinutePlaysOncePaidAndChargesEachMinute() throws Exception {
        PlayLiveActivity activity = enterPaidRoom(1, "");
        // Type 1 shows the price per minute on the pay screen.
        assertTrue(Jobs.shows(payScreen(activity), "100 coins a minute"));
        payAndWatch(activity);
        double before = gold();
        // 61 seconds on the looper clock put one minute's charge due, so one more 100 is taken
        // after the payment.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitFor(() -> balanceIs(before - 100));
        // leaving stops the charges (and the player)
        activity.findViewById(R.id.ivRoomClose).performClick();
    }

    @Test
    public void aPasswordRoomPlaysWithTheRightPassword() throws Exception {
        PlayLiveActivity activity = enterPaidRoom(3, "2468");
        View pay = payScreen(activity);
        // Type 3 hides the price part; the password field replaces it.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pricepay).getVisibility());
        ((EditText) pay.findViewById(R.id.et_)).setText("1357");
        // "1357" has the same length as the right password, so the refusal can only come from the
        // server.
        pay.findViewById(R.id.tv_sure_pwd).performClick();
        // the server's refusal, not the length rule
        waitFor(() -> "Wrong room password".equals(Jobs.toast()));
        // the list hands out no password
        assertTrue(activity.getAnchor().getLiveListRoomBaseVO().getRoomPwd() == null);
        // Called between the wrong and the right password tap on the same button.
        Jobs.forgetEarlierTaps();
        ((EditText) pay.findViewById(R.id.et_)).setText("2468");
        pay.findViewById(R.id.tv_sure_pwd).performClick();
        waitFor(() -> playing(activity, activity.getAnchor()));
        activity.findViewById(R.id.ivRoomClose).performClick();
    }

    @Test
    public void anAnchorWithoutACardOpensNoCardFromTheAvatar() throws Exception {
        // the first room's anchor never set up a card: no sheet asking for no gift ("Send  to get the card")
        PlayLiveActivity activity = enterFirstRoom();
        activity.findViewById(R.id.ivRoomAvatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No "card" fragment is added to the room fragment for an anchor without a card.
        assertTrue(activity.liveRoomFragment.getChildFragmentManager().findFragmentByTag("card") == null);
    }
}
