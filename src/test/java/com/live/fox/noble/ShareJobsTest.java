package com.live.fox.noble;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.server.FoxServer;
import com.live.fox.ui.mine.activity.ShareRecordActivity;
import com.live.fox.utils.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The share records: a user who signs up with my invite code shows among my share records.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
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

    private static void call(java.util.function.Consumer<ResultCallback<Object>> request) throws Exception {
        AtomicInteger code = new AtomicInteger(-1);
        request.accept(new ResultCallback<Object>() {
            @Override
            public void onResult(int c, String msg, Object data) {
                code.set(c);
            }
        });
        Jobs.waitFor(() -> code.get() != -1);
    }

    @Test
    public void friendSignedUpWithMyCodeShowsInShareRecords() throws Exception {
        Jobs.signIn();
        String myCode = String.valueOf(UserManager.getUser().getUid());
        String phone = "0900000077";
        call(cb -> AccountApi.getInstance().sendVerifyCode(Collections.singletonMap("phone", phone), cb));
        call(cb -> AccountApi.getInstance().phoneLogin(phone, server.codeFor(phone), cb));
        call(cb -> AccountApi.getInstance().register(phone, "friend1234", "", 1, "Friend", "", myCode, cb));

        ShareRecordActivity records = Robolectric.buildActivity(ShareRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.refresh_recycler_view);
        Jobs.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Friend", ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
