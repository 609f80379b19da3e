package com.live.fox.live;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppConfig3;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.socket.SocketManager;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.live.TopNotifyFragment;
import com.live.fox.utils.UserManager;
import com.live.fox.wallet.RechargeJobsTest;
import com.live.fox.websocket.WebSocketClient;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.live.fox.live.RoomExtrasJobsTest.post;

/**
 * What the room opens from its anchor's activities and from the room's socket news (heard through the
 * home screen behind it): the turntable, the lucky bag, the crowdfunding, the toy tips, a room turned
 * paid while watching, and another anchor's invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActivitiesJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @After
    public void closeSocket() throws InterruptedException {
        Jobs.closeSocket();
    }

    /** The demo user on the main screen, the socket open, in the room of the named anchor. */
    private static PlayLiveActivity enterRoomOf(String name) throws InterruptedException {
        WebSocketClient.getInstance().close();
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveListHelper.refreshLiveList(null, null);
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        SocketManager.getInstance().connect();
        waitFor(() -> WebSocketClient.getInstance().isOpen());
        PlayLiveActivity.start(main, DataCache.loadLiveListV2().getListDataVos().stream()
                .filter(room -> name.equals(room.getLiveListAnchorInfoVO().getNickname())).findFirst().get());
        PlayLiveActivity activity = Jobs.opened(main, PlayLiveActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The named anchor's own phone, signed in: her token. */
    private static String anchor(String name) throws InterruptedException {
        return Jobs.token("09100000" + (10 + "ABCD".indexOf(name.charAt(0))), "anchor1234");
    }

    private static View shown(PlayLiveActivity activity, String tag) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The server's crowdfunding of the room shown, read at this path. */
    private static String crowdOf(PlayLiveActivity activity, String path) {
        try {
            return post(path, AppConfig.getToken(), "{\"liveId\":" + activity.getAnchor().getLiveListRoomBaseVO().getLiveId() + "}");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aGiftInATurntableRoomSpinsTheTurntable() throws Exception {
        PlayLiveActivity activity = enterRoomOf("Bella");
        activity.findViewById(R.id.ivRoomGift).performClick();
        View panel = activity.findViewById(R.id.layGift);
        waitFor(() -> Jobs.laidOut(panel).findViewById(R.id.rvItem) != null);
        Jobs.forgetEarlierTaps();
        activity.findViewById(R.id.layout_giftsend).performClick();
        View turntable = shown(activity, "turntable");
        assertTrue(Jobs.shows(turntable, activity.getString(R.string.h_35a_turntable_start)));
        // its start spins the wheel: the prize won goes into the gift bag, which the gift panel shows
        View wheel = turntable.findViewById(R.id.wheelSurfView);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(post("promotion-client/promotion/recharge/gift/giftBag/list", AppConfig.getToken(), "{}").contains("\"num\":1"));
        com.google.android.material.tabs.TabLayout tabs = panel.findViewById(R.id.tabLayout);
        waitFor(() -> activity.getString(R.string.gift_bag).equals(String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText())));
    }

    @Test
    public void theAnchorsLuckyBagJoinedInHerRoomPaysAtItsDraw() throws Exception {
        // Anna, with gold, puts up a lucky bag for her fans: 10 gold each for 5, drawn in a minute
        String anna = anchor("Anna");
        post("pay-client/recharge", anna, "{\"amount\":100}");
        RechargeJobsTest.confirmPaid(server.url()); // customer service confirms it paid
        post("promotion-client/luckBag/addGiftLuckBagRecord", anna,
                "{\"averageGold\":10,\"peopleNum\":5,\"joinType\":\"20\",\"countDown\":\"60\"}");
        PlayLiveActivity activity = enterRoomOf("Anna");
        View bag = shown(activity, "blessing");
        // the sheet and its rules read the figures as whole coins
        assertTrue(Jobs.shows(bag, activity.getString(R.string.live_blessing_all_money, "50")));
        bag.findViewById(R.id.ivRule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rules = activity.getSupportFragmentManager().findFragmentByTag("blessing").getChildFragmentManager().getFragments().get(0);
        assertTrue(Jobs.shows(rules.getView(), "10 gold each"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvRoomFollow).getVisibility());
        // joining follows Anna (the room's follow button goes) and joins: the sheet closes
        bag.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> activity.findViewById(R.id.tvRoomFollow).getVisibility() == View.GONE
                && activity.getSupportFragmentManager().findFragmentByTag("blessing") == null);
        activity.findViewById(R.id.ivRoomGift).performClick();
        TextView balance = activity.findViewById(R.id.tv_panel_money);
        waitFor(() -> balance.getText().length() > 0);
        double joined = Double.parseDouble(balance.getText().toString());
        // the minute passes: the draw pays her 10, which the gift panel's balance shows
        server.nextRound();
        waitFor(() -> Double.parseDouble(balance.getText().toString()) == joined + 10);
    }

    @Test
    public void theAnchorsCrowdfundingOpensInHerRoom() throws Exception {
        String daisy = anchor("Daisy");
        post("live-client/live/start", daisy, "{\"type\":0}");
        post("promotion-client/gift/addGiftCrowdfundingRecord", daisy, "{\"giftId\":2,\"totalGiftNumber\":10,\"content\":\"Hearts\"}");
        PlayLiveActivity activity = enterRoomOf("Daisy");
        View crowd = shown(activity, "crowd");
        // two Hearts towards it
        crowd.findViewById(R.id.ivNumAdd).performClick();
        crowd.findViewById(R.id.tvGive).performClick();
        waitFor(() -> crowdOf(activity, "promotion-client/gift/getGiftCrowdfundingRecordByUid").contains("\"received\":2"));
        // the sheet shows the progress and the balance left, in whole coins
        waitFor(() -> Jobs.shows(crowd, activity.getString(R.string.live_gift_crowd_loading) + "20%") && String.valueOf((long) UserManager.getUser()
                .getGoldCoin()).equals(((TextView) crowd.findViewById(R.id.tvMoney)).getText().toString()));
    }

    @Test
    public void theAnchorsActivityCrowdfundingCountsTheUsersGift() throws Exception {
        String daisy = anchor("Daisy");
        post("live-client/live/start", daisy, "{\"type\":0}");
        post("promotion-client/gift/crowd/funding/createActivityCrowdFundingRecord", daisy,
                "{\"content\":\"Roses for the show\",\"onOff\":1,\"giftDetaileds\":[{\"giftId\":1,\"totalGiftNumber\":10}]}");
        PlayLiveActivity activity = enterRoomOf("Daisy");
        View crowd = shown(activity, "crowd");
        RecyclerView goals = crowd.findViewById(R.id.rvGift);
        waitFor(() -> Jobs.shows(Jobs.laidOut(goals), "Rose") && Jobs.shows(crowd, "Roses for the show"));
        // the goal's gift costs 1 coin
        assertEquals("1", ((TextView) goals.findViewById(R.id.tvGion)).getText().toString());
        // the goal's send button sends a Rose, which the goal counts
        Jobs.laidOut(goals).findViewById(R.id.tvSend).performClick();
        waitFor(() -> crowdOf(activity, "promotion-client/gift/crowd/funding/getCrowdFunding").contains("\"received\":1"));
    }

    @Test
    public void enteringUpdatesTheRoomsActivityStateInTheList() throws Exception {
        // Anna turns her card on after the list was loaded; the room's enter message tells the list
        post("live-client/live/editAnchorCardStatus", anchor("Anna"), "{\"contactFlag\":1}");
        PlayLiveActivity activity = enterRoomOf("Anna");
        waitFor(() -> activity.getAnchor().getLiveListAnchorInfoVO().getContactFlag() == 1
                && DataCache.loadLiveListV2().getListDataVos().stream().anyMatch(room -> "Anna".equals(room.getLiveListAnchorInfoVO().getNickname())
                && room.getLiveListAnchorInfoVO().getContactFlag() == 1));
    }

    @Test
    public void aToyRoomShowsItsToyTips() throws Exception {
        post("live-client/live/start", anchor("Daisy"), "{\"type\":0,\"toy\":1}");
        PlayLiveActivity activity = enterRoomOf("Daisy");
        View tips = shown(activity, "toy");
        // a sheet at the bottom, as tall as its tips; its close says so and closes it
        assertTrue(tips.isShown() && tips.getHeight() < activity.getWindow().getDecorView().getHeight() / 2);
        TextView close = tips.findViewById(R.id.ivClose);
        assertEquals(activity.getString(R.string.close), close.getText().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("toy") == null);
    }

    @Test
    public void aRoomTurnedPaidWhileWatchingAsksToPay() throws Exception {
        PlayLiveActivity activity = enterRoomOf("Cindy");
        // Cindy's room is a ticket room at first: paid, it plays
        shown(activity, "pay").findViewById(R.id.live_room_pay_sure).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pay") == null);
        // she asks 200 now: the room stops and its pay screen asks the new price
        post("live-client/live/charge/room/change", anchor("Cindy"), "{\"type\":2,\"roomPrice\":200}");
        for (int i = 0; i < 20 && activity.getSupportFragmentManager().findFragmentByTag("pay") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(Jobs.shows(shown(activity, "pay"), "200"));
    }

    @Test
    public void anotherAnchorsInvitationTakesTheUserToHerRoom() throws Exception {
        PlayLiveActivity activity = enterRoomOf("Anna");
        String bella = anchor("Bella");
        post("pay-client/recharge", bella, "{\"amount\":100}");
        RechargeJobsTest.confirmPaid(server.url()); // customer service confirms it paid
        post("live-client/live/sendBroadcastMessage", bella, "{\"broadCastMessage\":\"come see my show\"}");
        // the invitation shows at the top (it goes in without its tag)
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopNotifyFragment));
        shadowOf(Looper.getMainLooper()).idle();
        View invite = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TopNotifyFragment)
                .map(f -> ((DialogFragment) f).getDialog().getWindow().getDecorView()).findFirst().get();
        assertTrue(Jobs.shows(invite, "Bella"));
        Jobs.forgetEarlierTaps();
        invite.findViewById(R.id.relInvite).performClick();
        waitFor(() -> "Bella".equals(activity.getAnchor().getLiveListAnchorInfoVO().getNickname()));
    }

    @Test
    public void moreSettingsEntriesDoWhatTheyName() throws Exception {
        PlayLiveActivity activity = enterRoomOf("Anna");
        // the sheet shows only its task entry; its other entries come to the room as their types
        activity.onMoreSettingSelected(5);
        View hd = shown(activity, "hd");
        Jobs.clickRow(hd.findViewById(R.id.rvHd), 1);
        hd.findViewById(R.id.tvCommit).performClick();
        assertEquals(AppConfig.getHd(), Jobs.toast());
        // gift sound off, then the share sheet, the small window over the home screen
        activity.onMoreSettingSelected(3);
        assertEquals(activity.getString(R.string.live_gift_sound_off), Jobs.toast());
        activity.onMoreSettingSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.liveRoomFragment.getChildFragmentManager().findFragmentByTag("share") != null);
        activity.onMoreSettingSelected(2);
        assertTrue(AppConfig3.isFloating
                && MainActivity.class.getName().equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()));
        AppConfig3.isFloating = false;
        // not interested: the next room shows
        activity.onMoreSettingSelected(4);
        waitFor(() -> !"Anna".equals(activity.getAnchor().getLiveListAnchorInfoVO().getNickname()));
    }
}
