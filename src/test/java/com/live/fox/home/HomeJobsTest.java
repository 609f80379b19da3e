/*
 * Drives the home screen under Robolectric against the class's server: the hot live list and
 * banners, search and its history, the live-category tabs, the short-video pager, live previews,
 * the activities tab, the notice and the recommend dialog. Most tests sign in, build MainActivity
 * and use waitFor to poll until asynchronous answers reach the views, then click rows and read the
 * Intent the activity started from its Robolectric shadow. Pages are reached by walking fragment
 * managers: child and findIn search nested child managers depth-first, while hot looks only inside
 * an added HomeFragment. daisy posts to the server as a seeded anchor to start or stop her live,
 * whose effect the tests then watch in lists, on the EventBus and in the preview icon. Some
 * repeated taps first call Jobs.forgetEarlierTaps so a click throttle does not drop them.
 */
package com.live.fox.home;

import static com.live.fox.Jobs.waitFor;
import static com.live.fox.Jobs.shows;
import static com.live.fox.Jobs.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.adapter.VideoAdapter;
import com.live.fox.cache.DataCache;
import com.live.fox.ui.chat.MVChildFragment;
import com.live.fox.ui.home.LivePreviewActivity;
import com.live.fox.ui.home.VideoFragment;
import com.live.fox.view.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.SplashActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.dialog.NoticeDialog;
import com.live.fox.dialog.RecommendDialog;
import com.live.fox.api.ApiClient2;
import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.Advert;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.home.ActivityListFragment;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.HotFragment;
import com.live.fox.ui.home.LiveListFragment;
import com.live.fox.ui.VidoPlayActivity;
import com.google.android.material.tabs.TabLayout;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.UserManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.live.fox.event.crowdfunding.NameHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RobolectricTestRunner;

/** The home tab's live list and the anchor search, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Shared by every test here as a ClassRule; server.url() builds the URLs the tests expect.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Test
    public void homeTabListsTheLiveRoomsAndATapOpensTheRoom() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the home tab brings up HomeFragment, inside which hot() finds the HotFragment
        // once it is added.
        main.findViewById(R.id.layHome).performClick();
        waitFor(() -> hot(main) != null && hot(main).getView() != null);
        RecyclerView list = hot(main).getView().findViewById(R.id.rvLive);
        // The adapter's data list printed as text holds each room's fields, so polling for Anna's
        // nickname waits for the live list answer rather than any data.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().toString().contains("nickname='Anna'"));
        // Lays the list out so row 0 has a view holder to click.
        laidOut(list);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity pops an Intent the activity started without launching it, and
        // gives null when none is left.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aBannerOnTheHotListOpensItsPage() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> hot(main) != null && hot(main).getView() != null);
        ConvenientBanner<?> banners = hot(main).getView().findViewById(R.id.home_convenient_banner);
        // Banner pages appear only after the advert list arrives, so this polls until the banner's
        // pager holds a child.
        waitFor(() -> banners.getViewPager().getChildCount() > 0);
        // Advancing the main looper's clock by a second lets time-delayed main-thread work run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        banners.getViewPager().getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), opened.getComponent().getClassName());
        // A banner on the app's own server gets page parameters appended, the session token among
        // them.
        assertTrue(opened.getStringExtra("url").contains("/activity/1?device=android"));
        assertTrue(opened.getStringExtra("url").contains("&token=" + AppConfig.getToken()));
        // a banner to another site gets the same page parameters but not the session token
        Jobs.forgetEarlierTaps();
        // onBannerClick is called directly with one advert parsed from JSON, so no server banner
        // is needed; index 0 picks it.
        hot(main).onBannerClick(List.of(new Gson().fromJson("{\"jumpUrl\":\"https://example.com/promo\"}", Advert.class)), 0);
        String other = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        // The URL keeps its own path and gets device and lang after a "?", with neither token nor
        // udid added.
        assertTrue(other, other.startsWith("https://example.com/promo?device=android&lang=") && !other.contains("token=") && !other.contains("udid="));
    }

    @Test
    public void searchShowsTheAnchorAndAUserOpensHerAndKeepsThenClearsTheHistory() throws Exception {
        SearchActivity search = openSearch();
        // before any search the history shows, not the empty results
        assertFalse(search.findViewById(R.id.layTab).isShown());
        EditText input = search.findViewById(R.id.et_searchhead);
        input.setText("bel");
        // The full Enter press is sent, key down then key up, as a hardware keyboard would.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView anchors = search.findViewById(R.id.rvAnchor);
        // Polls until the laid-out anchor list displays Bella, the match for "bel", since the
        // search answers asynchronously.
        waitFor(() -> shows(laidOut(anchors), "Bella"));
        // a row lays its follow button out beside the name
        View row = anchors.findViewHolderForAdapterPosition(0).itemView;
        // A left edge past the row's midpoint puts the follow button in the right half of the row.
        assertTrue(row.findViewById(R.id.tv_follow).getLeft() > row.getWidth() / 2);
        // the name (with its level) stands once: tv_icon, which the All page fills with it too, shows nothing
        assertFalse(row.findViewById(R.id.tv_icon).isShown());
        // Jobs.clickRow taps row 0; the found user opens in UserDetailActivity.
        Jobs.clickRow(anchors, 0);
        assertEquals(UserDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // A second search puts "demo" into the history ahead of "bel".
        input.setText("demo");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> shows(laidOut(anchors), "Demo"));
        // a query of spaces searches nothing: the history stays as it was
        input.setText("  ");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The history is kept as one string, newest first, each entry followed by a comma.
        assertEquals("demo,bel,", AppConfig.getSearchHistory());
        // a part of an earlier search keeps that one whole
        input.setText("el");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Three entries now, newest first: "el" stands in front of the "bel" that contains it.
        assertEquals("el,demo,bel,", AppConfig.getSearchHistory());

        // Emptying the box brings the history panel back in place of the results.
        input.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.llHistory).getVisibility());
        assertTrue(shows(laidOut(search.findViewById(R.id.rvHistory)), "bel"));

        // Clearing takes two taps, ivClean then tvClean; after both the panel is gone and the
        // stored history is the empty string.
        search.findViewById(R.id.ivClean).performClick();
        search.findViewById(R.id.tvClean).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
        assertEquals("", AppConfig.getSearchHistory());
    }

    @Test
    public void theKeyboardsSearchKeySearches() throws Exception {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.et_searchhead);
        input.setText("bel");
        // a soft keyboard sends its search key as the search action, with no key event
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(laidOut(search.findViewById(R.id.rvAnchor)), "Bella"));
    }

    /** Signs in and opens search from the home screen's search button. */
    private static SearchActivity openSearch() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the live list is cached before tapping search.
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        main.findViewById(R.id.iv_search).performClick();
        // Robolectric does not launch started activities itself, so the Intent the search button
        // started is built and set up into SearchActivity here.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return search;
    }

    @Test
    public void aGuestTappingSearchGetsOneSignInScreen() throws Exception {
        // Signed out, the search button must send the user to sign in.
        UserManager.logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the Intents MainActivity started while setting up, so the next pop comes from the
        // search tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(LoginModeSelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second pop finds nothing: the tap started exactly one screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theFirstStartsLivePageHasItsCategoryTabs() throws Exception {
        // a new install: the app has kept no live list yet; the launcher keeps it before the main screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls until the splash activity is finishing, having handed over to the main screen.
        waitFor(splash::isFinishing);
        // The splash has cached the server's 3 tags before it finished.
        assertEquals(3, DataCache.loadLiveListV2().getTagListVOS().size());
        // Jobs.opened builds the MainActivity the splash started.
        MainActivity main = Jobs.opened(splash, MainActivity.class);
        waitFor(() -> child(main, LiveListFragment.class) != null && child(main, LiveListFragment.class).getView() != null);
        // One tab per cached tag: 3 tags give 3 tabs.
        assertEquals(3, ((TabLayout) child(main, LiveListFragment.class).getView().findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void aRoomShowsOnTheHotListAndItsCategoryTabWhileLive() throws Exception {
        Jobs.signIn();
        // the live page builds its category tabs from the tags an earlier start kept
        Robolectric.buildActivity(MainActivity.class).setup();
        // The MainActivity built just above serves only to fetch and cache the tags; this poll
        // waits for them before the one under test is built.
        waitFor(() -> DataCache.loadLiveListV2().getTagListVOS() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rooms renders the list's data as text, so contains matches a nickname inside it; Anna
        // showing marks the hot list as loaded.
        waitFor(() -> hot(main) != null && hot(main).getView() != null && rooms(hot(main).getView().findViewById(R.id.rvLive)).contains("Anna"));
        // Daisy starts her live through the server, and both lists must then pick her up on their
        // own.
        daisy("live-client/live/start");
        waitFor(() -> rooms(hot(main).getView().findViewById(R.id.rvLive)).contains("Daisy"));
        // child returns the first MVChildFragment found in the fragment tree, a category page of
        // the live list.
        waitFor(() -> child(main, MVChildFragment.class) != null && child(main, MVChildFragment.class).getView() != null);
        MVChildFragment category = child(main, MVChildFragment.class);
        waitFor(() -> rooms(category.getView().findViewById(R.id.rv_)).contains("Daisy"));

        // Once she stops, both the hot list and the category page must drop her.
        daisy("live-client/live/stop");
        waitFor(() -> !rooms(hot(main).getView().findViewById(R.id.rvLive)).contains("Daisy"));
        waitFor(() -> !rooms(category.getView().findViewById(R.id.rv_)).contains("Daisy"));
    }

    @Test
    public void theAdOnItsTabOfTheLiveListPlaysItsVideoFullScreen() throws Exception {
        Jobs.signIn();
        // the live page builds its category tabs from the tags an earlier start kept
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first MainActivity built above only fetches and caches the tags; the next one is
        // built after this poll.
        waitFor(() -> DataCache.loadLiveListV2().getTagListVOS() != null);
        // the phone's network is up (the category pages ask before they list)
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Robolectric's ConnectivityManager shadow now reports the active network with a validated
        // capability.
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), up);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> child(main, LiveListFragment.class) != null && child(main, LiveListFragment.class).getView() != null);
        TabLayout tabs = child(main, LiveListFragment.class).getView().findViewById(R.id.tabLayout);
        // Three tags give three tabs; index 2 below is the third.
        waitFor(() -> tabs.getTabCount() == 3);
        laidOut(tabs);
        // Clicking the tab's own view selects it as a touch would.
        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MVChildFragment ads = null;
        // Each category page carries its type in the "arg_type" argument; the loop keeps the page
        // whose type is 3, and ads stays null if none has it, so the next line would throw.
        for (Fragment f : child(main, LiveListFragment.class).getChildFragmentManager().getFragments()) {
            ads = f.getArguments().getInt("arg_type") == 3 ? (MVChildFragment) f : ads;
        }
        RecyclerView list = ads.getView().findViewById(R.id.rv_);
        // The ad tab lists exactly one row.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        Jobs.clickRow(list, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VidoPlayActivity.class.getName(), opened.getComponent().getClassName());
        // The player is handed the ad video's address on this same server.
        assertEquals(server.url() + "media/ad.mp4", opened.getStringExtra("url"));
        // the replacement serves the ad's video (the player stand-in takes any answer)
        try (okhttp3.Response video = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "media/ad.mp4").build()).execute()) {
            assertEquals("video/mp4", video.header("Content-Type"));
        }
    }

    @Test
    public void videoTabPlaysTheNextVideoAsItScrollsLoadsMoreAndRefreshes() throws Exception {
        Jobs.signIn();
        // The swipe hint is marked as shown before the activity starts, so the hint never plays.
        AppConfig.setShowTopFirst(false); // the swipe hint was shown before: its endless animation never idles
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 videos = openVideoTab(main);
        // More than one video is needed to move to the second page.
        waitFor(() -> videos.getAdapter().getItemCount() > 1);
        laidOut(videos);
        videos.setCurrentItem(1);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, from which the
        // view holders are read.
        RecyclerView pages = (RecyclerView) videos.getChildAt(0);
        // Moving to page 1 must start its player while page 0's is not playing.
        waitFor(() -> playing(((RecyclerView) laidOut(pages)).findViewHolderForAdapterPosition(1)));
        assertFalse(playing(pages.findViewHolderForAdapterPosition(0)));
        VideoAdapter.VideoViewHolder shown = (VideoAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(1);
        // The author label is "@" and a capitalised name, and the time shows as two digits, colon,
        // two digits.
        assertTrue(shown.nameView.getText().toString(), shown.nameView.getText().toString().matches("@[A-Z][a-z]+"));
        assertTrue(shown.timeView.getText().toString().matches("\\d\\d:\\d\\d"));

        SmartRefreshLayout pull = child(main, VideoFragment.class).getView().findViewById(R.id.refreshLayout);
        // Loading more appends a second page of 4 videos to the 4 shown, hence a count of 8.
        pull.autoLoadMore();
        waitFor(() -> videos.getAdapter().getItemCount() == 8);
        // the next page holds other videos than the first
        Field held = VideoAdapter.class.getDeclaredField("videoList");
        held.setAccessible(true);
        List<com.live.fox.entity.VideoBean> feed = (List<com.live.fox.entity.VideoBean>) held.get(videos.getAdapter());
        // Items 4 to 7 come from the second page and 0 to 3 from the first; every pair across the
        // two is compared by video id.
        for (int i = 4; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                assertFalse(feed.get(i).getVideoInfoDataVO().getVideoId().equals(feed.get(j).getVideoInfoDataVO().getVideoId()));
            }
        }
        // Refreshing brings the feed back to one page of 4 and plays page 0 again.
        pull.autoRefresh();
        waitFor(() -> videos.getAdapter().getItemCount() == 4 && playing(pages.findViewHolderForAdapterPosition(0)));
    }

    @Test
    public void videoShareSheetClosedBeforeItsListArrivesStaysClosed() throws Exception {
        Jobs.signIn();
        AppConfig.setShowTopFirst(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 videos = openVideoTab(main);
        waitFor(() -> videos.getAdapter().getItemCount() > 0);
        // Laying out the pager's inner list gives page 0 a view holder whose share control can be
        // clicked.
        RecyclerView pages = (RecyclerView) laidOut(videos.getChildAt(0));
        ((VideoAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(0)).shareLayout.performClick();
        // the sheet is closed before the share list's answer is handled
        FragmentManager fragments = child(main, VideoFragment.class).getChildFragmentManager();
        // executePendingTransactions commits the sheet's show at once, so it is in the fragment
        // manager before the share list answers.
        fragments.executePendingTransactions();
        // findIn returns the first DialogFragment in this manager or any child manager beneath it.
        DialogFragment sheet = findIn(fragments, DialogFragment.class);
        sheet.getDialog().findViewById(R.id.ivClose).performClick();
        fragments.executePendingTransactions();
        // The share list's answer is handled after the close; the sheet must not be added back by
        // it.
        Jobs.settle();
        assertFalse(sheet.isAdded());
    }

    /** Switches the home screen to its video tab; returns the tab's video pager. */
    private static ViewPager2 openVideoTab(MainActivity main) throws Exception {
        // The video pager is read from VideoFragment first; then page 2 of the home ViewPager is
        // selected to show the video tab.
        waitFor(() -> child(main, VideoFragment.class) != null && child(main, VideoFragment.class).getView() != null);
        ViewPager2 videos = child(main, VideoFragment.class).getView().findViewById(R.id.viewPager);
        ((ViewPager) child(main, HomeFragment.class).getView().findViewById(R.id.man_home_viewpager)).setCurrentItem(2);
        return videos;
    }

    @Test
    public void previewListsAnUpcomingLiveAndBooksIt() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        // start launches from main; Robolectric keeps the Intent, which is then built into
        // LivePreviewActivity.
        LivePreviewActivity.start(main);
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView notice = preview.findViewById(R.id.tvNotice);
        // The button row turns visible once the upcoming live has loaded.
        waitFor(() -> preview.findViewById(R.id.llBtn).getVisibility() == View.VISIBLE);
        assertEquals(preview.getString(R.string.live_preview_notice), notice.getText().toString());
        assertEquals(preview.getString(R.string.live_follow), ((TextView) preview.findViewById(R.id.tvFollow)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        notice.performClick();
        // The tap books the live and the notice text turns to the confirmation; contentEquals
        // compares the string with the TextView's CharSequence.
        waitFor(() -> preview.getString(R.string.live_preview_ok).contentEquals(notice.getText()));

        // the booked anchor goes live: the socket tells the home page, which shows its preview icon
        Heard heard = new Heard();
        // Registering Heard on EventBus collects the name of each NameHolder posted while it is
        // registered.
        EventBus.getDefault().register(heard);
        View icon = child(main, HomeFragment.class).getView().findViewById(R.id.ivProview);
        daisy("live-client/live/start");
        // Waits until both "liveReservation" and "20002" appear among the names Heard has
        // collected.
        waitFor(() -> heard.all.toString().contains("liveReservation") && heard.all.toString().contains("20002"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Unregistering and stopping Daisy's live leave no listener or live room behind for later
        // tests.
        EventBus.getDefault().unregister(heard);
        daisy("live-client/live/stop");
    }

    @Test
    public void thePreviewIconOpensThePreviewsWhichSayNoDataOnceTheUpcomingLiveBegan() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> child(main, HomeFragment.class) != null && child(main, HomeFragment.class).getView() != null);
        View icon = child(main, HomeFragment.class).getView().findViewById(R.id.ivProview);
        daisy("live-client/live/start");
        // The icon shows once Daisy's live start reaches the home page.
        waitFor(icon::isShown);
        icon.performClick();
        LivePreviewActivity preview = Jobs.opened(main, LivePreviewActivity.class);
        Jobs.settle();
        TextView empty = preview.findViewById(R.id.vEmpty);
        // Her live has begun, so the preview list has no entry and the empty view shows the noData
        // text.
        waitFor(empty::isShown);
        assertEquals(preview.getString(R.string.noData), empty.getText().toString());
        daisy("live-client/live/stop");
    }

    @Test
    public void theActivitiesTabListsTheActivitiesAndATapOpensItsPage() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activities tab button lies inside the main_tab_bg bar.
        main.findViewById(R.id.main_tab_bg).findViewById(R.id.layYh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = child(main, ActivityListFragment.class).getView().findViewById(R.id.rv_);
        // Polls until the list holds both activities.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // each card's picture is served: a plain image of a colour of its own
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (Object card : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            Request picture = new Request.Builder().url(((HongdongBean) card).getActivityHomePage()).build();
            try (okhttp3.Response answer = new OkHttpClient().newCall(picture).execute()) {
                // ImageIO decodes each served picture, and its top-left pixel's colour stands for
                // the whole plain image.
                colours.add(javax.imageio.ImageIO.read(answer.body().byteStream()).getRGB(0, 0));
            }
        }
        // Two distinct colours show the two cards were served different pictures.
        assertEquals(2, colours.size());
        Jobs.clickRow(list, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Recharge bonus", opened.getStringExtra("title"));
        // The page is the server's activity 1, with device and lang parameters appended.
        assertTrue(opened.getStringExtra("url").startsWith(server.url() + "activity/1?device=android&lang="));
    }

    @Test
    public void signedInTheMainScreenShowsTheNoticeUntilItIsTickedForToday() throws Exception {
        Jobs.signIn();
        // Clearing the tick makes the notice due on this start.
        AppConfig.setNoticeChecked(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice dialog is added under the tag "notice" after an answer, so this polls until
        // it exists.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("notice") != null);
        shadowOf(Looper.getMainLooper()).idle();
        NoticeDialog dialog = (NoticeDialog) main.getSupportFragmentManager().findFragmentByTag("notice");
        View view = dialog.getView();
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(shows(view, "Welcome"));
        WebView page = view.findViewById(R.id.web_dialog_web_view);
        // the page has a height in the wrap-content window (Robolectric's WebView keeps a 0 frame)
        assertTrue(page.getMeasuredHeight() > 0 && view.findViewById(R.id.cbNot).getHeight() > 0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Welcome to the live app."));
        // Calling the WebViewClient directly mimics a link tapped in the page; the app opens it as
        // an outside Intent carrying the URL as data.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/news");
        assertEquals("https://example.org/news", shadowOf(main).getNextStartedActivity().getDataString());

        // Ticking "not again" stores the tick at once, before the dialog closes.
        view.findViewById(R.id.cbNot).performClick();
        assertTrue(AppConfig.isNoticeChecked());
        view.findViewById(R.id.web_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // ticked today, the next start shows none
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Jobs.settle is called before checking that the second start added no notice.
        Jobs.settle();
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("notice"));
    }

    @Test
    public void theNoticeTickedYesterdayShowsAgainToday() throws Exception {
        Jobs.signIn();
        // The check time is kept in seconds; 24 × 60 × 60 = 86400 seconds back dates the tick to
        // yesterday, so the notice is due again.
        AppConfig.setNoticeCheckTime(System.currentTimeMillis() / 1000 - 24 * 60 * 60);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("notice") != null);
    }

    @Test
    public void theRecommendDialogFollowsTheChosenAnchorsAndCancelGoesHome() throws Exception {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        RecommendDialog dialog = RecommendDialog.newInstance(true);
        dialog.show(main.getSupportFragmentManager(), "recommend");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView live = dialog.getDialog().findViewById(R.id.rvFollow);
        RecyclerView ranked = dialog.getDialog().findViewById(R.id.rvAnchor);
        // Polls until the ranked list holds 4 anchors and the live list 3 rows.
        waitFor(() -> ranked.getAdapter().getItemCount() == 4 && live.getAdapter().getItemCount() == 3);
        // every live row shown is chosen, the ad's too when it is among them: it has no anchor to follow
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String name = name(live, i);
            // Only non-ad rows' names are expected among the follows afterwards.
            if (((LiveListV2Entity.ListDataVosBean) ((BaseQuickAdapter<?, ?>) live.getAdapter()).getData().get(i)).getLiveListRoomBaseVO().getIsAd() == 0) {
                chosen.add(name);
            }
            View tick = live.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivChoose);
            // A zero-height tick could not be tapped by a user.
            assertTrue(tick.getHeight() > 0);
            tick.performClick();
        }
        int dropped = 0;
        // Skips ranked rows whose anchor was already chosen from the live list, so the row toggled
        // below is one whose anchor must end up unfollowed.
        while (chosen.contains(name(ranked, dropped))) {
            dropped++;
        }
        String unchosen = name(ranked, dropped);
        ranked.findViewHolderForAdapterPosition(dropped).itemView.findViewById(R.id.ivChoose).performClick();
        // Confirming closes the dialog and starts MainActivity.
        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> !dialog.isAdded());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String[] following = new String[1];
        // Page 1 of the user's follows comes back as raw text, searched below for each name.
        ApiClient2.getInstance().getFollowing(UserManager.getInstance().getUid(), 1, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                following[0] = data;
            }
        });
        waitFor(() -> following[0] != null);
        for (String name : chosen) {
            assertTrue(following[0].contains(name));
        }
        assertFalse(following[0].contains(unchosen));
        assertFalse(following[0].contains("Service"));

        // A dialog from newEmptyInstance also closes on cancel and starts MainActivity.
        RecommendDialog fromSignUp = RecommendDialog.newEmptyInstance();
        fromSignUp.show(main.getSupportFragmentManager(), "recommend");
        shadowOf(Looper.getMainLooper()).idle();
        fromSignUp.getDialog().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fromSignUp.isAdded());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The live socket's messages as the app hands them to the home page. */
    public static class Heard {
        /**
         * Filled on the main thread, where ThreadMode.MAIN makes EventBus deliver.
         */
        final List<String> all = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(NameHolder message) {
            all.add(message.name);
        }
    }

    /** The anchor's name on a row of a recommend list, once laid out. */
    private static String name(RecyclerView list, int position) {
        // Lays the list out first so the row has a view holder; a row still without one gives null
        // and throws.
        laidOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /** The anchors' names on a list of live rooms. */
    private static String rooms(RecyclerView list) {
        // A list or adapter not there yet reads as empty text, so callers can poll before the page
        // exists.
        return list == null || list.getAdapter() == null ? "" : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().toString();
    }

    /** Whether the short-video player stands in this page and plays. */
    private static boolean playing(RecyclerView.ViewHolder page) {
        // The player is the first child of the page's container; a missing page or a child that is
        // not a VideoView counts as not playing.
        View player = page == null ? null : ((VideoAdapter.VideoViewHolder) page).container.getChildAt(0);
        return player instanceof VideoView && ((VideoView<?>) player).isPlaying();
    }

    /** The anchor Daisy (seeded, not live) calls the server, as her own app would. */
    private static void daisy(String path) throws Exception {
        // Jobs.token signs in as the anchor and returns her session token, sent below in the token
        // header.
        String token = Jobs.token("0910000013", "anchor1234");
        MediaType json = MediaType.get("application/json");
        // An empty JSON body is posted, and the response is closed unread so its connection is
        // released.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).header("token", token)
                .post(RequestBody.create(json, "{}")).build()).execute().close();
    }

    /** The first page of type T under the home tab. */
    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Searches the activity's whole fragment tree through findIn, starting from its top-level
        // fragments.
        return findIn(main.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first: a fragment of the type is returned before its children are searched; child
     * managers are read only from added fragments, as getChildFragmentManager throws on a fragment
     * not yet attached.
     */
    private static <T extends Fragment> T findIn(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = f.isAdded() ? findIn(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks one level down, only inside added HomeFragments; null until one of them has a
     * HotFragment child, which callers poll for with waitFor.
     */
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
