/*
 * Follows an invite from sign-up to earnings. call turns a callback API into a blocking one: a
 * friend signs up with my uid as the invite code, recharges 100 and gives a gift, then, as myself
 * again, the share sheet, the share records and the invite details are checked for one friend and
 * 0.5 earned. The app token switches between accounts through AppConfig.saveToken and Jobs.signIn,
 * so order matters: the friend's calls must run between the two.
 */
package com.live.fox.noble;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.api.PromotionApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RankApi;
import com.live.fox.api.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.ui.mine.MineFragment2;
import com.live.fox.ui.mine.activity.ShareDetailsActivity;
import com.live.fox.ui.mine.activity.ShareRecordActivity;
import com.live.fox.utils.UserManager;
import com.live.fox.wallet.RechargeJobsTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Sharing: a friend who signs up with my invite code shows among my share records and in the
 * invite details, and what the friend gives in gifts earns me my share of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** Runs a request of the app's API and hands back its data. */
    private static JsonElement call(Consumer<ResultCallback<Object>> request) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        request.accept(new ResultCallback<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                result.set(new Object[]{code, data});
            }
        });
        waitFor(() -> result.get() != null);
        return new Gson().toJsonTree(result.get()[1]);
    }

    @Test
    public void friendSignedUpWithMyCodeShowsInShareRecordsWithMyEarnings() throws Exception {
        Jobs.signIn();
        // My uid, as text, is the invite code the friend registers with.
        String myCode = String.valueOf(UserManager.getUser().getUid());
        String phone = "0900000077";
        call(cb -> AccountApi.getInstance().sendVerifyCode(Collections.singletonMap("phone", phone), cb));
        // codeFor gives the verification code the test server sent to that phone.
        call(cb -> AccountApi.getInstance().phoneLogin(phone, server.codeFor(phone), cb));
        call(cb -> AccountApi.getInstance().register(phone, "friend1234", "", 1, "Friend", "", myCode, cb));
        // The friend recharges 100 (customer service confirms it paid) and gives ten hearts (10 each) in a live room.
        AppConfig.saveToken(call(cb -> AccountApi.getInstance().login(phone, "friend1234", cb))
                .getAsJsonObject().get("token").getAsString());
        // The base params plus an amount of 100.
        HashMap<String, Object> recharge = RequestParams.getBaseParams();
        recharge.put("amount", 100);
        call(cb -> ApiClient2.getInstance().requestBankRecharge(recharge, 1, cb));
        // Marks the bank recharge paid on the server, so the friend has gold for the gift.
        RechargeJobsTest.confirmPaid(server.url());
        // The first anchor on the rank list supplies the anchor and live ids for the gift.
        JsonElement anchor = call(cb -> RankApi.getInstance().getRankList(1, cb)).getAsJsonArray().get(0);
        call(cb -> AnchorCardApi.getInstance().sendGift(2, null, anchor.getAsJsonObject().get("anchorId").getAsLong(),
                anchor.getAsJsonObject().get("liveId").getAsLong(), 1, 10, null, 0, cb));

        // Back as myself: the share entry of the mine tab shows my earnings, 0.5% of 100.
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.layMine).performClick();
        waitFor(() -> main.findViewById(R.id.container_share) != null);
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.container_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get();
        // The share sheet is a DialogFragment tagged "share" in the mine fragment's child fragment
        // manager.
        Dialog sheet = ((DialogFragment) mine.getChildFragmentManager().findFragmentByTag("share")).getDialog();
        // Waits for the profit to load; the text must be exactly "0.5".
        waitFor(() -> "0.5".equals(((TextView) sheet.findViewById(R.id.tvProfit)).getText().toString()));
        // my shares of what invited friends bet and give, the server's rates in percent
        JsonObject index = call(cb -> PromotionApi.getInstance().getIndex(cb)).getAsJsonObject();
        // The rates are doubles joined to "%", so a rate of 5 is expected as "5.0%".
        assertTrue(Jobs.shows(sheet.findViewById(R.id.tvTitle), main.getString(R.string.invite_friend_explain,
                index.get("promotionLotteryFee").getAsDouble() + "%", index.get("promotionGiftFee").getAsDouble() + "%")));

        for (int id : new int[]{R.id.tvIncomeMore, R.id.tvDetails}) { // shown, with their words
            // A width above 0 means the view was laid out with room, and a non-zero length means
            // its text is set.
            assertTrue(sheet.findViewById(id).getWidth() > 0 && ((TextView) sheet.findViewById(id)).length() > 0);
        }
        sheet.findViewById(R.id.tvIncomeMore).performClick();
        ShareRecordActivity records = Robolectric.buildActivity(ShareRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = records.findViewById(R.id.refresh_recycler_view);
        // One record: the friend who signed up with my code.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        Jobs.laidOut(rv);
        assertEquals("Friend", ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.5", ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvGift)).getText().toString());

        sheet.findViewById(R.id.tvDetails).performClick();
        ShareDetailsActivity details = Robolectric.buildActivity(ShareDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // tvRegister counts the sign-ups in the chosen period: 1 for the default period.
        waitFor(() -> "1".equals(((TextView) details.findViewById(R.id.tvRegister)).getText().toString()));
        assertEquals("0.5", ((TextView) details.findViewById(R.id.tvGift)).getText().toString());
        // the friend joined and gave today: nothing yesterday, all of it this week
        Jobs.forgetEarlierTaps();
        details.findViewById(R.id.layYesterday).performClick();
        // Yesterday shows no sign-up and no earnings.
        waitFor(() -> "0".equals(((TextView) details.findViewById(R.id.tvRegister)).getText().toString()));
        assertEquals("0", ((TextView) details.findViewById(R.id.tvGift)).getText().toString());
        Jobs.forgetEarlierTaps();
        details.findViewById(R.id.layWeek).performClick();
        // The week includes today, so the sign-up and the 0.5 come back.
        waitFor(() -> "1".equals(((TextView) details.findViewById(R.id.tvRegister)).getText().toString()));
        assertEquals("0.5", ((TextView) details.findViewById(R.id.tvGift)).getText().toString());
    }
}
