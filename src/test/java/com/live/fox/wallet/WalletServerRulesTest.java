/*
 * Runs a FoxServer once for the whole class and drives it over plain HTTP with OkHttp, reading
 * each reply as a JSON object with code, msg and data. The helpers chain together: newAccount asks
 * for a phone code, then registers with the code the server reports. order places a bank recharge,
 * confirm settles it as a given token's user, and gold reads the balance back. Live pushes arrive
 * on a WebSocket listener that appends "open" and each text frame to the pushed list, which
 * waitUntilPushed polls. The server is shared, so each test registers its own phone number or uses
 * the fixed service and demo accounts.
 */
package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.server.FoxServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The server replacement's payment rules, as a client calls them: a recharge order stays unpaid
 * until customer service confirms it, the recharge report, the first-recharge gift, and processed
 * withdrawals with their system notices.
 */
public class WalletServerRulesTest {
    /**
     * Started in start and shut down in stop, so accounts, orders and balances made by one test
     * are still there in the next.
     */
    private static FoxServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * A CopyOnWriteArrayList lets OkHttp's listener threads append while the test thread streams
     * over it. JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> pushed = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void start() throws IOException {
        server = FoxServer.start(0);
    }

    @AfterClass
    public static void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Paths are appended to server.url() without a slash, and query values are not encoded, so
     * arguments must be URL-safe as given. The body is parsed as a JSON object, so a non-JSON
     * reply throws here. The try block closes the response.
     */
    private static JsonObject call(String token, String pathAndQuery) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url() + pathAndQuery);
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String signIn(String phone, String password) throws IOException {
        return call(null, "center-client/sys/auth/login?phone=" + phone + "&password=" + password)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * sendCode must come first, because register only gets a code from server.codeFor once one has
     * been sent to that phone.
     */
    private static String newAccount(String phone) throws IOException {
        call(null, "center-client/sys/auth/sendCode?phone=" + phone);
        return call(null, "center-client/sys/auth/register?phone=" + phone + "&password=secret1&code=" + server.codeFor(phone))
                .getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * bankId and channel are fixed. An empty bizType makes an ordinary recharge, and
     * "rechargeGift" makes a gift order. Placing the order credits nothing; only a later confirm
     * does.
     */
    private static String order(String token, int amount, String bizType) throws IOException {
        return call(token, "pay-client/recharge/bank?bankId=10&channel=1&amount=" + amount + "&bizType=" + bizType)
                .getAsJsonObject("data").get("orderNo").getAsString();
    }

    /**
     * Returns the reply's code, which the tests read as 0 for accepted and anything else for
     * refused.
     */
    private static int confirm(String token, String orderNo) throws IOException {
        return call(token, "pay-client/recharge/confirm?orderNo=" + orderNo).get("code").getAsInt();
    }

    private static double gold(String token) throws IOException {
        return call(token, "center-client/sys/user/balance").getAsJsonObject("data").get("goldCoin").getAsDouble();
    }

    /** Listens on the live socket as the token's user. */
    private void listen(String token) throws InterruptedException {
        listen(server.url(), token, pushed);
        // Pushes sent before the socket opens would not reach pushed, so this blocks until the
        // "open" entry is there.
        waitUntilPushed("open", 1);
    }

    /** Opens the live socket of the server at url as the token's user: "open", then each push, go into pushed. */
    static WebSocket listen(String url, String token, List<String> pushed) {
        // replace turns the http scheme into ws (https into wss). The token travels as a query
        // parameter rather than a header.
        return HTTP.newWebSocket(new Request.Builder().url(url.replace("http", "ws") + "ws?token=" + token).build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket socket, Response response) {
                        pushed.add("open");
                    }

                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        pushed.add(text);
                    }
                });
    }

    private void waitUntilPushed(String part, int count) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds), and stops early once enough
        // entries contain part.
        for (int i = 0; i < 100 && pushed.stream().filter(m -> m.contains(part)).count() < count; i++) {
            Thread.sleep(50);
        }
        // The assertion is exact, so more matching pushes than count fails the test, just as too
        // few do.
        assertEquals(count, pushed.stream().filter(m -> m.contains(part)).count());
    }

    @Test
    public void anOrderIsCreditedOnceWhenCustomerServiceConfirmsItAndReportedFirstOnlyTheFirstTime() throws Exception {
        String user = newAccount("0977000001");
        String service = signIn("0900000000", "service1234");
        listen(user);
        String orderNo = order(user, 200, "");
        assertEquals(0, gold(user), 0);
        // only customer service confirms, and only an order not paid yet
        assertNotEquals(0, confirm(user, orderNo));
        assertNotEquals(0, confirm(service, "R0"));
        assertEquals(0, confirm(service, orderNo));
        assertEquals(200, gold(user), 0);
        // A second confirm of the same order is refused, so the 200 is credited once: 200 then 100
        // gives 300.
        assertNotEquals(0, confirm(service, orderNo));
        assertEquals(0, confirm(service, order(user, 100, "")));
        assertEquals(300, gold(user), 0);
        waitUntilPushed("10030", 2);
        // The report's payload is JSON embedded as a string inside the pushed JSON, hence the
        // escaped quotes. The first report carries flagFirstSavaMoney true with 200, and the
        // second carries false with 100.
        assertTrue(pushed.stream().anyMatch(m -> m.contains("10030") && m.contains("{\\\"flagFirstSavaMoney\\\":true,\\\"goldCoin\\\":200}")));
        assertTrue(pushed.stream().anyMatch(m -> m.contains("10030") && m.contains("{\\\"flagFirstSavaMoney\\\":false,\\\"goldCoin\\\":100}")));
    }

    @Test
    public void theFirstRechargeGiftIsOfferedUntilAPaidGiftOrderOfAtLeast100ClaimsIt() throws Exception {
        String user = newAccount("0977000002");
        String service = signIn("0900000000", "service1234");
        String uid = call(user, "center-client/sys/user/get/info").getAsJsonObject("data").get("uid").getAsString();
        String status = "promotion-client/promotion/recharge/gift/status?uid=" + uid;
        assertEquals("1", call(user, status).get("data").getAsString());
        // A paid gift order of 50 is below 100 and a paid ordinary order of 300 is not a gift
        // order, so neither claims the gift: status and showRechargeGift both stay "1".
        assertEquals(0, confirm(service, order(user, 50, "rechargeGift")));
        assertEquals(0, confirm(service, order(user, 300, "")));
        assertEquals("1", call(user, "config-client/config-client/base/baseInfo").getAsJsonObject("data").get("showRechargeGift").getAsString());
        // Exactly 100 is enough: the offer turns "0" in both places, and the bag holds the pack
        // with num 10.
        assertEquals(0, confirm(service, order(user, 100, "rechargeGift")));
        assertEquals("0", call(user, status).get("data").getAsString());
        assertEquals("0", call(user, "config-client/config-client/base/baseInfo").getAsJsonObject("data").get("showRechargeGift").getAsString());
        JsonArray bag = call(user, "promotion-client/promotion/recharge/gift/giftBag/list").getAsJsonArray("data");
        assertEquals(10, bag.get(0).getAsJsonObject().get("num").getAsInt());
        // the pack's roses go from the bag to Anna (room 100003): more than it holds is refused, the rest cost no coins
        double gold = gold(user);
        // The count is appended per call, so 11 asks for one more than the bag holds.
        String send = "live-client/live/send/gift?liveId=100003&bagProp=1&gid=" + bag.get(0).getAsJsonObject().get("gid").getAsString() + "&count=";
        assertEquals("Not enough of this gift in your bag", call(user, send + 11).get("msg").getAsString());
        assertEquals(0, call(user, send + 10).get("code").getAsInt());
        assertEquals(gold, gold(user), 0);
        // Sending all 10 empties the entry, and it leaves the list rather than staying at zero.
        assertEquals(0, call(user, "promotion-client/promotion/recharge/gift/giftBag/list").getAsJsonArray("data").size());
    }

    @Test
    public void customerServicePaysOrRefusesAWithdrawalOnceAndTheUserGetsASystemNotice() throws Exception {
        String demo = signIn("0900000001", "demo1234");
        String service = signIn("0900000000", "service1234");
        listen(demo);
        call(null, "center-client/sys/auth/sendCode?phone=0900000001");
        // Binding needs a phone code, which is why sendCode is called just before; 123456 becomes
        // the withdrawal password used below.
        call(demo, "pay-client/bank/bind?cardNo=12345678&password=123456&code=" + server.codeFor("0900000001"));
        double before = gold(demo);
        call(demo, "pay-client/withdraw?amount=100&password=123456&pageType=1");
        call(demo, "pay-client/withdraw?amount=50&password=123456&pageType=1");
        JsonArray log = call(demo, "promotion-client/user/withdraw/log?page=1&size=10").getAsJsonArray("data");
        // Entry 0 is the 100 withdrawal and entry 1 the 50, as the paid and refused notices
        // checked at the end bear out.
        String paid = log.get(0).getAsJsonObject().get("id").getAsString();
        String refused = log.get(1).getAsJsonObject().get("id").getAsString();
        assertNotEquals(0, call(demo, "pay-client/withdraw/process?status=1&id=" + paid).get("code").getAsInt());
        assertEquals(0, call(service, "pay-client/withdraw/process?status=1&id=" + paid).get("code").getAsInt());
        assertEquals(0, call(service, "pay-client/withdraw/process?status=2&id=" + refused).get("code").getAsInt());
        // The paid withdrawal cannot then be refused. The balance ends at before minus 100 because
        // the refused 50 came back.
        assertNotEquals(0, call(service, "pay-client/withdraw/process?status=2&id=" + paid).get("code").getAsInt());
        assertEquals(before - 100, gold(demo), 0);
        // Here the escaped quotes match messageType inside an embedded JSON string, while the
        // protocol check below matches it at the top level.
        waitUntilPushed("\\\"messageType\\\":2", 2);
        // the app takes a withdrawal off its balance itself: only the refusal's giving back is pushed (12)
        assertEquals(1, pushed.stream().filter(m -> m.contains("\"protocol\":12,")).count());
        assertTrue(pushed.stream().anyMatch(m -> m.contains("10010") && m.contains("withdrawal of 100 was paid")));
        assertTrue(pushed.stream().anyMatch(m -> m.contains("10010") && m.contains("withdrawal of 50 was refused")));
    }

    @Test
    public void moneyIsKeptInCentsAndAWholeAmountIsSentWhole() throws Exception {
        String user = newAccount("0977000003");
        String service = signIn("0900000000", "service1234");
        assertEquals(0, confirm(service, order(user, 100, "")));
        // With tradeType 1, 0.1 and 0.2 leave the main balance for game 2. Summed as doubles they
        // would not give exactly 0.3, so the exact "99.7" and "0.3" show amounts kept in cents.
        call(user, "center-client/game/upOrDownBalance?gameType=2&tradeType=1&amount=0.1");
        call(user, "center-client/game/upOrDownBalance?gameType=2&tradeType=1&amount=0.2");
        assertEquals("99.7", call(user, "center-client/sys/user/balance").getAsJsonObject("data").get("goldCoin").getAsString());
        JsonArray games = call(user, "center-client/sys/user/gameBalanceList").getAsJsonArray("data");
        // toString prints the JSON number as sent, so "0" rather than "0.0" shows a whole amount
        // going out without a fraction.
        assertEquals("0", games.get(0).getAsJsonObject().get("balance").toString());
        assertEquals("0.3", games.get(1).getAsJsonObject().get("balance").toString());
        // no amount: the game wallet's balance is asked for (the games' refresh), nothing moves
        JsonObject asked = call(user, "center-client/game/autoUpBalance?gameType=2&tradeType=1&amount=");
        assertEquals("0.3", asked.getAsJsonObject("data").get("balance").toString());
        assertEquals("99.7", call(user, "center-client/sys/user/balance").getAsJsonObject("data").get("goldCoin").getAsString());
    }
}
