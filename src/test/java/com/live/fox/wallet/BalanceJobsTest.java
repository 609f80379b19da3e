/*
 * Runs the two balance screens against one class-level test server, checking the main coin balance
 * together with the game balances listed under it. Every test signs in to the seeded 10000-coin
 * account and drives each transfer through the screen's own controls. Transfers done directly
 * through GameBalanceApi set up starting states that the screen must then pick up. GameBalance
 * reads the first row's data from the list adapter, so each wait pairs an adapter count with the
 * shown main balance. Each transfer ends with a bring-all-back step that returns every game
 * balance to zero, leaving the shared server empty for the following tests.
 */
package com.live.fox.wallet;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.TransferBalance;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.ui.mine.activity.BalanceCenterActivity;
import com.live.fox.ui.mine.activity.MyBalanceNewActivity;
import com.live.fox.utils.UserManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The balance screen: the main and game balances, refreshing one, moving coins to a game, bringing all back. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /**
     * The first row's balance string is parsed as a double, so an empty list fails this call.
     * Comparing the result with == works because a parsed "0.15" and the literal 0.15 are the same
     * double.
     */
    private static double gameBalance(RecyclerView list) {
        GameBalanceEntity first = (GameBalanceEntity) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        return Double.parseDouble(first.getBalance());
    }

    @Test
    public void refreshAGameBalanceMoveCoinsToAndFromItThenBringAllBack() throws Exception {
        Jobs.signIn();
        Activity mine = Jobs.host();
        BalanceCenterActivity.start(mine);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        BalanceCenterActivity activity = Robolectric.buildActivity(BalanceCenterActivity.class, opened).setup().get();
        RecyclerView games = activity.findViewById(R.id.rvBalance);
        TextView money = activity.findViewById(R.id.tvMoney);
        // Twenty game rows and a main balance of 10000 mark a loaded screen, with every game still
        // at zero.
        waitFor(() -> games.getAdapter().getItemCount() == 20 && "10000".equals(money.getText().toString()));
        assertEquals(0, gameBalance(games), 0);

        // 50 moved elsewhere (as a game screen does) shows once the row is refreshed.
        boolean[] moved = new boolean[1];
        // A moved flag that is set only for code 0 makes a refused transfer keep the wait going.
        GameBalanceApi.getInstance().upOrDownBalance("50", 1, 1, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int code, String msg, TransferBalance data) {
                moved[0] = code == 0;
            }
        });
        waitFor(() -> moved[0]);
        // The list must be laid out before findViewHolderForAdapterPosition can return the first
        // row's holder.
        Jobs.laidOut(games);
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRefresh).performClick();
        // The refreshed row reads the 50 that was moved, and the main balance drops to 10000 − 50
        // = 9950.
        waitFor(() -> gameBalance(games) == 50 && "9950".equals(money.getText().toString()));

        ((EditText) activity.findViewById(R.id.et_)).setText("100");
        SubmitButton transfer = activity.findViewById(R.id.tvTrun);
        Jobs.forgetEarlierTaps();
        // The click is dispatched through the submit button itself, not through performClick.
        transfer.dispatchClick(transfer);
        waitFor(() -> "9850".equals(money.getText().toString()));
        // 100 moved from the main balance: 9950 − 100 = 9850 on the screen, and 50 + 100 = 150 in
        // the game.
        waitFor(() -> gameBalance(games) == 150);
        // The cached user's gold coin count follows the transfer as well, not only the label.
        assertEquals(9850, UserManager.getUser().getGoldCoin(), 0);

        activity.findViewById(R.id.ivQh).performClick(); // the game's wallet on top: coins come back
        ((EditText) activity.findViewById(R.id.et_)).setText("30");
        Jobs.forgetEarlierTaps();
        transfer.dispatchClick(transfer);
        // With the direction reversed, 30 comes back: 9850 + 30 = 9880, and the game drops to 150
        // − 30 = 120.
        waitFor(() -> "9880".equals(money.getText().toString()) && gameBalance(games) == 120);

        activity.findViewById(R.id.tvBackAll).performClick();
        // Bringing all back returns the remaining 120, so the balances are again 10000 and 0.
        waitFor(() -> "10000".equals(money.getText().toString()) && gameBalance(games) == 0);
    }

    @Test
    public void hideEmptyLeavesTheGamesWithABalance() throws Exception {
        Jobs.signIn();
        boolean[] moved = new boolean[1];
        // The callback accepts the move only if it succeeded and the returned balance is exactly
        // 0.15.
        GameBalanceApi.getInstance().upOrDownBalance("0.15", 2, 1, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int code, String msg, TransferBalance data) {
                moved[0] = code == 0 && data.getBalance() == 0.15;
            }
        });
        waitFor(() -> moved[0]);
        BalanceCenterActivity activity = Robolectric.buildActivity(BalanceCenterActivity.class).setup().get();
        RecyclerView games = activity.findViewById(R.id.rvBalance);
        waitFor(() -> games.getAdapter().getItemCount() == 20);
        // Hiding empty games leaves only the game holding 0.15 out of the twenty rows.
        activity.findViewById(R.id.ivAutoHide).performClick();
        waitFor(() -> games.getAdapter().getItemCount() == 1 && gameBalance(games) == 0.15);
        // 12.35 into AG (picked first): its row, refetched, reads the cents and stays; emptied again, it hides
        ((EditText) activity.findViewById(R.id.et_)).setText("12.35");
        SubmitButton transfer = activity.findViewById(R.id.tvTrun);
        Jobs.forgetEarlierTaps();
        transfer.dispatchClick(transfer);
        // The funded first game rejoins the filtered list, which holds two rows. The first row is
        // now the new 12.35.
        waitFor(() -> games.getAdapter().getItemCount() == 2 && gameBalance(games) == 12.35);
        assertTrue(Jobs.shows(Jobs.laidOut(games), "12.35") && Jobs.shows(games, "0.15"));
        activity.findViewById(R.id.ivQh).performClick();
        ((EditText) activity.findViewById(R.id.et_)).setText("12.35");
        Jobs.forgetEarlierTaps();
        transfer.dispatchClick(transfer);
        // Taking the 12.35 back empties that game, so only the 0.15 row remains.
        waitFor(() -> games.getAdapter().getItemCount() == 1 && gameBalance(games) == 0.15);
        activity.findViewById(R.id.tvBackAll).performClick();
        // Bringing all back empties the last game too, and the filtered list ends with no rows.
        waitFor(() -> games.getAdapter().getItemCount() == 0);
    }

    @Test
    public void gameBalancesListMoveCoinsToAGameThroughItsDialogAndBringAllBack() throws Exception {
        Jobs.signIn();
        MyBalanceNewActivity activity = Robolectric.buildActivity(MyBalanceNewActivity.class).setup().get();
        RecyclerView games = activity.findViewById(R.id.rvBalance);
        TextView money = activity.findViewById(R.id.tv_mymoney);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 20
                && "10000".equals(money.getText().toString()));
        // The screen settles before the list is laid out, so the first row's holder exists when it
        // is read.
        Jobs.settle();
        Jobs.laidOut(games);
        assertEquals("AG", ((TextView) games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.balance_transform_title)).getText().toString());

        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_kychange).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The row's change button shows a GameCoinChangeDialog under the "dialogFragment" tag once
        // the looper has idled.
        GameCoinChangeDialog dialog = (GameCoinChangeDialog) activity.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_)).setText("100");
        Jobs.forgetEarlierTaps();
        dialog.getDialog().findViewById(R.id.tvTrun).performClick();
        // 100 moved through the dialog: the main balance becomes 9900 and the first game 100.
        waitFor(() -> "9900".equals(money.getText().toString()) && gameBalance(games) == 100);

        Jobs.forgetEarlierTaps();
        activity.findViewById(R.id.iv_allback).performClick();
        waitFor(() -> "10000".equals(money.getText().toString()) && gameBalance(games) == 0);
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedTransferKeepsTheGameDialogOpenWithItsAmount() throws Exception {
        Jobs.signIn();
        MyBalanceNewActivity activity = Robolectric.buildActivity(MyBalanceNewActivity.class).setup().get();
        RecyclerView games = activity.findViewById(R.id.rvBalance);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 20);
        Jobs.settle();
        Jobs.laidOut(games);
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_kychange).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GameCoinChangeDialog dialog = (GameCoinChangeDialog) activity.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        // from the game, which holds nothing, back to the wallet: the server refuses it
        dialog.getDialog().findViewById(R.id.ivQh).performClick();
        EditText amount = dialog.getDialog().findViewById(R.id.et_);
        amount.setText("100");
        Jobs.forgetEarlierTaps();
        dialog.getDialog().findViewById(R.id.tvTrun).performClick();
        waitFor(() -> "Not enough game balance".equals(Jobs.toast()));
        // After the refusal the dialog is still added and showing. It also keeps the typed amount,
        // so the user can correct it.
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
        assertEquals("100", amount.getText().toString());
    }
}
