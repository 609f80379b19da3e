/*
 * Robolectric tests that drive the recharge screen against a local test server through each
 * channel it lists, then check the user's gold and the server's pushes. Before each test the user
 * signs in and the screen is built from the intent that RechargeActivity.start queued on the host
 * activity. The test then waits until all three channels have loaded. A test fills in the amount
 * and name and presses recharge. confirmPaid then marks the newest order as paid over HTTP, and
 * refreshData makes the screen fetch the balance again. The server is a class rule, so every test
 * in the class uses the one instance, and each test compares gold against the balance it read at
 * its own start.
 */
package com.live.fox.wallet;

import static com.live.fox.Jobs.clickRow;
import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.SplashActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.config.ConfigStore;
import com.live.fox.R;
import com.live.fox.dialog.AgentRechargeDialog;
import com.live.fox.dialog.RechargeUsdtDialog;
import com.live.fox.entity.Gift;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.socket.SocketManager;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.WebSocketClient;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Recharging from the recharge screen through each channel the server lists: bank (an order that
 * customer service confirms as paid), USDT (its address dialog) and agent (the agent list), the
 * amount checks, and the first-recharge gift, offered until it is claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();
    /**
     * Set for each test by openRechargeScreen; the gift test replaces it with a screen opened with
     * the "rechargeGift" extra.
     */
    private RechargeActivity activity;

    @Before
    public void openRechargeScreen() throws Exception {
        Jobs.signIn();
        Activity host = Jobs.host();
        RechargeActivity.start(host, "");
        // The screen is built from the exact intent that start queued, so the extras passed to
        // start reach it. The wait is needed because channels load asynchronously, and tests click
        // rows 1 and 2, which exist only once all three channels are in.
        Intent opened = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(RechargeActivity.class, opened).setup().get();
        RecyclerView channels = activity.findViewById(R.id.rvRechargeChannel);
        waitFor(() -> channels.getAdapter().getItemCount() == 3);
    }

    private void recharge(String amount, String name) {
        ((EditText) activity.findViewById(R.id.etRechargeAmount)).setText(amount);
        ((EditText) activity.findViewById(R.id.etRechargeName)).setText(name);
        // Both fields are always set first, so an empty string clears a field; the refusal test
        // uses this to leave out the amount or the name.
        activity.findViewById(R.id.btnRecharge).performClick();
    }

    @Test
    public void bankRechargeStaysUnpaidUntilTheServiceConfirmsItThenTheBalanceAndTheReportCome() throws Exception {
        // A copy-on-write list, because OkHttp calls the listener on its own threads while waitFor
        // reads the list on the test thread.
        List<String> pushed = new CopyOnWriteArrayList<>();
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(server.url().replace("http", "ws") + "ws?token=" + AppConfig.getToken()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                pushed.add("open");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                pushed.add(text);
            }
        });
        // The test waits for the socket to open before recharging, so a report pushed after the
        // payment cannot be missed.
        waitFor(() -> pushed.contains("open"));
        double before = UserManager.getUser().getGoldCoin();
        ((RadioButton) activity.findViewById(R.id.rbRecharge500)).setChecked(true);
        assertEquals("500", ((EditText) activity.findViewById(R.id.etRechargeAmount)).getText().toString());
        assertEquals("Vietcombank", ((TextView) activity.findViewById(R.id.tvRechargeBank)).getText().toString());
        ((EditText) activity.findViewById(R.id.etRechargeName)).setText("Ann");
        activity.findViewById(R.id.btnRecharge).performClick();
        Jobs.settle();
        assertTrue(Jobs.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.wallet_recharge_done)));
        // The order has been placed, but gold is unchanged until customer service confirms it.
        assertEquals(before, UserManager.getUser().getGoldCoin(), 0);

        confirmPaid(server.url());
        activity.refreshData();
        waitFor(() -> UserManager.getUser().getGoldCoin() == before + 500);
        // the recharge report: the demo account's gold came from an earlier recharge, so not its first
        waitFor(() -> pushed.stream().anyMatch(m -> m.contains("10030")));
        // The expected text has a backslash before the quote, so the report's payload arrives as
        // an escaped JSON string inside the pushed message.
        assertTrue(pushed.stream().anyMatch(m -> m.contains("10030") && m.contains("flagFirstSavaMoney\\\":false")));
        socket.close(1000, null);
    }

    /** Customer service, signed in on its own, confirms the order placed last as paid. */
    public static void confirmPaid(String url) throws Exception {
        // Gets a token for the customer-service account, separate from the user signed in by the
        // test.
        String service = Jobs.token("0900000000", "service1234");
        OkHttpClient http = new OkHttpClient();
        try (Response orders = http.newCall(new Request.Builder().header("token", service)
                .url(url + "pay-client/recharge/orders").build()).execute()) {
            // The last element of "data" is taken as the newest order. An empty array makes
            // get(-1) throw. The confirm response is closed unread, so success shows only in the
            // user's balance.
            JsonArray unpaid = JsonParser.parseString(orders.body().string()).getAsJsonObject().getAsJsonArray("data");
            http.newCall(new Request.Builder().header("token", service).url(url + "pay-client/recharge/confirm?orderNo="
                    + unpaid.get(unpaid.size() - 1).getAsJsonObject().get("orderNo").getAsString()).build()).execute().close();
        }
    }

    @Test
    public void usdtRechargeShowsTheAddressToPayToAndTheTimeLeftAndIsCreditedAtTheUsdtRate() throws Exception {
        double before = UserManager.getUser().getGoldCoin();
        // Row 1 is the USDT channel, and the bank label switches to its network name.
        clickRow(activity.findViewById(R.id.rvRechargeChannel), 1);
        assertEquals("TRC20", ((TextView) activity.findViewById(R.id.tvRechargeBank)).getText().toString());
        // No name is given, yet the recharge still reaches the USDT dialog.
        recharge("50", "");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeUsdtDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("50 USDT", ((TextView) dialog.findViewById(R.id.tvTotal)).getText().toString());
        // Idling the main looper lets the countdown write its first value. It reads 00:30, or
        // 00:29 if a second has already passed.
        shadowOf(Looper.getMainLooper()).idle();
        String left = ((TextView) dialog.findViewById(R.id.tvTime)).getText().toString();
        assertTrue(left, left.matches("00:(30|29):\\d\\d"));
        confirmPaid(server.url());
        activity.refreshData();
        // The 50 USDT are credited at a rate of 25 gold each: 50 × 25 = 1250.
        waitFor(() -> UserManager.getUser().getGoldCoin() == before + 50 * 25);
    }

    @Test
    public void agentChannelListsTheAgentsForTheAmount() throws Exception {
        // Row 2 is the agent channel; its list opens as a dialog fragment tagged "agent".
        clickRow(activity.findViewById(R.id.rvRechargeChannel), 2);
        recharge("100", "");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("agent") instanceof AgentRechargeDialog);
    }

    @Test
    public void amountsOutsideTheChannelBoundsOrWithoutNameAreRefused() throws Exception {
        double before = UserManager.getUser().getGoldCoin();
        // Each refused attempt shows its own toast. An empty amount asks for one. 5 lies below the
        // bound of 10 and 2000000 above 1000000. 100 without a name asks for the name. Gold must
        // stay the same after all four.
        recharge("", "Ann");
        assertEquals(activity.getString(R.string.wallet_input_amount), Jobs.toast());
        recharge("5", "Ann");
        assertEquals(activity.getString(R.string.wallet_amount_range, 10, 1000000), Jobs.toast());
        recharge("2000000", "Ann");
        assertEquals(activity.getString(R.string.wallet_amount_range, 10, 1000000), Jobs.toast());
        recharge("100", "");
        assertEquals(activity.getString(R.string.wallet_input_name), Jobs.toast());
        assertTrue(UserManager.getUser().getGoldCoin() == before);
    }

    @Test
    public void firstRechargeFromTheGiftPackGivesItsGiftsAndIsOfferedNoMore() throws Exception {
        // the app starts (its main screen opens the live socket): the gift pack is offered
        WebSocketClient.getInstance().close();
        waitFor(() -> WebSocketClient.getInstance().isClosed());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Gift status "1" means the gift pack is offered.
        waitFor(() -> "1".equals(ConfigStore.getGiftStatus()) && WebSocketClient.getInstance().isOpen());
        Activity host = Jobs.host();
        RechargeActivity.start(host, "rechargeGift");
        Intent opened = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(RechargeActivity.class, opened).setup().get();
        RecyclerView channels = activity.findViewById(R.id.rvRechargeChannel);
        waitFor(() -> channels.getAdapter().getItemCount() == 3);
        double before = UserManager.getUser().getGoldCoin();
        recharge("100", "Ann");
        Jobs.settle();
        confirmPaid(server.url());
        activity.refreshData();
        // The 100 recharge is credited, and the first gift in the bag then holds 10.
        waitFor(() -> UserManager.getUser().getGoldCoin() == before + 100);
        List<Gift> bag = RetrofitManager.getInstance().create(HttpService.class)
                .getBagInfo(UserManager.getUser().getUid()).blockingFirst().getData();
        assertEquals(10, bag.get(0).getNum());
        // Status "0": the pack is no longer offered. Auto-reconnect is turned off before closing,
        // so this socket does not come back after the test ends.
        waitFor(() -> "0".equals(ConfigStore.getGiftStatus()));
        SocketManager.getInstance().setAutoReconnect(false);
        WebSocketClient.getInstance().close();
    }
}
