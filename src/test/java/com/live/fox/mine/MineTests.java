package com.live.fox.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.utils.UserManager;

import java.util.function.BooleanSupplier;

/** What the mine tests share: signing the demo account in and waiting for replies. */
final class MineTests {

    private MineTests() {
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs the demo account in as the sign-in screen does: the token, then the profile. */
    static void signIn() throws InterruptedException {
        UserManager.logout();
        AccountApi.getInstance().login("0900000001", "demo1234", new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin data) {
                AppConfig.saveToken(data.getToken());
                ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String user) {
                        UserManager.saveUserInfo(user);
                    }
                });
            }
        });
        waitFor(() -> UserManager.getUser() != null);
    }
}
