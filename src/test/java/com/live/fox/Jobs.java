package com.live.fox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.server.FoxServer;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.okgo.HttpCacheManager;
import com.live.fox.websocket.WebSocketClient;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: signing the demo account in, waiting for replies, reading the screen. */
public final class Jobs {

    private Jobs() {
    }

    /**
     * The backend replacement on a free port, with the app pointed at it: a test class's
     * (as a ClassRule) or each test's own (as a Rule).
     */
    public static final class Server extends ExternalResource {

        private FoxServer running;

        @Override
        protected void before() throws IOException {
            running = FoxServer.start(0);
            running.startRound();
            System.setProperty("fox.server.url", running.url());
        }

        @Override
        protected void after() {
            try {
                settle();
                running.shutdown();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public String url() {
            return running.url();
        }

        /** Moves the game clock on to the start of a round (the rounds follow the clock). */
        public void startRound() {
            running.startRound();
        }

        /** Moves the game clock on by one round: the round running now is drawn. */
        public void nextRound() {
            running.nextRound();
        }

        public String codeFor(String phone) {
            return running.codeFor(phone);
        }
    }

    /** Closes the live socket and waits until it is closed, so no room event reaches the next test. */
    public static void closeSocket() throws InterruptedException {
        WebSocketClient.getInstance().close();
        waitFor(() -> WebSocketClient.getInstance().isClosed());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs the main looper until no call of the app's api client (HttpCacheManager; not Retrofit's)
     * is on its way and every reply (with the calls that it makes in turn) has been handled.
     */
    public static void settle() throws Exception {
        Field client = HttpCacheManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpCacheManager.getInstance())).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() != 0);
    }

    /**
     * Signs the demo account in as the sign-in screen does: the token, then the profile. The user
     * before is kept until then, for the replies still on their way from the test before.
     */
    public static void signIn() throws InterruptedException {
        signIn("0900000001", "demo1234");
    }

    /** Signs an account in as the sign-in screen does (see signIn()) and returns its token. */
    public static String signIn(String phone, String password) throws InterruptedException {
        String token = token(phone, password);
        AppConfig.saveToken(token);
        boolean[] done = new boolean[1];
        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String user) {
                UserManager.saveUserInfo(user);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return token;
    }

    /** Signs an account in on its own, as its own app would, and returns its token; the app's user stays. */
    public static String token(String phone, String password) throws InterruptedException {
        String[] token = new String[1];
        AccountApi.getInstance().login(phone, password, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin data) {
                token[0] = data.getToken();
            }
        });
        waitFor(() -> token[0] != null);
        return token[0];
    }

    /** Measures and lays a list out so that its rows exist. */
    public static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Whether a text view under v holds the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row at position of a list once its rows are laid out. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        laidOut(list);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of the latest toast, a plain one or the app's own (CustomToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.t_text) != null) {
            return ((TextView) toast.getView().findViewById(R.id.t_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that from last asked to open, built as the system would build it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Forgets the last tap, as if the user had waited: the app's tap throttle, ButterKnife's
     * click debounce and the photo picker's (which drops an opening within 0.8 s of real time of
     * the one before) keep it in statics (the debounce is lifted by a main-looper task).
     */
    public static void forgetEarlierTaps() {
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field picker = DoubleUtils.class.getDeclaredField("lastClickTime");
            picker.setAccessible(true);
            picker.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen with its Me tab shown, once the tab holds the view of this id. */
    public static MainActivity mineTab(int shown) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layMine).performClick();
        waitFor(() -> main.findViewById(shown) != null);
        return main;
    }

    /** A plain screen to open others from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
