/*
 * Checks the request headers and JSON body that every API call carries. The headers put the given
 * timestamp in X-Timestamp and a digest of the Android id, a salt and that timestamp in X-Sign,
 * and they add Authorization only once a token is saved. The body keeps the caller's params, adds
 * an empty token when signed out, and signs its own timestamp twice: once with the sign key, and
 * once with the first six characters of the Android id and the pay salt. Both tests sign out first
 * so that no saved token leaks in.
 */
package com.live.fox.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.api.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.SignUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.HttpHeaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import okio.Buffer;

/** The common params and the signature each request carries. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignatureTest {

    @Test
    public void theSignatureIsTheLowerCaseMd5OfDeviceSaltAndTimestamp() {
        // Pins sign to one fixed lower-case hex digest, so every later expectation can be built by
        // calling sign itself.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.sign("abc"));
        UserManager.logout();
        String udid = DeviceUtils.getAndroidId(CommonApp.getInstance());
        HttpHeaders headers = RequestParams.getHeaders(1700000000000L);
        assertEquals("1700000000000", headers.get("X-Timestamp"));
        assertEquals(SignUtils.sign(udid + "YOUR_SIGN_SALT" + 1700000000000L), headers.get("X-Sign"));
        // Signed out, no token is saved, so no Authorization header is added.
        assertNull(headers.get("Authorization"));
        AppConfig.saveToken("t-1");
        // A saved token is sent after the "HSBox " prefix, whatever timestamp is passed.
        assertEquals("HSBox t-1", RequestParams.getHeaders(1L).get("Authorization"));
    }

    @Test
    public void theBodyKeepsTheCallersParamsAndSignsItsOwnTimestamp() throws Exception {
        UserManager.logout();
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId", 5);
        Buffer buffer = new Buffer();
        RequestBodyUtils.getBody(params).writeTo(buffer);
        JsonObject body = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        String udid = DeviceUtils.getAndroidId(CommonApp.getInstance());
        // The body picks its own timestamp, so the expected signatures are built from whatever
        // value it wrote.
        String timestamp = body.get("timestamp").getAsString();
        assertEquals(5, body.get("liveId").getAsInt());
        assertEquals("", body.get("token").getAsString());
        assertEquals(SignUtils.sign(udid + "YOUR_SIGN_KEY" + timestamp), body.get("sign").getAsString());
        // The pay signature uses only the first six characters of the Android id, so substring
        // throws if the id is shorter.
        assertEquals(SignUtils.sign(udid.substring(0, 6) + "YOUR_PAY_SIGN_SALT" + timestamp), body.get("paySign").getAsString());
    }
}
