/*
 * Runs the noble flows end to end against the test server, signing in afresh before each test.
 * nobles opens the noble screen, either from an intent already started or by badge, and waits for
 * all five grade pages. buy picks a grade's page fragment by its level argument and confirms the
 * price dialog. myNoble opens my noble and waits for its end date. The first test buys grade 1,
 * renews it and follows the end date to the Me tab; the second compares the privileges of grades 1
 * and 5; the third spends the balance below 5000 and expects the recharge offer.
 */
package com.live.fox.noble;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleDialogActiviy;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The noble grades with their privileges: buying one takes its price from the balance and my
 * noble shows it; renewing it costs the price again and moves the end date on; the hiding
 * switches and the pretty number follow the grade; without the gold the recharge is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class NobleJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    @Before
    public void signedIn() throws Exception {
        Jobs.signIn();
    }

    /**
     * The noble screen that from opened, or when from is null, the one opened at the grade's badge
     * (6 gold to 10 king).
     */
    private static NobleActivity nobles(Activity from, int badge) throws Exception {
        // A null from means the screen is started here through startWithBadge on the host;
        // otherwise from has already started it and its next started intent is used.
        if (from == null) {
            from = Jobs.host();
            NobleActivity.startWithBadge(from, badge);
        }
        NobleActivity nobles = Robolectric.buildActivity(NobleActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewPager pages = nobles.findViewById(R.id.vp);
        // The pager gets its adapter once the grades load: five pages, one per grade, with level 1
        // at index 0.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        // Lets the pager create its page fragments before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return nobles;
    }

    /** Buys the grade on its page of the noble screen, confirming the price. */
    private static Fragment buy(NobleActivity nobles, int level) {
        ((ViewPager) nobles.findViewById(R.id.vp)).setCurrentItem(level - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = null;
        // Pages are matched by their "level" argument, not by position; if none matches, page
        // stays null and the click below throws.
        for (Fragment f : nobles.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("level") == level) {
                page = f;
            }
        }
        // Clears earlier toasts so a later toast check sees only this purchase.
        ShadowToast.reset();
        page.getView().findViewById(R.id.tvBuy).performClick();
        // btn_2 is the confirming button of the two-button price dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        return page;
    }

    private static MyNobleActivity myNoble() throws Exception {
        MyNobleActivity mine = Robolectric.buildActivity(MyNobleActivity.class).setup().get();
        // An empty end date means my noble has not loaded yet.
        waitFor(() -> ((TextView) mine.findViewById(R.id.tvDate)).getText().length() > 0);
        return mine;
    }

    @Test
    public void buyNobleLowersBalanceAndMyNobleShowsIt() throws Exception {
        double before = ShopJobsTest.balance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.layMine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_see_vip_privilege) != null);
        Jobs.forgetEarlierTaps();
        main.findViewById(R.id.tv_see_vip_privilege).performClick();
        // The badge is not used here, because main has already started the noble screen.
        NobleActivity nobles = nobles(main, 0);
        Fragment gold = buy(nobles, 1);
        // The gold grade's privileges: its badge and group; a tapped one opens on its own page.
        RecyclerView privileges = gold.getView().findViewById(R.id.rvFunction);
        // Grade 1 lists two privileges; row 1 is the second of them.
        assertEquals(2, privileges.getAdapter().getItemCount());
        Jobs.clickRow(privileges, 1);
        NobleDialogActiviy privilege = Robolectric.buildActivity(NobleDialogActiviy.class,
                shadowOf(nobles).getNextStartedActivity()).setup().get();
        // The privilege screen opens at the index of the tapped row, 1.
        assertEquals(1, ((ViewPager) privilege.findViewById(R.id.vp)).getCurrentItem());
        waitFor(() -> nobles.getString(R.string.noble_buy_success).equals(Jobs.toast()));
        // Grade 1 costs 1000 gold; the 0.001 delta allows for the balance being a double.
        assertEquals(before - 1000, ShopJobsTest.balance(), 0.001);

        // The mine tab now offers my noble.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.forgetEarlierTaps();
        again.findViewById(R.id.layMine).performClick();
        waitFor(() -> again.findViewById(R.id.rv_menu) != null);
        RecyclerView menu = again.findViewById(R.id.rv_menu);
        // The my-noble row appears only once the account holds a grade, and rows are found by a
        // tag equal to their label.
        waitFor(() -> Jobs.shows(Jobs.laidOut(menu), again.getString(R.string.myNovel)));
        Jobs.forgetEarlierTaps();
        menu.findViewWithTag(again.getString(R.string.myNovel)).performClick();
        MyNobleActivity mine = Robolectric.buildActivity(MyNobleActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TextView date = mine.findViewById(R.id.tvDate);
        waitFor(() -> date.getText().length() > 0);

        // Renewing costs the price again and moves the end date on.
        String end = date.getText().toString();
        mine.findViewById(R.id.tvFee).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // The renewal has gone through once the end-date text changes.
        waitFor(() -> !end.equals(date.getText().toString()));
        // The second 1000 leaves the balance at before minus 2000.
        assertEquals(before - 2000, ShopJobsTest.balance(), 0.001);
        // the reload keeps one spacing on the privileges grid
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rvRoble)).getItemDecorationCount());

        // the Me tab's grade row tells the same end, as a date
        String day = date.getText().toString().replaceAll(".*?(\\d\\d-\\d\\d-\\d{4}).*", "$1");
        // Signs in again so the Me tab loads the user with the renewed grade.
        Jobs.signIn();
        MainActivity last = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.forgetEarlierTaps();
        last.findViewById(R.id.layMine).performClick();
        // Passes once the grade row's text ends with that same date.
        waitFor(() -> last.findViewById(R.id.tv_vip_need_gold) != null
                && ((TextView) last.findViewById(R.id.tv_vip_need_gold)).getText().toString().endsWith(day));
    }

    @Test
    public void hidingSwitchesFollowTheNobleGrade() throws Exception {
        // Opened at badge 6, the page bought is level 1, the gold grade.
        NobleActivity nobles = nobles(null, 6);
        buy(nobles, 1);
        waitFor(() -> nobles.getString(R.string.noble_buy_success).equals(Jobs.toast()));
        MyNobleActivity gold = myNoble();
        // The gold grade has no pretty number: the row shows the goodName label followed by
        // noString.
        assertEquals(gold.getString(R.string.goodName) + gold.getString(R.string.noString), ((TextView) gold.findViewById(R.id.tvLiang)).getText().toString());
        gold.findViewById(R.id.rtvLt).performClick();
        // Gold lacks chat hiding, so tapping the switch only shows the noNobelPer toast.
        assertEquals(gold.getString(R.string.noNobelPer), Jobs.toast());

        NobleActivity king = nobles(null, 10);
        // Level 5 is the king grade, opened at badge 10.
        buy(king, 5);
        waitFor(() -> king.getString(R.string.noble_buy_success).equals(Jobs.toast()));
        MyNobleActivity mine = myNoble();
        waitFor(() -> ((TextView) mine.findViewById(R.id.tvLiangdes)).getText().toString().equals(mine.getString(R.string.threeCool)));
        // the King grade comes with a 3-digit pretty number
        assertTrue(((TextView) mine.findViewById(R.id.tvLiang)).getText().toString().matches(mine.getString(R.string.goodName) + "\\d{3}"));
        mine.findViewById(R.id.rtvLt).performClick();
        // The switch's tag becomes 1 once the server has accepted chat hiding.
        waitFor(() -> Integer.valueOf(1).equals(mine.findViewById(R.id.rtvLt).getTag()));
        // Kept on the server: my noble opened again shows chat hiding on.
        MyNobleActivity reopened = myNoble();
        // A new screen reads the switch state back from the server.
        assertEquals(1, reopened.findViewById(R.id.rtvLt).getTag());
    }

    @Test
    public void nobleWithoutEnoughGoldOffersTheRecharge() throws Exception {
        // Buys level 5 through the API until the balance drops below 5000; each pass waits for
        // result code 0 before checking again.
        while (ShopJobsTest.balance() >= 5000) {
            AtomicInteger code = new AtomicInteger(-1);
            ApiClient2.getInstance().buyNoble(5, new ResultCallback<Object>() {
                @Override
                public void onResult(int c, String msg, Object data) {
                    code.set(c);
                }
            });
            waitFor(() -> code.get() == 0);
        }
        double before = ShopJobsTest.balance();
        NobleActivity king = nobles(null, 10);
        buy(king, 5);
        // Without enough gold, the purchase shows the insufficient-balance dialog instead.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Jobs.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                king.getString(R.string.insufficient_blance)));
        // Confirming that dialog starts the recharge screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        Intent next = shadowOf(king).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        // The refused purchase leaves the balance as it was.
        assertEquals(before, ShopJobsTest.balance(), 0.001);
    }
}
