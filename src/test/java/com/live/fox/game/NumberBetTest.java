package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BetDialog;
import com.live.fox.entity.User;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.server.FoxServer;
import com.live.fox.svga.SvgaManager;
import com.live.fox.utils.UserManager;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The number bet of the yes/no game, confirmed in its bet dialog as the game hands it over (picked
 * numbers, their count, the chip): it costs chip × count and shows in the bet list; numbers the
 * server can't read are refused and cost nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberBetTest {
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

    /** Confirms picks of the given count with a chip of 20 in the bet dialog; [0] turns true once placed. */
    private static boolean[] confirm(String numbers, int count) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MinuteTabItem pick = new CpFactory().createFactory("yncp30s").getCpVoByType(activity).getTabItems().get(0).getBetItems().get(0);
        pick.setHeNum(numbers);
        pick.setBetCount(count);
        pick.betMoney = "20";
        SvgaManager.getInstance().clear();
        SvgaManager.getInstance().addBet(pick);
        ChipsVO game = new Gson().fromJson("{\"name\":\"yncp30s\",\"chinese\":\"Yes/No\"}", ChipsVO.class);
        BetDialog dialog = BetDialog.newInstance(2, game, pick.mutiple, 0, "1", 1, 0);
        boolean[] placed = {false};
        dialog.show(activity.getSupportFragmentManager(), BetDialog.class.getSimpleName());
        dialog.setCallback(new BetDialog.BetCallback() {
            @Override
            public void onSuccess() {
                placed[0] = true;
            }

            @Override
            public void onDismiss() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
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
        boolean[] placed = confirm("1,3|5", 2);
        waitFor(() -> placed[0]);
        assertEquals(before - 40, balance(), 0.001);
        String[] list = {null};
        LotteryApi.getInstance().getBetRecords(UserManager.getUser().getUid(), 1, "yncp30s", new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                list[0] = data;
            }
        });
        waitFor(() -> list[0] != null);
        assertTrue(list[0], list[0].contains("1,3|5"));

        boolean[] refused = confirm("x,y", 2);
        waitFor(() -> String.valueOf(Jobs.toast()).contains("bad numbers"));
        assertTrue(!refused[0]);
        assertEquals(before - 40, balance(), 0.001);
    }
}
