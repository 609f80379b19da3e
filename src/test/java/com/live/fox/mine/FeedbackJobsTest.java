package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.server.FoxServer;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.feedback.FeedbackTypeDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Feedback: choose a type, write, send; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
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
    public void chooseATypeWriteAndSend() throws Exception {
        Jobs.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackActivity.start(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, opened).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.layChooseType).performClick();
        FeedbackTypeDialog[] dialog = new FeedbackTypeDialog[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof FeedbackTypeDialog && ((FeedbackTypeDialog) f).getDialog() != null) {
                    dialog[0] = (FeedbackTypeDialog) f;
                }
            }
            return dialog[0] != null;
        });
        RecyclerView types = dialog[0].getDialog().findViewById(R.id.rv);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1000, 4000);
        waitFor(() -> types.findViewHolderForAdapterPosition(0) != null);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();

        ((EditText) activity.findViewById(R.id.etContent)).setText("The video stops");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tvSubmit).performClick();
        waitFor(activity::isFinishing);

        String[] records = new String[1];
        ApiClient2.getInstance().getFeedbackRecords(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                records[0] = data;
            }
        });
        waitFor(() -> records[0] != null);
        assertTrue(records[0], records[0].contains("The video stops"));
    }
}
