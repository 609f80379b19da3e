/*
 * Drives the app's account screens under Robolectric against a server that Jobs.Server runs for
 * each test, with every test starting signed out. Tests move from screen to screen by taking the
 * intent that the last activity started from its shadow and building the next activity from it, so
 * each click must have started its activity before the next screen is built. Verification codes
 * are read back from the server with codeFor once the app has asked for them, and waitFor polls
 * until the app's background replies land. Small helpers type into fields, read a private field
 * inside a lambda, and open the sign-in choice the way the app does when a signed-out check fails.
 */
package com.live.fox.login;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.live.fox.Jobs;
import com.live.fox.MainActivity;
import com.live.fox.SplashActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.RecommendDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.login.FacebookChooseActivity;
import com.live.fox.ui.login.FacebookPasswordActivity;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginCodeActivity;
import com.live.fox.ui.login.LoginInfoActivity;
import com.live.fox.ui.login.LoginRegisterActivity;
import com.live.fox.ui.login.LoginForgetActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ThirdAccountActivity;
import com.live.fox.ui.mine.activity.UnbindingActivity;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.WebSocketClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The account jobs against the backend replacement: signing in from the sign-in choice by password
 * or code, resetting a password, registering with the profile, Facebook and Zalo sign-in with the
 * account chosen or bound, linking and unlinking accounts, staying signed in across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    @Rule
    public final Jobs.Server server = new Jobs.Server();

    /** A fresh server each test, since one test changes the demo account's password. */
    @Before
    public void startServerSignedOut() throws Exception {
        // Drops any user kept from earlier work, so openModeScreen's checkLogin fails and starts
        // the sign-in choice.
        UserManager.logout();
    }

    @After
    public void stopServer() throws Exception {
        // runs what the last taps posted (ButterKnife's switch among them) before Robolectric drops it
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, which also fires the field's text watchers as typing would; a wrong
     * id fails with a cast or null error.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Lets a BooleanSupplier lambda read a field: Field.get throws a checked
     * IllegalAccessException, which is turned into an AssertionError that fails the test.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static LoginModeSelActivity openModeScreen() {
        // a screen that needs an account opens the sign-in choice
        assertFalse(UserManager.checkLogin(RuntimeEnvironment.getApplication()));
        // checkLogin started the choice screen through the application, so its intent is taken
        // from the application's shadow, and the screen is built with the same extras the app
        // sent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginModeSelActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(LoginModeSelActivity.class, opened).setup().get();
    }

    @Test
    public void signInWithPasswordOpensMainScreen() throws Exception {
        LoginModeSelActivity activity = openModeScreen();
        type(activity, R.id.et_username, "0900000001");
        type(activity, R.id.et_password, "demo1234");
        // the eye control carries its word and shows the password typed
        View eye = (View) activity.findViewById(R.id.ivEye).getParent();
        // A width above zero shows that the eye control was laid out and is not collapsed.
        assertTrue(eye.getWidth() > 0 && Jobs.shows(eye, activity.getString(R.string.mine_show_word)));
        activity.findViewById(R.id.ivEye).performClick();
        assertFalse(((EditText) activity.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        Jobs.forgetEarlierTaps();
        activity.findViewById(R.id.btn_login_by_pass).performClick();
        // Sign-in replies arrive on other threads, so the test polls until a user is stored rather
        // than checking at once.
        waitFor(UserManager::isLogin);
        assertEquals("0900000001", UserManager.getUser().getPhone());
        waitFor(() -> activity.isFinishing());
        // The choice screen finishes and hands over to MainActivity, taken here as the last intent
        // it started.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInFromTheRunningAppRunsTheSignedInStart() throws Exception {
        // With the notice marked unchecked, the signed-in start is expected to add the "notice"
        // fragment that the wait below looks for.
        AppConfig.setNoticeChecked(false);
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = running.get();
        // The search button needs an account, so with nobody signed in it opens the sign-in choice
        // on top of the main screen.
        main.findViewById(R.id.iv_search).performClick();
        LoginModeSelActivity mode = Jobs.opened(main, LoginModeSelActivity.class);
        type(mode, R.id.et_username, "0900000001");
        type(mode, R.id.et_password, "demo1234");
        mode.findViewById(R.id.btn_login_by_pass).performClick();
        waitFor(mode::isFinishing);
        // the main screen runs once (singleTask): the sign-in's intent comes back to it
        running.newIntent(shadowOf(mode).getNextStartedActivity());
        // Both conditions have to hold, the notice fragment and the open socket, as the two signs
        // that the signed-in start ran.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("notice") != null
                && WebSocketClient.getInstance().isOpen());
        // Closes the socket that the signed-in start opened, so it does not outlive this test.
        Jobs.closeSocket();
    }

    @Test
    public void aBadPhoneOrAWrongPasswordIsRefused() throws Exception {
        LoginModeSelActivity activity = openModeScreen();
        type(activity, R.id.et_username, "900000001");
        type(activity, R.id.et_password, "demo1234");
        activity.findViewById(R.id.btn_login_by_pass).performClick();
        // Checked right after the click with no looper run, so the short phone is refused on the
        // screen itself, before any request.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPhoneTip).getVisibility());
        // Runs anything the click posted before checking that still nobody is signed in.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLogin());

        type(activity, R.id.et_username, "0900000001");
        type(activity, R.id.et_password, "wrong99");
        activity.findViewById(R.id.btn_login_by_pass).performClick();
        TextView tip = activity.findViewById(R.id.tvPwdTip);
        // A wrong password is refused only by the server's reply, so the tip is polled for until
        // it shows with text containing "Wrong".
        waitFor(() -> tip.getVisibility() == View.VISIBLE && tip.getText().toString().contains("Wrong"));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void signInWithCodeFromTheChoiceScreen() throws Exception {
        LoginModeSelActivity mode = openModeScreen();
        mode.findViewById(R.id.tvCodeLogin).performClick();
        Intent opened = shadowOf(mode).getNextStartedActivity();
        // The "type" extra tells LoginActivity which page to be, here the sign-in by phone code.
        assertEquals(LoginPageType.LoginByPhone, opened.getSerializableExtra("type"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        type(activity, R.id.etPhone, "0900000001");
        activity.findViewById(R.id.tvGet).performClick();
        // codeFor gives null until the server has issued a code for that phone, so this wait holds
        // until the tvGet request has reached it.
        waitFor(() -> server.codeFor("0900000001") != null);
        type(activity, R.id.etCode, server.codeFor("0900000001"));
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(UserManager::isLogin);
        assertEquals("0900000001", UserManager.getUser().getPhone());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginModeSelActivity mode = openModeScreen();
        type(mode, R.id.et_username, "0900000001");
        // The phone typed on the choice screen goes with the reset intent and fills the reset
        // screen's phone field.
        mode.findViewById(R.id.tv_resetpwd).performClick();
        LoginForgetActivity activity = Robolectric.buildActivity(LoginForgetActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get();
        assertEquals("0900000001", ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
        // before any code is sent the control asks for one (not "Get again")
        assertEquals(activity.getString(R.string.login_get_code), ((TextView) activity.findViewById(R.id.tvGet)).getText().toString());
        activity.findViewById(R.id.tvGet).performClick();
        waitFor(() -> server.codeFor("0900000001") != null);
        type(activity, R.id.etCode, server.codeFor("0900000001"));
        type(activity, R.id.etPwd, "newpass1");
        type(activity, R.id.etCPwd, "newpass1");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The reset screen finishes only once the server has accepted the code and the new
        // password.
        waitFor(activity::isFinishing);

        LoginModeSelActivity again = openModeScreen();
        type(again, R.id.et_username, "0900000001");
        // Only the new password is used here, so a successful sign-in proves the reset changed the
        // stored password.
        type(again, R.id.et_password, "newpass1");
        again.findViewById(R.id.btn_login_by_pass).performClick();
        waitFor(UserManager::isLogin);
        assertNotNull(UserManager.getUser());
    }

    @Test
    public void registerThenFillInTheProfile() throws Exception {
        // The permissions are granted ahead of time, so the register and picture steps find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app starts on the main screen, which keeps the live list the recommend dialog reads
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        LoginModeSelActivity mode = openModeScreen();
        type(mode, R.id.et_username, "0912345678");
        mode.findViewById(R.id.tv_register).performClick();
        LoginRegisterActivity register = Robolectric.buildActivity(LoginRegisterActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Heights above zero show that both controls are laid out with a size a user could tap.
        assertTrue(register.findViewById(R.id.btnGet).getHeight() > 0 && register.findViewById(R.id.ivBack).getHeight() > 0);
        register.findViewById(R.id.btnGet).performClick();
        // The get-code tap first shows a TipDialog2; its btn_2 goes on to send the code, after
        // which the register screen finishes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> server.codeFor("0912345678") != null);
        waitFor(register::isFinishing);

        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        type(code, R.id.etCode, server.codeFor("0912345678"));
        code.findViewById(R.id.btnNext).performClick();
        waitFor(code::isFinishing);

        LoginInfoActivity info = Robolectric.buildActivity(LoginInfoActivity.class,
                shadowOf(code).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the views a new user taps show with a size
        for (int id : new int[]{R.id.layHead, R.id.layWoman, R.id.ivEye, R.id.btnLogin}) {
            assertTrue(info.findViewById(id).getHeight() > 0);
        }
        info.findViewById(R.id.layHead).performClick();
        // The head tap started a picker for a result; a four-byte file is written and handed back
        // as that result through PictureSelector, as the picker would return it.
        File picked = new File(info.getCacheDir(), "head.png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        type(info, R.id.etName, "Newcomer");
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.layWoman).performClick();
        type(info, R.id.etPwd, "secret12");
        type(info, R.id.etCPwd, "secret12");
        // avatarUrl is private, so it is read by reflection; the wait holds until the picked
        // file's upload has filled it, so btnLogin sends the avatar with the profile.
        Field avatarUrl = LoginInfoActivity.class.getDeclaredField("avatarUrl");
        avatarUrl.setAccessible(true);
        waitFor(() -> !String.valueOf(get(avatarUrl, info)).isEmpty());
        info.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> UserManager.getUser() != null);
        assertEquals("Newcomer", UserManager.getUser().getNickname());
        // Sex 2 is what the profile reports after the woman option was tapped.
        assertEquals(2, UserManager.getUser().getSex());
        // the avatar the profile names is the picked file, as the server keeps it
        try (InputStream in = new URL(UserManager.getUser().getAvatar()).openStream()) {
            assertEquals(4, in.readAllBytes().length);
        }
        // sign-up ends on the card screen, with the anchors to follow over it
        waitFor(info::isFinishing);
        BindCardActivity card = Jobs.opened(info, BindCardActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The card screen shows the recommend dialog under the tag "recommend"; cancelling it
        // starts MainActivity.
        RecommendDialog recommend = (RecommendDialog) card.getSupportFragmentManager().findFragmentByTag("recommend");
        assertTrue(recommend.getDialog().isShowing());
        assertTrue(recommend.getDialog().findViewById(R.id.tvCancel).getHeight() > 0);
        recommend.getDialog().findViewById(R.id.tvCancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /** Enters the account in the sign-in stand-in's dialog (Facebook or Zalo) and confirms. */
    private void enterThirdAccount(String account) throws InterruptedException {
        // The dialog can appear after background work, so it is polled for. The latest dialog is
        // used, so a later test step that opens another one resets ShadowAlertDialog first.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void facebookAccountIsBoundToARegisteredPhoneThenSignsInAtOnce() throws Exception {
        LoginModeSelActivity mode = openModeScreen();
        mode.findViewById(R.id.layFacebook).performClick();
        enterThirdAccount("fb-demo");
        // peek only looks at the intent, so the getNextStartedActivity call below still finds it
        // and builds the choose screen from it.
        waitFor(() -> shadowOf(mode).peekNextStartedActivity() != null);
        FacebookChooseActivity choose = Robolectric.buildActivity(FacebookChooseActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get();
        // layRegistered picks binding the third account to a phone that already has an account.
        choose.findViewById(R.id.layRegistered).performClick();
        FacebookBindActivity bind = Robolectric.buildActivity(FacebookBindActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        type(bind, R.id.etPhone, "0900000001");
        bind.findViewById(R.id.tvGet).performClick();
        waitFor(() -> server.codeFor("0900000001") != null);
        type(bind, R.id.etCode, server.codeFor("0900000001"));
        bind.findViewById(R.id.submit).performClick();
        waitFor(bind::isFinishing);
        assertEquals("0900000001", UserManager.getUser().getPhone());

        // the bound Facebook account now signs the same user in from the choice screen
        UserManager.logout();
        // Resetting the dialog shadow makes the wait inside enterThirdAccount find the new dialog
        // rather than the one from the first sign-in.
        ShadowAlertDialog.reset();
        LoginModeSelActivity again = openModeScreen();
        again.findViewById(R.id.layFacebook).performClick();
        enterThirdAccount("fb-demo");
        // The account is now bound, so the choose screen is skipped and the choice screen finishes
        // with the user signed in.
        waitFor(again::isFinishing);
        assertEquals("0900000001", UserManager.getUser().getPhone());
    }

    @Test
    public void zaloAccountWithANewPhoneMakesAnAccount() throws Exception {
        LoginModeSelActivity mode = openModeScreen();
        mode.findViewById(R.id.layZalo).performClick();
        enterThirdAccount("zalo-new");
        waitFor(() -> shadowOf(mode).peekNextStartedActivity() != null);
        FacebookChooseActivity choose = Robolectric.buildActivity(FacebookChooseActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get();
        // layNew picks making a new account, which after the code goes on to a password screen.
        choose.findViewById(R.id.layNew).performClick();
        FacebookBindActivity bind = Robolectric.buildActivity(FacebookBindActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        type(bind, R.id.etPhone, "0977777777");
        bind.findViewById(R.id.tvGet).performClick();
        waitFor(() -> server.codeFor("0977777777") != null);
        type(bind, R.id.etCode, server.codeFor("0977777777"));
        bind.findViewById(R.id.submit).performClick();
        // The bind screen starts the password screen after the server's reply, so the test waits
        // for that intent before building from it.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        FacebookPasswordActivity password = Robolectric.buildActivity(FacebookPasswordActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        type(password, R.id.etPwd, "zalo1234");
        password.findViewById(R.id.btnSubmit).performClick();
        waitFor(password::isFinishing);
        assertEquals("0977777777", UserManager.getUser().getPhone());
    }

    @Test
    public void thirdAccountIsBoundThenUnboundFromTheSettings() throws Exception {
        Jobs.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_setting_third_accounts).performClick();
        ActivityController<ThirdAccountActivity> screen = Robolectric.buildActivity(ThirdAccountActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        ThirdAccountActivity accounts = screen.get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // The list has two rows and none shows "Bound" yet; the first row's tap opens the account
        // dialog.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !Jobs.shows(Jobs.laidOut(list), "Bound"));
        Jobs.clickRow(list, 0);
        enterThirdAccount("fb-linked");
        waitFor(() -> Jobs.shows(Jobs.laidOut(list), "Bound"));

        // Once bound, the same row opens the unbinding screen instead of the dialog.
        Jobs.clickRow(list, 0);
        UnbindingActivity unbinding = Robolectric.buildActivity(UnbindingActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().get();
        unbinding.findViewById(R.id.tvUnbind).performClick();
        // Unbinding asks in a dialog for a code sent to the signed-in demo phone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvGet).performClick();
        waitFor(() -> server.codeFor("0900000001") != null);
        ((EditText) dialog.findViewById(R.id.etCode)).setText(server.codeFor("0900000001"));
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitFor(unbinding::isFinishing);
        // Pausing and resuming the accounts screen is what makes it load its list again after the
        // unbinding screen closes.
        screen.pause().resume();
        waitFor(() -> !Jobs.shows(Jobs.laidOut(list), "Bound"));
    }

    @Test
    public void staysSignedInAcrossARestart() throws Exception {
        Jobs.signIn();
        // a new process keeps only what the app stored, not the user held in memory
        UserManager.clearUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes once it has started the next screen; MainActivity is built from that
        // intent.
        waitFor(splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // layMine opens the Me tab, whose name text is found beside lay_set.
        main.findViewById(R.id.layMine).performClick();
        // the Me tab's own name (the home tab's live rows hold a tv_nickname too)
        waitFor(() -> main.findViewById(R.id.lay_set) != null
                && ((TextView) ((View) main.findViewById(R.id.lay_set).getParent()).findViewById(R.id.tv_nickname))
                .getText().toString().contains("Demo"));
        // checkLogin passes from the stored sign-in alone, since the in-memory user was cleared.
        assertTrue(UserManager.checkLogin(main));
    }

    @Test
    public void registeringRefusesAUsedPhoneAWrongCodeAndUnmatchedPasswords() throws Exception {
        // Jobs.host gives an activity to start each screen from directly, skipping the earlier
        // steps; each start's intent is taken from the host's shadow.
        Activity host = Jobs.host();
        LoginRegisterActivity.start(host, "0900000001");
        LoginRegisterActivity register = Robolectric.buildActivity(LoginRegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.btnGet).performClick();
        // 0900000001 is the phone the demo account already uses, so asking for a code shows the
        // phone-used toast.
        waitFor(() -> register.getString(R.string.toast_phone_number_used).equals(Jobs.toast()));

        LoginCodeActivity.start(host, "0912345678");
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A code the server never issued for this phone; the screen stays open.
        type(code, R.id.etCode, "000000");
        code.findViewById(R.id.btnNext).performClick();
        waitFor(() -> "Wrong verification code".equals(Jobs.toast()));
        assertFalse(code.isFinishing());

        LoginInfoActivity.start2(host, "0912345678");
        LoginInfoActivity info = Robolectric.buildActivity(LoginInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        type(info, R.id.etName, "Newcomer");
        type(info, R.id.etPwd, "secret12");
        type(info, R.id.etCPwd, "secret13");
        info.findViewById(R.id.btnLogin).performClick();
        // Checked right after the click with no wait, so the mismatch is caught on the screen
        // before any request is sent.
        assertEquals(info.getString(R.string.login_password_hint_different), Jobs.toast());
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void aTrialAccountSignsInWithoutAPhone() throws Exception {
        LoginModeSelActivity activity = openModeScreen();
        activity.findViewById(R.id.tvTry).performClick();
        waitFor(activity::isFinishing);
        assertTrue(UserManager.isLogin());
        // The trial account is signed in with no phone on its profile.
        assertNull(UserManager.getUser().getPhone());
    }
}
