package com.live.fox.rank;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.home.HomeJobsTest;
import com.live.fox.server.FoxServer;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.ui.rank.AnchorRankFragment;
import com.live.fox.ui.rank.RankTabFragment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rank tab: the server's board for each period. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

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

    @Test
    public void rankTabShowsTheServersBoardAndSwitchingPeriodReloadsIt() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layRank).performClick();
        waitFor(() -> topName(main, 1) != null);

        ViewPager periods = liveBoard(main).getView().findViewById(R.id.viewpager_);
        periods.setCurrentItem(2);
        waitFor(() -> topName(main, 2) != null);
    }

    private static RankTabFragment liveBoard(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment && f.isAdded()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof RankTabFragment && c.getArguments().getInt("type") == 1) {
                        return (RankTabFragment) c;
                    }
                }
            }
        }
        return null;
    }

    /** The top anchor's name on the live board's page for rankType, once it is one of the seeded anchors. */
    private static String topName(MainActivity main, int rankType) {
        RankTabFragment board = liveBoard(main);
        if (board == null) {
            return null;
        }
        for (Fragment f : board.getChildFragmentManager().getFragments()) {
            if (f instanceof AnchorRankFragment && f.getView() != null
                    && f.getArguments().getInt("rankType") == rankType) {
                String name = String.valueOf(((TextView) f.getView().findViewById(R.id.tv_name1)).getText());
                for (String seeded : Arrays.asList("Anna", "Bella", "Cindy", "Daisy")) {
                    if (name.contains(seeded)) {
                        return name;
                    }
                }
            }
        }
        return null;
    }
}
