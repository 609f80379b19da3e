/*
 * Builds a bottom dialog where the user picks anchors to follow from two rows. The first row shows
 * up to three entries drawn at random from the cached live list; the second shows up to six
 * entries from a rank request, all of them starting selected. Each item's recommedChoose flag
 * holds its selection and is toggled by the ivChoose icon. On confirm, the flagged ids from both
 * lists are submitted and MainActivity opens. initView runs inside onCreateDialog: it fills the
 * follow row from the cache right away and the rank row when the request replies.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RankApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.Rank;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendDialog extends DialogFragment implements View.OnClickListener{

    //关注列表
    private List<LiveListV2Entity.ListDataVosBean> followList = new ArrayList<>();
    //主播ids
    private List<Long> anchorIds = new ArrayList<>();
    //主播列表
    private List<Rank> rankList = new ArrayList<>();
    private RecyclerView anchorRecycler, followRecycler;
    BaseQuickAdapter followAdapter, anchorAdapter;
    private int pageType = 0;
    /**
     * Rebuilt from scratch on every confirm, so ids from an earlier failed submit do not linger.
     */
    private List<String> selectedIds = new ArrayList<>();
    private ImageView refreshIcon;
    /**
     * Read from the arguments in initView; newEmptyInstance leaves the key out, so it reads as
     * false there.
     */
    private boolean isRw = false;


    public RecommendDialog() {
        // 空构造函数，无参数
    }

    // 提供一个静态方法来创建 Fragment 的实例
    public static RecommendDialog newInstance(boolean isRw) {
        RecommendDialog fragment = new RecommendDialog();
        Bundle args = new Bundle();
        args.putBoolean("isRw",isRw);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(Dialog dialog){
        // Requires non-null arguments, which both factory methods provide by always setting a
        // Bundle.
        isRw = getArguments().getBoolean("isRw");
        followRecycler = dialog.findViewById(R.id.rvFollow);
        refreshIcon = dialog.findViewById(R.id.ivRefresh);
        anchorRecycler = dialog.findViewById(R.id.rvAnchor);
        dialog.findViewById(R.id.ivRefresh).setOnClickListener(this);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(this);

        followRecycler.addItemDecoration(new SpaceItemDecoration(16));
        // followList is only the starting data. loadRecommend replaces it with the cached list or
        // a three-item slice of it, and those beans are the same objects followList holds.
        followRecycler.setAdapter(followAdapter = new BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder>(R.layout.item_recomennd_child, followList) {
            @Override
            protected void convert(BaseViewHolder holder, LiveListV2Entity.ListDataVosBean rank) {
                ImageView ivHead = holder.getView(R.id.ivHead);
                ImageView ivGif = holder.getView(R.id.ivGif);

                ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(rank.getLiveListAnchorInfoVO().getAnchorId()), rank.getLiveListAnchorInfoVO().getAvatar(), R.drawable.img_default, ivHead);

                TextView tvName = holder.getView(R.id.tvName);
                tvName.setText(rank.getLiveListAnchorInfoVO().getNickname());
                tvName.setSelected(true);
                // A repeat limit of -1 makes the marquee loop indefinitely.
                tvName.setMarqueeRepeatLimit(-1);
                holder.setImageResource(R.id.ivChoose,rank.getLiveListAnchorInfoVO().isRecommedChoose()?R.drawable.ic_recommend_choose : R.drawable.ic_recommend_choose_false);
                // Registers ivChoose for child clicks, which sends taps to onFollowChildClick.
                holder.addOnClickListener(R.id.ivChoose);
                ImageLoader.loadGif(getActivity(), R.drawable.ic_regither_liveing, ivGif);
            }
        });

        anchorRecycler.addItemDecoration(new SpaceItemDecoration(16));
        // rankList is passed here once and never swapped, so adapter positions always index
        // rankList directly; onRankChildClick relies on this.
        anchorRecycler.setAdapter(anchorAdapter = new BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_recomennd_child, rankList) {
            @Override
            protected void convert(BaseViewHolder holder, Rank rank) {
                TextView tvName = holder.getView(R.id.tvName);

                ImageView ivHead = holder.getView(R.id.ivHead);
                ImageView ivGif = holder.getView(R.id.ivGif);

                ImageLoader.loadCachedOrDownloadImage(getActivity(), "live", String.valueOf(rank.getUid()), rank.getAvatar(), R.drawable.img_default, ivHead);
                tvName.setText(rank.getNickname());
                tvName.setSelected(true);
                tvName.setMarqueeRepeatLimit(-1);
                holder.setText(R.id.tvHotNums, "" + rank.getRankValue());
                holder.setImageResource(R.id.ivChoose,rank.isRecommedChoose()?R.drawable.ic_recommend_choose : R.drawable.ic_recommend_choose_false);
                holder.addOnClickListener(R.id.ivChoose);
                // The live gif is shown only when this anchor also appears in the cached live list
                // that loadRecommend collected into anchorIds.
                if (!anchorIds.contains(rank.getAnchorId())) {
                    ivGif.setVisibility(View.GONE);
                } else {
                    ivGif.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(getActivity(), R.drawable.ic_regither_liveing, ivGif);
                }
            }
        });

        followAdapter.setOnItemChildClickListener(this::onFollowChildClick);
        anchorAdapter.setOnItemChildClickListener(this::onRankChildClick);

        // Runs before the rank request so anchorIds is already filled when rank rows first bind.
        loadRecommend(pageType);

        loadRankData();
    }

    private void loadRankData() {
        RankApi.getInstance().getRankDetail(1,3 ,new ResultCallback<List<Rank>>() {

            @Override
            public void onResult(int code, String message, List<Rank> data) {
                // Only code 0 with non-null data changes the list; any other reply leaves the row
                // as it was.
                if (code == 0 && data != null) {
                    rankList.clear();;
                    // Caps the row at six: a reply of ten ranks keeps the first six in reply
                    // order, and each kept entry is then preselected.
                    rankList.addAll(data.size() > 6 ?data.subList(0,6):data);
                    for (Rank rank : rankList) {
                        rank.setRecommedChoose(true);
                    }
                    anchorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Arguments are set but empty, so isRw reads false and cancel takes the navigation path.
     */
    public static RecommendDialog newEmptyInstance() {
        RecommendDialog fragment = new RecommendDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.transfer_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_recommend_dialog);
        // Touches outside the dialog do not close it; tvCancel and a successful confirm call
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        // Runs after setContentView so the findViewById calls in initView can see the inflated
        // layout.
        initView(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent); // 设置为背景资源
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Applies the width and height set above to the window.
        window.setAttributes(params);
        return dialog;
    }

    private void submitSelection(){
        // Walks the whole cached follow list, not only the three entries shown, and then every
        // flagged rank entry.
        selectedIds.clear();
        for (LiveListV2Entity.ListDataVosBean rank : followList) {
            if (rank.getLiveListAnchorInfoVO().isRecommedChoose()) {
                // Follow entries contribute the room's anchor id, while rank entries contribute
                // their uid.
                selectedIds.add(String.valueOf(rank.getLiveListRoomBaseVO().getAnchorId()));
            }
        }

        for (Rank rank : rankList) {
            if (rank.isRecommedChoose()) {
                selectedIds.add(String.valueOf(rank.getUid()));
            }
        }

        if (selectedIds.size() == 0) {
            // With nothing selected, MainActivity opens without any request, and the dialog is not
            // dismissed on this path.
            MainActivity.start(getActivity());
        } else {
            // Joins the ids with commas: for ids 12 and 34 the loop yields "12,34," and substring
            // drops the final comma to send "12,34".
            String ids = "";
            for (String id : selectedIds) {
                ids += id + ",";
            }
            ApiClient2.getInstance().submitFollows(ids.substring(0, ids.length() - 1), new ResultCallback<String>() {
                @Override
                public void onResult(int code, String message, String data) {
                    // On success, finishOthers runs with BindCardActivity, MainActivity starts and
                    // the dialog closes. On failure, the server message is toasted and the dialog
                    // stays open for another try.
                    if (code == 0) {
                        ActivityUtils2.finishOthers(BindCardActivity.class);
                        MainActivity.start(getActivity());
                        dismiss();
                    } else {
                        ToastUtils.showToast(message);
                    }
                }
            });
        }
    }

    public void onFollowChildClick(BaseQuickAdapter adapter, View view, int position){
        switch (view.getId()) {
            case R.id.ivChoose:
                // the shown list may be a shuffled subset, so toggle the tapped item itself
                LiveListV2Entity.ListDataVosBean bean = (LiveListV2Entity.ListDataVosBean) adapter.getItem(position);
                // The bean is shared with followList, so this flag change is what submitSelection
                // later reads.
                bean.getLiveListAnchorInfoVO().setRecommedChoose(!bean.getLiveListAnchorInfoVO().isRecommedChoose());
                followAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void loadRecommend(int type) {
        // Reads the cache on every call, so each refresh reflects the currently cached live list.
        List<LiveListV2Entity.ListDataVosBean> entity = DataCache.loadLiveListV2().getListDataVos();

        // followList and anchorIds are cleared and refilled from every cached entry, even though
        // at most three are shown.
        followList.clear();
        anchorIds.clear();
        followList.addAll(entity);
        for (LiveListV2Entity.ListDataVosBean rank : followList) {
            anchorIds.add(rank.getLiveListAnchorInfoVO().getAnchorId());
        }

        // An empty cache leaves the adapter's previous rows in place.
        if (entity.size() > 0) {
            if (entity.size() <= 3) {
                followAdapter.setNewData(entity);
            } else {
                // Shuffles the cached list in place, then shows a view of its first three entries.
                // followList was copied before the shuffle, so its order is unchanged.
                Collections.shuffle(entity);
                List<LiveListV2Entity.ListDataVosBean> tmp = entity.subList(0, 3);
                followAdapter.setNewData(tmp);
            }
        }
    }

    public void onRankChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivChoose:
                // Indexing rankList by position works because the anchor adapter's data is
                // rankList itself.
                rankList.get(position).setRecommedChoose(!rankList.get(position).isRecommedChoose());
                anchorAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRefresh:
                // Spins the icon one turn backwards, from 360 to 0 degrees over 1000 ms, while
                // loadRecommend draws a new random three.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 360f, 0f);
                objectAnimator.setDuration(1000);
                objectAnimator.start();
                loadRecommend(pageType);
                break;
            case R.id.tvCancel:
                // When isRw is true, cancel only closes the dialog; otherwise it navigates the
                // same way as a successful submit.
                if (!isRw) {
                    ActivityUtils2.finishOthers(BindCardActivity.class);
                    MainActivity.start(getActivity());
                }
                dismiss();
                break;
            case R.id.tvConfirm:
                submitSelection();
                break;
        }
    }
}
