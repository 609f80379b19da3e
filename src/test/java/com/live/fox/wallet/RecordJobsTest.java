/*
 * Robolectric tests of the record screens (transactions, bets, game records, consumption) and
 * their type and time filters. Each test first makes its own records through the app's API
 * clients, using recharges confirmed by customer service, game transfers, bets and a gift. It then
 * opens a screen and waits for its asynchronous lists to match the rows expected. Filters are
 * picked by opening the dialog fragment found by its tag and clicking a row in its list. Rows are
 * read by their name views, which leaves date headers out, or straight from adapter data. Two
 * tests use reflection to reach private fields: the HTTP client's dispatcher, and a sticky list's
 * pinned band.
 */
package com.live.fox.wallet;

import static com.live.fox.Jobs.clickRow;
import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.api.LotteryApi;
import com.live.fox.api.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.TransferBalance;
import com.live.fox.utils.UserManager;
import com.live.fox.ui.mine.activity.BetRecordActivity;
import com.live.fox.ui.mine.activity.ConsumptionRecordActivity;
import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import com.live.fox.ui.mine.activity.MyTouzuRecordActivity;
import com.live.fox.ui.mine.activity.TransactionActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.mine.activity.TransactionDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** The record screens, each with its filters: transactions and their details. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    /**
     * An instance rule, so JUnit makes a new server object for each test, unlike the class rule in
     * RechargeJobsTest.
     */
    @Rule
    public final Jobs.Server server = new Jobs.Server();

    /** Signs in and makes two records: a recharge of 300 (paid, customer service confirms) and 50 moved to a game. */
    private void recordsOfARechargeAndAGameTransfer() throws Exception {
        Jobs.signIn();
        // Single-element arrays let the anonymous callbacks set flags the test thread polls. Each
        // flag is set whatever code comes back.
        boolean[] done = new boolean[2];
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // A bank recharge of 300; that amount is checked again on the detail screen.
        params.put("bankId", 10);
        params.put("amount", 300);
        ApiClient2.getInstance().requestBankRecharge(params, 1, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // Runs only after done[0], because confirmPaid confirms the last listed order, which must
        // already exist.
        RechargeJobsTest.confirmPaid(server.url());
        // Moves 50 to a game; the transaction lists name it "to game AG".
        GameBalanceApi.getInstance().upOrDownBalance("50", 1, 1, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int code, String msg, TransferBalance data) {
                done[1] = true;
            }
        });
        waitFor(() -> done[1]);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the next intent the screen started and fails at once if it targets another class,
        // before building the activity from it.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    /** The record rows of a list (its date headers left out), as their names. */
    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // Each row is inflated anew (no view to reuse). Day headers have no tvName and are
        // skipped, so a result reads like "to game AG;recharge;".
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, list).findViewById(R.id.tvName);
            if (name != null) {
                names.append(name.getText()).append(';');
            }
        }
        return names.toString();
    }

    @Test
    public void transactionsListByTypeAndOpenTheirDetail() throws Exception {
        TransactionActivity2 activity = todaysTransactions();
        ListView list = activity.findViewById(R.id.rvRecord);

        // Type index 1 is "Recharge", which leaves only the recharge row.
        filterByType(activity, 1);
        assertEquals("Recharge", ((TextView) activity.findViewById(R.id.filterType)).getText().toString());
        waitFor(() -> rows(list).equals("recharge;"));

        // Clicks every row that has a name; after the filter that is the one recharge, whose
        // detail open then reads.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.tvName) != null) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        TransactionDetailActivity detail = open(activity, TransactionDetailActivity.class);
        assertEquals("recharge", ((TextView) detail.findViewById(R.id.transaction_detail_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.transaction_detail_money)).getText().toString().contains("300"));
        String time = ((TextView) detail.findViewById(R.id.transaction_detail_order_time)).getText().toString();
        // The order time is checked to have the form yyyy-MM-dd HH:mm:ss.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** The transaction screen, opened from the app, listing today's recharge and game transfer. */
    private TransactionActivity2 todaysTransactions() throws Exception {
        recordsOfARechargeAndAGameTransfer();
        Activity host = Jobs.host();
        TransactionActivity2.start(host);
        TransactionActivity2 activity = open(host, TransactionActivity2.class);
        ListView list = activity.findViewById(R.id.rvRecord);
        // Newest first: the game transfer comes before the recharge. The adapter is null until the
        // first answer arrives.
        waitFor(() -> list.getAdapter() != null && rows(list).equals("to game AG;recharge;"));
        Jobs.settle();
        return activity;
    }

    /** Picks the type at index on a record screen's type filter. */
    private static void filterByType(androidx.fragment.app.FragmentActivity screen, int index) throws Exception {
        filterBy(screen, R.id.layType, "type dialog", index);
    }

    /** Opens the filter dialog (tag) from its bar on a record screen and picks the row at index. */
    private static void filterBy(androidx.fragment.app.FragmentActivity screen, int bar, String tag, int index) throws Exception {
        screen.findViewById(bar).performClick();
        // The dialog fragment is added asynchronously, so the test waits until its tag can be
        // found before clicking in its list.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment filters = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        clickRow(filters.getDialog().findViewById(R.id.dialog_filter_list), index);
    }

    @Test
    public void transactionsOfTodayLeaveOlderOnesOut() throws Exception {
        // today's records, beside the demo's seeded recharge of three days ago
        TransactionActivity2 activity = todaysTransactions();
        ListView list = activity.findViewById(R.id.rvRecord);
        assertEquals("Today", ((TextView) activity.findViewById(R.id.filterTime)).getText().toString());

        // Time index 1 is "7 days", which adds the older recharge: three rows instead of two.
        filterBy(activity, R.id.layTime, "time dialog", 1);
        assertEquals("7 days", ((TextView) activity.findViewById(R.id.filterTime)).getText().toString());
        waitFor(() -> rows(list).equals("to game AG;recharge;recharge;"));
        // opened again, the screen asks for records only once its filters are in: today's, as it shows
        TransactionActivity2.start(activity);
        TransactionActivity2 again = open(activity, TransactionActivity2.class);
        // Reads the private OkHttp client of HttpCacheManager, then every call running or queued
        // right after the screen opened. None may go to record/assets, so no list request is sent
        // before the filters are set.
        java.lang.reflect.Field client = com.live.fox.utils.okgo.HttpCacheManager.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(com.live.fox.utils.okgo.HttpCacheManager.getInstance())).dispatcher();
        List<okhttp3.Call> asked = new java.util.ArrayList<>(calls.runningCalls());
        asked.addAll(calls.queuedCalls());
        assertTrue(asked.stream().noneMatch(c -> c.request().url().encodedPath().endsWith("record/assets")));
        waitFor(() -> "Today".equals(((TextView) again.findViewById(R.id.filterTime)).getText().toString()));
        Jobs.settle();
        // Once settled, the new screen lists only today's two rows, not the 7-day list the earlier
        // screen showed.
        assertEquals("to game AG;recharge;", rows(again.findViewById(R.id.rvRecord)));
    }

    /** The names on a transaction page's rows. */
    private static String names(RecyclerView page) {
        StringBuilder names = new StringBuilder();
        // Names come from the adapter's data, not its views, so rows not laid out still count.
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter) page.getAdapter()).getData()) {
            names.append(((com.live.fox.entity.TransactionEntity.CenterUserAssetsPlusVOSDTO) row).getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void transactionPagesListTodaysRecordsAndOlderOnesByTheTimeFilter() throws Exception {
        recordsOfARechargeAndAGameTransfer();
        // Built directly rather than through start. Fragment 0 holds all records and fragment 1
        // only income, which is why it lacks the transfer out.
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.transaction_filter_time);
        waitFor(() -> "Today".equals(time.getText().toString()));
        Jobs.settle();
        RecyclerView all = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh_recycler_view);
        RecyclerView income = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.refresh_recycler_view);
        assertEquals("to game AG;recharge;", names(all));
        assertEquals("recharge;", names(income));

        filterBy(activity, R.id.transaction_filter_time, "time dialog", 1);
        assertEquals("7 days", time.getText().toString());
        Jobs.settle();
        assertEquals("to game AG;recharge;recharge;", names(all));
        clickRow(all, 0); // a row opens nothing
        // Clicking a row starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Calls the server the way the app's own client does, and waits for its answer. */
    private static void call(java.util.function.Consumer<ResultCallback<String>> request) throws Exception {
        boolean[] done = new boolean[1];
        request.accept(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // The flag is set only on code 0, so a failed call keeps waitFor waiting.
                done[0] = code == 0;
            }
        });
        waitFor(() -> done[0]);
    }

    /** Signs in and places count bets of 20, early in a round. */
    private void betsOf20(int count) throws Exception {
        Jobs.signIn();
        // A single 20 "Big" pick, one map reused for every call. startRound comes first so all
        // bets land in the one open round.
        HashMap<String, Object> bet = RequestParams.getBaseParams();
        HashMap<String, Object> option = new HashMap<>();
        option.put("betMoney", 20);
        option.put("title", "Big");
        bet.put("betList", java.util.Collections.singletonList(option));
        server.startRound();
        for (int i = 0; i < count; i++) {
            call(done -> LotteryApi.getInstance().bet(bet, done));
        }
    }

    /** The day band pinned at the top of a record list, as the list draws it. */
    private static String pinnedBand(ListView list) throws Exception {
        // Drawing into a 1000×4000 bitmap makes the sticky list choose its pinned view; its
        // private field is then read for the band's text.
        Jobs.laidOut(list).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 4000, android.graphics.Bitmap.Config.ARGB_8888)));
        java.lang.reflect.Field pinned = com.live.fox.view.listview.PullStickyListView.class.getDeclaredField("pinnedView");
        pinned.setAccessible(true);
        return ((TextView) ((View) pinned.get(list)).findViewById(R.id.tvBnums)).getText().toString();
    }

    @Test
    public void betsListByPageWithTheirSummaryAndByType() throws Exception {
        // Twelve lottery bets of 20 and one football single pass. 13 bets in all, and 12 × 20 + 10
        // = 250 staked, matching the band.
        betsOf20(12);
        call(done -> com.live.fox.api.BetOrderRepository.getInstance().submitSinglePass(new java.util.ArrayList<>(), 1, 10, done));
        Activity host = Jobs.host();
        BetRecordActivity.start(host);
        BetRecordActivity activity = open(host, BetRecordActivity.class);
        ListView list = activity.findViewById(R.id.rvRecord);
        // a row a bet: its game, its content, its stake, no profit until it is drawn; the day band holds the day's figures
        waitFor(() -> list.getAdapter() != null && rows(list).equals(String.join("", java.util.Collections.nCopies(10, "Big;"))));
        waitFor(() -> "13".equals(((TextView) activity.findViewById(R.id.tvNum)).getText().toString()));
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvWnum)).getText().toString());
        View band = list.getAdapter().getView(0, null, list);
        assertEquals("Bets: 13", ((TextView) band.findViewById(R.id.tvBnums)).getText().toString());
        assertEquals("Bets: 13", pinnedBand(list));
        assertEquals("Bet amount: 250", ((TextView) band.findViewById(R.id.tvLnums)).getText().toString());
        // Index 1, because index 0 is the day band. The "0" profit means the bet is not drawn yet.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Lucky Dice 20 0", ((TextView) row.findViewById(R.id.tvGName)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvLnums)).getText() + " " + ((TextView) row.findViewById(R.id.tvWnums)).getText());
        Jobs.settle();
        ((RefreshLayout) activity.findViewById(R.id.refresh_refresh_layout)).autoLoadMore();
        waitFor(() -> rows(list).length() == 12 * "Big;".length() + "Red Lions vs Blue Sharks;".length());

        // Type index 2 is "Football". The pinned band then redraws as "Bets: 1" for the filtered
        // list.
        filterByType(activity, 2);
        assertEquals("Football", ((TextView) activity.findViewById(R.id.filterType)).getText().toString());
        waitFor(() -> rows(list).equals("Red Lions vs Blue Sharks;"));
        assertEquals("Bets: 1", pinnedBand(list)); // the band pinned at the top shows the list's day as it is now
        // the custom range confirmed as its pickers show it (today to today) holds today's bets
        filterBy(activity, R.id.layTime, "time dialog", 3);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("time dialog")).getDialog().findViewById(R.id.tvConfrim).performClick();
        Jobs.settle();
        assertEquals("Red Lions vs Blue Sharks;", rows(list));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvNum)).getText().toString());

        // once drawn, each lottery bet has its profit (all twelve alike: one round, one pick), which the total adds up
        server.nextRound();
        filterByType(activity, 1);
        waitFor(() -> rows(list).length() == 10 * "Big;".length()
                && !"0".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvWnums)).getText().toString()));
        java.math.BigDecimal profit = new java.math.BigDecimal(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvWnums)).getText().toString());
        // All twelve bets share one profit, so the total is it times 12 in plain form: a row
        // showing 20 gives "240".
        waitFor(() -> profit.multiply(java.math.BigDecimal.valueOf(12)).stripTrailingZeros().toPlainString()
                .equals(((TextView) activity.findViewById(R.id.tvWnum)).getText().toString()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void gameRecordsListTheGamesBetInAndOpenTheirBets() throws Exception {
        betsOf20(2);
        MyGameRecordActivity activity = Robolectric.buildActivity(MyGameRecordActivity.class,
                new Intent().putExtra("uid", UserManager.getUser().getUid())).setup().get();
        RecyclerView games = activity.findViewById(R.id.record_game_recycler);
        // One game holding both bets, so the total ends in 40 (2 × 20).
        waitFor(() -> games.getAdapter().getItemCount() == 1
                && ((TextView) activity.findViewById(R.id.tv_tzzje)).getText().toString().endsWith("40"));
        // the range control shows the range picked (today)
        TextView range = activity.findViewById(R.id.tv_head_right);
        assertEquals(activity.getString(R.string.erban), range.getText().toString());
        // Laying out the list creates the view holders read by position.
        Jobs.laidOut(games);
        assertEquals("2", ((TextView) games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lotteryCount)).getText().toString());
        // bets not drawn yet have no profit or loss
        assertEquals("0", ((TextView) games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_profitAmountAll)).getText().toString());

        // Tapping the game opens its bets: two rows of 20 each.
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyTouzuRecordActivity bets = Jobs.opened(activity, MyTouzuRecordActivity.class);
        RecyclerView rows = bets.findViewById(R.id.viewpager_).findViewById(R.id.rv_);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Jobs.laidOut(rows);
        assertEquals("20", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRecordAmount)).getText().toString());
        // yesterday, picked from the range control, has none; its name stands beside the title, not over it
        range.performClick();
        // The range control opens a popup list. Item 1 is yesterday, which empties the game list
        // and relabels the control.
        ListView ranges = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ranges.performItemClick(ranges.getAdapter().getView(1, null, ranges), 1, 1);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) games.getAdapter()).getData().isEmpty()
                && range.getText().toString().equals(activity.getString(R.string.yesBan)));
        android.view.ViewGroup bar = (android.view.ViewGroup) range.getParent(); // laid out on a 360dp wide screen
        // Measured at exactly 360×48, the second child (the title) must end at or before the range
        // label's left edge.
        bar.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 360, 48);
        assertTrue(bar.getChildAt(1).getRight() <= range.getLeft());
        // a bet opens its detail, each value under its label
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Jobs.opened(bets, com.live.fox.ui.mine.activity.gamerecord.HNCPCaiDetailActivity.class);
        TextView stake = detail.findViewById(R.id.tv_duzhu);
        assertEquals("20", stake.getText().toString());
        assertEquals(detail.getString(R.string.s4x_bet_amount), ((TextView) ((android.view.ViewGroup) stake.getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void consumptionListsByType() throws Exception {
        // The gift shows as "gift Car". Type 2 then empties the list, and type 1, "Gifts", brings
        // the row back.
        Jobs.signIn();
        // A Car (500) to Anna (100002) in her room (100003).
        call(done -> AnchorCardApi.getInstance().sendGift(3, "", 100002, 100003, 1, 1, "", 0, done));
        Activity host = Jobs.host();
        ConsumptionRecordActivity.start(host);
        ConsumptionRecordActivity activity = open(host, ConsumptionRecordActivity.class);
        ListView list = activity.findViewById(R.id.rvRecord);
        waitFor(() -> list.getAdapter() != null && rows(list).equals("gift Car;"));

        filterByType(activity, 2);
        waitFor(() -> rows(list).isEmpty());
        filterByType(activity, 1);
        assertEquals("Gifts", ((TextView) activity.findViewById(R.id.filterType)).getText().toString());
        waitFor(() -> rows(list).equals("gift Car;"));
    }
}
