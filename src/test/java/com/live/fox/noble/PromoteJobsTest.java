/*
 * Drives the welfare centre, the daily sign-in and the agent contacts against the test server. tab
 * opens MainActivity and taps a bottom tab by id. post sends an empty JSON body with an HSBox
 * token, as the activity's web page does, and parses the reply. The welfare test signs in through
 * that endpoint, expects a heading and the reward in the centre's list, then filters to unclaimed
 * rewards. The sign-in test moves the server clock on a day to sign in again, and the joining test
 * copies the only contact to the clipboard.
 */
package com.live.fox.noble;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.ui.home.PromoteCenterActivity;
import com.live.fox.ui.mine.activity.MyJionActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The welfare centre lists what the activities handed me; "my joining" lists the contacts for
 * joining as an agent.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoteJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Before
    public void signedIn() throws Exception {
        Jobs.signIn();
    }

    private static MainActivity tab(int id) throws Exception {
        Jobs.forgetEarlierTaps();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_bg).findViewById(id).performClick();
        // Runs the tab switch posted to the main looper before the caller looks for the tab's
        // views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void welfareCentreListsWhatTheSignInHandedMe() throws Exception {
        // The daily sign-in happens on the activity's web page, which posts this.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "center-client/signIn/activity/signIn")
                .header("Authorization", "HSBox " + AppConfig.getToken())
                .post(RequestBody.create(MediaType.get("application/json"), "{}")).build()).execute().close();

        MainActivity main = tab(R.id.layYh);
        waitFor(() -> main.findViewById(R.id.ivCenter) != null);
        View centre = main.findViewById(R.id.ivCenter);
        // The centre entry is shown on this tab.
        assertEquals(View.VISIBLE, centre.getVisibility());
        centre.performClick();
        PromoteCenterActivity center = Robolectric.buildActivity(PromoteCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = center.findViewById(R.id.rvList);
        // a day's heading, then the reward
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView builds row 1, the reward, without the list having to be laid out.
        View reward = list.getAdapter().getView(1, null, list);
        assertTrue(Jobs.shows(reward, "Daily sign-in"));
        // The reward amount, 10, appears in that row.
        assertTrue(Jobs.shows(reward, "10"));

        // Filtered to the rewards still to claim: none.
        center.findViewById(R.id.layStatus).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The filter dialog is found by its "type dialog" tag; row 1 of its list is the unclaimed
        // filter, as the label checked below confirms.
        DialogFragment status = (DialogFragment) center.getSupportFragmentManager().findFragmentByTag("type dialog");
        Jobs.clickRow(status.getDialog().findViewById(R.id.dialog_filter_list), 1);
        // The only reward has been claimed, so filtering to unclaimed shows the empty view.
        waitFor(() -> center.findViewById(R.id.relEmpty).getVisibility() == View.VISIBLE);
        assertEquals(center.getString(R.string.promote_unclaimed), ((TextView) center.findViewById(R.id.filterStatus)).getText().toString());
    }

    @Test
    public void theDailySignInComesBackOnTheNextDay() throws Exception {
        // Gets a token for another account by phone and password; the calls below use it directly.
        String anna = Jobs.token("0910000010", "anchor1234");
        // Code 0 is success; signState becomes 1, and a second sign-in on the same day gets a
        // non-zero code.
        assertEquals(0, post(anna, "center-client/signIn/activity/signIn").get("code").getAsInt());
        assertEquals(1, post(anna, "center-client/signIn/activity/home").getAsJsonObject("data").get("signState").getAsInt());
        assertTrue(post(anna, "center-client/signIn/activity/signIn").get("code").getAsInt() != 0);
        // the server's clock moves on a day
        for (int minute = 0; minute < 24 * 60; minute++) {
            // 24 * 60 = 1440 rounds, one for each minute of a day.
            server.nextRound();
        }
        // On the new day, signState is back to 0 and sign-in is accepted again.
        assertEquals(0, post(anna, "center-client/signIn/activity/home").getAsJsonObject("data").get("signState").getAsInt());
        assertEquals(0, post(anna, "center-client/signIn/activity/signIn").get("code").getAsInt());
    }

    /** Posts to the server as the account of token, as the activity's web page does. */
    private static JsonObject post(String token, String path) throws Exception {
        // try-with-resources closes the response once its body has been read.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .header("Authorization", "HSBox " + token)
                .post(RequestBody.create(MediaType.get("application/json"), "{}")).build()).execute()) {
            // A reply that is not a JSON object makes getAsJsonObject throw, which fails the
            // calling test.
            return JsonParser.parseString(reply.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void myJoiningListsTheContactsToCopy() throws Exception {
        MainActivity main = tab(R.id.layMine);
        waitFor(() -> main.findViewById(R.id.rv_menu2) != null);
        RecyclerView menu = main.findViewById(R.id.rv_menu2);
        // Menu rows show only after layout and carry their label as their tag.
        waitFor(() -> Jobs.shows(Jobs.laidOut(menu), main.getString(R.string.myjion)));
        Jobs.forgetEarlierTaps();
        menu.findViewWithTag(main.getString(R.string.myjion)).performClick();
        MyJionActivity join = Robolectric.buildActivity(MyJionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView contacts = join.findViewById(R.id.rv_);
        // The server lists exactly one contact.
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        // Lays out the list so that position 0 has a view.
        Jobs.laidOut(contacts);
        View row = contacts.getLayoutManager().findViewByPosition(0);
        assertTrue(Jobs.shows(row, "0900000100"));
        row.findViewById(R.id.tvCopy).performClick();
        assertEquals(join.getString(R.string.copySuccess), Jobs.toast());
        ClipboardManager clip = (ClipboardManager) join.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the number itself on the clipboard.
        assertEquals("0900000100", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
