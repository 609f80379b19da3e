/*
 * Builds each lottery's bet panel through CpFactory with the test application as context and
 * checks the tabs and options it returns: counts, odds, ids, limits and groups. The last test
 * drives the chips dialog on a plain FragmentActivity, checking the toasts for refused custom
 * amounts and what is stored once one is accepted.
 */
package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.Jobs;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.ChipsDialog;
import com.live.fox.dialog.EditTextDialog;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.language.LocaleUtils;
import com.live.fox.svga.SvgaManager;

import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.MinuteTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The bet panels the games build through CpFactory: every lottery type gets its tabs of options
 * with odds and ids that tell them apart; the rules the games read (limits, groups) hold.
 */
@RunWith(RobolectricTestRunner.class)
public class BetPanelRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private List<MinuteTabItem> tabs(String type) {
        return new CpFactory().createFactory(type).getCpVoByType(context).getTabItems();
    }

    @Test
    public void everyLotteryTypeGetsTabsOfPricedOptionsWithDistinctIds() {
        String[] types = {"txssc", "ssc", "pk10", "xyft10", "jsks", "jsks5", "gxks", "jx11", "js11", "yflhc",
                "yn_hncp", "223", "yncp30s", "yuxx"};
        for (String type : types) {
            List<MinuteTabItem> tabs = tabs(type);
            // At least two tabs per type; every tab needs a title, a positive span count and one
            // option or more.
            assertTrue(type, tabs.size() >= 2);
            Set<String> ids = new HashSet<>();
            for (MinuteTabItem tab : tabs) {
                assertNotNull(type, tab.getTabTitle());
                assertTrue(type, tab.getSpanCount() > 0);
                assertTrue(type, !tab.getBetItems().isEmpty());
                for (MinuteTabItem option : tab.getBetItems()) {
                    assertTrue(type + " " + option.getId(), option.getOdds() > 1);
                    // Every option pays odds above 1 and its id starts with the type and tab
                    // title, such as "jsks-" plus the title plus "-", and the set flags any id
                    // repeated across one type's tabs.
                    assertTrue(type + " " + option.getId(), option.getId().startsWith(type + "-" + tab.getTabTitle() + "-"));
                    assertTrue("repeated id " + option.getId(), ids.add(option.getId()));
                }
            }
        }
    }

    @Test
    public void diceLotteriesOfferFourTabsForTheFourRadioButtons() {
        List<MinuteTabItem> tabs = tabs("jsks");
        assertEquals(4, tabs.size());
        // sum tab: big, small, odd, even, then the sums 4 to 17
        List<MinuteTabItem> sum = tabs.get(0).getBetItems();
        // Eighteen options: big, small, odd and even, then the fourteen sums 4 to 17, so sum 4
        // sits at index 4 and sum 17 at index 17.
        assertEquals(4 + 14, sum.size());
        assertEquals("大", sum.get(0).getChineseTitle());
        assertEquals("4", sum.get(4).getChineseTitle());
        // The end sums 4 and 17 share their odds, and sum 4 pays more than sum 10 at index 10,
        // nearer the middle.
        assertEquals(sum.get(4).getOdds(), sum.get(17).getOdds(), 0);
        assertTrue(sum.get(4).getOdds() > sum.get(10).getOdds());
    }

    @Test
    public void elevenPickFiveTabsCarryTheCountABetMustPickAndTheirGroup() {
        List<MinuteTabItem> tabs = tabs("jx11");
        // The first three tabs must pick 2, 3 and 5 numbers, each from 11 options, and every
        // option carries its tab's type as its group.
        int[] limits = {2, 3, 5};
        for (int i = 0; i < 3; i++) {
            MinuteTabItem tab = tabs.get(i);
            assertEquals(limits[i], tab.getLimit().intValue());
            assertEquals(11, tab.getBetItems().size());
            assertEquals(tab.type, tab.getBetItems().get(0).type);
        }
    }

    @Test
    public void yesNoGameTabsEachHoldOneTicketAtMultipleOne() {
        for (MinuteTabItem tab : tabs("yncp30s")) {
            assertEquals(1, tab.getBetItems().size());
            assertEquals(1, tab.getBetItems().get(0).mutiple.intValue());
        }
    }

    @Test
    public void unknownOrMissingTypeFallsBackToTheFiveBallPanel() {
        // A null type gives as many tabs as "txssc", and "nope" gives as many options in its third
        // tab at index 2.
        assertEquals(tabs("txssc").size(), tabs(null).size());
        assertEquals(tabs("txssc").get(2).getBetItems().size(), tabs("nope").get(2).getBetItems().size());
    }

    @Test
    public void luckyAirshipPricesItsTabsFromTheOddsGiven() {
        // The two extra strings are read as odds: in the first tab option 0 takes 1.95 and option
        // 4 takes 2.5.
        List<MinuteTabItem> tabs = new CpFactory().createFactory("xyft", "1.95", "2.5").getCpVoByType(context).getTabItems();
        assertEquals(10, tabs.size());
        List<MinuteTabItem> first = tabs.get(0).getItems();
        assertEquals(1.95, first.get(0).getOdds(), 0);
        assertEquals(2.5, first.get(4).getOdds(), 0);
    }

    @Test
    public void aCustomChipIsAMultipleOfFiveFrom5To20000AndIsKeptForItsLottery() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // the custom slot, first worded in English, reads in the language chosen since
        int custom = ChipsVO.chipsVOS().size() - 1;
        // Vietnamese is set before the dialog opens and English restored before the word is read,
        // so the label must keep the language active when the row was bound.
        LocaleUtils.updateLocale(context, new Locale("vi", "VN"), false);
        ChipsDialog chips = ChipsDialog.newInstance(4, "yncp30s");
        chips.show(activity.getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = chips.getView().findViewById(R.id.rvChips);
        Jobs.laidOut(rows);
        // findViewHolderForAdapterPosition is null for a row not yet laid out, so the list is laid
        // out and the custom row awaited.
        Jobs.waitFor(() -> rows.findViewHolderForAdapterPosition(custom) != null);
        TextView word = rows.findViewHolderForAdapterPosition(custom).itemView.findViewById(R.id.tvChip);
        LocaleUtils.updateLocale(context, Locale.ENGLISH, false);
        assertEquals("Tùy chỉnh", word.getText().toString());
        rows.findViewHolderForAdapterPosition(custom).itemView.findViewById(R.id.rll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditTextDialog editor = (EditTextDialog) chips.getChildFragmentManager().findFragmentByTag(EditTextDialog.PARCELABLE_KEY);
        EditText amount = editor.getView().findViewById(R.id.dialog_edit_content);
        // Each refused amount pairs with its toast: 12 is not a multiple of 5, 0 is below 5 and
        // 20005 is above 20000.
        Object[][] refused = {{"12", R.string.chips_multiple_5}, {"0", R.string.chips_small_toast}, {"20005", R.string.chips_big_toast}};
        for (Object[] c : refused) {
            amount.setText((String) c[0]);
            editor.getView().findViewById(R.id.dialog_edit_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((String) c[0], context.getString((Integer) c[1]), Jobs.toast());
            assertTrue(chips.isAdded());
        }
        amount.setText("25");
        editor.getView().findViewById(R.id.dialog_edit_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 25 is a multiple of 5 between 5 and 20000, so the chips dialog closes and the value and
        // slot are kept under "yncp30s".
        assertTrue(!chips.isAdded());
        assertEquals("25", AppConfig.getChipValue("yncp30s"));
        assertEquals(custom, AppConfig.getChipIndex("yncp30s"));
        assertEquals("25", ChipsVO.chipsVOS().get(custom).value);
        assertEquals(custom, SvgaManager.getInstance().getSelectedChip());
    }
}
