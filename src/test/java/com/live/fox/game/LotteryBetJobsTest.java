package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.dialog.CheckedChangeHandler;
import com.live.fox.dialog.ItemChildClickHandler;
import com.live.fox.dialog.OneMinuteGameDialog;
import com.live.fox.dialog.ResultFragment;
import com.live.fox.entity.MyTZResult;
import com.live.fox.entity.response.ChipsVO;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bets through the bet panels not bet on elsewhere: the lottery bet sheet (ResultFragment) and
 * the eleven-pick-five panel of the one-minute game, whose tabs take a set count of picks; and the
 * draw of a round bet on, as the one-minute game shows it and the bet list settles it.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryBetJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** The game dialog of type for lottery name, shown on a fresh screen. */
    private static DialogFragment open(FragmentActivity activity, Class<? extends DialogFragment> type, String name) throws Exception {
        ChipsVO info = new Gson().fromJson("{\"name\":\"" + name + "\",\"chinese\":\"" + name + "\"}", ChipsVO.class);
        DialogFragment game = (DialogFragment) type.getMethod("newInstance", ChipsVO.class, long.class).invoke(null, info, 0L);
        game.show(activity.getSupportFragmentManager(), type.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Picks the options at positions of the first tab, taps bet and confirms the sheet; returns the stake per option. */
    private static double bet(DialogFragment game, Class<?> sheetType, int... positions) throws Exception {
        RecyclerView options = game.getView().findViewById(R.id.rvCheck);
        Jobs.laidOut(options);
        for (int p : positions) {
            waitFor(() -> options.findViewHolderForAdapterPosition(p) != null);
            options.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.llBetItem).performClick();
        }
        double chip = Double.parseDouble(((TextView) game.getView().findViewById(R.id.tvCode)).getText().toString());
        Jobs.forgetEarlierTaps();
        game.getView().findViewById(R.id.rtvBet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) game.getParentFragmentManager().findFragmentByTag(sheetType.getSimpleName());
        waitFor(() -> sheet.getView().findViewById(R.id.tvBetConfirm).isEnabled());
        sheet.getView().findViewById(R.id.tvBetConfirm).performClick();
        String placed = RuntimeEnvironment.getApplication().getString(R.string.bet_success);
        waitFor(() -> placed.equals(Jobs.toast()));
        return chip;
    }

    private static MyTZResult lastBet(String name) throws Exception {
        RecyclerView rows = GameJobsTest.betList(GameJobsTest.host(), name);
        return (MyTZResult) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
    }

    @Test
    public void aBetOnTheLotteryBetSheetAndOnAnElevenPickFivePanelCostsItsStakeAndShowsInTheBetList() throws Exception {
        server.startRound();
        Jobs.signIn();
        Object[][] panels = {{ResultFragment.class, "pk10", CheckedChangeHandler.class, new int[]{0}},
                {OneMinuteGameDialog.class, "jx11", ItemChildClickHandler.class, new int[]{0, 1}}};
        double chip = 0;
        for (Object[] panel : panels) {
            double before = GameJobsTest.balance();
            @SuppressWarnings("unchecked")
            DialogFragment game = open(GameJobsTest.host(), (Class<? extends DialogFragment>) panel[0], (String) panel[1]);
            int[] picks = (int[]) panel[3];
            chip = bet(game, (Class<?>) panel[2], picks);
            assertEquals((String) panel[1], before - picks.length * chip, GameJobsTest.balance(), 0.001);
            // the bet list of the lottery
            String list = LotterySettlementRulesTest.settled((String) panel[1]).toString();
            assertTrue(list, list.contains("\"betAmount\":" + java.math.BigDecimal.valueOf(picks.length * chip).stripTrailingZeros().toPlainString()));
            assertTrue(list, list.contains("\"realProfitAmount\":0,")); // not drawn yet: no profit or loss
        }
        // the pick-two of 01 and 02 wins when both are among the five numbers the history shows for its round
        server.nextRound();
        com.live.fox.entity.LsResult shown = GameDialogsJobsTest.draws("jx11", 1).get(0);
        MyTZResult settled = new Gson().fromJson(LotterySettlementRulesTest.settled("jx11").get(0), MyTZResult.class);
        assertEquals(shown.getExpect(), settled.getExpect());
        assertEquals(shown.getLotteryResult(), settled.getResultList());
        double won = shown.getLotteryResult().containsAll(java.util.Arrays.asList("01", "02")) ? 2 * chip * 6.5 : 0;
        assertEquals(won - 2 * chip, settled.getRealProfitAmount(), 0.001);
        Jobs.settle();
    }

    @Test
    public void whenTheRoundIsDrawnTheGameShowsItsNumbersAndTheBetIsSettledOnThem() throws Exception {
        server.startRound();
        Jobs.signIn();
        DialogFragment game = open(GameJobsTest.host(), OneMinuteGameDialog.class, "jsks");
        RecyclerView drawn = game.getView().findViewById(R.id.rvOpenPrize);
        waitFor(() -> drawn.getAdapter().getItemCount() == 3);
        bet(game, ItemChildClickHandler.class, 0);
        // the round ends: the game's countdown runs out, it asks for the new period and the draws
        server.nextRound();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Jobs.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Jobs.settle();
        MyTZResult settled = lastBet("jsks");
        assertNotEquals(0, settled.getAwardStatus());
        assertEquals(((BaseQuickAdapter<?, ?>) drawn.getAdapter()).getData(), settled.getResultList());
        assertTrue(settled.getResultList().size() == 3);
        // the row names the game; the bet was settled at its round's draw
        assertEquals("Lucky Dice", settled.getNickName());
        assertEquals((Long.parseLong(settled.getExpect()) + 1) * 60_000, (long) settled.getUpdateTime());
    }

    @Test
    public void aRaceBetIsSettledOnTheDrawTheHistoryShowsForItsRound() throws Exception {
        server.startRound();
        Jobs.signIn();
        // big and even on the champion, on the lottery bet sheet
        double chip = bet(open(GameJobsTest.host(), ResultFragment.class, "pk10"), CheckedChangeHandler.class, 0, 3);
        server.nextRound();
        MyTZResult settled = lastBet("pk10");
        com.live.fox.entity.LsResult shown = GameDialogsJobsTest.draws("pk10", 1).get(0);
        assertEquals(shown.getExpect(), settled.getExpect());
        assertEquals(shown.getLotteryResult(), settled.getResultList());
        int champion = Integer.parseInt(shown.getLotteryResult().get(0));
        double won = chip * ((champion >= 6 ? 1.97 : 0) + (champion % 2 == 0 ? 1.97 : 0));
        assertEquals(won - 2 * chip, settled.getRealProfitAmount(), 0.001);
        Jobs.settle();
    }
}
