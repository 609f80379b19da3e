/*
 * Robolectric tests of the app's web and video screens, sharing one Jobs.Server for the whole
 * class. openWebView starts WebViewActivity through startWebView from a plain Activity, then
 * builds it from the recorded intent. No page really loads, so the tests read the shadow WebView's
 * last loaded URL and call its WebChromeClient and WebViewClient callbacks by hand. They also
 * fetch the JavaScript interface registered as "fbsandroid" and invoke it directly. The video
 * tests build VidoPlayActivity with a server URL and read the shared AppConfig3.livePlayer.
 */
package com.live.fox.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.WebActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.web.JsBridge;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's web pages: each screen loads the page from this machine's server with its title,
 * back button and error view, and the page's calls reach the app through the bridge. A video
 * plays full screen and closes with its button.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {
    /**
     * A class rule, so one server runs for all the tests below rather than one per test.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    private static WebViewActivity openWebView(String title, String url) {
        // A bare Activity is enough to launch from, since only the intent it records is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWebView(from, title, url);
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
    }

    @Test
    public void helpPageShowsTitleAndBackCloses() {
        String url = AppConfig.getH5BaseUrl() + "/faq";
        WebViewActivity activity = openWebView("Help", url);
        WebView page = activity.findViewById(R.id.webview_);
        // The URL given to startWebView is loaded unchanged.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals("Help", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageTitleShownWhenNoneGiven() {
        WebViewActivity activity = openWebView("", AppConfig.getH5BaseUrl() + "/rule");
        WebView page = activity.findViewById(R.id.webview_);
        // The title is empty here, so the header takes the title that the page reports through the
        // chrome client.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Rules");
        assertEquals("Rules", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
    }

    @Test
    public void failedLoadShowsErrorViewAndTapReloads() {
        WebViewActivity activity = openWebView("Activity", AppConfig.getH5BaseUrl() + "/activity/1");
        WebView page = activity.findViewById(R.id.webview_);
        View error = activity.findViewById(R.id.ll_error);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The failure hides the WebView and shows the error
        // view instead.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", page.getUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        // A tap on the error view swaps them back for the reload.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void pageCallsReachTheAppThroughTheBridge() {
        WebViewActivity activity = openWebView("Service", AppConfig.getH5BaseUrl() + "/kefu");
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.webview_))
                .getJavascriptInterface("fbsandroid");

        bridge.funcRecharge("");
        // The bridge call's work only takes effect once the main looper is idled, before the
        // started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        bridge.onClose("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivityLoadsFromThisMachine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webview_);
        // Without a "url" extra, the screen loads dd.html under AppConfig's base URL, which points
        // at this class's server.
        assertEquals(AppConfig.getBaseUrl() + "dd.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url()));

        // The same intent is reused with a "url" extra, and that address is then loaded instead.
        intent.putExtra("url", server.url() + "page.html");
        page = Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.webview_);
        assertEquals(server.url() + "page.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void videoPlaysFullScreenAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VidoPlayActivity.class)
                .putExtra("url", server.url() + "video/1.flv");
        ActivityController<VidoPlayActivity> controller = Robolectric.buildActivity(VidoPlayActivity.class, intent).setup();
        VidoPlayActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility()); // the first frame came

        View close = activity.findViewById(R.id.ivFinish);
        // A non-zero width means the close button was laid out, and its parent also shows the
        // close text.
        assertTrue(close.getWidth() > 0 && Jobs.shows((View) close.getParent(), activity.getString(R.string.close)));
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheVideoAndStopsItsStream() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VidoPlayActivity.class)
                .putExtra("url", server.url() + "video/1.flv");
        VidoPlayActivity activity = Robolectric.buildActivity(VidoPlayActivity.class, intent).setup().get();
        // isPlaying reports an int, 1 while the stream plays and 0 once back has stopped it.
        assertEquals(1, AppConfig3.livePlayer.isPlaying());
        // onKeyDown is called directly with a back key-down event, rather than going through the
        // activity's key dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(0, AppConfig3.livePlayer.isPlaying());
    }
}
