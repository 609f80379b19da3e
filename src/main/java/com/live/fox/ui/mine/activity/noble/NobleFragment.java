/*
 * Shows one noble grade inside NobleActivity and lets the user buy it. On view creation it reads
 * the grade from the arguments, takes that grade's price from the activity's vipList, shows the
 * badge and price, and fills a three-column grid with the privileges getFunctionItems builds for
 * the grade. Tapping a privilege opens the swipeable detail screen. The buy button asks for
 * confirmation, then calls buyNoble with the grade and reacts to the result code, offering
 * recharge when the code is 4003. The static helpers need only a Context.
 */
package com.live.fox.ui.mine.activity.noble;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.FunctionItem;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One noble grade of NobleActivity: its badge, price and privileges, and the button that buys it.
 * Grades run from 1 (gold) to 5 (king); each grade keeps the privileges of the ones below it.
 */
public class NobleFragment extends Fragment {

    /**
     * Indexed by grade minus one, five entries for grades 1 to 5.
     */
    private static final int[] BADGES = {R.drawable.level_badge_1, R.drawable.level_badge_2,
            R.drawable.level_badge_3, R.drawable.level_badge_4, R.drawable.level_badge_5};

    /**
     * Set in onViewCreated: level defaults to 1, and price stays 0 when the activity's list is
     * null or shorter than the level.
     */
    private int level;
    private double price;

    public static NobleFragment newInstance(int level) {
        NobleFragment fragment = new NobleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The badge of a grade; a level outside 1 to 5 gets the nearest grade's badge.
     */
    public static FunctionItem getFunctionItem(Context context, int level) {
        // Clamps before indexing, so the array is never overrun. Level 0 gives max(1, 0) = 1,
        // index 0; level 7 gives min(7, 5) = 5, index 4. The same resource fills both image
        // fields.
        int res = BADGES[Math.max(1, Math.min(level, BADGES.length)) - 1];
        return new FunctionItem(res, res, context.getString(R.string.noble_fun_badge));
    }

    /**
     * The privileges of a grade: badge and group for all, a pretty number from 2, room hiding from
     * 4, chat and rank hiding at 5 (the same levels MyNobleActivity allows). A price above 0 is
     * added to the badge's title.
     */
    public static List<FunctionItem> getFunctionItems(Context context, int level, double price) {
        List<FunctionItem> items = new ArrayList<>();
        FunctionItem badge = getFunctionItem(context, level);
        // With price 0, as onViewCreated passes it, the title stays plain. Counting items: level 1
        // gives 2, level 3 gives 3, level 4 gives 4, level 5 gives 6.
        String badgeTitle = price > 0 ? badge.getTitle() + " " + NumberFormatUtils.format(price) + context.getString(R.string.gold)
                : badge.getTitle();
        items.add(new FunctionItem(badge.getResSmall(), badge.getResId(), badgeTitle));
        items.add(new FunctionItem(badge.getResSmall(), R.drawable.ic_my_noble, context.getString(R.string.noble_fun_group)));
        if (level >= 2) {
            items.add(new FunctionItem(badge.getResSmall(), R.drawable.ic_my_noble, context.getString(R.string.noble_fun_number)));
        }
        if (level >= 4) {
            items.add(new FunctionItem(badge.getResSmall(), R.drawable.ic_my_noble, context.getString(R.string.noble_fun_room_hide)));
        }
        if (level >= 5) {
            items.add(new FunctionItem(badge.getResSmall(), R.drawable.ic_my_noble, context.getString(R.string.noble_fun_chat_hide)));
            items.add(new FunctionItem(badge.getResSmall(), R.drawable.ic_my_noble, context.getString(R.string.noble_fun_rank_hide)));
        }
        return items;
    }

    /**
     * Only dismisses the dialog; the view argument is not used.
     */
    static void onCancelClick(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Same as onCancelClick: a dismiss and nothing more.
     */
    static void onDismissClick(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_noble, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the fragment was made without arguments, so newInstance is
        // the way to create it.
        level = requireArguments().getInt("level", 1);
        // The cast makes NobleActivity the only host that works; any other activity throws
        // ClassCastException here.
        NobleActivity activity = (NobleActivity) requireActivity();
        // The VIP list is in grade order, so grade n costs the n-th entry's price.
        if (activity.vipList != null && activity.vipList.size() >= level) {
            price = activity.vipList.get(level - 1).getPrice();
        }
        ((ImageView) view.findViewById(R.id.ivNoble)).setImageResource(getFunctionItem(activity, level).getResId());
        ((TextView) view.findViewById(R.id.tvPrice)).setText(NumberFormatUtils.format(price) + getString(R.string.gold));
        RecyclerView rvFunction = view.findViewById(R.id.rvFunction);
        rvFunction.setLayoutManager(new GridLayoutManager(activity, 3));
        // Passes price 0.0, so the badge title in the grid carries no price.
        BaseQuickAdapter<FunctionItem, BaseViewHolder> adapter = new BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_robble_adapter, getFunctionItems(activity, level, 0.0)) {
            @Override
            protected void convert(BaseViewHolder helper, FunctionItem item) {
                helper.setText(R.id.tvFunTitle, item.getTitle());
                // A false flag here sets the description view to GONE.
                helper.setGone(R.id.tvFunDes, false);
                helper.setImageResource(R.id.ivFunction, item.getResId());
            }
        };
        adapter.setOnItemClickListener(new FragmentItemClickListener(this));
        rvFunction.setAdapter(adapter);
        // The buy listener is given the level as its position, so the "position" that reaches
        // buyNoble is the grade number.
        view.findViewById(R.id.tvBuy).setOnClickListener(new PositionClickListener(this, level));
    }

    /**
     * Opens the tapped privilege, with the others to swipe through.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the adapter's rows into a new list and opens the detail screen at the tapped
        // index.
        NobleDialogActiviy.start(requireActivity(), new ArrayList<FunctionItem>(adapter.getData()), position);
    }

    /**
     * The buy button: asks before spending the grade's price.
     */
    public void onPositionClick(int position, View view) {
        // The positive button carries the grade on to onPositionDialog; the negative one only
        // dismisses.
        DialogHelper.showTwoButtonDialog(requireActivity(), getString(R.string.noble_buy_confirm,
                NumberFormatUtils.format(price)), DismissFragmentListener.INSTANCE, new PositionDialogListener(this, position));
    }

    /**
     * Buys the grade. Without enough gold (4003) the user is offered the recharge screen.
     */
    public void onPositionDialog(int position, View view, ActionDialog dialog) {
        // The confirmation closes before the request goes out, so a slow reply leaves no dialog
        // open.
        dialog.dismiss();
        ApiClient2.getInstance().buyNoble(position, new ResultCallback<Object>() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // The reply can arrive after the fragment has left its activity. There, getString
                // and requireActivity would throw, so such a reply is dropped.
                if (!isAdded()) {
                    return;
                }
                if (code == 0) {
                    ToastUtils.showToast(getString(R.string.noble_buy_success));
                } else if (code == 4003) {
                    DialogHelper.showTwoButtonDialog(requireActivity(), getString(R.string.insufficient_blance),
                            CancelFragmentListener.INSTANCE, new FragmentConfirmListener(NobleFragment.this));
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Closes the insufficient-balance dialog, then opens recharge from the host activity.
     */
    public void onConfirm(View view, ActionDialog dialog) {
        dialog.dismiss();
        RechargeActivity.start(requireActivity());
    }
}
