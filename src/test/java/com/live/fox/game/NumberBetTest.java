package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BetDialog;
import com.live.fox.dialog.YnGameDialog;
import com.live.fox.entity.User;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.utils.UserManager;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The number bet of the yes/no game: numbers picked in its two grids, confirmed in the bet dialog,
 * cost chip × count and show in the bet list; without a pick in both grids no bet opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberBetTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** The chip the game showed when the bet was tapped. */
    private static double chip;

    private static void tap(RecyclerView grid, int position) throws Exception {
        Jobs.laidOut(grid);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llBetItem).performClick();
    }

    /**
     * In the yes/no game, picks the tens in the first grid and 5 in the second, taps bet and
     * confirms in the bet dialog; [0] turns true once placed.
     */
    private static boolean[] confirm(int... tens) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ChipsVO info = new Gson().fromJson("{\"name\":\"yncp30s\",\"chinese\":\"Yes/No\"}", ChipsVO.class);
        YnGameDialog game = YnGameDialog.newInstance(info, 0);
        game.show(activity.getSupportFragmentManager(), YnGameDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        // the first play method is chosen once its list has come and is laid out; that fills the 100-number grid
        RecyclerView all = game.getView().findViewById(R.id.rvCart);
        waitFor(() -> Jobs.laidOut(game.getView()) != null && all.getAdapter().getItemCount() > 1);
        for (int n : tens) {
            tap(game.getView().findViewById(R.id.rvCheck1), n);
        }
        tap(game.getView().findViewById(R.id.rvCheck2), 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chip = Double.parseDouble(((TextView) game.getView().findViewById(R.id.tvCode)).getText().toString());
        Jobs.forgetEarlierTaps(); // the picks just before count as taps for the bet button's throttle
        game.getView().findViewById(R.id.rtvBet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BetDialog dialog = (BetDialog) activity.getSupportFragmentManager().findFragmentByTag(BetDialog.class.getSimpleName());
        if (dialog == null) {
            return null;
        }
        boolean[] placed = {false};
        dialog.setCallback(new BetDialog.BetCallback() {
            @Override
            public void onSuccess() {
                placed[0] = true;
            }

            @Override
            public void onDismiss() {
            }
        });
        View ok = dialog.getView().findViewById(R.id.tvConfirm);
        // the dialog's clock ticks each second: it fetches the period, then opens the confirm button
        for (int i = 0; i < 10 && !ok.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ok.performClick();
        return placed;
    }

    private static double balance() throws Exception {
        double[] gold = {-1};
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<User>() {
            @Override
            public void onResult(int code, String msg, User user) {
                gold[0] = user.getGoldCoin();
            }
        });
        waitFor(() -> gold[0] >= 0);
        return gold[0];
    }

    @Test
    public void aNumberBetCostsChipTimesCountAndShowsInTheBetList() throws Exception {
        Jobs.signIn();
        double before = balance();
        // tens 1 and 3 with units 5: two numbers at the chip shown
        boolean[] placed = confirm(1, 3);
        waitFor(() -> placed[0]);
        assertEquals(before - 2 * chip, balance(), 0.001);
        String[] list = {null};
        LotteryApi.getInstance().getBetRecords(UserManager.getUser().getUid(), 0, "yncp30s", new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                list[0] = data;
            }
        });
        waitFor(() -> list[0] != null);
        assertTrue(list[0], list[0].contains("1,3|5"));

        // no tens picked: the game asks for one and opens no bet
        assertNull(confirm());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.selectLeastOne), Jobs.toast());
    }
}
