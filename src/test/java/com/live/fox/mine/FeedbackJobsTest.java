/*
 * Robolectric tests that drive the feedback screens against a shared test server held by a class
 * rule. The first test fills in the form through the type dialog and two gallery results, submits
 * it, and then finds it in the records list and their detail. The second test sends feedback
 * straight through the API client and has a second account reply over HTTP. It then checks the
 * unread mark, the detail and the system notice. That test first opens the main screen so the live
 * socket is up when the reply arrives, and at the end closes it with auto-reconnect turned off.
 */
package com.live.fox.mine;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedBackRecordEntity;
import com.live.fox.dialog.PhotoChooseDialog;
import com.live.fox.socket.SocketManager;
import com.live.fox.ui.chat.SysNoticeActivity;
import com.live.fox.ui.mine.activity.message.MessageActivity2;
import com.live.fox.websocket.WebSocketClient;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackDetailActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackRecordActivity;
import com.live.fox.ui.mine.activity.feedback.FeedbackTypeDialog;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Feedback: choose a type, write, attach two photos, send; the records list it and open its
 * details; customer service's reply comes as a system notice too.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    /**
     * One server serves every test in the class; its url() is the base that the reply request
     * below is built on.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Test
    public void chooseATypeWriteSendAndFindItInTheRecords() throws Exception {
        Jobs.signIn();
        Activity host = Jobs.host();
        FeedBackActivity.start(host);
        FeedBackActivity activity = Jobs.opened(host, FeedBackActivity.class);
        // Moving the clock on one second puts a user's pause between the screen opening and the
        // tap; the same pause comes before the submit and before the records link.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.layChooseType).performClick();
        // A one-element array lets the lambda passed to waitFor hand back the dialog it finds,
        // since a lambda may only capture effectively final locals.
        FeedbackTypeDialog[] dialog = new FeedbackTypeDialog[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A dialog fragment counts only once its Dialog exists, because the type list is
                // looked up through getDialog() right after the wait and would give null before
                // that.
                if (f instanceof FeedbackTypeDialog && ((FeedbackTypeDialog) f).getDialog() != null) {
                    dialog[0] = (FeedbackTypeDialog) f;
                }
            }
            return dialog[0] != null;
        });
        RecyclerView types = dialog[0].getDialog().findViewById(R.id.rv);
        // The type list fills in after the dialog shows, so the first row is clicked only once the
        // adapter holds an item; that row is the type the detail later shows as "Account".
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        Jobs.clickRow(types, 0);

        ((EditText) activity.findViewById(R.id.etContent)).setText("The video stops");
        // two photos from the gallery, one after the other, are uploaded and attached
        attach(activity, "stops.png", 0, "1/3");
        // The counter moves from "1/3" to "2/3", so each call returns only after its photo is
        // attached; the add tile is at row 1 now because the first photo holds row 0.
        attach(activity, "frozen.png", 1, "2/3");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.tvSubmit).performClick();
        // The record is looked for only after the feedback screen finishes following the submit.
        waitFor(activity::isFinishing);

        // the records, from the feedback screen's right-hand link, hold it; a row opens its details
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        again.findViewById(R.id.tvRight).performClick();
        FeedBackRecordActivity records = Jobs.opened(again, FeedBackRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.refresh_recycler_view);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "The video stops"));
        Jobs.clickRow(rows, 0);
        FeedBackDetailActivity detail = Jobs.opened(records, FeedBackDetailActivity.class);
        assertEquals("The video stops", ((TextView) detail.findViewById(R.id.tvUserContent)).getText().toString());
        assertEquals("Account", ((TextView) detail.findViewById(R.id.tvTapTitle)).getText().toString());
        // The two photos attached above are the two items of the user's image list in the detail.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rvUser)).getAdapter().getItemCount());
    }

    /**
     * Taps the add tile (at row), picks the photo from the album and waits until the counter shows
     * count. The user takes a moment before each: the picker doesn't open within 0.8 s of the
     * last opening (a second photo picked as fast as its first uploads was never picked).
     */
    private static void attach(FeedBackActivity activity, String name, int row, String count) throws Exception {
        // Camera and storage permissions are granted on each call, so tapping the tile shows the
        // chooser and no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The taps are forgotten after the one-second pause and before the tile tap, the order
        // both calls of this helper keep.
        Jobs.forgetEarlierTaps();
        Jobs.clickRow(activity.findViewById(R.id.rvImg), row);
        DialogFragment[] chooser = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PhotoChooseDialog && ((PhotoChooseDialog) f).getDialog() != null) {
                    chooser[0] = (DialogFragment) f;
                }
            }
            return chooser[0] != null;
        });
        // Choosing the album starts an activity for a result, and that result is answered below in
        // place of a real gallery.
        chooser[0].getDialog().findViewById(R.id.tvAlbum).performClick();
        File photo = new File(activity.getCacheDir(), name);
        // The last bytes hold the name's length, so the two photos differ in content: "stops.png"
        // gives 9 and "frozen.png" gives 10.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.length(), 5, 6});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The intent the screen started for the result is handed back with RESULT_OK and a list
        // holding the single LocalMedia under "extra_result_media".
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Collections.singletonList(media))));
        // The wait covers the upload; contentEquals compares the counter's CharSequence directly
        // with the expected text.
        waitFor(() -> count.contentEquals(((TextView) activity.findViewById(R.id.tvImgNum)).getText()));
    }

    @Test
    public void customerServiceRepliesAndTheRecordsDetailsAndASystemNoticeShowTheReply() throws Exception {
        Jobs.signIn();
        // the user is on the main screen, which opens the live socket
        WebSocketClient.getInstance().close();
        waitFor(() -> WebSocketClient.getInstance().isClosed());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> WebSocketClient.getInstance().isOpen());
        // The request body is the base params plus the text and typeId 2; the result is kept only
        // as the record the reply is addressed to.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("content", "The gift is missing");
        params.put("typeId", 2);
        FeedBackRecordEntity[] sent = new FeedBackRecordEntity[1];
        // The callback ignores code and msg and stores whatever data arrives, so the wait below
        // ends only on a non-null record.
        ApiClient2.getInstance().request(params, new ResultCallback<FeedBackRecordEntity>() {
            @Override
            public void onResult(int code, String msg, FeedBackRecordEntity data) {
                sent[0] = data;
            }
        });
        waitFor(() -> sent[0] != null);
        // customer service, signed in on its own, answers it
        String service = Jobs.token("0900000000", "service1234");
        // The reply names the record by its id; "Sent+again" is form-encoded and reads "Sent
        // again" in the detail, and close() releases the response.
        new OkHttpClient().newCall(new Request.Builder().header("token", service).url(server.url()
                + "center-client/feedback/reply?id=" + sent[0].getId() + "&content=Sent+again").build()).execute().close();

        FeedBackRecordActivity records = Robolectric.buildActivity(FeedBackRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.refresh_recycler_view);
        waitFor(() -> Jobs.shows(Jobs.laidOut(rows), "The gift is missing"));
        // Before the record is opened, row 0 shows the red unread-reply mark.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vRed).getVisibility());
        Jobs.clickRow(rows, 0);
        FeedBackDetailActivity detail = Jobs.opened(records, FeedBackDetailActivity.class);
        assertEquals("Service", ((TextView) detail.findViewById(R.id.tvServiceName)).getText().toString());
        assertEquals("Sent again", ((TextView) detail.findViewById(R.id.tvServiceContent)).getText().toString());
        // opening it reads the reply
        waitFor(() -> detail.findViewById(R.id.vRed).getVisibility() == View.GONE);

        // the reply came as a system notice too
        MessageActivity2 centre = Robolectric.buildActivity(MessageActivity2.class).setup().get();
        centre.findViewById(R.id.tv_message_system).performClick();
        SysNoticeActivity notices = Jobs.opened(centre, SysNoticeActivity.class);
        assertTrue(Jobs.shows(Jobs.laidOut(notices.findViewById(R.id.rv_)), "Your feedback was answered: Sent again"));
        // Auto-reconnect is turned off before the close, so the socket stays closed for the tests
        // that follow.
        SocketManager.getInstance().setAutoReconnect(false);
        WebSocketClient.getInstance().close();
    }
}
