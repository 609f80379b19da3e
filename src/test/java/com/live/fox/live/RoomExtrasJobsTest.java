package com.live.fox.live;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.live.fox.AnchorLiveActivity;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.socket.SocketManager;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.UserManager;
import com.live.fox.view.GiftPanelView;
import com.live.fox.wallet.RechargeJobsTest;
import com.live.fox.websocket.WebSocketClient;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The room's extras, opened from the room's buttons: sharing the room, the more-settings sheet
 * (the task centre), a gift card's way to the anchor's contact (its gift picked in the gift panel), and
 * the main screen's open-live button (the anchor's own live screen), and the fans button (inviting
 * the user's fans to the room).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @After
    public void closeSocket() throws InterruptedException {
        Jobs.closeSocket();
    }

    /** The demo user, signed in with the live list loaded and the socket open, in the list's first room. */
    private static PlayLiveActivity enterFirstRoom() throws Exception {
        return enterFirstRoom(null);
    }

    /** As enterFirstRoom, its anchor (on her phone) having put up this card, turned on, before. */
    private static PlayLiveActivity enterFirstRoom(String card) throws Exception {
        WebSocketClient.getInstance().close();
        Jobs.signIn();
        LiveListHelper.refreshLiveList(null, null);
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        if (card != null) {
            String name = DataCache.loadLiveListV2().getListDataVos().get(0).getLiveListAnchorInfoVO().getNickname();
            post("live-client/live/editAnchorCard", Jobs.token("09100000" + (10 + "ABCD".indexOf(name.charAt(0))), "anchor1234"),
                    card.replace("{", "{\"contactFlag\":1,"));
            LiveListHelper.refreshLiveList(null, null);
            waitFor(() -> DataCache.loadLiveListV2().getListDataVos().get(0).getLiveListAnchorInfoVO().getContactFlag() == 1);
        }
        SocketManager.getInstance().connect();
        waitFor(() -> WebSocketClient.getInstance().isOpen());
        Activity home = Jobs.host();
        PlayLiveActivity.start(home, DataCache.loadLiveListV2().getListDataVos().get(0));
        PlayLiveActivity activity = Jobs.opened(home, PlayLiveActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View sheet(PlayLiveActivity activity, int button, String tag) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.liveRoomFragment.getChildFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
    }

    @Test
    public void shareTheRoomCopiesTheInviteLink() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        View share = sheet(activity, R.id.ivRoomShare, "share");
        String link = ((TextView) share.findViewById(R.id.tvLink)).getText().toString();
        assertTrue(link.endsWith("?puid=" + UserManager.getUser().getUid()));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        RecyclerView apps = share.findViewById(R.id.rvShare);
        waitFor(() -> apps.getAdapter().getItemCount() > 0
                && "0".equals(((TextView) share.findViewById(R.id.tvShareCount)).getText().toString()));
    }

    @Test
    public void moreSettingsOpensTheTaskCentre() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        View more = sheet(activity, R.id.ivRoomMore, "more");
        // the entry's word has a colour that shows (not transparent)
        RecyclerView entries = more.findViewById(R.id.rvRoomSetting);
        waitFor(() -> Jobs.laidOut(entries) != null && entries.findViewHolderForAdapterPosition(0) != null);
        assertNotEquals(0, Color.alpha(((TextView) entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getCurrentTextColor()));
        Jobs.forgetEarlierTaps();
        Jobs.clickRow(more.findViewById(R.id.rvRoomSetting), 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/task?token=")
                && page.getStringExtra("url").contains("&uid=" + UserManager.getUser().getUid()));
    }

    @Test
    public void fansButtonInvitesTheCheckedFans() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        View fans = sheet(activity, R.id.tvRoomFans, "fans");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) fans.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView list = fans.findViewById(R.id.rv_);
        waitFor(() -> Jobs.shows(Jobs.laidOut(list), "Bella"));
        Jobs.clickRow(list, 0);
        fans.findViewById(R.id.tvInvite).performClick();
        waitFor(() -> activity.getString(R.string.setSuccess).equals(Jobs.toast()));
        // the fan has the invitation to the room among her letters
        String bella = Jobs.token("0910000011", "anchor1234");
        String name = activity.getAnchor().getLiveListAnchorInfoVO().getNickname();
        assertTrue(post("center-client/letter/list", bella, "{\"otherUid\":" + UserManager.getUser().getUid() + "}")
                .contains("Come to " + name));
    }

    /** Posts JSON to the running server (the app's setting) as the account of this token; its reply. */
    public static String post(String path, String token, String json) throws Exception {
        try (okhttp3.Response reply = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("fox.server.url") + path)
                .header("token", token).post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute()) {
            return reply.body().string();
        }
    }

    @Test
    public void anchorCardGetOpensTheGiftPanelOnTheCardsGift() throws Exception {
        // the anchor, signed in on her phone, asks for a Heart (the second gift of the first tab) for her card
        PlayLiveActivity activity = enterFirstRoom("{\"contactGainType\":2,\"contactGiftId\":2}");
        // the user's first recharge, once paid, fills the gift bag, so the panel has its bag tab last
        post("pay-client/recharge/bank", AppConfig.getToken(), "{\"amount\":100,\"bizType\":\"rechargeGift\"}");
        RechargeJobsTest.confirmPaid(server.url());
        activity.findViewById(R.id.ivRoomGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftPanelView panel = (GiftPanelView) activity.liveRoomFragment.giftFragment.requireView();
        waitFor(() -> Jobs.laidOut(panel).findViewById(R.id.rvItem) != null);
        // the bag tab too (the pick skips the last tab, taken for the bag)
        com.google.android.material.tabs.TabLayout tabs = panel.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 0 && activity.getString(R.string.gift_bag)
                .equals(String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText())));
        // a Rose of the ten sent from the bag tab costs no coins: the tab holds nine
        TextView balance = panel.findViewById(R.id.tv_panel_money);
        String coins = balance.getText().toString();
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.forgetEarlierTaps();
        activity.findViewById(R.id.layout_giftsend).performClick();
        waitFor(() -> Jobs.shows(Jobs.laidOut(panel), "9 " + activity.getString(R.string.an)));
        assertEquals(coins, balance.getText().toString());
        // then the first tab, which picks its first gift, is the page shown when the panel closes
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        panel.hidePanel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.layGift).getVisibility());
        FragmentManager layers = activity.liveRoomFragment.getChildFragmentManager();
        View card = sheet(activity, R.id.ivRoomAvatar, "card");
        TextView get = card.findViewById(R.id.tvGet);
        waitFor(() -> Jobs.shows(card, "Heart")); // the card is in (Get does nothing before)
        get.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layers.findFragmentByTag("card") == null && panel.isPanelShown()
                && activity.findViewById(R.id.layGift).getVisibility() == View.VISIBLE);
        // the Heart's cell has its mark and the send button sends it
        RecyclerView pages = (RecyclerView) ((ViewPager2) Jobs.laidOut(panel).findViewById(R.id.gift_viewpager)).getChildAt(0);
        waitFor(() -> ((RecyclerView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvItem))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.layout_giftsend).performClick();
        waitFor(() -> Jobs.shows(activity.findViewById(R.id.layChat), "sent Heart x1"));
    }

    @Test
    public void anchorCardGetPicksTheCardsGiftWithoutTheGiftPanelOpenedBefore() throws Exception {
        PlayLiveActivity activity = enterFirstRoom("{\"contactGainType\":2,\"contactGiftId\":2}");
        View card = sheet(activity, R.id.ivRoomAvatar, "card");
        ViewPager2 pager = activity.liveRoomFragment.giftFragment.requireView().findViewById(R.id.gift_viewpager);
        waitFor(() -> Jobs.shows(card, "Heart") && pager.getAdapter() != null);
        card.findViewById(R.id.tvGet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layGift).getVisibility());
        // the Heart's cell (the second of the first tab) has its mark, as a picked cell has
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null && ((RecyclerView) pages.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.rvItem)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.layout_giftsend).performClick();
        waitFor(() -> Jobs.shows(activity.findViewById(R.id.layChat), "sent Heart x1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void roomSheetsOpenAsTallAsTheirContent() throws Exception {
        PlayLiveActivity activity = enterFirstRoom("{\"contactGainType\":2,\"contactGiftId\":4}");
        int screen = activity.getWindow().getDecorView().getHeight();
        for (String tag : new String[]{"more", "card"}) {
            View sheet = sheet(activity, "more".equals(tag) ? R.id.ivRoomMore : R.id.ivRoomAvatar, tag);
            assertTrue(sheet.getHeight() > 0 && sheet.getHeight() < screen);
            Jobs.settle(); // the sheet's answer is in before it closes
            ((DialogFragment) activity.liveRoomFragment.getChildFragmentManager().findFragmentByTag(tag)).dismiss();
        }
        // the gift panel's send count shows its default before one is picked
        activity.findViewById(R.id.ivRoomGift).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.gift_count)).getText().toString());
    }

    @Test
    public void anchorCardShowsTheContactOnceTheGiftsReachItsAmount() throws Exception {
        PlayLiveActivity activity = enterFirstRoom("{\"contactGainType\":1,\"contactAmount\":600,\"contactInfo\":\"zalo 0987\"}");
        String gift = "{\"liveId\":" + activity.getAnchor().getLiveListRoomBaseVO().getLiveId() + ",\"gid\":%d,\"count\":%d}";
        // a Car (500) is not enough: the contact stays masked
        post("live-client/live/send/gift", AppConfig.getToken(), String.format(gift, 3, 1));
        View card = sheet(activity, R.id.ivRoomAvatar, "card");
        waitFor(() -> activity.getString(R.string.live_anchor_card_gift_comple)
                .equals(((TextView) card.findViewById(R.id.tvNumsStatus)).getText().toString()));
        assertEquals("******", ((TextView) card.findViewById(R.id.tvBank)).getText().toString());
        card.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // twenty Hearts more (700 against 600): the card shows the contact and its button copies it
        post("live-client/live/send/gift", AppConfig.getToken(), String.format(gift, 2, 20));
        Jobs.forgetEarlierTaps();
        View done = sheet(activity, R.id.ivRoomAvatar, "card");
        waitFor(() -> "zalo 0987".equals(((TextView) done.findViewById(R.id.tvBank)).getText().toString()));
        done.findViewById(R.id.tvGet).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zalo 0987", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openLiveOpensTheAnchorsLiveScreen() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.forgetEarlierTaps();
        // the middle button carries its word
        assertTrue(Jobs.shows((View) main.findViewById(R.id.layout_openlive).getParent(), main.getString(R.string.main_tab_open_live)));
        main.findViewById(R.id.layout_openlive).performClick();
        AnchorLiveActivity live = Jobs.opened(main, AnchorLiveActivity.class);
        // its code goes as far as its (empty) layout
        assertTrue(!live.isFinishing() && ((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }
}
