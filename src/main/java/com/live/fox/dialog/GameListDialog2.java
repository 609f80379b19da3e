/*
 * Bottom-sheet dialog fragment that shows a four-column grid of hot games fetched from the server
 * and opens the one tapped. onCreateDialog builds a 200dp window anchored to the bottom.
 * onViewCreated builds the grid adapter and starts loadHotGames, whose result goes through
 * updateGames to grow that window and fill the grid. Taps reach onGameClick through the
 * child-click listener; it debounces, sends logged-out users to login, then opens a detail screen
 * or a full-screen web view depending on the game type. The public shown flag is set in
 * onViewReady, cleared in onDismiss, or overwritten by dispatchUserVisible.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.ui.game.SupportGameDetailsActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GameListDialog2 extends BaseFragment2 {
    private BaseQuickAdapter<GameItem, BaseViewHolder> gameAdapter;
    /**
     * Public visibility flag, written only by onViewReady, onDismiss and dispatchUserVisible.
     */
    public boolean shown = false;
    /**
     * Created in onCreateDialog and reused by updateGames to resize the same window, so
     * updateGames relies on onCreateDialog having run first.
     */
    private Dialog dialog;

    public static GameListDialog2 newInstance(long liveId) {
        GameListDialog2 mGiftFragment = new GameListDialog2();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        mGiftFragment.setArguments(bundle);
        return mGiftFragment;
    }

    private void updateGames(List<GameItem> data) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Heights step with item count: 9 to 15 games give 300dp, 16 or more give 400dp, and 8 or
        // fewer keep the 200dp set in onCreateDialog. For example, 12 games take the first branch
        // and give 300dp.
        if (data.size() > 8 && data.size() <= 15) {
            params.height = DensityUtils.Converter.dp2px(requireActivity(), 300.0F);
        } else if (data.size() > 15) {
            params.height = DensityUtils.Converter.dp2px(requireActivity(), 400.0F);
        }
        // Changing params alone does not resize the window; setAttributes applies the new height
        // before the grid gets its data.
        window.setAttributes(params);
        gameAdapter.setNewData(data);
    }

    /**
     * Receives child clicks on an item's llCp view; position indexes the adapter's current data
     * list.
     */
    public void onGameClick(BaseQuickAdapter adapter, View view, int position) {
        // ignore clicks within one second of the previous one
        long nowTime = System.currentTimeMillis();
        // The comparison is strict, so a second tap exactly 1000 ms later is still dropped.
        // lastClickTime starts at 0, so the first tap always passes.
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;
        } else {
            return;
        }
        // The tap time is already recorded, so a tap by a logged-out user also blocks taps for the
        // next second.
        if (UserManager.getUser() == null) {
            LoginModeSelActivity.start(requireActivity());
            return;
        }
        GameItem item = (GameItem) adapter.getData().get(position);
        // Type 100 opens the supported-game detail screen with the game's id and URL. Every other
        // type opens the full-screen web view with the whole item.
        if (item.getType() == 100) {
            SupportGameDetailsActivity.start(getActivity(), item.getGameId(), item.getGameUrl());
        } else {
            GameFullWebViewActivity.start(requireActivity(), item);
        }
    }

    private long lastClickTime;

    /**
     * Overwrites shown with the caller's flag exactly as given.
     */
    public void dispatchUserVisible(boolean isInvisible) {
        shown = isInvisible;
    }

    /**
     * Left empty; loading starts from onViewCreated through loadHotGames.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp;
    }

    @Override
    protected void onViewReady() {
        shown = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cp2);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Starting height before any data arrives; updateGames may later raise it to 300 or 400dp.
        params.height = DensityUtils.Converter.dp2px(requireActivity(), 200.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.drawable.game_cart_bg);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // The guard lets destroy run whether or not this fragment was ever registered with
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal clears the visibility flag, including a touch outside the sheet, which
        // onCreateDialog enables.
        shown = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView chatRV = view.findViewById(R.id.live_play_recycler_view);
        // Four cells per row, so 8 games make two rows.
        chatRV.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gameAdapter = new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.adapter_cp_item) {
            @Override
            protected void convert(BaseViewHolder holder, GameItem item) {
                holder.<TextView>getView(R.id.tvCp).setText(item.getName());
                // Makes llCp a child click target, so its taps go to the item-child listener set
                // below, not to an item click listener.
                holder.addOnClickListener(R.id.llCp);
                ImageLoader.loadPlaceholderImage(mContext, item.getIcon(), -1, holder.getView(R.id.ivShit));
            }
        };
        chatRV.setAdapter(gameAdapter);
        // Puts an 8dp gap between grid cells, converted to pixels for the screen density.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.Converter.dp2px(requireActivity(), 8.0F));
        chatRV.addItemDecoration(itemDecoration);
        gameAdapter.setOnItemChildClickListener(this::onGameClick);
        loadHotGames();
    }

    /**
     * Fetches the hot-game list through the Retrofit HttpService, with the transformer and
     * observer bound to this fragment.
     */
    public void loadHotGames() {
        RetrofitManager.getInstance().create(HttpService.class)
                .hotGame()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameItem>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<GameItem>> root) {
                        // The response can arrive after the fragment is detached. requireActivity
                        // in updateGames would then throw, so late results are dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // A null or empty list leaves the grid empty and the window at its current
                        // height.
                        if (root.getData() != null && root.getData().size() > 0) {
                            updateGames(root.getData());
                        }
                    }

                    // Errors are ignored, and the grid stays as it was.
                    @Override
                    public void onError(String code, String msg) {
                    }
                });
    }
}
