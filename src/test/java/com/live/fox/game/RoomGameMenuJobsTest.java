/*
 * Drives a live room's game control under Robolectric. firstRoom signs in, refreshes the live list
 * into DataCache and opens the first room. lotteryTab taps the room's game control, takes page 0
 * of the menu's ViewPager and waits until its game list has rows. The first test opens games from
 * that list and checks that each opened dialog carries the room's liveId and that the rules load
 * the server's text. The second opens two games by name and moves gold into each one's wallet
 * through the transfer dialog. Taps close together are throttled, so the code resets
 * GameDialogFragment's lastClickTime by reflection and calls Jobs.forgetEarlierTaps before
 * repeated taps.
 */
package com.live.fox.game;

import static com.live.fox.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.dialog.GameDialogFragment;
import com.live.fox.dialog.GameTabDialogFragment;
import com.live.fox.dialog.HelpDialog;
import com.live.fox.dialog.LuckyAirshipDialog;
import com.live.fox.dialog.OneMinuteGameDialog;
import com.live.fox.dialog.ResultFragment;
import com.live.fox.dialog.YnGameDialog;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.ui.live.PlayLiveActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live room's game control: its menu's lottery tab lists the room's games and opens one for the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomGameMenuJobsTest {
    /**
     * As a ClassRule, its setup and teardown run once around all tests of the class, so both tests
     * share it.
     */
    @ClassRule
    public static final Jobs.Server server = new Jobs.Server();

    /** Signs the demo user in and opens the first room of the live list. */
    public static PlayLiveActivity firstRoom() throws Exception {
        Jobs.signIn();
        LiveListHelper.refreshLiveList(null, null);
        // refreshLiveList answers asynchronously; polling the cache until it holds rooms keeps
        // get(0) below from failing on a null list.
        waitFor(() -> DataCache.loadLiveListV2().getListDataVos() != null);
        Activity home = Jobs.host();
        // The room starts from the host activity with entry 0 of the cached list, and Jobs.opened
        // hands back the PlayLiveActivity it started.
        PlayLiveActivity.start(home, DataCache.loadLiveListV2().getListDataVos().get(0));
        return Jobs.opened(home, PlayLiveActivity.class);
    }

    /** Signs in, opens the first live room and taps its game control: the menu's lottery tab, once it lists the games. */
    private static Fragment lotteryTab() throws Exception {
        PlayLiveActivity room = firstRoom();
        shadowOf(Looper.getMainLooper()).idle();
        View control = room.findViewById(R.id.tvRoomGame);
        // A zero-size control is not laid out, so clicking it would prove nothing a user could do.
        assertTrue(control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is looked up by the tag equal to its class's simple name; if the click opened
        // nothing, this is null and the next line throws.
        GameTabDialogFragment menu = (GameTabDialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(GameTabDialogFragment.class.getSimpleName());
        ViewPager pages = menu.getView().findViewById(R.id.viewPager);
        // Asking the pager's adapter for position 0 yields the first page, which must be the
        // lottery list fragment.
        Fragment lotteries = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
        assertTrue(lotteries instanceof GameDialogFragment);
        RecyclerView games = lotteries.getView().findViewById(R.id.live_play_recycler_view);
        // The game list fills after a network answer, so the helper waits for adapter rows before
        // returning.
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        return lotteries;
    }

    @Test
    public void theRoomsGameControlOpensTheGameMenuAndATappedGameOpensItsDialogForTheRoom() throws Exception {
        Fragment lotteries = lotteryTab();
        PlayLiveActivity room = (PlayLiveActivity) lotteries.requireActivity();
        // Room 0's liveId is the value every game dialog opened below must carry in its arguments.
        long liveId = DataCache.loadLiveListV2().getListDataVos().get(0).getLiveId();
        RecyclerView games = lotteries.getView().findViewById(R.id.live_play_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView only has view holders for rows it has laid out; idling the looper first
        // lets layout run so row 0 can appear.
        waitFor(() -> games.findViewHolderForAdapterPosition(0) != null);
        View first = games.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.getWidth() > 0 && first.getHeight() > 0);
        // the first game is the dice game (jsks), played in the one-minute game dialog
        assertEquals("jsks", ((ChipsVO) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(0)).getName());
        first.findViewById(R.id.llCp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OneMinuteGameDialog game = (OneMinuteGameDialog) room.getSupportFragmentManager()
                .findFragmentByTag(OneMinuteGameDialog.class.getSimpleName());
        // The dialog was opened for this room: its liveId argument equals the room's.
        assertEquals(liveId, game.requireArguments().getLong("liveId"));
        // its Rules control shows the game's rules, as the server gives them
        Jobs.forgetEarlierTaps();
        game.getView().findViewById(R.id.ivWanfa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpDialog rules = (HelpDialog) room.getSupportFragmentManager().findFragmentByTag(HelpDialog.class.getSimpleName());
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the HTML
        // given to the page can be read back.
        assertTrue(shadowOf((WebView) rules.getView().findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Three dice"));
        rules.dismiss();
        // the five-digit lottery (txssc) is listed too and opens its bet sheet for the room
        List<String> names = new ArrayList<>();
        for (Object listed : ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData()) {
            names.add(((ChipsVO) listed).getName());
        }
        // indexOf gives -1 when the name is not listed, and the row lookup below would then throw.
        int ssc = names.indexOf("txssc");
        // GameDialogFragment keeps the time of its last accepted tap in this private field;
        // setting it to 0 lets the next tap through after the dice-game tap.
        Field lastTap = GameDialogFragment.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(lotteries, 0);
        // Laying the list out again gives the row at index ssc a view holder, which it may lack if
        // it lies past the rows laid out so far.
        Jobs.laidOut(games);
        games.findViewHolderForAdapterPosition(ssc).itemView.findViewById(R.id.llCp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResultFragment sheet = (ResultFragment) room.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getSimpleName());
        assertEquals(liveId, sheet.requireArguments().getLong("liveId"));
        Jobs.settle();
    }

    @Test
    public void theYesNoGameAndTheAirshipTransferGoldIntoTheirWallets() throws Exception {
        Fragment lotteries = lotteryTab();
        // Jobs.laidOut returns the view it laid out, so the game list is read from a measured tab.
        RecyclerView games = Jobs.laidOut(lotteries.getView()).findViewById(R.id.live_play_recycler_view);
        Field lastTap = GameDialogFragment.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // each wallet named by its game; the airship's holds cents
        Object[][] rooms = {{"yncp30s", YnGameDialog.class, "Yes/No Lottery", "100"}, {"xyft", LuckyAirshipDialog.class, "Lucky Airship", "75.5"}};
        for (Object[] played : rooms) {
            int row = 0;
            // Walks the list to the row whose name matches; a name missing from the list runs past
            // its end and throws.
            while (!played[0].equals(((ChipsVO) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(row)).getName())) {
                row++;
            }
            // Reset before each game tap, since the loop taps one game after another in quick
            // succession.
            lastTap.setLong(lotteries, 0);
            games.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llCp).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment game = lotteries.requireActivity().getSupportFragmentManager().findFragmentByTag(((Class<?>) played[1]).getSimpleName());
            Jobs.forgetEarlierTaps();
            Jobs.laidOut(game.getView()).findViewById(R.id.tvTransfer).performClick();
            GameCoinChangeDialog[] transfer = new GameCoinChangeDialog[1];
            // The transfer dialog is a child of the game fragment under the tag "dialogFragment";
            // the assignment inside the condition keeps the found dialog for the lines below.
            waitFor(() -> (transfer[0] = (GameCoinChangeDialog) game.getChildFragmentManager().findFragmentByTag("dialogFragment")) != null);
            shadowOf(Looper.getMainLooper()).idle();
            // The button names the wallet, showing the transfer dialog opened for this game.
            assertEquals(played[2], ((TextView) transfer[0].getDialog().findViewById(R.id.tvBtn)).getText().toString());
            ((EditText) transfer[0].getDialog().findViewById(R.id.et_)).setText((String) played[3]);
            Jobs.forgetEarlierTaps();
            transfer[0].getDialog().findViewById(R.id.tvTrun).performClick();
            // Waiting until the game's gold label shows the amount just moved waits for the
            // transfer's answer before the next game.
            waitFor(() -> played[3].equals(((TextView) game.getView().findViewById(R.id.tvGoldCoin)).getText().toString()));
        }
        // GameJobsTest.balance reads the gold left after both transfers, which together took 100 +
        // 75.5 = 175.5 of it.
        assertEquals(9824.5, GameJobsTest.balance(), 0.001);
        Jobs.settle();
    }
}
