/*
 * Drives the shop and the owned-props screens end to end against a local test server that is
 * shared by both tests. The balance helper reads the coin balance through the real API client, and
 * the row helper lays out a list so a given row can be tapped or read. The purchase test reads the
 * balance first, buys a car through the shop's dialog, and checks the new balance. It then opens
 * the owned-props screen to find the car marked as in use. The second test signs in as an account
 * without a car and expects the empty-list text.
 */
package com.live.fox.noble;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonParser;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.UserManager;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The shop: buying a car for a number of days takes its price from the balance, and the car then
 * shows among my props, ridden.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /**
     * Fetches the balance through the API client and parses the callback's JSON for its "balance"
     * field. The reference stays null until the callback fires, and waitFor polls for that. A
     * callback that never delivers data is never satisfied.
     */
    static double balance() throws Exception {
        AtomicReference<String> data = new AtomicReference<>();
        ApiClient2.getInstance().getBalance(0, false, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String d) {
                data.set(d);
            }
        });
        waitFor(() -> data.get() != null);
        return JsonParser.parseString(data.get()).getAsJsonObject().get("balance").getAsDouble();
    }

    /**
     * Measures the list at an exact 1080×1920 and lays it out so that the layout manager has a
     * view for the position. A row outside that area is not laid out, and the result is then null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Before
    public void signedIn() throws Exception {
        Jobs.signIn();
    }

    @Test
    public void buyCarForDaysLowersBalanceAndShowsItInMyProps() throws Exception {
        double before = balance();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView cars = shop.findViewById(R.id.rv_);
        // The shop must list its three cars before the first row can be tapped.
        waitFor(() -> cars.getAdapter().getItemCount() == 3);

        row(cars, 0).performClick();
        // Idling the main looper lets the dialog fragment's transaction run, so the lookup by the
        // "buyCar" tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("buyCar");
        // the first offer, 7 days, is chosen: 7 days of 10 coins
        TextView buy = dialog.getView().findViewById(R.id.iv_buy);
        assertTrue(buy.getWidth() > 0 && buy.length() > 0); // shown, with its word
        buy.performClick();
        // The dialog leaves the fragment manager once the purchase goes through, so its removal
        // marks the moment the balance can be re-read.
        waitFor(() -> !dialog.isAdded());
        // Seven days at 10 coins cost 70, so a balance of 1000 should read 930 afterwards. The
        // 0.001 tolerance absorbs double rounding.
        assertEquals(before - 70, balance(), 0.001);

        MyPronActivity props = Robolectric.buildActivity(MyPronActivity.class).setup().get();
        RecyclerView owned = props.findViewById(R.id.rv_);
        // A single owned row shows that exactly one car was bought. Its price text is replaced by
        // the in-use label.
        waitFor(() -> owned.getAdapter().getItemCount() == 1);
        assertEquals(shop.getString(R.string.shop_in_use),
                ((TextView) row(owned, 0).findViewById(R.id.tvCarPrice)).getText().toString());
    }

    @Test
    public void myPropsWithNoCarSaysSo() throws Exception {
        // Signing in again replaces the session that the @Before method opened for this test.
        Jobs.signIn("0910000012", "anchor1234"); // owns no car
        MyPronActivity props = Robolectric.buildActivity(MyPronActivity.class).setup().get();
        RecyclerView owned = props.findViewById(R.id.rv_);
        waitFor(() -> Jobs.shows(Jobs.laidOut(owned), props.getString(R.string.noData)));
    }
}
