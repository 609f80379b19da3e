/*
 * Robolectric tests that drive the app's game screens against a test server held as a class rule.
 * Each test signs in when it needs a user, builds an activity or shows a dialog on a bare host,
 * taps through views, and checks what the server sent back: loaded page addresses, wallet amounts,
 * balances and bet lists. Server callbacks write into one-element arrays because anonymous classes
 * and lambdas can only capture effectively final locals, and waitFor then polls those arrays. Bet
 * tests call server.startRound before signing in and read balance() before and after the bet.
 * host, balance and betList are also used by LotteryBetJobsTest.
 */
package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.api.LotteryApi;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.dialog.BetDialog;
import com.live.fox.dialog.BetDialog2;
import com.live.fox.dialog.ChipsDialog;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.dialog.ItemChildClickHandler;
import com.live.fox.dialog.LotteryHistoryDialog;
import com.live.fox.dialog.LotteryRecordDialog;
import com.live.fox.dialog.LuckyAirshipDialog;
import com.live.fox.dialog.OneMinuteGameDialog;
import com.live.fox.dialog.YnGameDialog;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.live.fox.svga.SvgaManager;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.ui.web.JsBridge;
import com.live.fox.ui.game.GameHallActivity;
import com.live.fox.ui.game.GameSearchActivity;
import com.live.fox.ui.game.SupportGameDetailsActivity;
import com.live.fox.ui.live.TzRecordFragment;
import com.live.fox.utils.UserManager;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game tab and search, a bet through the in-room bet sheet, and the draw history. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * As a JUnit class rule, this one server serves every test in the class, and the addresses
     * below are checked against its url().
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /**
     * A bare FragmentActivity for dialogs. setup() takes it through create, start and resume, so
     * fragment transactions on it can commit.
     */
    static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setTheme after setup only affects views inflated later, which is where the dialogs shown
        // on this host take their styles.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void theGameTabListsTheGamesAndOpensOneAtTheAddressTheServerGives() throws Exception {
        // Sign in first, because the player card below is checked against UserManager.getUser().
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's main looper is paused, so posted work such as fragment attachment only
        // runs when the test idles it.
        shadowOf(Looper.getMainLooper()).idle();
        // the bottom bar's game tab (the home list holds a view of the same id)
        ((View) main.findViewById(R.id.layYh).getParent()).findViewById(R.id.layGame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last GameFragment1 in the manager wins. If none is attached, tab stays null and the
        // name check throws NullPointerException.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof GameFragment1 ? f.getView() : tab;
        }
        // the player card shows the user's name (the binding reads it from tvName)
        assertEquals(UserManager.getUser().getNickname(), ((TextView) tab.findViewById(R.id.tvName)).getText().toString());
        RecyclerView columns = tab.findViewById(R.id.rvGame);
        // The column list fills from the server after the fragment starts, so the test polls
        // instead of asserting at once.
        waitFor(() -> columns.getAdapter() != null && columns.getAdapter().getItemCount() > 0);
        // Idle again so the layout pass binds the rows and view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> columns.findViewHolderForAdapterPosition(0) != null);
        // Clicks the first game in the first column's nested list, not in the outer list.
        Jobs.clickRow(columns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvColumnGames), 0);
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so it can be
        // read only once.
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Built from the captured intent so the extras the tab sent (type, title) reach the game
        // screen.
        GameFullWebViewActivity game = Robolectric.buildActivity(GameFullWebViewActivity.class, opened).setup().get();
        WebView page = game.findViewById(R.id.webview_);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The address is also the failure message, so a mismatch shows what was loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "game/"));
        // with 150 in the game's wallet, its control's game -> wallet side fills All with the 150
        boolean[] moved = new boolean[1];
        // The transfer uses the game type from the intent's extras. Code 0 counts as done, and any
        // other code leaves moved false, so waitFor keeps polling.
        GameBalanceApi.getInstance().upOrDownBalance("150", opened.getIntExtra("type", 0), 1, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int code, String msg, TransferBalance data) {
                moved[0] = code == 0;
            }
        });
        waitFor(() -> moved[0]);
        game.findViewById(R.id.tvMoney).performClick();
        GameCoinChangeDialog[] wallet = new GameCoinChangeDialog[1];
        // The assignment inside the condition does both the polling and the capture of the dialog
        // under the tag coinChange.
        waitFor(() -> (wallet[0] = (GameCoinChangeDialog) game.getSupportFragmentManager().findFragmentByTag("coinChange")) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapped before the checks below, because both the title and the All amount are read from
        // the side this selects.
        wallet[0].getDialog().findViewById(R.id.ivQh).performClick();
        // the sheet names the game's own wallet, the one its room's transfer uses (not a platform's)
        assertEquals(opened.getStringExtra("title"), ((TextView) wallet[0].getDialog().findViewById(R.id.tvTop)).getText().toString());
        wallet[0].getDialog().findViewById(R.id.tvAll).performClick();
        // All copies the game's whole balance into the field: after the 150 moved in, the field
        // reads "150".
        assertEquals("150", ((TextView) wallet[0].getDialog().findViewById(R.id.et_)).getText().toString());
        // the game's own close button, through the page's bridge
        ((JsBridge) shadowOf(page).getJavascriptInterface("fbsandroid")).closeGame("");
        // isFinishing is true once finish() has been called, even though Robolectric does not
        // destroy the activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void aDetailsGameOnTheHomeListOpensItsDetailsAtTheAddressTheServerGivesAndItsCloseLeaves() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home list's games; the last one (type 100) is played in the details page
        waitFor(() -> main.findViewById(R.id.rvGame) != null
                && ((RecyclerView) main.findViewById(R.id.rvGame)).getAdapter().getItemCount() == 6);
        RecyclerView games = main.findViewById(R.id.rvGame);
        // Scrolling first makes sure row 5 has a view holder to click.
        games.scrollToPosition(5);
        Jobs.clickRow(games, 5);
        // peek, unlike getNextStartedActivity, leaves the intent queued.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        // A type-100 game must open the details screen, not the full web view.
        assertEquals(SupportGameDetailsActivity.class.getName(), opened.getComponent().getClassName());
        SupportGameDetailsActivity game = Jobs.opened(main, SupportGameDetailsActivity.class);
        WebView page = game.findViewById(R.id.webview_);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "game/"));
        game.findViewById(R.id.ivCloseH5).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void theGameHallListsAPlatformsGamesAndItsSearchFindsOneByName() throws Exception {
        Jobs.signIn();
        FragmentActivity activity = host();
        // start() records an intent on the host. The hall is then built from that intent.
        GameHallActivity.start(activity, "Hall", 0, 0);
        GameHallActivity hall = Robolectric.buildActivity(GameHallActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView all = hall.findViewById(R.id.rvAll);
        // At least four games, so that position 3 below exists.
        waitFor(() -> all.getAdapter().getItemCount() >= 4);
        // the rows are laid out on the hall's own screen (the layout gives the list its grid)
        waitFor(() -> all.findViewHolderForAdapterPosition(3) != null);
        hall.findViewById(R.id.ivSearch).performClick();
        GameSearchActivity search = Robolectric.buildActivity(GameSearchActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        // A lowercase query. The one result checked below is named Lucky Dice.
        field.setText("dice");
        // the keyboard's search key reaches the field as the Enter key
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = search.findViewById(R.id.rvSearch);
        // Exactly one match, so the query must not also match the hall's other games.
        assertEquals(1, found.getAdapter().getItemCount());
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        // The name is read from the adapter's data, not from the bound text, so the test checks
        // the item itself.
        assertEquals("Lucky Dice", ((GameItem) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().get(0)).getName());
    }

    @Test
    public void aBetInTheOneMinuteGameCostsTheChosenChipAndShowsInTheBetList() throws Exception {
        // Opens a betting round on the server before the bet. Signing in comes after.
        server.startRound();
        Jobs.signIn();
        // Reference balance. The 1000 stake is checked against it after the bet.
        double before = balance();
        FragmentActivity activity = host();
        // Only name and chinese are set. Gson leaves every other field of ChipsVO at its default.
        ChipsVO info = new Gson().fromJson("{\"name\":\"jsks\",\"chinese\":\"Dice\"}", ChipsVO.class);
        OneMinuteGameDialog game = OneMinuteGameDialog.newInstance(info, 0);
        game.show(activity.getSupportFragmentManager(), OneMinuteGameDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        // the chip of 1000 (sixth; the last is the custom slot) chosen in the chips dialog
        game.getView().findViewById(R.id.tvCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChipsDialog chips = (ChipsDialog) activity.getSupportFragmentManager().findFragmentByTag(ChipsDialog.class.getSimpleName());
        RecyclerView chipRows = chips.getView().findViewById(R.id.rvChips);
        Jobs.laidOut(chipRows);
        // Waits for position 6, the custom slot, so all seven chip rows are bound before position
        // 5 is tapped.
        waitFor(() -> chipRows.findViewHolderForAdapterPosition(6) != null);
        chipRows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a chip closes the chips dialog by itself.
        assertFalse(chips.isAdded());
        assertEquals("1000", ((TextView) game.getView().findViewById(R.id.tvCode)).getText().toString());
        // the first option (big), then the bet button opens the bet sheet
        RecyclerView options = game.getView().findViewById(R.id.rvCheck);
        Jobs.laidOut(options);
        waitFor(() -> options.findViewHolderForAdapterPosition(0) != null);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBetItem).performClick();
        // The tapped cell turns to the checked colour, read through pickColour.
        assertEquals(activity.getColor(R.color.game_bet_item_checked), pickColour(options));
        MinuteTabItem big = SvgaManager.instance().getMinuteTabItems(false).get(0);
        // the dialog takes no bet within a second (wall clock) of the chip button's tap
        Thread.sleep(1100);
        Jobs.forgetEarlierTaps(); // the chip taps just before count for the bet button's throttle
        game.getView().findViewById(R.id.rtvBet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemChildClickHandler sheet = (ItemChildClickHandler) activity.getSupportFragmentManager()
                .findFragmentByTag(ItemChildClickHandler.class.getSimpleName());
        // Confirm starts disabled. The test waits until the sheet enables it.
        waitFor(() -> sheet.getView().findViewById(R.id.tvBetConfirm).isEnabled());
        sheet.getView().findViewById(R.id.tvBetConfirm).performClick();
        // The sheet removes itself once the bet goes through, which marks the server's reply.
        waitFor(() -> !sheet.isAdded());

        // The drop equals the chosen chip: for example a balance of 5000 before becomes 4000.
        assertEquals(before - 1000, balance(), 0.001);
        // the pick (shown picked before) shows unpicked after the bet
        assertEquals(activity.getColor(R.color.game_bet_item_normal), pickColour(options));

        // the game's record dialog: its second page lists the bet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        game.getView().findViewById(R.id.tvOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The game's record button shows its dialog under the tag LotteryHistoryDialog4.
        LotteryRecordDialog records = (LotteryRecordDialog) activity.getSupportFragmentManager().findFragmentByTag("LotteryHistoryDialog4");
        ((ViewPager) records.getView().findViewById(R.id.viewpager_)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View[] bets = {null};
        // The bet page is a child fragment created by the pager, so it is searched for on each
        // poll until it shows the 1000 stake.
        waitFor(() -> {
            for (Fragment page : records.getChildFragmentManager().getFragments()) {
                bets[0] = page instanceof TzRecordFragment ? page.getView() : bets[0];
            }
            return bets[0] != null && Jobs.shows(Jobs.laidOut(bets[0]), "1000");
        });
        // beside the stake, the row's state: not drawn yet
        View row = ((RecyclerView) bets[0].findViewById(R.id.rv_)).findViewHolderForAdapterPosition(0).itemView;
        // Compares the resource the status image was created from, not the drawable object.
        assertEquals(R.drawable.jyet, shadowOf(((ImageView) row.findViewById(R.id.tv_jieguo)).getDrawable()).getCreatedFromResId());
    }

    /** The colour of the first option's cell, as the panel draws it now. */
    private static int pickColour(RecyclerView options) {
        // Laid out again so the cell reflects the panel's latest bind.
        Jobs.laidOut(options);
        // The cast assumes the background is a plain ColorDrawable. Any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBetItem).getBackground()).getColor();
    }

    private static long round(String expect) {
        // A round not yet received (null or empty) counts as 0, so polling goes on instead of
        // throwing NumberFormatException. For example "42" gives 42.
        return expect == null || expect.isEmpty() ? 0 : Long.parseLong(expect);
    }

    @Test
    public void theYesNoGameAndTheLuckyAirshipOpenOnTheServersCurrentRound() throws Exception {
        Jobs.signIn();
        FragmentActivity activity = host();
        // Minutes since the epoch. For example, 180000 ms gives 3. Each dialog's round must be at
        // least this number.
        long round = System.currentTimeMillis() / 60_000;
        ChipsVO yesNo = new Gson().fromJson("{\"name\":\"yncp30s\",\"chinese\":\"Yes/No\"}", ChipsVO.class);
        YnGameDialog.newInstance(yesNo, 0).show(activity.getSupportFragmentManager(), YnGameDialog.class.getSimpleName());
        // currentExpect is a static field on the dialog class, so it is polled directly.
        waitFor(() -> round(YnGameDialog.currentExpect) >= round);
        ChipsVO airship = new Gson().fromJson("{\"name\":\"xyft\",\"chinese\":\"Airship\"}", ChipsVO.class);
        LuckyAirshipDialog ship = LuckyAirshipDialog.newInstance(airship, 0);
        ship.show(activity.getSupportFragmentManager(), LuckyAirshipDialog.class.getSimpleName());
        waitFor(() -> round(LuckyAirshipDialog.currentExpect) >= round);
        RecyclerView boats = ship.getView().findViewById(R.id.rvCheck);
        // The airship panel lists ten boats.
        assertEquals(10, boats.getAdapter().getItemCount());
    }

    @Test
    public void theLotteryHistoryDialogShowsTheDrawsAndLoadsOlderOnes() throws Exception {
        // No sign-in: the draw history is read without a user.
        FragmentActivity activity = host();
        LotteryHistoryDialog dialog = LotteryHistoryDialog.newInstance("jsks", "Dice");
        dialog.show(activity.getSupportFragmentManager(), LotteryHistoryDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dialog.getView().findViewById(R.id.rv_);
        // The first page holds ten draws.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout pull = dialog.getView().findViewById(R.id.refreshLayout);
        // Loading more appends a second page, giving 20.
        pull.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        List<?> draws = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Rows 0 and 10 start each page. Comparing them as JSON shows that page two is not page
        // one repeated.
        assertNotEquals(new Gson().toJson(draws.get(0)), new Gson().toJson(draws.get(10)));
        // Refreshing replaces the data with the first page again, back to ten.
        pull.autoRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    /** The balance once the bets of the rounds drawn before are paid (the bet list pays them). */
    static double balance() throws Exception {
        boolean[] paid = {false};
        // The bet list's result is ignored. Only its completion matters, because the fetch is what
        // pays earlier rounds.
        LotteryApi.getInstance().getMyBets(UserManager.getUser().getUid(), 0, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                paid[0] = true;
            }
        });
        // Waits until the bet list has answered before the balance is read.
        waitFor(() -> paid[0]);
        // -1 is the not-yet sentinel. A real balance of 0 still ends the wait.
        double[] gold = {-1};
        // Asks for the user record with -1L and keeps only the gold coin figure.
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<com.live.fox.entity.User>() {
            @Override
            public void onResult(int code, String msg, com.live.fox.entity.User user) {
                gold[0] = user.getGoldCoin();
            }
        });
        waitFor(() -> gold[0] >= 0);
        return gold[0];
    }

    /** The bet list (second tab) of the game's record dialog, once it shows rows. */
    static RecyclerView betList(FragmentActivity activity, String game) throws Exception {
        // The same value goes in as both arguments.
        LotteryRecordDialog records = LotteryRecordDialog.newInstance(game, game);
        records.show(activity.getSupportFragmentManager(), "records");
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) records.getView().findViewById(R.id.viewpager_)).setCurrentItem(1);
        View[] page = {null};
        // The bet-list fragment is searched for on each poll, and the wait ends only once its list
        // has rows.
        waitFor(() -> {
            for (Fragment f : records.getChildFragmentManager().getFragments()) {
                page[0] = f instanceof TzRecordFragment ? f.getView() : page[0];
            }
            return page[0] != null && ((RecyclerView) page[0].findViewById(R.id.rv_)).getAdapter().getItemCount() > 0;
        });
        // Returns the list itself. Its parent holds the refresh layout that callers use.
        return page[0].findViewById(R.id.rv_);
    }

    @Test
    public void theInRoomBetListShowsTheFirstTenBetsAndLoadMoreAddsTheRest() throws Exception {
        server.startRound();
        Jobs.signIn();
        int[] placed = {0};
        // Twelve bets staking 1 to 12. Each is awaited before the next is sent, so newest first
        // reads 12 down to 1.
        for (int i = 1; i <= 12; i++) {
            HashMap<String, Object> params = com.live.fox.api.RequestParams.getBaseParams();
            params.put("lotteryName", "jsks5");
            // Each bet holds one option, titled 大, built by J.
            params.put("betList", Collections.singletonList(J("大", i)));
            LotteryApi.getInstance().bet(params, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    placed[0]++;
                }
            });
            // A copy of i, because the lambda needs an effectively final value.
            int count = i;
            waitFor(() -> placed[0] == count);
        }
        RecyclerView rows = betList(host(), "jsks5");
        // The first page stops at ten of the twelve bets.
        assertEquals(10, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) ((View) rows.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more adds the remaining two.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // newest first: the stakes 12 down to 1, none twice
        List<?> bets = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        assertEquals(12.0, ((com.live.fox.entity.MyTZResult) bets.get(0)).getBetAmount(), 0.001);
        assertEquals(1.0, ((com.live.fox.entity.MyTZResult) bets.get(11)).getBetAmount(), 0.001);
    }

    /**
     * One bet option as the bet call sends it: title, stake (betMoney) and odds fixed at 1.95.
     */
    private static HashMap<String, Object> J(String title, int money) {
        HashMap<String, Object> option = new HashMap<>();
        option.put("title", title);
        option.put("betMoney", money);
        option.put("odds", 1.95);
        return option;
    }

    @Test
    public void aBetOnTheLuckyAirshipCostsItsChipAndShowsInItsBetList() throws Exception {
        server.startRound();
        Jobs.signIn();
        double before = balance();
        FragmentActivity activity = host();
        ChipsVO airship = new Gson().fromJson("{\"name\":\"xyft\",\"chinese\":\"Airship\"}", ChipsVO.class);
        LuckyAirshipDialog ship = LuckyAirshipDialog.newInstance(airship, 0);
        ship.show(activity.getSupportFragmentManager(), LuckyAirshipDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView boats = ship.getView().findViewById(R.id.rvCheck);
        waitFor(() -> boats.getAdapter().getItemCount() == 10);
        // the first boat's first option (big)
        Jobs.laidOut(boats);
        waitFor(() -> boats.findViewHolderForAdapterPosition(0) != null);
        // Each boat row holds its own option list. The option tapped is the first one in the first
        // boat.
        RecyclerView options = boats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvShipItems);
        Jobs.laidOut(options);
        waitFor(() -> options.findViewHolderForAdapterPosition(0) != null);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llBetItem).performClick();
        // No chip is chosen here, so the stake is whatever tvCode shows by default.
        double chip = Double.parseDouble(((TextView) ship.getView().findViewById(R.id.tvCode)).getText().toString());
        // Forgets the earlier taps so they do not throttle the bet button.
        Jobs.forgetEarlierTaps();
        ship.getView().findViewById(R.id.rtvBet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BetDialog2 sheet = (BetDialog2) activity.getSupportFragmentManager().findFragmentByTag(BetDialog2.class.getSimpleName());
        boolean[] placed = {false};
        // Success is observed through the sheet's callback, not through its removal. onDismiss
        // does nothing.
        sheet.setCallback(new BetDialog.BetCallback() {
            @Override
            public void onSuccess() {
                placed[0] = true;
            }

            @Override
            public void onDismiss() {
            }
        });
        waitFor(() -> sheet.getView().findViewById(R.id.tvBetConfirm).isEnabled());
        sheet.getView().findViewById(R.id.tvBetConfirm).performClick();
        waitFor(() -> placed[0]);
        // The balance falls by exactly the one chip staked.
        assertEquals(before - chip, balance(), 0.001);
        // Shown on a fresh host so the airship dialog's screen is untouched.
        RecyclerView rows = betList(host(), "xyft");
        assertEquals(1, rows.getAdapter().getItemCount());
        // The single listed bet carries the chip read from the panel as its amount.
        assertEquals(chip, ((com.live.fox.entity.MyTZResult) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter())
                .getData().get(0)).getBetAmount(), 0.001);
    }
}
