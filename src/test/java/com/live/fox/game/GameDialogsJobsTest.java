package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.GameMiniDialogFragment;
import com.live.fox.dialog.GameWebDialog;
import com.live.fox.dialog.LotteryHistoryDialog3;
import com.live.fox.dialog.LotteryRecordDialog;
import com.live.fox.dialog.LuckyHistoryDialog;
import com.live.fox.dialog.MiniGameWebDialogFragment;
import com.live.fox.dialog.OneMinuteGameDialog;
import com.live.fox.dialog.RechargeActionHandler;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.LudanEntity;
import com.live.fox.entity.LudanTabEntity;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.ui.FullWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The draw history of each lottery, the dice game's road and trend page, and the game web pages. */
@RunWith(RobolectricTestRunner.class)
public class GameDialogsJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** A history page's list: its first ten draws (newest first), ten older ones, then the first ten again. */
    private static void pageThrough(View page) throws InterruptedException {
        RecyclerView rows = page.findViewById(R.id.rv_);
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        // a list may show ten loading rows of its own adapter until the first page is in
        waitFor(() -> pull.getState() == RefreshState.None && rows.getAdapter().getItemCount() == 10);
        pull.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        List<?> draws = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        String newest = ((LsResult) draws.get(0)).getExpect();
        assertNotEquals(newest, ((LsResult) draws.get(10)).getExpect());
        Jobs.laidOut(rows);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Jobs.shows(rows.findViewHolderForAdapterPosition(0).itemView, newest));
        pull.autoRefresh();
        waitFor(() -> pull.getState() == RefreshState.None && rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void eachLotterysHistoryShowsItsDrawsAndLoadsOlderOnes() throws Exception {
        FragmentActivity activity = GameJobsTest.host();
        // the record dialog's first page is the history that fits the lottery: a race (pk10), dice
        // (jsks), balls (yflhc), three digits (223), the airship (xyft), and eleven-pick-five (jx11), one of
        // the names it doesn't list, on the plain numbers page
        for (String name : new String[]{"pk10", "jsks", "yflhc", "223", "xyft", "jx11"}) {
            LotteryRecordDialog records = LotteryRecordDialog.newInstance(name, name);
            records.show(activity.getSupportFragmentManager(), name);
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pages = records.getView().findViewById(R.id.viewpager_);
            pageThrough(((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView());
            records.dismiss();
        }
        // only the draw list (KjFragment2) opens these, and nothing opens the dialog that holds it
        for (DialogFragment history : new DialogFragment[]{LotteryHistoryDialog3.newInstance("race1m", "Race"),
                LuckyHistoryDialog.newInstance("ft", "Fish")}) {
            history.show(activity.getSupportFragmentManager(), "history");
            shadowOf(Looper.getMainLooper()).idle();
            pageThrough(history.getView());
            history.dismiss();
        }
    }

    @Test
    public void theDrawListShowsEachLotterysLatestDrawUnderItsName() throws Exception {
        FragmentActivity activity = GameJobsTest.host();
        RechargeActionHandler draws = RechargeActionHandler.newInstance();
        draws.show(activity.getSupportFragmentManager(), "draws");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = draws.getDialog().findViewById(R.id.rv_);
        // the dice row binds its faces into its three dots
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && Jobs.shows(Jobs.laidOut(rows), "Lucky Dice"));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reKS).getVisibility());
    }

    /** The last draws of a lottery, newest first, as its history gives them. */
    static List<LsResult> draws(String name, int pages) throws InterruptedException {
        List<LsResult> all = new ArrayList<>();
        for (int page = 0; page < pages; page++) {
            boolean[] done = {false};
            LotteryApi.getInstance().getLotteryHistory(name, page, new ResultCallback<List<LsResult>>() {
                @Override
                public void onResult(int code, String msg, List<LsResult> data) {
                    all.addAll(data);
                    done[0] = true;
                }
            });
            waitFor(() -> done[0]);
        }
        return all;
    }

    private static int served(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().code();
    }

    @Test
    public void theDiceGameChartsTheLastDrawsAsSmallOrBigAndItsTrendButtonOpensTheServersTrendPage() throws Exception {
        server.startRound(); // no draw between the chart and the history read after it
        Jobs.signIn();
        // the home screen caches the live games with their trend pages
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !DataCache.loadLiveGameList().isEmpty());
        ChipsVO cached = DataCache.loadLiveGameList().get(0);
        // the dice game, opened as the room's game menu opens it (RoomGameMenuJobsTest)
        ChipsVO dice = new Gson().fromJson("{\"id\":\"" + cached.getId() + "\",\"name\":\"jsks\",\"chinese\":\"Dice\"}", ChipsVO.class);
        OneMinuteGameDialog game = OneMinuteGameDialog.newInstance(dice, 0);
        game.show(main.getSupportFragmentManager(), OneMinuteGameDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView road = game.getView().findViewById(R.id.rvLdx);
        waitFor(() -> road.getAdapter().getItemCount() > 2);
        Jobs.settle();
        // the road's columns are laid out on the panel (its layout gives the list a layout manager)
        waitFor(() -> road.getChildCount() > 0);
        int small = 0;
        int cells = 0;
        for (Object column : ((BaseQuickAdapter<?, ?>) road.getAdapter()).getData()) {
            List<LudanEntity> drawn = ((LudanTabEntity) column).getEntities();
            for (LudanEntity cell : drawn == null ? new ArrayList<LudanEntity>() : drawn) {
                small += cell.getResultType() == 1 ? 1 : 0;
                cells++;
            }
        }
        int smallDrawn = 0;
        for (LsResult draw : draws("jsks", 2)) {
            int sum = 0;
            for (String die : draw.getLotteryResult()) {
                sum += Integer.parseInt(die);
            }
            smallDrawn += sum <= 10 ? 1 : 0;
        }
        assertEquals(20, cells);
        assertEquals(smallDrawn, small);
        Jobs.forgetEarlierTaps();
        game.getView().findViewById(R.id.tvLudan).performClick();
        Intent trend = shadowOf(main).getNextStartedActivity();
        assertEquals(FullWebActivity.class.getName(), trend.getComponent().getClassName());
        String url = trend.getStringExtra("url");
        assertTrue(url, url.startsWith(cached.getLudanUrl()) && url.startsWith(server.url()));
        assertEquals(200, served(url));
    }

    @Test
    public void aGameWebPageAndAMiniGameOpenAtTheAddressesTheServerGives() throws Exception {
        Jobs.signIn();
        FragmentActivity activity = GameJobsTest.host();
        // the game web dialog, opened as the room's game menu opens a game it has no dialog for
        ChipsVO dice = new Gson().fromJson("{\"name\":\"jsks\",\"chinese\":\"Dice\"}", ChipsVO.class);
        GameWebDialog web = GameWebDialog.newInstance(7L, dice, "");
        web.show(activity.getSupportFragmentManager(), GameWebDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = web.getDialog().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "game/jsks?") && url.contains("liveId=7"));
        assertEquals(200, served(url));
        // the game menu's mini-game grid opens a game at its own id
        GameMiniDialogFragment grid = GameMiniDialogFragment.newInstance(7L);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView games = grid.getView().findViewById(R.id.live_play_recycler_view);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        Jobs.laidOut(games);
        waitFor(() -> games.findViewHolderForAdapterPosition(0) != null);
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llCp).performClick();
        MiniGameWebDialogFragment mini = (MiniGameWebDialogFragment) grid.getChildFragmentManager()
                .findFragmentByTag(MiniGameWebDialogFragment.class.getSimpleName());
        WebView miniPage = mini.getView().findViewById(R.id.webView);
        String miniUrl = shadowOf(miniPage).getLastLoadedUrl();
        String id = ((com.live.fox.entity.MiniGameEntity) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(0)).getId() + "";
        assertTrue(miniUrl, miniUrl.startsWith(server.url() + "minigame/shoot?gid=" + id + "&"));
        assertEquals(200, served(miniUrl));
    }
}
