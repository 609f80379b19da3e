/*
 * Checks an anchor's wallet screens: live profit, exchange for gold, withdrawal, record tabs,
 * rules dialogs, and the anchor log that a manager opens. The server is a per-test rule, and the
 * @Before method sends a 500-coin gift to one anchor, so each test starts from the same 500
 * profit. Screens are opened the way the app opens them. A static start method records an intent
 * on a host activity, and open() builds the next activity from that intent and checks its class.
 * One test also listens on the anchor's socket to prove that no balance push arrives while the
 * exchange screen shows its own figure.
 */
package com.live.fox.wallet;

import static com.live.fox.Jobs.clickRow;
import static com.live.fox.Jobs.waitFor;
import static com.live.fox.live.RoomExtrasJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.PasswordDialog;
import com.live.fox.dialog.RuleDialog;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.MyAncListActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.moneyout.CashRecordFragment;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.UserManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An anchor's side of the wallet: the live profit that gifts bring, exchanging it for gold, and
 * the anchor's live log as a family manager opens it from the anchor list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitJobsTest {
    @Rule
    public final Jobs.Server server = new Jobs.Server();

    /** A fresh server each test; the demo account gives a Car (500) to Anna in her room. */
    @Before
    public void giveAnnaAGift() throws Exception {
        Jobs.signIn();
        // Sent is set only when the gift call returns code 0, so a refused gift leaves the setup
        // waiting.
        boolean[] sent = new boolean[1];
        // Anna is 100002, her room 100003.
        AnchorCardApi.getInstance().sendGift(3, "", 100002, 100003, 1, 1, "", 0, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                sent[0] = code == 0;
            }
        });
        waitFor(() -> sent[0]);
    }

    /**
     * Takes the next intent recorded on from, checks that it targets type, and builds and sets up
     * that activity. Each call consumes one recorded intent, and if none was recorded the
     * getComponent call throws.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    @Test
    public void liveProfitExchangedForGoldShowsInItsRecord() throws Exception {
        UserManager.logout();
        // SignIn returns the session token, which the socket listener needs.
        String token = Jobs.signIn("0910000010", "anchor1234");
        // the anchor's socket: the exchange screen keeps the new profit itself, so no balance push may overwrite it
        List<String> pushed = new CopyOnWriteArrayList<>();
        WebSocket socket = WalletServerRulesTest.listen(server.url(), token, pushed);
        // The listener records "open" when the socket connects, and the exchange does not start
        // before then.
        waitFor(() -> pushed.contains("open"));
        Activity host = Jobs.host();
        LiveProfitActivity.start(host);
        LiveProfitActivity profit = open(host, LiveProfitActivity.class);
        // The anchor's profit equals the 500 gift from the setup.
        assertEquals("500", ((TextView) profit.findViewById(R.id.tv_ml)).getText().toString());
        profit.findViewById(R.id.tv_convertmoney).performClick();
        ExChangeMoneyActivity exchange = open(profit, ExChangeMoneyActivity.class);

        EditText amount = exchange.findViewById(R.id.et_money);
        amount.setText("600");
        Jobs.forgetEarlierTaps();
        exchange.findViewById(R.id.btn_).performClick();
        // 600 is more than the 500 profit, so the screen refuses with its own message. The
        // assertion follows the click without any wait.
        assertEquals(exchange.getString(R.string.biggerdui), Jobs.toast());

        amount.setText("200");
        Jobs.forgetEarlierTaps();
        exchange.findViewById(R.id.btn_).performClick();
        PasswordDialog[] confirm = new PasswordDialog[1];
        // The confirmation is a PasswordDialog among the exchange screen's fragments. The loop
        // keeps any dialog it has already found while polling.
        waitFor(() -> {
            for (Fragment f : exchange.getSupportFragmentManager().getFragments()) {
                confirm[0] = f instanceof PasswordDialog ? (PasswordDialog) f : confirm[0];
            }
            return confirm[0] != null;
        });
        confirm[0].getView().findViewById(R.id.tvPasswordConfirm).performClick();
        // 500 − 200 leaves 300 in anchor coins on the cached user.
        waitFor(() -> UserManager.getUser().getAnchorCoin() == 300);
        Jobs.settle();
        // The short sleep gives a late push time to arrive before the list is searched for the
        // protocol 12 message.
        Thread.sleep(300);
        assertFalse(pushed.toString(), pushed.stream().anyMatch(m -> m.contains("\"protocol\":12,")));
        socket.close(1000, null);
        // The exchange screen shows the reduced profit it kept itself, which is the current profit
        // label followed by 300.
        assertEquals(exchange.getString(R.string.currentProfit) + "300",
                ((TextView) exchange.findViewById(R.id.tv_mymoney)).getText().toString());

        LiveProfitActivity back = Robolectric.buildActivity(LiveProfitActivity.class).setup().get();
        RecyclerView exchanges = back.findViewById(R.id.viewpager_).findViewById(R.id.rv_);
        // A freshly built profit screen lists the one exchange record, shown as +200, beside the
        // 300 remaining.
        waitFor(() -> exchanges.getAdapter().getItemCount() == 1);
        Jobs.laidOut(exchanges);
        assertEquals("+200", ((TextView) exchanges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchangemoney)).getText().toString());
        assertEquals("300", ((TextView) back.findViewById(R.id.tv_ml)).getText().toString());
    }

    @Test
    public void anEarningsWithdrawalUnderTheMinimumIsRefused() throws Exception {
        UserManager.logout();
        String token = Jobs.signIn("0910000010", "anchor1234");
        // Anna binds a card (her phone's code and a withdrawal password)
        post("center-client/sys/auth/sendCode", token, "{\"phone\":\"0910000010\"}");
        post("pay-client/bank/bind", token, "{\"cardNo\":\"9704123456789\",\"password\":\"123456\",\"code\":\"" + server.codeFor("0910000010") + "\"}");
        Activity host = Jobs.host();
        LiveProfitActivity.start(host);
        LiveProfitActivity profit = open(host, LiveProfitActivity.class);
        profit.findViewById(R.id.lie_profit_withdraw).performClick();
        MoneyOutToCardActivity withdraw = open(profit, MoneyOutToCardActivity.class);
        // The bound card's bank name fills in once the card loads, and the form is filled only
        // after that.
        waitFor(() -> ((TextView) withdraw.findViewById(R.id.tv_cardbank)).length() > 0);
        ((EditText) withdraw.findViewById(R.id.withdraw_edit_text_money)).setText("60");
        ((EditText) withdraw.findViewById(R.id.et_password)).setText("123456");
        Jobs.forgetEarlierTaps();
        withdraw.findViewById(R.id.withdraw_submit).performClick();
        Jobs.settle();
        // The loop confirms the password dialog if the submit showed one, and does nothing
        // otherwise.
        for (Fragment f : withdraw.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordDialog) {
                f.getView().findViewById(R.id.tvPasswordConfirm).performClick();
            }
        }
        waitFor(() -> "The least live earnings you can withdraw is 100".equals(Jobs.toast()));
        // 60 is below the 100 minimum, so the 500 profit is untouched.
        assertEquals(500, UserManager.getUser().getAnchorCoin(), 0);
    }

    @Test
    public void theCashWithdrawalTabHasNoSecondTitleBarWhereTheWholeRecordScreenHasOne() throws Exception {
        LiveProfitActivity profit = Robolectric.buildActivity(LiveProfitActivity.class).setup().get();
        profit.findViewById(R.id.rbTx).performClick();
        View tab = null;
        for (Fragment f : profit.getSupportFragmentManager().getFragments()) {
            // The last CashRecordFragment found provides the tab's view. If none is found, tab
            // stays null and the next line throws.
            tab = f instanceof CashRecordFragment ? f.getView() : tab;
        }
        assertEquals(View.GONE, tab.findViewById(R.id.common_title_bar).getVisibility());
        Activity host = Jobs.host();
        FragmentContentActivity.startCashRecord(host);
        // The same record screen started on its own in FragmentContentActivity keeps its title bar
        // visible.
        assertEquals(View.VISIBLE, open(host, FragmentContentActivity.class).findViewById(R.id.common_title_bar).getVisibility());
    }

    @Test
    public void eachRulesLinkShowsItsOwnRules() throws Exception {
        LiveProfitActivity profit = Robolectric.buildActivity(LiveProfitActivity.class).setup().get();
        // Each rules link adds its own RuleDialog. They are then read in fragment order, the
        // withdrawal rules first and the exchange rules second.
        for (int link : new int[]{R.id.rl_txgz, R.id.rl_dhgz}) {
            profit.findViewById(link).performClick();
            Jobs.settle();
        }
        List<String> rules = new java.util.ArrayList<>();
        for (Fragment f : profit.getSupportFragmentManager().getFragments()) {
            if (f instanceof RuleDialog) {
                rules.add(((TextView) f.getView().findViewById(R.id.tv_content)).getText().toString());
            }
        }
        assertTrue(rules.toString(), rules.get(0).contains("withdrawn") && rules.get(1).contains("exchanged for coins"));
    }

    @Test
    public void anAnchorsLiveLogShowsTheGiftsItEarned() throws Exception {
        Activity host = Jobs.host();
        // The anchor list is opened for the signed-in account from the setup, which lists four
        // anchors.
        MyAncListActivity.start(host, UserManager.getUser().getUid());
        MyAncListActivity anchors = open(host, MyAncListActivity.class);
        RecyclerView list = anchors.findViewById(R.id.viewpager_).findViewById(R.id.rv_);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        clickRow(list, 0);
        ZblbActivity log = open(anchors, ZblbActivity.class);
        // The first anchor's log shows 500 in gifts, the amount of the setup's gift.
        waitFor(() -> "500".equals(((TextView) log.findViewById(R.id.tv_gift)).getText().toString()));
    }
}
