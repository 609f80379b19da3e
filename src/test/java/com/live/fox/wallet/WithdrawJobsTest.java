/*
 * Drives the app's real withdraw screens under Robolectric against a local Jobs.Server. Before
 * each test, openWithdrawScreen signs in, opens MoneyOutActivity from a host, and taps its
 * withdraw entry to build MoneyOutToCardActivity from the started intent. Robolectric only records
 * started intents, so every new screen is built from getNextStartedActivity. bindCard fills the
 * card form with the code the server sent to 0900000001, and passwordDialog finds the confirming
 * dialog a submit shows. The withdraw screen's controller is kept, so a test can pause and resume
 * it to reload the bound card after a bind screen finishes.
 */
package com.live.fox.wallet;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.SplashActivity;
import com.live.fox.config.SystemConfig;
import com.live.fox.R;
import com.live.fox.dialog.BankCardDialog;
import com.live.fox.dialog.PasswordDialog;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.ui.mine.activity.moneyout.BindUsdtActivity;
import com.live.fox.ui.mine.activity.moneyout.BindUsdtForgetPassActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.UserManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Withdrawing gold to a bank card: binding the card (phone code and fund password), then the
 * amount and password checks and the withdrawal itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {
    @Rule
    public final Jobs.Server server = new Jobs.Server();
    /**
     * pause and resume on this controller are how the tests make the withdraw screen show a card
     * or address bound meanwhile.
     */
    private ActivityController<MoneyOutToCardActivity> controller;
    private MoneyOutToCardActivity activity;
    /**
     * Kept because the record list and a second withdraw screen are started from it.
     */
    private MoneyOutActivity moneyOut;

    /** A fresh server each test, since one test binds a card. */
    @Before
    public void openWithdrawScreen() throws Exception {
        Jobs.signIn();
        Activity host = Jobs.host();
        MoneyOutActivity.start(host);
        moneyOut = Robolectric.buildActivity(MoneyOutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the balance text is filled before tapping onward.
        waitFor(() -> ((TextView) moneyOut.findViewById(R.id.tv_money)).length() > 0);
        // Called before each tap that must start a screen, both here and in the tests.
        Jobs.forgetEarlierTaps();
        moneyOut.findViewById(R.id.tv_moneyout).performClick();
        Intent opened = shadowOf(moneyOut).getNextStartedActivity();
        controller = Robolectric.buildActivity(MoneyOutToCardActivity.class, opened).setup();
        activity = controller.get();
        // The screen is only used once its own balance line has text.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_mymoney)).length() > 0);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private BindCardActivity bindCard(String password) throws Exception {
        // This card number ends in 6789, the digits the tests later expect on tv_cardendno.
        return bindCard(password, "9704123456789");
    }

    /**
     * Returns the bind screen without waiting, so the caller can wait either for isFinishing
     * (bound) or for a refusal toast.
     */
    private BindCardActivity bindCard(String password, String cardNo) throws Exception {
        activity.findViewById(R.id.layout_bindcard).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindCardActivity.class.getName(), opened.getComponent().getClassName());
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class, opened).setup().get();
        type(bind, R.id.etName, "Ann");
        type(bind, R.id.etBankName, "Vietcombank");
        type(bind, R.id.etCardNo, cardNo);
        bind.findViewById(R.id.tvGetCode).performClick();
        // The code reaches the server asynchronously after the tap, so this waits until one exists
        // for the signed-in phone.
        waitFor(() -> server.codeFor("0900000001") != null);
        type(bind, R.id.etCode, server.codeFor("0900000001"));
        type(bind, R.id.etPass, password);
        bind.findViewById(R.id.submit).performClick();
        return bind;
    }

    /** The confirming dialog the submit shows, once it is shown. */
    private PasswordDialog passwordDialog() throws Exception {
        // A one-slot array because the lambda can only capture effectively final locals. If
        // several PasswordDialogs are attached, the loop keeps the last.
        PasswordDialog[] shown = new PasswordDialog[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PasswordDialog) {
                    shown[0] = (PasswordDialog) f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void bindCardWithdrawToItAndFindItInTheRecord() throws Exception {
        // The method reference calls bindCard once, right here, and waitFor then polls isFinishing
        // on the screen it returned.
        waitFor(bindCard("123456")::isFinishing);
        controller.pause().resume();
        waitFor(() -> "Vietcombank".equals(((TextView) activity.findViewById(R.id.tv_cardbank)).getText().toString()));
        // 9704123456789 shows as its last four digits.
        assertEquals("6789", ((TextView) activity.findViewById(R.id.tv_cardendno)).getText().toString());

        double before = UserManager.getUser().getGoldCoin();
        type(activity, R.id.withdraw_edit_text_money, "100");
        type(activity, R.id.et_password, "123456");
        activity.findViewById(R.id.withdraw_submit).performClick();
        PasswordDialog confirm = passwordDialog();
        assertEquals("100", ((TextView) confirm.getView().findViewById(R.id.tvPasswordAmount)).getText().toString());
        confirm.getView().findViewById(R.id.tvPasswordConfirm).performClick();
        waitFor(activity::isFinishing);
        // The local user's gold is compared with a 0.001 tolerance, since it is a double.
        assertEquals(before - 100, UserManager.getUser().getGoldCoin(), 0.001);

        Jobs.forgetEarlierTaps();
        moneyOut.findViewById(R.id.tv_moneyoutrecodre).performClick();
        FragmentContentActivity records = Robolectric.buildActivity(FragmentContentActivity.class,
                shadowOf(moneyOut).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_);
        // Rows must be laid out before findViewHolderForAdapterPosition can return a holder.
        Jobs.laidOut(list);
        waitFor(() -> Jobs.shows(list, "-100"));
        assertEquals("-100", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchangemoney)).getText().toString());
    }

    @Test
    public void anotherCardChosenInTheCardSheetIsTheOneWithdrawalsGoTo() throws Exception {
        waitFor(bindCard("123456")::isFinishing);
        // The second card, ending 2222, is the one shown after resume.
        waitFor(bindCard("123456", "9704000011112222")::isFinishing);
        controller.pause().resume();
        waitFor(() -> "2222".equals(((TextView) activity.findViewById(R.id.tv_cardendno)).getText().toString()));
        Jobs.forgetEarlierTaps();
        activity.findViewById(R.id.layout_card).performClick();
        // Idling the main looper lets the sheet's fragment transaction run so findFragmentByTag
        // can see it; the sheet is added under the empty tag.
        shadowOf(Looper.getMainLooper()).idle();
        BankCardDialog sheet = (BankCardDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView cards = sheet.getView().findViewById(R.id.rv_);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // Row 1 is the first bound card, as the 6789 check below shows; the toast and the sheet's
        // removal both confirm the change.
        Jobs.clickRow(cards, 1);
        waitFor(() -> activity.getString(R.string.toast_tip_change).equals(Jobs.toast()) && !sheet.isAdded());
        waitFor(() -> "6789".equals(((TextView) activity.findViewById(R.id.tv_cardendno)).getText().toString()));
    }

    @Test
    public void theWithdrawScreenShowsTheAmountThatCanBeWithdrawn() throws Exception {
        TextView quota = moneyOut.findViewById(R.id.tv_money2);
        waitFor(() -> quota.length() > 0);
        assertEquals(View.VISIBLE, quota.getVisibility());
    }

    @Test
    public void withdrawWithoutCardAmountOrPasswordIsRefused() throws Exception {
        type(activity, R.id.withdraw_edit_text_money, "100");
        activity.findViewById(R.id.withdraw_submit).performClick();
        // These refusals are checked right after the tap without waiting, so each is raised on the
        // spot. The order is: no card, then an empty amount, then a three-digit password.
        assertEquals(activity.getString(R.string.bandFirst), Jobs.toast());

        waitFor(bindCard("123456")::isFinishing);
        controller.pause().resume();
        waitFor(() -> activity.findViewById(R.id.layout_card).getVisibility() == View.VISIBLE);
        type(activity, R.id.withdraw_edit_text_money, "");
        activity.findViewById(R.id.withdraw_submit).performClick();
        assertEquals(activity.getString(R.string.qInputJiner), Jobs.toast());
        type(activity, R.id.withdraw_edit_text_money, "100");
        type(activity, R.id.et_password, "123");
        activity.findViewById(R.id.withdraw_submit).performClick();
        assertEquals(activity.getString(R.string.qSixtiPassword), Jobs.toast());
    }

    @Test
    public void bindingWithAWrongFundPasswordIsRefused() throws Exception {
        bindCard("654321");
        // The refusal is matched as literal text rather than a string resource.
        waitFor(() -> "Wrong withdrawal password".equals(Jobs.toast()));
    }

    /** Opens the screen that a tap on the withdraw screen starts, after its code is sent. */
    private <T extends Activity> T openWithCode(int id, Class<T> type) throws Exception {
        activity.findViewById(id).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, opened).setup().get();
        screen.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> server.codeFor("0900000001") != null);
        type(screen, R.id.etCode, server.codeFor("0900000001"));
        return screen;
    }

    @Test
    public void bindUsdtAddressThenWithdrawToIt() throws Exception {
        activity.findViewById(R.id.llUsdt).performClick();
        BindUsdtActivity bind = openWithCode(R.id.layout_bindusdt, BindUsdtActivity.class);
        type(bind, R.id.etAccount, "TXfoxAddress0001");
        type(bind, R.id.etPass, "123456");
        bind.findViewById(R.id.submit).performClick();
        waitFor(bind::isFinishing);
        controller.pause().resume();
        waitFor(() -> "TXfoxAddress0001".equals(((TextView) activity.findViewById(R.id.tvBind)).getText().toString()));

        double before = UserManager.getUser().getGoldCoin();
        type(activity, R.id.tvUamount, "99999");
        // Typing 99999 is capped to 10000 by the screen.
        assertEquals("10000", ((TextView) activity.findViewById(R.id.tvUamount)).getText().toString());
        type(activity, R.id.tvUamount, "200");
        // Here 200 shows as 200.00. After the splash keeps a rate of 25, the same 200 shows 8.00
        // (200 / 25).
        assertEquals("200.00", ((TextView) activity.findViewById(R.id.tvNums)).getText().toString());
        type(activity, R.id.tvUpass, "123456");
        activity.findViewById(R.id.withdraw_submit).performClick();
        passwordDialog().getView().findViewById(R.id.tvPasswordConfirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals(before - 200, UserManager.getUser().getGoldCoin(), 0.001);
    }

    @Test
    public void aResetFundPasswordIsTheOneBindingTakes() throws Exception {
        BindUsdtForgetPassActivity reset = openWithCode(R.id.tvUforget, BindUsdtForgetPassActivity.class);
        type(reset, R.id.etPassone, "111111");
        type(reset, R.id.etPasstwo, "222222");
        reset.findViewById(R.id.submit).performClick();
        // Two different entries are refused before anything is sent, and matching ones then close
        // the screen.
        assertEquals(reset.getString(R.string.login_password_hint_different), Jobs.toast());
        type(reset, R.id.etPasstwo, "111111");
        reset.findViewById(R.id.submit).performClick();
        waitFor(reset::isFinishing);

        // Binding succeeds with 111111, so the reset password is the one checked.
        waitFor(bindCard("111111")::isFinishing);
    }

    @Test
    public void theRatesTheAppKeptAtItsStartShowOnTheUsdtWithdrawal() throws Exception {
        // the app starts again: the splash keeps the server's base configuration
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> "25".equals(SystemConfig.getUsdtRate()));
        Jobs.forgetEarlierTaps();
        moneyOut.findViewById(R.id.tv_moneyout).performClick();
        // A new withdraw screen is opened, because the one built in openWithdrawScreen read its
        // rate before the splash ran.
        MoneyOutToCardActivity again = Jobs.opened(moneyOut, MoneyOutToCardActivity.class);
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_mymoney)).length() > 0);
        assertTrue(((TextView) again.findViewById(R.id.tvHl)).getText().toString().endsWith("25"));
        again.findViewById(R.id.llUsdt).performClick();
        type(again, R.id.tvUamount, "200");
        assertEquals("8.00", ((TextView) again.findViewById(R.id.tvNums)).getText().toString());
    }
}
