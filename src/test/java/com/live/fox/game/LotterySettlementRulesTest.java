package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.Jobs;
import com.live.fox.api.LotteryApi;
import com.live.fox.api.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.function.ToDoubleFunction;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's settlement of each lottery kind: every option is judged on its own lottery's draw,
 * as the history shows it, by the option's type and place, at the server's odds.
 */
@RunWith(RobolectricTestRunner.class)
public class LotterySettlementRulesTest {
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** A bet of 10 on one option of a lottery's bet sheet (title null: an option that names none). */
    private static void bet(String name, String type, String title, int place) throws InterruptedException {
        bet(name, type, place, title);
    }

    /** A bet of 10 on each of the options titled of one type and place of a lottery's bet sheet. */
    private static void bet(String name, String type, int place, String... titles) throws InterruptedException {
        List<HashMap<String, Object>> options = new java.util.ArrayList<>();
        for (String title : titles) {
            HashMap<String, Object> option = new HashMap<>();
            option.put("type", type);
            option.put("title", title);
            option.put("place", place);
            option.put("odds", 100);
            option.put("betMoney", 10);
            options.add(option);
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lotteryName", name);
        params.put("betList", options);
        send(params);
    }

    private static void send(HashMap<String, Object> params) throws InterruptedException {
        int[] code = {-1};
        LotteryApi.getInstance().bet(params, new ResultCallback<String>() {
            @Override
            public void onResult(int c, String msg, String data) {
                code[0] = c;
            }
        });
        waitFor(() -> code[0] >= 0);
        assertEquals(0, code[0]);
    }

    /** The lottery's bets, newest first, once settled. */
    static JsonArray settled(String name) throws InterruptedException {
        String[] data = {null};
        LotteryApi.getInstance().getBetRecords(UserManager.getUser().getUid(), 0, name, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String d) {
                data[0] = d;
            }
        });
        waitFor(() -> data[0] != null);
        return JsonParser.parseString(data[0]).getAsJsonArray();
    }

    /**
     * Checks the name's bets, newest first, against what each should have won per unit of stake on
     * the round's draw (its numbers as integers), and that each shows that draw.
     */
    @SafeVarargs
    private static void check(String name, ToDoubleFunction<int[]>... pays) throws InterruptedException {
        LsResult draw = GameDialogsJobsTest.draws(name, 1).get(0);
        int[] n = draw.getLotteryResult().stream().mapToInt(Integer::parseInt).toArray();
        JsonArray bets = settled(name);
        for (int i = 0; i < pays.length; i++) {
            JsonObject bet = bets.get(pays.length - 1 - i).getAsJsonObject();
            assertEquals(draw.getExpect(), bet.get("expect").getAsString());
            assertEquals(String.join(",", draw.getLotteryResult()), bet.get("result").getAsString());
            assertEquals(name + " bet " + i, bet.get("amount").getAsDouble() * pays[i].applyAsDouble(n),
                    bet.get("winAmount").getAsDouble(), 0.001);
        }
    }

    /** Whether all the numbers are among the drawn ones. */
    private static boolean drawn(int[] drawn, int... numbers) {
        for (int number : numbers) {
            if (java.util.Arrays.stream(drawn).noneMatch(d -> d == number)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void eachLotteryKindSettlesItsOptionsOnItsOwnDraw() throws Exception {
        server.startRound();
        Jobs.signIn();
        // races: the champion's side and dragon (beats the tenth), the first two's sum
        bet("pk10", "1", "大", 0);
        bet("pk10", "1", "龙", 0);
        bet("pk10", "2", "小", 0);
        // the airship: a car's side by its place, a car against the mirrored one, an option without a title
        bet("xyft", "HE", "双", 3);
        bet("xyft", "LH", "虎", 1);
        bet("xyft", "HE", null, 0);
        // dice: the sum's side, a sum, a pair, one die
        bet("jsks", "1", "大", 0);
        bet("jsks", "1", "10", 0);
        bet("jsks", "2", "11", 0);
        bet("jsks", "4", "4", 0);
        // mark six: the special ball's side and colour (the eighth number)
        bet("yflhc", "2", "大", 0);
        bet("yflhc", "3", "红波", 0);
        // eleven-pick-five: two numbers on pick two, one number short on pick three, five on pick five
        bet("jx11", "任选二", 0, "01", "02");
        bet("jx11", "任选三", 0, "03", "04");
        bet("js11", "任选五", 0, "01", "02", "03", "04", "05");
        // five digits: the sum's side, dragon (first over last), a tie, the first digit
        bet("txssc", "1", "大", 0);
        bet("txssc", "2", "龙", 0);
        bet("txssc", "2", "和", 0);
        bet("ssc", "3", "7", 0);
        // three digits: the sum's side, a side pair, the smallest, the sum's colour, three of a kind
        bet("bj28", "1", "小", 0);
        bet("bj28", "1", "大双", 0);
        bet("bj28", "1", "极小", 0);
        bet("bj28", "2", "绿波", 0);
        bet("bj28", "3", "豹子", 0);
        // yes/no: numbers ending in 5, on the last two digits of the first prize
        HashMap<String, Object> playNum = new HashMap<>();
        playNum.put("num", "0,1,2,3,4,5,6,7,8,9|5");
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("lotteryName", "yncp30s");
        params.put("playNum", playNum);
        params.put("betAmount", 10);
        send(params);
        server.nextRound();
        check("pk10", n -> n[0] >= 6 ? 1.97 : 0, n -> n[0] > n[9] ? 1.97 : 0, n -> n[0] + n[1] < 12 ? 1.7 : 0);
        check("xyft", n -> n[3] % 2 == 0 ? 1.95 : 0, n -> n[1] < n[8] ? 1.95 : 0, n -> 0);
        check("jsks", n -> n[0] + n[1] + n[2] >= 11 ? 1.97 : 0, n -> n[0] + n[1] + n[2] == 10 ? 6 : 0,
                n -> (n[0] == 1 ? 1 : 0) + (n[1] == 1 ? 1 : 0) + (n[2] == 1 ? 1 : 0) >= 2 ? 13 : 0,
                n -> n[0] == 4 || n[1] == 4 || n[2] == 4 ? 2.3 : 0);
        check("yflhc", n -> n[6] >= 25 ? 1.97 : 0, n -> n[7] == 1 ? 2.8 : 0);
        check("jx11", n -> drawn(n, 1, 2) ? 6.5 : 0, n -> 0);
        check("js11", n -> drawn(n, 1, 2, 3, 4, 5) ? 540 : 0);
        check("txssc", n -> n[0] + n[1] + n[2] + n[3] + n[4] >= 23 ? 1.97 : 0, n -> n[0] > n[4] ? 1.97 : 0,
                n -> n[0] == n[4] ? 9.5 : 0);
        check("ssc", n -> n[0] == 7 ? 9.7 : 0);
        check("bj28", n -> n[0] + n[1] + n[2] <= 13 ? 1.97 : 0,
                n -> n[0] + n[1] + n[2] >= 14 && (n[0] + n[1] + n[2]) % 2 == 0 ? 3.55 : 0,
                n -> n[0] + n[1] + n[2] <= 5 ? 10 : 0,
                n -> java.util.Arrays.asList(1, 4, 7, 10, 16, 19, 22, 25).contains(n[0] + n[1] + n[2]) ? 2.97 : 0,
                n -> n[0] == n[1] && n[1] == n[2] ? 60 : 0);
        check("yncp30s", n -> n[0] % 10 == 5 ? 9.7 : 0);
        Jobs.settle();
    }
}
