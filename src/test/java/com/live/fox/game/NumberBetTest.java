package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.api.AccountApi;
import com.live.fox.api.LotteryApi;
import com.live.fox.api.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.server.FoxServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A bet in the form the bet screen sends it (lottery name, period, picked numbers, stake, times)
 * takes the stake off the balance and shows in the bet list; a bet without valid numbers is
 * refused and costs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberBetTest {
    private static FoxServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FoxServer.start(0);
        System.setProperty("fox.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static class Result<T> extends ResultCallback<T> {
        Integer code;
        String msg;
        T data;

        @Override
        public void onResult(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static <T> Result<T> await(Result<T> r) throws InterruptedException {
        for (int i = 0; i < 100 && r.code == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", r.code != null);
        return r;
    }

    private static HashMap<String, Object> bet(String num, int amount) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        HashMap<String, Object> playNum = new HashMap<>();
        playNum.put("num", num);
        List<HashMap<String, Object>> expect = new ArrayList<>();
        params.put("expect", expect);
        params.put("playNum", playNum);
        params.put("lotteryName", "yncp30s");
        params.put("times", 2);
        params.put("betCount", 2);
        params.put("betAmount", amount);
        return params;
    }

    @Test
    public void aPlacedBetCostsItsStakeTimesAndShowsInTheBetList() throws Exception {
        Result<String> login = new Result<String>() {
        };
        AccountApi.getInstance().login("0900000001", "demo1234", login);
        JsonObject user = JsonParser.parseString(await(login).data).getAsJsonObject();
        AppConfig.setToken(user.get("token").getAsString());
        double before = user.get("goldCoin").getAsDouble();
        Result<String> placed = new Result<String>() {
        };
        LotteryApi.getInstance().bet(bet("1,3|5", 20), placed);
        assertEquals(placed.msg, 0, await(placed).code.intValue());
        double after = JsonParser.parseString(placed.data).getAsJsonObject().get("goldCoin").getAsDouble();
        assertEquals(before - 40, after, 0.001);

        Result<String> list = new Result<String>() {
        };
        LotteryApi.getInstance().getBetRecords(1, 1, "yncp30s", list);
        assertTrue(await(list).data, list.data.contains("1,3|5"));

        Result<String> refused = new Result<String>() {
        };
        LotteryApi.getInstance().bet(bet("x,y", 20), refused);
        assertNotEquals(0, await(refused).code.intValue());
        Result<String> next = new Result<String>() {
        };
        LotteryApi.getInstance().bet(bet("7", 1), next);
        assertEquals(after - 2, JsonParser.parseString(await(next).data).getAsJsonObject().get("goldCoin").getAsDouble(), 0.001);

        Result<List<CpGameResultInfoVO>> draws = new Result<List<CpGameResultInfoVO>>() {
        };
        LotteryApi.getInstance().getLotteryHistory("yncp30s", 0, draws);
        assertTrue(!await(draws).data.isEmpty() && draws.data.get(0).getCode() != null);
    }
}
