/*
 * Drives UserManager and AppConfig through saving, a simulated restart and logout, checking that
 * the stored user and token survive the restart and that being signed in needs both. Each test
 * starts signed out so no earlier test's saves carry over.
 */
package com.live.fox.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.live.fox.cache.AppConfig;
import com.live.fox.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The signed-in user and token outlive a restart; signing out removes both; both are needed. */
@RunWith(RobolectricTestRunner.class)
public class SignedInUserTest {

    @Before
    public void signedOut() {
        UserManager.logout();
    }

    /** What a new process starts with: nothing in memory, only what the preferences hold. */
    private static void restart() throws Exception {
        // Clearing the static user field leaves only the preferences, so the next getUser must
        // rebuild the user from what saveUser stored.
        Field user = UserManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
    }

    @Test
    public void userAndTokenAreKeptAcrossARestartAndLogoutClearsBoth() throws Exception {
        UserManager.saveUser("{\"uid\":7,\"nickname\":\"Ann\"}");
        AppConfig.saveToken("t-1");
        restart();
        assertEquals(7, UserManager.getUser().getUid());
        assertEquals("Ann", UserManager.getUser().getNickname());
        assertEquals("t-1", AppConfig.getToken());
        assertTrue(UserManager.isLogin());

        UserManager.logout();
        restart();
        assertNull(UserManager.getUser());
        // After logout the token reads as an empty string rather than null.
        assertEquals("", AppConfig.getToken());
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void signedInNeedsBothUserAndToken() {
        UserManager.saveUser("{\"uid\":7}");
        // A user without a token is not signed in; the logout below clears that user so the next
        // check has a token alone.
        assertFalse(UserManager.isLogin());
        UserManager.logout();
        AppConfig.saveToken("t-1");
        assertFalse(UserManager.isLogin());
    }
}
