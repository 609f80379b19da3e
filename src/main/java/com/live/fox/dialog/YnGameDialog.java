package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.ActivityStack;
import com.live.fox.R;
import com.live.fox.adapter.HnAdapter;
import com.live.fox.adapter.HnAdapterc;
import com.live.fox.adapter.HnAdapters;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.api.LotteryApi;
import com.live.fox.api.RequestParams;
import com.live.fox.base.YnGameView;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.GameStatusListener;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.YnEntity;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.entity.response.Nums;
import com.live.fox.language.LocaleUtils;
import com.live.fox.mvp.CreatePresenter;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.svga.SvgaManager;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.Dimens;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.RandomUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.MaxHeightRecyclerView;
import com.live.fox.view.RiseNumberTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog fragment whose presenter is created from YnGameView through the annotation; it handles
 * its own button clicks and is registered with ActivityStack while its view exists.
 */
@CreatePresenter(YnGameView.class)
public class YnGameDialog extends MvpDialogFragment<YnGameView> implements
    View.OnClickListener,
    GameStatusListener,
    ActivityStack.GameEventListener {

    /**
     * Result digit views: ballTm shows lotteryResults.get(0) and ballN shows
     * lotteryResults.get(N), so each displayed result list must hold at least 18 entries or the
     * show calls throw IndexOutOfBoundsException.
     */
    private RiseNumberTextView ball1;
    private RiseNumberTextView ball2;
    private RiseNumberTextView ball3;
    private RiseNumberTextView ball4;
    private RiseNumberTextView ball5;
    private RiseNumberTextView ball6;
    private RiseNumberTextView ball7;
    private RiseNumberTextView ball8;
    private RiseNumberTextView ball9;
    private RiseNumberTextView ball10;
    private RiseNumberTextView ball11;
    private RiseNumberTextView ball12;
    private RiseNumberTextView ball13;
    private RiseNumberTextView ball14;
    private RiseNumberTextView ball15;
    private RiseNumberTextView ball16;
    private RiseNumberTextView ball17;
    private RiseNumberTextView ballTm;

    /**
     * Deadline of the current period in SystemClock.elapsedRealtime milliseconds once onPeriodInfo
     * sets it; the runnable is only started from onPeriodInfo, so the initial 30 is never read as
     * a deadline by the countdown.
     */
    public static long countDownEndTime = 30L;

    private io.reactivex.disposables.Disposable disposable;

    private TextView countDownText, countDownTotalText, codeText;

    private TextView titleText;

    private RadioGroup tab1Group, tab2Group, tab3Group, ratioGroup, shuruGroup;

    private EditText inputEdit;

    private LinearLayout resultLayout;

    private RelativeLayout xuanhaoLayout, shuruLayout;

    private ImageView refreshImage, arrowImage;

    private TextView ludanText;

    private AppCompatSpinner numberSpinner;

    /**
     * Method id and multiplier of the spinner's selected play method, both taken from the matching
     * YnEntity and handed to BetDialog together with selectedIndex.
     */
    private String methodId;
    private HnAdapter hnAdapter;
    private HnAdapters hnAdapters;

    private MaxHeightRecyclerView cartRecycler;

    private HnAdapterc hnAdapterc;
    /**
     * One hundred Nums for 0-99, built in onViewCreated; hnAdapterc is filled with these same
     * objects, so toggling an item in the adapter also changes numList, which the type-3 bet
     * reads.
     */
    private final List<Nums> numList = new ArrayList<>();
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Two rows of ten digit items titled "0" to "9"; the type-1 bet joins the checked titles of
     * each row as "row1|row2".
     */
    private List<MinuteTabItem> tabItems = new ArrayList<>();
    private List<MinuteTabItem> tabItems2 = new ArrayList<>();
    private ChipsVO chipsInfo;
    private BetDialog betDialog;

    private String gameName;
    long lastClickTime;
    long liveId;
    private View aboveView;
    /**
     * currentPage is the spinner position plus one and currentPlayType is the play-type tag;
     * whichPage is recomputed from both, e.g. page 2 with type 3 gives 23.
     */
    public int currentPage = 1;
    public int currentPlayType = 1;
    /**
     * Stays false until the first spinner selection, which rebuilds the lists without touching
     * tab1Group; every later selection clears tab1Group and calls resetBets instead.
     */
    boolean tabSelected = false;
    /**
     * Period ids shared statically: currentExpect comes from the latest period info, and
     * lastExpect is the period for which the countdown last handled the end-of-period step.
     */
    public static String currentExpect = "";
    public static String lastExpect = "";

    /**
     * Cleared during the closing window and after the deadline; the bet button only opens a bet
     * while it is true.
     */
    boolean betOpen = true;  //是否可以投注
    /**
     * Makes sure only the first onPeriodInfo starts countDownRunnable, so later period updates
     * just move the deadline instead of adding more loops.
     */
    boolean firstPeriodInfo = true;

    private TextView goldCoinText;

    private double goldCoin;
    private GameCoinChangeDialog balanceDialog; // 余额弹窗
    private GameBalanceEntity balanceEntity; // 余额数据
    /**
     * Set to 97 by each onPeriodInfo call.
     */
    public static double lastRatio;
    /**
     * Period length from GamePeriodInfoVO.getTimelong, used in minutes to derive the closing
     * window, e.g. 0.5 gives a 30-second period.
     */
    private double periodMinutes;

    /**
     * Bet item groups built by CpFactory for this game; onClick and onMultipleChecked use the
     * first bet item of entries 0, 1 and 2 for play types 1, 2 and 3, so at least three entries
     * are required.
     */
    private List<MinuteTabItem> cpTabItems;

    /**
     * Starts true and becomes false on any tick with time remaining, so it is still true only when
     * the first tick already finds the period ended.
     */
    private boolean resultPending = true;

    /**
     * Message 200 on this handler triggers a lottery result fetch through handleMessage;
     * onDestroyView removes all its pending messages.
     */
    private final Handler resultHandler = new Handler(new HandlerCallbackForwarder(this));
    private int multiple = 1;

    private int selectedIndex = 0;
    private List<CpGameResultInfoVO> cpResults;
    /**
     * Period id of the result currently shown; a fetch that returns this same id is retried
     * instead of shown again.
     */
    private String lastResultExpect="";
    /**
     * Result numbers of the last fetched period, kept statically; the countdown nulls it on every
     * tick with time remaining and reuses it only when the period id has not changed.
     */
    public static List<String> lotteryResults;
    /**
     * Combined page and play type; 0 after onDestroyView matches no case in onClick, so no bet
     * item is packed until a tab or spinner selection sets it.
     */
    public static int whichPage=0;

    /**
     * Packs the chip info under the ChipsVO simple class name and the live id under "liveId";
     * onViewCreated reads both back and dismisses when arguments are missing.
     */
    public static YnGameDialog newInstance(ChipsVO chipsInfo, long liveId) {
        YnGameDialog instance = new YnGameDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chipsInfo);
        bundle.putLong("liveId", liveId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Creates the balance dialog once with the user's gold coin and the given entity, and later
     * calls reuse that instance; it returns early when the dialog is already showing or the view
     * is not attached.
     */
    private void showBalanceDialog(GameBalanceEntity entity) {
        if (balanceDialog == null) {
            balanceDialog = GameCoinChangeDialog.newInstance(UserManager.getUser().getGoldCoin(), entity, 1);
        }
        if (balanceDialog.isShowing()) {
            return;
        }
        if (goldCoinText == null || !isAdded()) {
            return;
        }
        balanceDialog.show(getChildFragmentManager(), "dialogFragment");
        // Marks the dialog as showing right after show() so a second quick call hits the isShowing
        // check above.
        balanceDialog.markShowing();
        balanceDialog.setCoinAmount(goldCoin);
        balanceDialog.setBalanceListener(new BalanceCallback(this));
    }

    /**
     * Joins the method names with "#" and splits them back, and split drops the trailing empty
     * piece, e.g. names A and B give "A#B#" and then {"A", "B"}, so spinner position i lines up
     * with entities.get(i).
     */
    private void showMethodSpinner(List<YnEntity> entities) {
        if (getActivity() == null) return;
        String str = "";
        for (YnEntity item : entities) {
            str = str + item.getMethodName() + "#";
        }
        String[] spinnerItems = str.split("#");

        spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_simple_spinner, spinnerItems);
        numberSpinner.setAdapter(spinnerAdapter);

        numberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the method id and multiplier from the entity at the same position, which
                // the bet dialog receives later.
                methodId = entities.get(position).getMethodId();
                multiple  = entities.get(position).getMethodMut();
                selectedIndex = position;
                view.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                arrowImage.setImageResource(R.drawable.hnblow);
                // Position 2 gives currentPage 3, and with play type 1 whichPage becomes 31, which
                // onClick treats as the two-row digit bet.
                currentPage = position + 1;
                whichPage = 10*currentPage+currentPlayType;
                Log.e("whichPage","=======whichPage==========>"+whichPage);

                // Later selections reset everything tied to the old method; the first selection,
                // which arrives after the adapter is set, only builds the lists.
                if (tabSelected) {
                    tab1Group.clearCheck();
                    resetBets();
                } else {
                    // Fresh items from createTabItems replace the old ones, so no check flags
                    // carry over into the new page.
                    tabItems.clear();
                    tabItems.addAll(createTabItems());
                    hnAdapter.setPage(currentPage);
                    hnAdapter.notifyDataSetChanged();

                    // 先清空 tabItems2
                    tabItems2.clear();

                    // 然后重新填充 tabItems2
                    tabItems2.addAll(createTabItems());

                    // 设置当前页并刷新
                    hnAdapters.setPage(currentPage);
                    hnAdapters.notifyDataSetChanged();

                    // 更新 hnAdapterc 数据
                    hnAdapterc.getData().clear();
                    hnAdapterc.getData().addAll(numList);
                    hnAdapterc.setPage(currentPage);
                    hnAdapterc.notifyDataSetChanged();
                }
                tabSelected = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                arrowImage.setImageResource(R.drawable.hnblow);
            }
        });

    }


    /**
     * Calls setAutoUpBalance with the type of the cached balanceEntity, so it must run after
     * fetchBalance has stored one; on success it shows the returned balance with trailing zeros
     * trimmed, otherwise it toasts the message.
     */
    private void refreshBalance() {
        GameBalanceApi.getInstance()
            .setAutoUpBalance("", balanceEntity.getType(), 1, new ResultCallback<GamePublicEntitiy>() {
                @Override
                public void onResult(int code, String msg, GamePublicEntitiy entitiy) {
                    if (code != 0 || entitiy == null) {
                        ToastUtils.showToast(msg);
                        return;
                    }
                    goldCoinText.setText(NumberFormatUtils.trimTrailingZeros(entitiy.getBalance()));
                }
            });
    }

    /**
     * Closes the bet dialog if one was created; the countdown calls this while betting is closed.
     */
    private void dismissBet() {
        Log.e("------dismissBet----","dismissBet");
        if (betDialog != null) {
            betDialog.dismiss();
        }
    }

    /**
     * Returns ten new items titled "0" to "9", so an item's index equals its digit, which the
     * preset loops in updateTab1Bets and updateTab2Bets rely on.
     */
    private List<MinuteTabItem> createTabItems() {
        List<MinuteTabItem> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MinuteTabItem item = new MinuteTabItem();
            item.setTitle("" + i);
            items.add(item);
        }
        return items;
    }


    /**
     * Fetches the result history for "yncp30s" and shows the first entry; an empty list or an
     * entry without numbers posts message 200 again after one second, so it keeps polling until
     * numbers arrive.
     */
    private void loadLotteryResult() {
        LotteryApi.getInstance()
            .getLotteryHistory("yncp30s", 0, new ResultCallback<List<LsResult>>() {
                @Override
                public void onResult(int code, String msg, List<LsResult> items) {
                    if (items == null || items.size() == 0) {
                        resultHandler.sendEmptyMessageDelayed(200, 1000);
                    } else if (items.get(0).getLotteryResult() == null
                        || items.get(0).getLotteryResult().size() == 0) {
                        resultHandler.sendEmptyMessageDelayed(200, 1000);
                    } else {
                        // Only a success code shows results; a failure with items present ends the
                        // polling loop.
                        if (code == 0 && items.size() > 0) {
                            // A new result closes any open bet dialog before the period's numbers
                            // are displayed.
                            if (betDialog != null) {
                                betDialog.dismiss();
                            }
                            if (!isAdded()) {
                                return;
                            }
                            Log.e("ResultHistoryByName","=======getExpect============>"+items.get(0).getExpect());
                            Log.e("ResultHistoryByName","=======exp============>"+lastResultExpect);

                            // 同一期结果还未更新时最多重试 3 次
                            if (TextUtils.equals(lastResultExpect, items.get(0).getExpect()) && retryCount < 3) {
                                resultHandler.sendEmptyMessageDelayed(200, 1000);
                                retryCount++;
                                return;
                            }

                            // Re-setting the adapter makes the spinner rebuild its views before it
                            // is hidden behind the result layout.
                            if (spinnerAdapter != null) {
                                spinnerAdapter.notifyDataSetInvalidated();
                                numberSpinner.setAdapter(spinnerAdapter);
                            }

                            retryCount = 0;

                            // Records this period so the next fetch can tell whether the server
                            // has moved on.
                            lastResultExpect = items.get(0).getExpect();
                            lotteryResults = items.get(0).getLotteryResult();
                            resultLayout.setVisibility(View.VISIBLE);
                            numberSpinner.setVisibility(View.GONE);
                            titleText.setText(Html.fromHtml("<font><big>"
                                + getString(R.string.historyRecord)
                                + "</big><small>("
                                + getString(R.string.phase_number)
                                + lastResultExpect
                                + ")</small></font>"));
                            // Animates the numbers in stages: indices 0-1 start at once, 2-3 after
                            // 300 ms, 4-9 after 500 ms, 10-13 after 1000 ms, 14-16 after 1500 ms
                            // and 17 after 2000 ms with a different final argument.
                            ballTm.showNumber(lotteryResults.get(0),0,1);
                            ball1.showNumber(lotteryResults.get(1),0,1);
                            ball2.showNumber(lotteryResults.get(2),300,1);
                            ball3.showNumber(lotteryResults.get(3),300,1);
                            ball4.showNumber(lotteryResults.get(4),500,1);
                            ball5.showNumber(lotteryResults.get(5),500,1);
                            ball6.showNumber(lotteryResults.get(6),500,1);
                            ball7.showNumber(lotteryResults.get(7),500,1);
                            ball8.showNumber(lotteryResults.get(8),500,1);
                            ball9.showNumber(lotteryResults.get(9),500,1);
                            ball10.showNumber(lotteryResults.get(10),1000,1);
                            ball11.showNumber(lotteryResults.get(11),1000,1);
                            ball12.showNumber(lotteryResults.get(12),1000,1);
                            ball13.showNumber(lotteryResults.get(13),1000,1);
                            ball14.showNumber(lotteryResults.get(14),1500,1);
                            ball15.showNumber(lotteryResults.get(15),1500,1);
                            ball16.showNumber(lotteryResults.get(16),1500,1);
                            ball17.showNumber(lotteryResults.get(17),2000,3);

                        }
                    }
                }
            });
    }

    /**
     * Routes ratioGroup checks through CheckedChangeDelegate.
     */
    private void bindRatioCheck() {
        ratioGroup.setOnCheckedChangeListener(new CheckedChangeDelegate(this));
    }


    /**
     * Shows the stored lotteryResults at once, with no stagger delays; the countdown uses it when
     * the period's result is already known.
     */
    private void showResultBalls() {
        ballTm.showNumber(lotteryResults.get(0),0,2);
        ball1.showNumber(lotteryResults.get(1),0,2);
        ball2.showNumber(lotteryResults.get(2),0,2);
        ball3.showNumber(lotteryResults.get(3),0,2);
        ball4.showNumber(lotteryResults.get(4),0,2);
        ball5.showNumber(lotteryResults.get(5),0,2);
        ball6.showNumber(lotteryResults.get(6),0,2);
        ball7.showNumber(lotteryResults.get(7),0,2);
        ball8.showNumber(lotteryResults.get(8),0,2);
        ball9.showNumber(lotteryResults.get(9),0,2);
        ball10.showNumber(lotteryResults.get(10),0,2);
        ball11.showNumber(lotteryResults.get(11),0,2);
        ball12.showNumber(lotteryResults.get(12),0,2);
        ball13.showNumber(lotteryResults.get(13),0,2);
        ball14.showNumber(lotteryResults.get(14),0,2);
        ball15.showNumber(lotteryResults.get(15),0,2);
        ball16.showNumber(lotteryResults.get(16),0,2);
        ball17.showNumber(lotteryResults.get(17),0,4);
    }


    // 倒计时：投注期内每秒刷新，封盘后按剩余时间安排开奖结果的拉取
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            String text;
            // Whole seconds left, truncated toward zero: 1500 ms left gives 1, while anything from
            // 999 ms before to 999 ms after the deadline gives 0.
            long second = (countDownEndTime - SystemClock.elapsedRealtime()) / 1000;
            if (countDownText == null) {
                return;
            }
            long minute = second / 60;
            long secondOfMinute = second % 60;

            // Start of the closing window in seconds left, e.g. a 0.5-minute period gives 25, so
            // ticks with 25 to 30 seconds left show the closing text.
            double resetTimer = periodMinutes*60 - 5;
            Log.e("------second----", "" + second);
            // While time remains, any result display from the previous period is cleared and the
            // spinner shown again.
            if (second > 0) {
                resultPending = false;
                lotteryResults = null;
                resultLayout.setVisibility(View.GONE);
                numberSpinner.setVisibility(View.VISIBLE);
                if (second >= resetTimer && second <= periodMinutes*60) {
                    text = getString(R.string.closing);
                    betOpen = false;
                    dismissBet();
                } else {
                    betOpen = true;
                    // Pads minutes and seconds to two digits, e.g. 1 minute 5 seconds gives
                    // "01:05" and 12 minutes 7 seconds gives "12:07".
                    if (minute < 10 && secondOfMinute < 10) {
                        text = "0" + minute + ":0" + secondOfMinute;
                    } else if (secondOfMinute < 10 && minute >= 10) {
                        text = minute + ":0" + secondOfMinute;
                    } else if (minute < 10 && secondOfMinute >= 10) {
                        text = "0" + minute + ":" + secondOfMinute;
                    } else {
                        text = minute + ":" + secondOfMinute;
                    }
                }
                countDownText.postDelayed(this, 1000);
            } else {
                text = getString(R.string.closing);
                // betOpen is still true only on the first tick after the deadline, because the end
                // of this branch clears it; later ticks take the else branch and poll for the next
                // period.
                if (betOpen) {

                    // A repeat tick for a period whose numbers are already stored shows them
                    // directly and checks again in five seconds.
                    if (currentExpect.equals(
                        lastExpect) && lotteryResults != null && lotteryResults.size() != 0) {
                        showResultBalls();
                        if (betDialog != null) {
                            betDialog.dismiss();
                        }
                        if (spinnerAdapter != null) {
                            spinnerAdapter.notifyDataSetInvalidated();
                            numberSpinner.setAdapter(spinnerAdapter);
                        }
                        resultLayout.setVisibility(View.VISIBLE);
                        numberSpinner.setVisibility(View.GONE);

                        titleText.setText(Html.fromHtml("<font><big>"
                            + getString(R.string.historyRecord)
                            + "</big><small>("
                            + getString(R.string.phase_number)
                            + currentExpect
                            + ")</small></font>"));
                        countDownText.postDelayed(this, 5000);
                    } else {
                        // The first tick came after the deadline, so the delays depend on how late
                        // it is: at -30 the fetch runs in 20 s and the next tick in 28 s; at -15
                        // the fetch runs now and the next tick in 13 s; at -6 only a tick in 4 s;
                        // from -3 to 0 a tick runs at once.
                        if (resultPending) {
                            if (second <= -25) {
                                resetResultBalls();
                                resultHandler.sendEmptyMessageDelayed(200, (-second - 10) * 1000);
                                countDownText.postDelayed(this, (-second - 2) * 1000);
                            } else if (second < -11) {
                                resetResultBalls();
                                resultHandler.sendEmptyMessageDelayed(200, 0);
                                countDownText.postDelayed(this, (-second - 2) * 1000);
                            } else if (second < -3) {
                                countDownText.postDelayed(this, (-second - 2) * 1000);
                            } else {
                                countDownText.postDelayed(this, 0);
                            }
                        } else {
                            // Normal end of a watched period: the balls start rolling, the result
                            // is fetched one second later, and the next tick runs after eight
                            // seconds.
                            resetResultBalls();
                            resultHandler.sendEmptyMessageDelayed(200, 1000);
                            countDownText.postDelayed(this, 8000);
                        }
                    }
                    // Marks the period as handled, so a later tick with the same currentExpect can
                    // reuse the stored numbers.
                    lastExpect = currentExpect;
                } else {
                    // After the deadline it asks for period info every second until onPeriodInfo
                    // moves countDownEndTime ahead and seconds turn positive again.
                    countDownText.postDelayed(this, 1000);
                    requestCountDown();
                }
                // Betting stays closed for every tick at or past the deadline.
                betOpen = false;
                dismissBet();
            }
            countDownText.setText(text);
        }
    };

    /**
     * Counts repeated fetches that returned the period already shown; loadLotteryResult resets it
     * to 0 once it displays a result.
     */
    int retryCount = 0;


    /**
     * Shows the result layout with the period number "--" and sets every ball rolling in white
     * until loadLotteryResult shows the real numbers.
     */
    private void resetResultBalls() {
        if (spinnerAdapter != null) {
            spinnerAdapter.notifyDataSetInvalidated();
            numberSpinner.setAdapter(spinnerAdapter);
        }
        resultLayout.setVisibility(View.VISIBLE);
        numberSpinner.setVisibility(View.GONE);
        titleText.setText(Html.fromHtml("<font><big>"
            + getString(R.string.historyRecord)
            + "</big><small>("
            + getString(R.string.phase_number)
            + "--"
            + ")</small></font>"));
        ball1.setTBTextColor(Color.WHITE);
        ball1.startRolling(1000,99999);
        ball2.setTBTextColor(Color.WHITE);
        ball2.startRolling(1000,99999);
        ball3.setTBTextColor(Color.WHITE);
        ball3.startRolling(1000,99999);
        ball4.setTBTextColor(Color.WHITE);
        ball4.startRolling(1000,99999);
        ball5.setTBTextColor(Color.WHITE);
        ball5.startRolling(1000,99999);
        ball6.setTBTextColor(Color.WHITE);
        ball6.startRolling(1000,99999);
        ball7.setTBTextColor(Color.WHITE);
        ball7.startRolling(1000,99999);
        ball8.setTBTextColor(Color.WHITE);
        ball8.startRolling(1000,99999);
        ball9.setTBTextColor(Color.WHITE);
        ball9.startRolling(1000,99999);
        ball10.setTBTextColor(Color.WHITE);
        ball10.startRolling(1000,99999);
        ball11.setTBTextColor(Color.WHITE);
        ball11.startRolling(500,9999);
        ball12.setTBTextColor(Color.WHITE);
        ball12.startRolling(500,9999);
        ball13.setTBTextColor(Color.WHITE);
        ball13.startRolling(500,9999);
        ball14.setTBTextColor(Color.WHITE);
        ball14.startRolling(500,9999);
        ball15.setTBTextColor(Color.WHITE);
        ball15.startRolling(500,9999);
        ball16.setTBTextColor(Color.WHITE);
        ball16.startRolling(500,9999);
        ball17.setTBTextColor(Color.WHITE);
        ball17.startRolling(500,9999);
        ballTm.setTBTextColor(Color.WHITE);
        ballTm.startRolling(1000,99);
    }

    /**
     * Updates the text and the stored goldCoin value that the balance dialog receives.
     */
    public void setGoldCoin(double val) {
        goldCoinText.setText(NumberFormatUtils.trimTrailingZeros(val));
        goldCoin = val;
    }

    @Override
    public void onGoldCoinChanged(int code, String msg) {
        // Only code 27 triggers a gold coin refresh; other codes are ignored.
        if (code == 27) {
            UserManager.updateGoldCoin(getActivity(), goldCoinText, false);
        }
    }

    /**
     * The checked button's tag is parsed as the play type, so every tab button needs an integer
     * tag; type 1 shows the digit rows, 2 the input area, and any other value the 0-99 grid.
     */
    public void onTabChecked(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton == null) {
            return;
        }

        String tag = group.findViewById(checkedId).getTag().toString();
        int currentTab = Integer.parseInt(tag);
        currentPlayType = currentTab;
        // Page 2 with tab 3 gives whichPage 23, which routes the next bet to the 0-99 grid
        // selection.
        whichPage = 10*currentPage+currentPlayType;
        Log.e("数字","=======whichPage==========>"+whichPage);

        if (1 == currentTab) {
            xuanhaoLayout.setVisibility(View.VISIBLE);
            shuruLayout.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.GONE);
        } else if (2 == currentTab) {
            xuanhaoLayout.setVisibility(View.GONE);
            shuruLayout.setVisibility(View.VISIBLE);
            cartRecycler.setVisibility(View.GONE);
        } else {
            xuanhaoLayout.setVisibility(View.GONE);
            shuruLayout.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Flips both check and hncheck on the first-row item and redraws only that row.
     */
    public void onTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        MinuteTabItem item = tabItems.get(position);
        item.check = !item.check;
        item.hncheck = !item.hncheck;
        hnAdapter.notifyItemChanged(position);
    }

    /**
     * Ignores null; otherwise stores the period length and id, shares the name and deadline
     * through CommonApp, and starts the countdown on the first call only.
     */
    @Override
    public void onPeriodInfo(GamePeriodInfoVO gamePeriodInfo) {
        Log.e("getissue","=======Info==========>"+gamePeriodInfo);
        if (gamePeriodInfo != null) {
            lastRatio = 97;
            periodMinutes = gamePeriodInfo.getTimelong();
            currentExpect = gamePeriodInfo.getExpect();
            CommonApp.appTag = gamePeriodInfo.getName();
            // down_time is in seconds and becomes an absolute elapsedRealtime deadline, e.g. 20
            // seconds at elapsed 100000 ms gives 120000.
            countDownEndTime = gamePeriodInfo.getDown_time() * 1000L + SystemClock.elapsedRealtime();
            CommonApp.startTime = countDownEndTime;
            if (firstPeriodInfo) {
                countDownText.postDelayed(countDownRunnable, 0);
                Log.e("getissue","=======Info===1111=======>"+gamePeriodInfo);
                firstPeriodInfo = false;
            }
        }
    }


    @Override
    public void showMessage(CharSequence sequence) {
        super.showToast(sequence);
    }

    /**
     * Loads the live-room balance for this game and caches it; true refreshes the balance text
     * through refreshBalance, false opens the balance dialog, and a failure or null entity only
     * toasts.
     */
    public void fetchBalance(boolean type) {
        GameBalanceApi.getInstance().queryGameBalanceInLiveRoom(chipsInfo.getName(), new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity entity) {
                if (code != 0 || entity == null) {
                    ToastUtils.showToast(msg);
                    return;
                }
                balanceEntity = entity;
                if (type) {
                    refreshBalance();
                } else {
                    showBalanceDialog(balanceEntity);
                }
            }
        });
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well, which does nothing for a
     * plain Handler; message 200 is ignored once the fragment is detached.
     */
    public boolean handleMessage(Message msg) {
        if (msg.what == 200 && isAdded()) {
            loadLotteryResult();
        }
        return false;
    }

    /**
     * Applies a preset to the first digit row from the button tag: 0 checks all, 1 checks 5-9, 2
     * checks 0-4, 3 checks the odd digits and 4 the even ones, relying on index equal to digit.
     */
    public void updateTab1Bets(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton == null) {
            return;
        }
        // 按当前页设置文字颜色
        if (1 == currentPage) {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_color8a5ae8_selector));
        } else {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_colorec4f9c_white_selector));
        }
        String tag = radioButton.getTag().toString();
        // Stores the tag in currentPlayType without recomputing whichPage.
        currentPlayType = Integer.parseInt(tag);
        switch (currentPlayType) {
        case 0:
            for (int i = 0; i < tabItems.size(); i++) {
                tabItems.get(i).check = true;
            }
            break;
        case 1:
            for (int i = 0; i < tabItems.size(); i++) {
                tabItems.get(i).check = i > 4;
            }
            break;
        case 2:
            for (int i = 0; i < tabItems.size(); i++) {
                tabItems.get(i).check = i < 5;
            }
            break;
        case 3:
            for (int i = 1; i < tabItems.size(); i += 2) {
                tabItems.get(i).check = true;
            }
            for (int i = 0; i < tabItems.size(); i += 2) {
                tabItems.get(i).check = false;
            }
            break;
        case 4:
            for (int i = 0; i < tabItems.size(); i += 2) {
                tabItems.get(i).check = true;
            }
            for (int i = 1; i < tabItems.size(); i += 2) {
                tabItems.get(i).check = false;
            }
            break;
        default:
        }
        hnAdapter.setPage(currentPage);
        hnAdapter.notifyDataSetChanged();
    }

    /**
     * Flips only check on the second-row item; unlike the first row, hncheck is left alone.
     */
    public void onHnItemClick(BaseQuickAdapter adapter, View view, int position) {
        MinuteTabItem item = tabItems2.get(position);
        item.check = !item.check;
        hnAdapters.notifyItemChanged(position);
    }

    /**
     * The flag is ignored; it always does a non-forced gold coin refresh into goldCoinText.
     */
    public void refreshGoldCoin(boolean b) {
        UserManager.updateGoldCoin(getActivity(), goldCoinText, false);
    }

    /**
     * Same presets as updateTab1Bets but on the second digit row, and it leaves currentPlayType
     * unchanged.
     */
    public void updateTab2Bets(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton == null) {
            return;
        }
        if (1 == currentPage) {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_color8a5ae8_selector));
        } else {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_colorec4f9c_white_selector));
        }
        String tag = group.findViewById(checkedId).getTag().toString();
        int currentTab = Integer.parseInt(tag);
        switch (currentTab) {
        case 0:
            for (int i = 0; i < tabItems2.size(); i++) {
                tabItems2.get(i).check = true;
            }
            break;
        case 1:
            for (int i = 0; i < tabItems2.size(); i++) {
                tabItems2.get(i).check = i > 4;
            }
            break;
        case 2:
            for (int i = 0; i < tabItems2.size(); i++) {
                tabItems2.get(i).check = i < 5;
            }
            break;
        case 3:
            for (int i = 1; i < tabItems2.size(); i += 2) {
                tabItems2.get(i).check = true;
            }
            for (int i = 0; i < tabItems2.size(); i += 2) {
                tabItems2.get(i).check = false;
            }
            break;
        case 4:
            for (int i = 0; i < tabItems2.size(); i += 2) {
                tabItems2.get(i).check = true;
            }
            for (int i = 1; i < tabItems2.size(); i += 2) {
                tabItems2.get(i).check = false;
            }
            break;
        default:
        }
        hnAdapters.setPage(currentPage);
        hnAdapters.notifyDataSetChanged();
    }

    /**
     * Flips the shared Nums object, so numList, which the type-3 bet reads, sees the change too.
     */
    public void onNumItemClick(BaseQuickAdapter adapter, View view, int position) {
        Nums numbers = hnAdapterc.getData().get(position);
        numbers.check = !numbers.check;
        hnAdapterc.notifyItemChanged(position);
    }

    /**
     * Only recolors the checked button by page; the selection itself is left to the caller.
     */
    public void updateRadioColor(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        Log.e("RadioButton","=====RadioButton====================>");
        if (radioButton == null) {
            return;
        }
        // 按当前页设置文字颜色
        if (1 == currentPage) {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_color8a5ae8_selector));
        } else {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_colorec4f9c_white_selector));
        }
    }

    /**
     * Stores the checked child's position in the static SvgaManager.ratioIndex, which
     * onViewCreated uses to restore the choice, and writes the tag as the multiplier into the
     * three bet carrier items.
     */
    public void onMultipleChecked(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if ((group.getChildAt(i)).getId() == checkedId) {
                SvgaManager.ratioIndex = i;
                break;
            }
        }
        RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
        String tag = group.findViewById(checkedId).getTag().toString();
        // An empty tag leaves the previous multipliers in place.
        if (!TextUtils.isEmpty(tag)) {
            cpTabItems.get(0).getBetItems().get(0).mutiple =
                    Integer.parseInt(tag);
            cpTabItems.get(1).getBetItems().get(0).mutiple =
                    Integer.parseInt(tag);
            cpTabItems.get(2).getBetItems().get(0).mutiple =
                    Integer.parseInt(tag);
        }
    }

    /**
     * Asks the server to return all game coins for the current user; onFinish hides loading on
     * either outcome, and the coin display is refreshed only when the returned total is at least
     * 1.
     */
    public void fetchBackCoin() {
        User user = UserManager.getUser();
        ApiClient2.getInstance()
            .backAllGameCoin(
                user.getUid(),
                new ResultCallback<BackAllGameEntity>() {
                    @Override
                    public void onFinish() {
                        LogUtils.d("doBackAllGameCoinApi onFinish");
                        YnGameDialog.this.hideLoading();
                    }

                    @Override
                    public void onResult(int code, String msg, BackAllGameEntity backAllGameEntity) {
                        if (backAllGameEntity != null) {
                            LogUtils.d(code + "," + msg + "," + backAllGameEntity);
                        }
                        if (code == 0 && backAllGameEntity != null) {
                            if (backAllGameEntity.getAllBalance() < 1) {
                                return;
                            }

                            UserManager.updateGoldCoin(
                                getActivity(), goldCoinText, false);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Sends the base request params plus the game name to the presenter; onPeriodInfo is where
     * period data is taken in by this class.
     */
    public void requestCountDown() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name","yncp30s");
        presenter.loadPeriodInfo(params);
    }

    /**
     * Picks the first method as the default before the spinner is filled; the spinner's own first
     * selection then sets the same values again.
     */
    public void loadPlayMethods() {
        LotteryApi.getInstance()
            .getPlayMethods(
                new ResultCallback<List<YnEntity>>() {
                    @Override
                    public void onResult(int code, String msg, List<YnEntity> entities) {
                        if (entities != null) {
                            LogUtils.d(code + "," + msg + "," + entities);
                        }
                        if (code == 0 && entities != null && entities.size() > 0) {
                            methodId = entities.get(0).getMethodId();
                            multiple = entities.get(0).getMethodMut();
                            selectedIndex = 0;
                            showMethodSpinner(entities);
                        }
                    }
                });
    }

    /**
     * Clears every input mode: random-pick and tab groups, the typed numbers, the carrier item
     * flags, fresh digit rows, and unchecked 0-99 numbers reloaded into hnAdapterc.
     */
    public void resetBets() {
        shuruGroup.clearCheck();
        inputEdit.setText("");
        tab2Group.clearCheck();
        tab3Group.clearCheck();
        List<MinuteTabItem> tabs = cpTabItems.get(0).getBetItems();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).check = false;
            tabs.get(i).hncheck = false;
        }
        ((RadioButton)tab1Group.getChildAt(0)).setChecked(true);


        tabItems.clear();
        tabItems.addAll(createTabItems());
        hnAdapter.setPage(currentPage);
        hnAdapter.notifyDataSetChanged();

        tabItems2.clear();
        tabItems2.addAll(createTabItems());
        hnAdapters.setPage(currentPage);
        hnAdapters.notifyDataSetChanged();

        for (int i = 0; i < numList.size(); i++) {
            (numList.get(i)).check = false;
        }
        hnAdapterc.getData().clear();
        hnAdapterc.getData().addAll(numList);
        hnAdapterc.setPage(currentPage);
        hnAdapterc.notifyDataSetChanged();
    }

    /**
     * Reads the value of the chip chosen in SvgaManager, shows it, and writes it as betMoney into
     * every bet item of every tab group.
     */
    public void refreshChips() {
        String code = String.valueOf((ChipsVO.chipsVOS()
                .get(SvgaManager.getInstance()
                        .getChipIndex()))
                .value);
        codeText.setText(code);
        for (int i = 0; i < cpTabItems.size(); i++) {
            MinuteTabItem tabItem = cpTabItems.get(i);
            List<MinuteTabItem> betItems = tabItem.getBetItems();
            for (int j = 0; j < betItems.size(); j++) {
                MinuteTabItem item = betItems.get(j);
                item.betMoney = code;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taken before the throttle check; the bet and chip buttons also compare it with
        // lastClickTime for their own one-second guard.
        long currentClickTime = System.currentTimeMillis();
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
        case R.id.ivRecharge:
            RechargeActivity.start(requireActivity());
            break;
        case R.id.ivRefresh:
            // Spins the refresh icon once over one second while a forced gold coin refresh runs.
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(refreshImage, "rotation", 0F, 360F);
            objectAnimator.setDuration(1000);
            objectAnimator.start();
            UserManager.updateGoldCoin(getActivity(), goldCoinText, true);
            break;
        case R.id.ivWanfa:
            HelpDialog dialogHelp =
                    HelpDialog.newInstance(chipsInfo.getPlayMethod(), chipsInfo.getChinese());
            if (!dialogHelp.isAdded()) {
                dialogHelp.show(
                        getActivity().getSupportFragmentManager(),
                        HelpDialog.class.getSimpleName());
            }
            break;
        case R.id.tvTransfer:
            // Reuses the cached balance when there is one and otherwise loads it first, which then
            // opens the dialog.
            if (balanceEntity != null) {
                showBalanceDialog(balanceEntity);
            } else {
                fetchBalance(false);
            }
            break;
        case R.id.rtvBet:
            // Betting is closed during the closing window and after the deadline, so it only
            // toasts.
            if (!betOpen) {
                showToast(false, getString(R.string.closing));
                return;
            }
            if (currentClickTime - lastClickTime > 1000L) {
                lastClickTime = currentClickTime;
                // Each press removes all three carrier items from SvgaManager and then adds back
                // only the one for the current play type.
                List<MinuteTabItem> tabs = cpTabItems.get(0).getBetItems();
                SvgaManager.getInstance().removeBet(tabs.get(0));
                List<MinuteTabItem> tabs1 = cpTabItems.get(1).getBetItems();
                SvgaManager.getInstance().removeBet(tabs1.get(0));
                List<MinuteTabItem> tabs3 = cpTabItems.get(2).getBetItems();
                SvgaManager.getInstance().removeBet(tabs3.get(0));
                // The tens digit is the spinner page (1-7) and the units digit the play type, so
                // 11-71 read the digit rows, 12-72 the typed input, and 13-73 the 0-99 grid.
                switch (whichPage) {
                case 11:
                case 21:
                case 31:
                case 41:
                case 51:
                case 61:
                case 71:
                    StringBuilder beHavaBetNums1 = new StringBuilder();
                    StringBuilder beHavaBetNums2 = new StringBuilder();
                    int completebetCount1=0;
                    for (int i = 0; i < tabItems.size(); i++) {
                        if (tabItems.get(i).check) {
                            completebetCount1++;
                            beHavaBetNums1.append(tabItems.get(i).getTitle());
                            beHavaBetNums1.append(",");
                        }
                    }
                    int completebetCount2=0;
                    for (int i = 0; i < tabItems2.size(); i++) {
                        if (tabItems2.get(i).check) {
                            completebetCount2++;
                            beHavaBetNums2.append(tabItems2.get(i).getTitle());
                            beHavaBetNums2.append(",");
                        }
                    }
                        // Both rows need at least one digit; the count is then the product, e.g.
                        // row one {1, 3} and row two {0} give "1,3|0" with 2 bets.
                        if (completebetCount1==0 || completebetCount2==0) {
                        showToast(false, getString(R.string.selectLeastOne));
                        return;
                    }
                        tabs.get(0).setHeNum(beHavaBetNums1.substring(0,beHavaBetNums1.length()-1)+"|"+ beHavaBetNums2.substring(0,beHavaBetNums2.length()-1));
                        tabs.get(0).setBetCount(completebetCount1*completebetCount2);
                    SvgaManager.getInstance().addBet(tabs.get(0));
                    break;
                case 12:
                case 22:
                case 32:
                case 42:
                case 52:
                case 62:
                case 72:
                    String et_shuru = inputEdit.getText().toString();
                    if (StringUtils.isEmpty(et_shuru)) {
                        showToast(false, getString(R.string.selectLeastOne));
                        return;
                    }
                    // An empty piece between commas is rejected before splitting, while a single
                    // leading or trailing comma, such as the one random picks leave, is stripped
                    // below.
                    if (et_shuru.contains(",,")) {
                        showToast(false, "Cách thức nhập sai");
                        return;
                    }
                    if (et_shuru.endsWith(",")) {
                        et_shuru = et_shuru.substring(0,et_shuru.length()-1);
                    }
                    if (et_shuru.startsWith(",")) {
                        et_shuru = et_shuru.substring(1);
                    }

                    String[] betNums = et_shuru.split(",");
                    boolean boo = false;
                    // Each piece may have at most two characters, and a two-digit piece starting
                    // with 0 loses it, e.g. "05,7" becomes {"5", "7"}.
                    for (int i = 0; i < betNums.length; i++) {
                            if (betNums[i].length()>2) {
                                showToast(false, "Vui lòng nhập số từ 0-99");
                                return;
                            } else if (betNums[i].length()==2 && betNums[i].startsWith("0")){
                                betNums[i] = betNums[i].substring(1);
                                boo = true;
                            }
                    }

                    StringBuilder sb = new StringBuilder();
                    // The string is rebuilt only when a leading zero was removed; otherwise the
                    // trimmed input is used as typed.
                    if(betNums.length>0 && boo){
                        for (int i = 0; i < betNums.length; i++) {
                            if(i < betNums.length-1){
                                sb.append(betNums[i]);
                                sb.append(",");
                            }else {
                                sb.append(betNums[i]);
                            }
                        }
                        et_shuru= sb.toString();
                    }
                    tabs1.get(0).setHeNum(et_shuru);
                    // The bet count is the number of pieces, so repeated numbers count once each.
                    tabs1.get(0).setBetCount(betNums.length);
                    SvgaManager.getInstance().addBet(tabs1.get(0));

                    break;
                case 13:
                case 23:
                case 33:
                case 43:
                case 53:
                case 63:
                case 73:
                    // Joins the checked grid numbers, e.g. 7 and 42 give "7,42" with a count of 2;
                    // an empty selection only toasts.
                    int betCount3 = 0;
                    StringBuilder beHavaBetNums = new StringBuilder();
                    for (int i = 0; i < numList.size(); i++) {
                        if (numList.get(i).check) {
                            betCount3++;
                            beHavaBetNums.append(numList.get(i).getNum());
                            beHavaBetNums.append(",");
                        }
                    }
                    if (betCount3 == 0) {
                        showToast(false, getString(R.string.selectLeastOne));
                        return;
                    }
                    StringBuilder sb1 = new StringBuilder(
                        beHavaBetNums.substring(0, beHavaBetNums.length() - 1));
                    tabs3.get(0).setHeNum(sb1.toString());
                    tabs3.get(0).setBetCount(betCount3);
                    SvgaManager.getInstance().addBet(tabs3.get(0));
                    break;
                // Any other whichPage, such as 0, adds no carrier item but still goes on to open
                // the bet dialog.
                default:
                    break;
                }

                // The first carrier's multiplier comes from the ratio radio choice, while multiple
                // and methodId come from the spinner's play method.
                betDialog = BetDialog.newInstance(
                    2,
                    chipsInfo,
                    (cpTabItems.get(0).getBetItems()).get(0).mutiple.intValue(),
                    liveId, methodId, multiple, selectedIndex);


                    // aboveView stays visible while the bet dialog is open; a successful bet
                    // refreshes the coins and clears all selections, and dismissal hides
                    // aboveView.
                    if (!betDialog.isAdded()) {
                    aboveView.setVisibility(View.VISIBLE);
                    betDialog.show(
                        requireActivity().getSupportFragmentManager(),
                        BetDialog.class.getSimpleName());

                    betDialog.setCallback(new BetDialog.BetCallback() {
                        @Override
                        public void onSuccess() {
                            YnGameDialog.this.refreshGoldCoin(false);
                            YnGameDialog.this.resetBets();
                        }

                        @Override
                        public void onDismiss() {
                            aboveView.setVisibility(View.GONE);
                        }
                    });
                    }
            }

            break;
        case R.id.tvCode:
            // Shares lastClickTime with the bet button, so both are blocked for a second after
            // either one is pressed.
            if (currentClickTime - lastClickTime > 1000L) {
                lastClickTime = currentClickTime;
                ChipsDialog chipsDialog = ChipsDialog.newInstance(4, gameName);
                if (!chipsDialog.isAdded()) {
                    chipsDialog.show(
                        requireActivity().getSupportFragmentManager(),
                        ChipsDialog.class.getSimpleName());
                }
            }
            break;
        case R.id.tvOpen:
            LotteryRecordDialog dialog =
                    LotteryRecordDialog.newInstance("yncp30s", chipsInfo.getChinese());
            if (!dialog.isAdded()) {
                dialog.show(
                    requireActivity().getSupportFragmentManager(),
                    LotteryHistoryDialog.class.getSimpleName());
            }
            break;
        // Appends the device and language with "&", so the configured URL needs to already carry a
        // query string.
        case R.id.tvLudan:
            FullWebActivity.start(getActivity(), chipsInfo.getLudanUrl() + "&device=android" + "&lang=" + LocaleUtils.getLanguageCode());
            break;
        case R.id.tvDel:
            inputEdit.setText("");
            break;
        case R.id.tvCountDownT:
            if (cpResults != null && cpResults.size() > 0) {
                presenter.showResultHistory(requireActivity(), cpResults, countDownTotalText, false);
            }
            break;
        }
    }

    /**
     * Builds the dialog with the DialogDefault style and hands it to the presenter.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        presenter.attachDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yn_game, container, false);
    }

    /**
     * Unregisters from the EventBus registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown loop and the queued result fetches before the static state they
        // read is cleared.
        countDownText.removeCallbacks(countDownRunnable);
        // Clearing the handler also drops retry messages that loadLotteryResult has queued for
        // itself.
        resultHandler.removeCallbacksAndMessages(null);
        if (currentExpect != null) {
            currentExpect = null;
        }
        // Resets the shared bet state and whichPage so a later dialog starts with no packed bets
        // and no play type, then drops the ActivityStack entry added at the end of onViewCreated.
        SvgaManager.getInstance().reset();

        whichPage=0;

        CommonApp.appTag = "";
        ActivityStack.getInstance().remove(YnGameDialog.class);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    /**
     * An event of type 1 closes this dialog; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Anchors the window to the bottom at full width and 496 dp height on a transparent
     * background, and a touch outside cancels it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    m.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = Dimens.DensityUtils.dp2px(requireContext(), 496.0F);
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Binds the views, then, if arguments exist, builds the selection data and adapters, restores
     * the chip and ratio, and starts the method, period and coin requests; without arguments it
     * dismisses.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        aboveView = view.findViewById(R.id.aboveView);
        ImageView icon = view.findViewById(R.id.ivCp);
        TextView wanfa = view.findViewById(R.id.ivWanfa);
        arrowImage = view.findViewById(R.id.ivArrow);
        numberSpinner = view.findViewById(R.id.spinner_simple);
        TextView name = view.findViewById(R.id.tvName);
        countDownText = view.findViewById(R.id.tvCountDown);
        countDownTotalText = view.findViewById(R.id.tvCountDownT);
        tab1Group = view.findViewById(R.id.rgTab1);
        tab2Group = view.findViewById(R.id.rgTab2);
        RecyclerView rv1 = view.findViewById(R.id.rvCheck1);
        tab3Group = view.findViewById(R.id.rgTab3);
        RecyclerView rv2 = view.findViewById(R.id.rvCheck2);
        ratioGroup = view.findViewById(R.id.rgRatio4);
        goldCoinText = view.findViewById(R.id.tvGoldCoin);
        TextView bet = view.findViewById(R.id.rtvBet);
        codeText = view.findViewById(R.id.tvCode);
        ImageView code = view.findViewById(R.id.tvCode_bg);
        xuanhaoLayout = view.findViewById(R.id.xuanhaoRl);
        shuruLayout = view.findViewById(R.id.shuruRl);
        RadioButton rb18 = view.findViewById(R.id.rb18);
        TextView tvmanual = view.findViewById(R.id.tv_shuru);
        shuruGroup = view.findViewById(R.id.rgShuru);
        inputEdit = view.findViewById(R.id.et_shuru);



        cartRecycler = view.findViewById(R.id.rvCart);

        resultLayout = view.findViewById(R.id.ll_result);
        titleText = view.findViewById(R.id.tv_title);
        ballTm = view.findViewById(R.id.tv_tm);
        ball1 = view.findViewById(R.id.tvg1);
        ball2 = view.findViewById(R.id.tvg2);
        ball3 = view.findViewById(R.id.tvg3);
        ball4 = view.findViewById(R.id.tvg4);
        ball5 = view.findViewById(R.id.tvg5);
        ball6 = view.findViewById(R.id.tvg6);
        ball7 = view.findViewById(R.id.tvg7);
        ball8 = view.findViewById(R.id.tvg8);
        ball9 = view.findViewById(R.id.tvg9);
        ball10 = view.findViewById(R.id.tvg10);
        ball11 = view.findViewById(R.id.tvg11);
        ball12 = view.findViewById(R.id.tvg12);
        ball13 = view.findViewById(R.id.tvg13);
        ball14 = view.findViewById(R.id.tvg14);
        ball15 = view.findViewById(R.id.tvg15);
        ball16 = view.findViewById(R.id.tvg16);
        ball17 = view.findViewById(R.id.tvg17);

        refreshImage = view.findViewById(R.id.ivRefresh);
        ludanText = view.findViewById(R.id.tvLudan);
        ludanText.setOnClickListener(this);
        bet.setOnClickListener(this);
        wanfa.setOnClickListener(this);
        codeText.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        view.findViewById(R.id.tvTransfer).setOnClickListener(this);
        view.findViewById(R.id.ivRefresh).setOnClickListener(this);
        view.findViewById(R.id.tvDel).setOnClickListener(this);
        view.findViewById(R.id.tvOpen).setOnClickListener(this);

        goldCoinText.setSelected(true);
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(ChipsVO.class.getSimpleName());
            if (serializable != null) {
                chipsInfo = (ChipsVO)serializable;
                gameName = chipsInfo.getName();
                if (!TextUtils.isEmpty(chipsInfo.getIcon())) {
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "gameList",chipsInfo.getId(),
                        chipsInfo.getIcon(), R.drawable.img_default,
                        icon);
                }
                MinuteTabItem.lotteryTitle = chipsInfo.getChinese();
            }




            // Builds the 0-99 numbers used by the grid mode; the cart grid shows them ten per row.
            for (int i = 0; i < 100; i++) {
                Nums numbers = new Nums(i, false);
                numList.add(numbers);
            }

            if (TextUtils.isEmpty(chipsInfo.getLudanUrl())) {
                ludanText.setVisibility(View.GONE);
            } else {
                ludanText.setVisibility(View.VISIBLE);
            }

            liveId = getArguments().getLong("liveId", 0);

            // Bet carrier items depend on the game name taken from the chip info.
            cpTabItems = new CpFactory().createFactory(gameName).getCpVoByType(requireActivity()).getTabItems();

            rv1.setLayoutManager(new GridLayoutManager(getActivity(), 10));
            rv2.setLayoutManager(new GridLayoutManager(getActivity(), 10));


            GridLayoutManager manager = new GridLayoutManager(getActivity(), 10);
            cartRecycler.setLayoutManager(manager);
            tabItems.addAll(createTabItems());
            tabItems2.addAll(createTabItems());
            hnAdapter = new HnAdapter(tabItems,currentPage);
            hnAdapters = new HnAdapters(tabItems2,currentPage);
            // Starts empty; the first spinner selection fills it from numList.
            hnAdapterc = new HnAdapterc(new ArrayList<>(),currentPage);
            rv1.setAdapter(hnAdapter);
            rv2.setAdapter(hnAdapters);
            cartRecycler.setAdapter(hnAdapterc);
            numberSpinner.setBackgroundColor(0);
            tab1Group.setOnCheckedChangeListener(new Tab1CheckListener(this));
            tab2Group.setOnCheckedChangeListener(new CheckedChangeForwarder(this));
            tab3Group.setOnCheckedChangeListener(new Tab3CheckListener(this));

            hnAdapter.setOnItemChildClickListener(new TabItemClickListener(this));
            hnAdapters.setOnItemChildClickListener(new HnItemClickListener(this));
            hnAdapterc.setOnItemChildClickListener(new NumItemClickListener(this));
            bindRatioCheck();
            shuruGroup.setOnCheckedChangeListener(new RadioGroupForwarder(this));
            // Each random-pick button fills the input with as many numbers as its tag, each drawn
            // on its own from RandomUtils.randomInt(0, 99), so repeats can occur, and the text
            // ends with a comma that the bet parsing strips.
            for (int i = 0; i < shuruGroup.getChildCount(); i++) {
                RadioButton radioButton =(RadioButton) shuruGroup.getChildAt(i);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 随机生成 tag 指定个数的 0-99 号码
                        int num = Integer.parseInt(radioButton.getTag().toString());
                        StringBuilder sb = new StringBuilder();

                        ArrayList<Integer> randomNums = new ArrayList<>();
                        for (int i = 0; i < num; i++) {
                            int randomNumber = RandomUtils.randomInt(0, 99);
                            randomNums.add(randomNumber);
                        }

                        for (Integer item : randomNums) {
                            sb.append(item).append(",");
                        }

                        inputEdit.setText(sb.toString());
                    }
                });
            }

            // A saved chip index above 0 is restored; for the last chip the saved custom value is
            // written back first, and if that value is empty the chip index is left as SvgaManager
            // had it.
            int lastChipsIndex = AppConfig.getChipIndex(gameName);
            if (lastChipsIndex > 0) {
                String codeStr = AppConfig.getChipValue(gameName);
                if (lastChipsIndex == ChipsVO.chipsVOS().size() - 1) {
                    if (!TextUtils.isEmpty(codeStr)) {
                        ChipsVO.chipsVOS().get(lastChipsIndex).setValue("" + codeStr);
                        SvgaManager.getInstance().setChipIndex( lastChipsIndex);
                    }
                } else {
                    SvgaManager.getInstance().setChipIndex(lastChipsIndex);
                }
            } else {
                SvgaManager.getInstance().setChipIndex(0);
            }

            ((RadioButton)tab1Group.getChildAt(0)).setChecked(true);
            refreshChips();
            loadPlayMethods();
            requestCountDown();
            ((RadioButton)ratioGroup.getChildAt(SvgaManager.ratioIndex)).setChecked(true);

            refreshGoldCoin(true);
            // When the user's gold coin is below 1, coins held in games are pulled back first.
            if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
                fetchBackCoin();
            }
            ActivityStack.getInstance().add(YnGameDialog.class, this);
        } else {
            // Without arguments there is no chip info to build from, so the dialog closes.
            dismiss();
        }
    }
}
