package com.live.fox.live;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.UserBalance;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.server.FoxServer;
import com.live.fox.socket.SocketManager;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.WebSocketClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The live room, entered from the live list: the anchor and the playing stream, chat over the
 * live socket, a gift from the gift panel, following the anchor, and the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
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

    @Before
    public void freshSocket() {
        WebSocketClient.getInstance().close();
    }

    /** Signs in as the sign-in screen does and returns the token; saveAsUser keeps it as the app's. */
    private static String signIn(String phone, String password, boolean saveAsUser) throws InterruptedException {
        String[] token = new String[1];
        AccountApi.getInstance().login(phone, password, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin data) {
                token[0] = data.getToken();
                if (saveAsUser) {
                    AppConfig.saveToken(data.getToken());
                    ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
                        @Override
                        public void onResult(int code, String msg, String user) {
                            UserManager.saveUserInfo(user);
                        }
                    });
                }
            }
        });
        waitFor(() -> token[0] != null && (!saveAsUser || UserManager.getUser() != null));
        return token[0];
    }

    /** The demo user on the home screen: signed in, the live list loaded, the socket open; then a room from the list. */
    private static PlayLiveActivity enterFirstRoom() throws InterruptedException {
        UserManager.logout();
        signIn("0900000001", "demo1234", true);
        LiveListHelper.refreshLiveList(null, null);
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        SocketManager.getInstance().connect();
        waitFor(() -> WebSocketClient.getInstance().isOpen());
        LiveListV2Entity.ListDataVosBean room = DataCache.loadLiveListV2().getListDataVos().get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayLiveActivity.start(home, room);
        Intent opened = shadowOf(home).getNextStartedActivity();
        PlayLiveActivity activity = Robolectric.buildActivity(PlayLiveActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean chatShows(PlayLiveActivity activity, String text) {
        ViewGroup chat = activity.findViewById(R.id.layChat);
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (((TextView) chat.getChildAt(i)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void enterRoomShowsAnchorAndPlays() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        String name = activity.getAnchor().getLiveListAnchorInfoVO().getNickname();
        assertEquals(name, ((TextView) activity.findViewById(R.id.tvRoomAnchorName)).getText().toString());
        waitFor(() -> AppConfig3.livePlayer != null && AppConfig3.livePlayer.isPlaying() == 1
                && activity.findViewById(R.id.pbRoomLoading).getVisibility() == View.GONE);
    }

    @Test
    public void chatMessageComesBackOverTheSocket() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        ((EditText) activity.findViewById(R.id.etChat)).setText("hello room");
        activity.findViewById(R.id.tvSendChat).performClick();
        waitFor(() -> chatShows(activity, "hello room"));
    }

    @Test
    public void giftFromThePanelLowersTheBalance() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        activity.findViewById(R.id.ivRoomGift).performClick();
        View panel = activity.findViewById(R.id.layGift);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_giftsend).performClick();
        double[] balance = new double[]{10000};
        waitFor(() -> {
            ApiClient2.getInstance().getBalance(-1, false, new ResultCallback<UserBalance>() {
                @Override
                public void onResult(int code, String msg, UserBalance data) {
                    balance[0] = Double.parseDouble(data.getGoldCoin());
                }
            });
            return balance[0] < 10000;
        });
        waitFor(() -> chatShows(activity, UserManager.getUser().getNickname()));
    }

    @Test
    public void followTheAnchorFromTheRoom() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        long anchorId = activity.getAnchor().getLiveListAnchorInfoVO().getAnchorId();
        activity.findViewById(R.id.tvRoomFollow).performClick();
        waitFor(() -> activity.findViewById(R.id.tvRoomFollow).getVisibility() == View.GONE);
        LiveListHelper.loadFollowList();
        waitFor(() -> DataCache.loadFollows().stream().anyMatch(f -> f.getUid() == anchorId));
    }

    @Test
    public void anchorStoppingShowsTheFinishScreen() throws Exception {
        PlayLiveActivity activity = enterFirstRoom();
        String name = activity.getAnchor().getLiveListAnchorInfoVO().getNickname();
        waitFor(() -> activity.findViewById(R.id.pbRoomLoading).getVisibility() == View.GONE);
        // the anchor, signed in on another phone, ends the live
        String anchorToken = signIn("09100000" + (10 + "ABCD".indexOf(name.charAt(0))), "anchor1234", false);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "live-client/live/stop")
                .header("token", anchorToken).post(RequestBody.create(null, new byte[0])).build()).execute().close();
        waitFor(() -> activity.findViewById(R.id.tv_finish_name) != null
                && name.equals(((TextView) activity.findViewById(R.id.tv_finish_name)).getText().toString()));
    }
}
