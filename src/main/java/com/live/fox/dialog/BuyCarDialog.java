/*
 * Shows a bottom sheet for buying a car item (a Gift) from the shop, with an SVGA preview
 * animation, and sends the purchase request. onCreate takes the gift from the argument bundle, and
 * onCreateView builds everything through initViews. The sheet uses one of two modes: a grid of
 * server-supplied day and price configurations (purchaseMode 0), or four fixed duration options of
 * 7, 30, 90 and 180 days (purchaseMode 1). The shared selectedIndex and selectedDays fields hold
 * the choice, and the buy button routes to buyCar or buyCarWithDays by mode. Both send only the
 * gift id and a day count, then close on success, offer recharge on code 4003 or show the server
 * message.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;
import com.live.fox.entity.ShopCarConfig;
import com.live.fox.svga.SvgaCache;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.utils.CoinCalculator;
import com.live.fox.utils.FeatureFlags;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpanUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyCarDialog extends DialogFragment implements View.OnClickListener {
    TextView title;
    ImageView closeButton;
    TextView buyButton;
    LinearLayout moneyLayout1;
    LinearLayout moneyLayout2;
    LinearLayout moneyLayout3;
    LinearLayout moneyLayout4;
    TextView dayText1;
    TextView dayText2;
    TextView dayText3;
    TextView dayText4;
    TextView moneyText1;
    TextView moneyText2;
    TextView moneyText3;
    TextView moneyText4;
    ShopActivity shopActivity;
    RecyclerView recyclerView;
    Gift gift;
    /**
     * Index of the chosen option: in grid mode it is the adapter position that convert highlights,
     * and in fixed mode the values 0 to 3 map to 7, 30, 90 or 180 days in buyCarWithDays.
     */
    int selectedIndex = 0;
    private BaseQuickAdapter adapter;
    private List<ShopCarConfig> carConfigs = new ArrayList<>();
    /**
     * Day count sent by buyCar; it starts at 7, is replaced by the first configuration's day when
     * the list is non-empty, and changes on each grid tap.
     */
    private int selectedDays = 7;
    private int purchaseMode;//0：按配置列表购买，1：按固定天数选项购买
    /**
     * Container of the four fixed options, shown only in fixed mode and hidden in grid mode.
     */
    RelativeLayout numLayout;

    /**
     * Stores the gift as a Serializable argument so the fragment keeps it across recreation;
     * onCreate reads it back under the same "gift" key.
     */
    public static BuyCarDialog newInstance(Gift gift) {
        BuyCarDialog dialog = new BuyCarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gift", gift);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Attached once the preview has parsed; when playback finishes it clears the parsed video
     * entity that was handed to the drawable.
     */
    private void setupSvgaCallback(SVGAImageView svgaImageView, SVGAVideoEntity videoItem) {
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                LogUtils.log("path: + 互动onFinished");
                Log.e("---IM->--Svgagift---", "=onFinished==>");
                videoItem.clear();
            }

            @Override public void onPause() {}
            @Override public void onRepeat() {}
            @Override public void onStep(int frame, double percentage) {}
        });
    }

    private void initViews(View view) {
        title = view.findViewById(R.id.tv_title);
        closeButton = view.findViewById(R.id.iv_close);
        buyButton = view.findViewById(R.id.iv_buy);
        moneyLayout1 = view.findViewById(R.id.layout_money1);
        moneyLayout2 = view.findViewById(R.id.layout_money2);
        moneyLayout3 = view.findViewById(R.id.layout_money3);
        moneyLayout4 = view.findViewById(R.id.layout_money4);
        dayText1 = view.findViewById(R.id.tv_day1);
        dayText2 = view.findViewById(R.id.tv_day2);
        dayText3 = view.findViewById(R.id.tv_day3);
        dayText4 = view.findViewById(R.id.tv_day4);
        moneyText1 = view.findViewById(R.id.tv_money1);
        moneyText2 = view.findViewById(R.id.tv_money2);
        moneyText3 = view.findViewById(R.id.tv_money3);
        moneyText4 = view.findViewById(R.id.tv_money4);
        numLayout = view.findViewById(R.id.layNum);
        recyclerView = view.findViewById(R.id.recyclerView);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moneyLayout1.setOnClickListener(this);
        moneyLayout2.setOnClickListener(this);
        moneyLayout3.setOnClickListener(this);
        moneyLayout4.setOnClickListener(this);

        // Debug logging only; the values computed here are not used for the labels below.
        LogUtils.log("" + gift.getGoldCoin() * 180);

        LogUtils.log("" + CoinCalculator.multiply(gift.getGoldCoin() * 180, 0.7));


        // Labels are computed locally from the per-day price: 7 days at full rate, then 30, 90 and
        // 180 days at 0.9, 0.8 and 0.7 of it, truncated to whole coins. The 0.1 added before the
        // cast keeps a product such as 269.9999 from truncating one coin low; with goldCoin 10 the
        // labels are 70, 270, 720 and 1260. They are display only, since the request carries just
        // the gift id and days.
        moneyText1.setText("" + NumberFormatUtils.format((double) (gift.getGoldCoin() * 7)) + getString(R.string.gold));
        moneyText2.setText("" + NumberFormatUtils.format((double) (long) (gift.getGoldCoin() * 30 * 0.9 + 0.1)) + getString(R.string.gold));
        moneyText3.setText("" + NumberFormatUtils.format((double) (long) (gift.getGoldCoin() * 90 * 0.8 + 0.1)) + getString(R.string.gold));
        moneyText4.setText("" + NumberFormatUtils.format((double) (long) (gift.getGoldCoin() * 180 * 0.7 + 0.1)) + getString(R.string.gold));


        // The first label holds the smallest of the four values, so if it exceeds 10 characters
        // the others do too; all four shrink together to keep the row uniform.
        if (moneyText1.getText().toString().length() > 10) {
            moneyText1.setTextSize(10);
            moneyText2.setTextSize(10);
            moneyText3.setTextSize(10);
            moneyText4.setTextSize(10);
        }

        GridLayoutManager mlayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new SpaceItemDecoration(7));
        recyclerView.setLayoutManager(mlayoutManager);
        // When the gift has no configuration list, neither mode is set up here, so purchaseMode
        // keeps its default 0 and a purchase sends the initial 7 days.
        if(gift.getCarConfigResponseList() != null){
            try {
                // The list is round-tripped through JSON to turn whatever element type the gift
                // holds into ShopCarConfig objects; any exception in this block drops to the
                // fixed-option mode in the catch.
                String s = new Gson().toJson(gift.getCarConfigResponseList());
                if(!TextUtils.isEmpty(s)){
                    List<ShopCarConfig> carConfigList = new Gson().fromJson(s, new TypeToken<List<ShopCarConfig>>() {}.getType());
                    carConfigs.addAll(carConfigList);
                    if(carConfigs.size() > 0){
                        recyclerView.setVisibility(View.VISIBLE);
                        // Preselects the first configuration to match selectedIndex 0, which
                        // convert highlights on first bind.
                        selectedDays = carConfigs.get(0).getDay();
                    }
                    recyclerView.setAdapter(adapter = new BaseQuickAdapter<ShopCarConfig, BaseViewHolder>(R.layout.item_shop_gold,carConfigs) {
                        @Override
                        protected void convert(BaseViewHolder helper, ShopCarConfig item) {
                            helper.setText(R.id.tvDay, item.getDay()+"");
                            // Prints the total without grouping separators or trailing zeros, so
                            // 1260.0 shows as 1260 and 12.5 stays 12.5.
                            DecimalFormat df=new DecimalFormat("###################.###########");
                            String m=df.format(item.getTotalPrice());
                            String tip = "";
                            helper.setText(R.id.tvMoney, m+tip);
                            // Registers the cell as a child click target, so taps reach
                            // onCarSelected through the adapter's child-click listener set below.
                            helper.addOnClickListener(R.id.layout_money);
                            TextView tvMoney = helper.getView(R.id.tvMoney);
                            TextView tvDay = helper.getView(R.id.tvDay);
                            LinearLayout layoutMoney = helper.getView(R.id.layout_money);
                            // Compares against the live adapter position, so after onCarSelected
                            // calls notifyDataSetChanged only the chosen cell gets the selected
                            // stroke.
                            if(selectedIndex == helper.getAdapterPosition()){
                                layoutMoney.setBackgroundResource(R.drawable.shape_7646f5_storke_1_corners_8);
                            }else{
                                layoutMoney.setBackgroundResource(R.drawable.shape_e8e8e8_storke_1_corners_8);
                            }
                        }
                    });
                    adapter.setOnItemChildClickListener(this::onCarSelected);
                    purchaseMode = 0;
                    numLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                LogUtils.log("Exception","====e======>"+e.getMessage());
                // Fallback: shows the fixed options and highlights the first, which matches the
                // default of 7 days.
                purchaseMode = 1;
                numLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                selectOption(0);
            }
        }

        // The title is the buy string, a space and the gift name, with the primary colour set
        // through SpanUtils before create builds the text.
        SpanUtils titleSpan = new SpanUtils();
        titleSpan.append(getString(R.string.buy) + " ");
        titleSpan.append(gift.getGname());
        titleSpan.setForegroundColor(getResources().getColor(R.color.colorPrimary));
        title.setText(titleSpan.create());

        //初始化svga动画
        try {
            SVGAImageView layPortraitFrame = view.findViewById(R.id.svga_preview_admission);
            // The preview loads only when arguments exist, from the SVGA cache file at
            // .tx/<gid>/<gid>. A missing file makes the FileInputStream constructor throw
            // FileNotFoundException, which is caught below, so the dialog opens without animation.
            if (getArguments() != null) {
                SVGAParser svgaParser = new SVGAParser(requireActivity());
                String path = SvgaCache.dirPath + ".tx/" + gift.getGid() + "/" + (gift.getGid());
                Log.e("SVGAImageView", "======path======>" + path);
                File file = new File(path);
                Log.e("SVGAImageView", "======isFileExists======>" + FeatureFlags.isFileExists(file));
                svgaParser.decodeFromInputStream(
                        new BufferedInputStream(new FileInputStream(file)),
                        file.getAbsolutePath(),
                        new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                Log.e("SVGAImageView", "======onComplete======>" + videoItem);
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                layPortraitFrame.setImageDrawable(drawable);
                                layPortraitFrame.startAnimation();
                                // stepToFrame with true rewinds to frame 0 and keeps playing.
                                layPortraitFrame.stepToFrame(0, true);
                                setupSvgaCallback(layPortraitFrame, videoItem);
                            }

                            @Override
                            public void onError() {
                                Log.e("SVGAImageView", "onError: ");
                            }
                        }
                        ,true,null,null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers cancel or recharge; cancel only dismisses the prompt, while onRechargeClick also
     * opens RechargeActivity.
     */
    private void showRechargeDialog() {
        DialogHelper.showChoiceDialog(getActivity(), getActivity().getString(R.string.insufficient_blance), getActivity().getString(R.string.cancel), getActivity().getString(R.string.recharge2), (clickedView, dialog) -> dialog.dismiss(), this::onRechargeClick);
    }

    public void onRechargeClick(View view, ActionDialog dialog) {
        dialog.dismiss();
        RechargeActivity.start(getActivity());
    }

    /**
     * Grid-mode child click handler: records the position and its day count, then redraws every
     * cell so the highlight moves.
     */
    public void onCarSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        selectedDays = carConfigs.get(position).getDay();
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets all four fixed options to the outlined primary style, then fills the option at
     * position with the theme background and white text. A position outside 0 to 3 leaves all four
     * outlined but still stores the index.
     */
    public void selectOption(int position) {
        this.selectedIndex = position;
        moneyLayout1.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText1.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText1.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyLayout2.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText2.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText2.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyLayout3.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText3.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText3.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyLayout4.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText4.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText4.setTextColor(getResources().getColor(R.color.colorPrimary));
        switch (position) {
            case 0:
                moneyLayout1.setBackgroundResource(R.drawable.shape_corners_20_them);
                dayText1.setTextColor(Color.WHITE);
                moneyText1.setTextColor(Color.WHITE);
                break;
            case 1:
                moneyLayout2.setBackgroundResource(R.drawable.shape_corners_20_them);
                dayText2.setTextColor(Color.WHITE);
                moneyText2.setTextColor(Color.WHITE);
                break;
            case 2:
                moneyLayout3.setBackgroundResource(R.drawable.shape_corners_20_them);
                dayText3.setTextColor(Color.WHITE);
                moneyText3.setTextColor(Color.WHITE);
                break;
            case 3:
                moneyLayout4.setBackgroundResource(R.drawable.shape_corners_20_them);
                dayText4.setTextColor(Color.WHITE);
                moneyText4.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Grid-mode purchase using selectedDays. The loading dialog and all result handling go through
     * shopActivity, which is set only when the host is ShopActivity; under any other host the
     * callback does nothing.
     */
    public void buyCar() {
        if (getActivity() instanceof ShopActivity) {
            shopActivity = (ShopActivity) getActivity();
            shopActivity.showLoadingDialog(getString(R.string.buying), false, true);
        }
        ApiClient2.getInstance().buyCar(gift.getGid(), selectedDays, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (shopActivity != null) {
                    shopActivity.dismissLoadingDialog();
                    // Code 0 closes this sheet and confirms, 4003 opens the insufficient-balance
                    // prompt, and any other code shows the server message.
                    if (code == 0) {
                        BuyCarDialog.this.dismiss();
                        shopActivity.showToast(true, getString(R.string.buyCarSuccess));
                    } else if (code == 4003) {
                        showRechargeDialog();
                    } else {
                        shopActivity.showToast(false, msg);
                    }
                }
            }
        });
    }

    /**
     * Fixed-mode purchase: maps selectedIndex to a day count, keeping 7 for an index outside 0 to
     * 3, then uses the same request and result handling as buyCar.
     */
    public void buyCarWithDays() {
        int days = 7;
        switch (selectedIndex) {
            case 0:
                days = 7;
                break;
            case 1:
                days = 30;
                break;
            case 2:
                days = 90;
                break;
            case 3:
                days = 180;
                break;
        }
        if (getActivity() instanceof ShopActivity) {
            shopActivity = (ShopActivity) getActivity();
            shopActivity.showLoadingDialog(getString(R.string.buying), false, true);
        }
        ApiClient2.getInstance().buyCar(gift.getGid(), days, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (shopActivity != null) {
                    shopActivity.dismissLoadingDialog();
                    if (code == 0) {
                        BuyCarDialog.this.dismiss();
                        shopActivity.showToast(true, getString(R.string.buyCarSuccess));
                    } else if (code == 4003) {
                        showRechargeDialog();
                    } else {
                        shopActivity.showToast(false, msg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The buy button picks the request by purchaseMode; the four option rows only change the
        // selection.
        switch (view.getId()) {
            case R.id.iv_buy:
                if(purchaseMode == 0)
                    buyCar();
                else
                    buyCarWithDays();
                break;
            case R.id.layout_money1:
                selectOption(0);
                break;
            case R.id.layout_money2:
                selectOption(1);
                break;
            case R.id.layout_money3:
                selectOption(2);
                break;
            case R.id.layout_money4:
                selectOption(3);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.gift = (Gift) arguments.getSerializable("gift");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_buypron, container, false);
        initViews(inflate);

        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Window settings are applied here, once the dialog exists, to make a full-width sheet pinned
     * to the bottom with a transparent background and slide animation. If the host activity or its
     * window manager is missing, it returns before the layout parameters are set.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window == null) return;
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() == null) {
            return;
        }
        WindowManager windowManager = getActivity().getWindowManager();
        if (windowManager == null) {
            return;
        }
        windowManager.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
    }
}
