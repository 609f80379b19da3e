/*
 * Exercises the rank tab, the rank detail and anchor-board screens, and the ranking data behind
 * them against one test server. That server is a class rule, so all tests in the class share its
 * state. Most tests call started(), which signs in, launches the main activity and waits for the
 * cached live list that the rank pages read. The fragment helpers walk from the main activity's
 * fragments to the rank tab's child boards and their period pages, and they return null until each
 * level exists. Tests therefore poll them inside waitFor rather than reading them once. The
 * game-board test bypasses the UI, placing bets over raw HTTP and reading boards through RankApi.
 */
package com.live.fox.rank;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RankApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.UserManager;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.ui.rank.AnchorRankActivity;
import com.live.fox.ui.rank.AnchorRankFragment;
import com.live.fox.ui.rank.RankDetaiActivity;
import com.live.fox.ui.rank.RankTabFragment;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rank tab and pages: the server's boards for each period, an anchor's own board, acting on a row. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();
    /** The seeded ids: the demo account, then each anchor followed by her room. */
    private static final long BELLA = 100004;

    @Test
    public void rankTabShowsEachPeriodsOwnBoard() throws Exception {
        MainActivity main = started();
        main.findViewById(R.id.layRank).performClick();
        // The live board's page with rankType 1 has to load before its ViewPager can be looked up.
        waitFor(() -> "Bella".equals(topName(main, 1)));

        ViewPager periods = liveBoard(main).getView().findViewById(R.id.viewpager_);
        // Moving to the second period page should show the page whose fragment carries rankType 4,
        // with its own top anchor.
        periods.setCurrentItem(1);
        waitFor(() -> "Anna".equals(topName(main, 4)));
    }

    @Test
    public void theContributionBoardShowsNoDataAgainAfterTheTotalBoard() throws Exception {
        MainActivity main = started();
        main.findViewById(R.id.layRank).performClick();
        waitFor(() -> liveBoard(main) != null);
        // The board tab row belongs to the parent of the live board, which is the rank tab
        // fragment itself.
        View boards = liveBoard(main).getParentFragment().getView().findViewById(R.id.tabLayout);
        // Tab index 1 opens the contribution board, which holds type 2 in its arguments.
        tab(boards, 1).performClick();
        waitFor(() -> board(main, 2) != null && board(main, 2).getView() != null);
        View periods = board(main, 2).getView().findViewById(R.id.tabLayout_);
        // Visiting the period at tab index 3 and then returning to tab index 0 is the sequence
        // under test. The first period must still show the no-data text afterwards.
        tab(periods, 3).performClick();
        Jobs.settle();
        tab(periods, 0).performClick();
        Jobs.settle();
        View daily = board(main, 2).getView().findViewById(R.id.viewpager_);
        assertTrue(Jobs.shows(Jobs.laidOut(daily), main.getString(R.string.noData)));
    }

    /** The tab at index of a tab row (SimpleTabLayout). */
    private static View tab(View tabs, int index) {
        // The tab row's first child is the strip holding one view per tab. A row built differently
        // fails the ViewGroup casts.
        return ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void aGuestSeesTheWholeBoard() throws Exception {
        // Logging out first makes this run as a guest. Started() is not used here because it would
        // sign in.
        UserManager.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layRank).performClick();
        waitFor(() -> "Bella".equals(topName(main, 1)));
        // the four anchors: places 2 and 3 on the podium, the fourth in the list below
        View today = page(main, 1).getView();
        assertNotEquals("--", ((TextView) today.findViewById(R.id.tv_name2)).getText().toString());
        assertNotEquals("--", ((TextView) today.findViewById(R.id.tv_name3)).getText().toString());
        // One list row below the podium means three anchors sit on the podium and the fourth is
        // listed. The list is laid out first so that its children exist.
        assertEquals(1, ((RecyclerView) Jobs.laidOut(today.findViewById(R.id.rv_))).getChildCount());
    }

    @Test
    public void fromTheBoardFollowTheTopAnchorAndOpenHerPage() throws Exception {
        MainActivity main = started();
        main.findViewById(R.id.layRank).performClick();
        waitFor(() -> "Bella".equals(topName(main, 1)));
        View today = page(main, 1).getView();
        TextView follow = today.findViewById(R.id.tvFollow1);
        follow.performClick();
        // The follow tap is complete once the button's text becomes the followed label.
        waitFor(() -> main.getString(R.string.concerned).contentEquals(follow.getText()));
        // its white words stand out on the followed pill (a pale pink on its own)
        assertTrue(ColorUtils.calculateContrast(follow.getCurrentTextColor(), follow.getBackgroundTintList().getDefaultColor()) >= 3);

        // Advancing the main looper's clock by one second makes the podium tap come a full second
        // after the follow tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        today.findViewById(R.id.ll_rank1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The podium opens the anchor's detail page with her uid as the "uid" extra. The default
        // of 0 makes a missing extra fail this check.
        assertEquals(BELLA, opened.getLongExtra("uid", 0));
    }

    @Test
    public void rankDetailsShowTheRichUsersAndAPodiumTapOpensTheRoom() throws Exception {
        started();
        // Type 1 with rankType 4 asks for the anchor ranking that the podium rows open rooms from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankDetaiActivity.class)
                .putExtra("type", 1).putExtra("rankType", 4);
        RankDetaiActivity details = Robolectric.buildActivity(RankDetaiActivity.class, intent).setup().get();
        waitFor(() -> "Anna".contentEquals(((TextView) details.findViewById(R.id.tv_rank1_1)).getText()));
        details.findViewById(R.id.iv_rank1_bg).performClick();
        assertEquals(PlayLiveActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Putting the same keys again overwrites both extras, so the second activity gets type 2
        // with rankType 3 on the same intent.
        intent.putExtra("type", 2).putExtra("rankType", 3);
        RankDetaiActivity rich = Robolectric.buildActivity(RankDetaiActivity.class, intent).setup().get();
        waitFor(() -> "Demo".contentEquals(((TextView) rich.findViewById(R.id.tv_rank1_1)).getText()));
        // The second column of the first podium place shows that user's rank value.
        assertEquals("850", ((TextView) rich.findViewById(R.id.tv_rank1_2)).getText().toString());
    }

    @Test
    public void aNobleHiddenInRankingsIsNotNamedOnTheBoard() throws Exception {
        MainActivity main = started();
        // Demo, a King (the grade that may hide in rankings), turns Hide in rankings on in my noble
        int[] bought = {-1};
        // Buying noble grade 5 puts the account at the grade that is allowed to hide in rankings.
        // The code starts at -1, and only a code of 0 ends the wait.
        ApiClient2.getInstance().buyNoble(5, new ResultCallback<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                bought[0] = code;
            }
        });
        waitFor(() -> bought[0] == 0);
        MyNobleActivity mine = Robolectric.buildActivity(MyNobleActivity.class).setup().get();
        // The date text fills once the noble info has loaded, and the toggle is not tapped before
        // then.
        waitFor(() -> ((TextView) mine.findViewById(R.id.tvDate)).getText().length() > 0);
        mine.findViewById(R.id.rtvBd).performClick();
        // The toggle stores Integer 1 as its tag once the hide setting is on.
        waitFor(() -> Integer.valueOf(1).equals(mine.findViewById(R.id.rtvBd).getTag()));
        // the contribution board's top place, hers, shows no name
        main.findViewById(R.id.layRank).performClick();
        waitFor(() -> main.findViewById(R.id.viewpage) != null);
        ((ViewPager) main.findViewById(R.id.viewpage)).setCurrentItem(1);
        // The board must show the anonymous label and not the account's nickname. Both are checked
        // inside one wait, because the board can exist before its data arrives.
        waitFor(() -> board(main, 2) != null && Jobs.shows(board(main, 2).getView(), main.getString(R.string.mysteriousMan))
                && !Jobs.shows(board(main, 2).getView(), "Demo"));
        // shown again (for the other boards of this class)
        Jobs.forgetEarlierTaps();
        // The server outlives this test, so the setting is switched back here and not left on for
        // later tests.
        mine.findViewById(R.id.rtvBd).performClick();
        Jobs.settle();
    }

    @Test
    public void anAnchorsOwnBoardListsWhoGaveToHer() throws Exception {
        started();
        Activity host = Jobs.host();
        // Start() records its intent on the host, and the board activity is then built from that
        // recorded intent.
        AnchorRankActivity.start(host, BELLA);
        AnchorRankActivity board = Robolectric.buildActivity(AnchorRankActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> Jobs.shows(board.getWindow().getDecorView(), "Demo"));
    }

    @Test
    public void theGameBoardRanksGameWinningsAndThePkBoardHoldsNoResults() throws Exception {
        Jobs.signIn();
        // Demo bets 100 on big and 100 on small in the dice game: one of them wins 197 (the server's odds 1.97) once drawn
        for (String pick : new String[]{"big", "small"}) {
            // Each bet is posted straight to the server with the session token under the "HSBox"
            // scheme. Closing the response frees the connection.
            new OkHttpClient().newCall(new Request.Builder().url(server.url() + "lottery-client/lottery/bet")
                    .header("Authorization", "HSBox " + AppConfig.getToken())
                    .post(RequestBody.create(MediaType.get("application/json"), "{\"gameId\":\"1\",\"content\":\""
                            + pick + "\",\"amount\":100}")).build()).execute().close();
        }
        // The round is drawn so that the winning bet pays out: 100 at odds of 1.97 is 197.
        server.nextRound();
        JsonArray game = board(4, 1);
        assertEquals(1, game.size());
        assertEquals("Demo", game.get(0).getAsJsonObject().get("nickname").getAsString());
        assertEquals(197, game.get(0).getAsJsonObject().get("rankValue").getAsLong());
        // the contribution board still ranks today's gifts, the PK board the PK results (none)
        assertEquals(50, board(2, 1).get(0).getAsJsonObject().get("rankValue").getAsLong());
        assertEquals(0, board(3, 1).size());
    }

    /** A board as the rank pages ask for it (type, rankType). */
    private static JsonArray board(int type, int rankType) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back. It stays null
        // until the callback fires, and waitFor polls for that.
        String[] data = new String[1];
        RankApi.getInstance().getRankDetail(type, rankType, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                data[0] = result;
            }
        });
        waitFor(() -> data[0] != null);
        return JsonParser.parseString(data[0]).getAsJsonArray();
    }

    /** Signs in and starts the app, which caches the live list that the rank pages read. */
    private static MainActivity started() throws InterruptedException {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rank pages read the cached live list, so the activity is returned only once the
        // cache holds list data.
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        return main;
    }

    private static RankTabFragment liveBoard(MainActivity main) {
        return board(main, 1);
    }

    /** The rank tab's board of the type (1 live, 2 contribution). */
    private static RankTabFragment board(MainActivity main, int type) {
        // Only the rank fragment that is currently added is searched. Its child fragments are
        // matched on the "type" argument, and null is returned until a matching one exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment && f.isAdded()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof RankTabFragment && c.getArguments().getInt("type") == type) {
                        return (RankTabFragment) c;
                    }
                }
            }
        }
        return null;
    }

    private static AnchorRankFragment page(MainActivity main, int rankType) {
        // LiveBoard is dereferenced here without a check, so callers such as topName make sure the
        // live board exists first.
        for (Fragment f : liveBoard(main).getChildFragmentManager().getFragments()) {
            if (f instanceof AnchorRankFragment && f.getArguments().getInt("rankType") == rankType) {
                return (AnchorRankFragment) f;
            }
        }
        return null;
    }

    /** The top name on the live board's page for rankType, once it is shown. */
    private static String topName(MainActivity main, int rankType) {
        AnchorRankFragment f = liveBoard(main) == null ? null : page(main, rankType);
        // The result is null until the page's view exists, so waitFor can compare it with a name
        // safely.
        return f == null || f.getView() == null ? null : String.valueOf(((TextView) f.getView().findViewById(R.id.tv_name1)).getText());
    }
}
