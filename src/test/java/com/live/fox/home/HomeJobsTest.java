package com.live.fox.home;

import static com.live.fox.Jobs.waitFor;
import static com.live.fox.Jobs.shows;
import static com.live.fox.Jobs.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.server.FoxServer;
import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.HotFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.UserManager;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's live list and the anchor search, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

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
    public void homeTabListsTheLiveRoomsAndATapOpensTheRoom() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layHome).performClick();
        waitFor(() -> hot(main) != null && hot(main).getView() != null);
        RecyclerView list = hot(main).getView().findViewById(R.id.rvLive);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().toString().contains("nickname='Anna'"));
        laidOut(list);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchShowsTheAnchorAndKeepsThenClearsTheHistory() throws Exception {
        Jobs.signIn();
        // search looks through the rooms the home tab keeps, as it does in the app
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_searchhead);
        input.setText("bel");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView anchors = search.findViewById(R.id.rvAnchor);
        waitFor(() -> shows(laidOut(anchors), "Bella"));

        input.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.llHistory).getVisibility());
        assertTrue(shows(laidOut(search.findViewById(R.id.rvHistory)), "bel"));

        search.findViewById(R.id.ivClean).performClick();
        search.findViewById(R.id.tvClean).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
        assertEquals("", AppConfig.getSearchHistory());
    }

    private static HotFragment hot(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.isAdded()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof HotFragment) {
                        return (HotFragment) c;
                    }
                }
            }
        }
        return null;
    }
}
