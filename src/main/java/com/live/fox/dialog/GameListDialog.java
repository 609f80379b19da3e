/*
 * Shows a bottom-sheet grid of game images loaded from AdvertRequest.getGameList and reports which
 * game the user picks. onCreateDialog builds a no-title dialog, then initViews registers with
 * EventBus, binds the refresh layout and RecyclerView, builds the four-column adapter and starts
 * the request. The request callback fills that adapter on success or toasts the server message.
 * onGameSelected posts the chosen game as a type-66 MessageEvent and closes the dialog, and a
 * type-1 MessageEvent also closes it. Registration lasts until onDestroy.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Game;
import com.live.fox.entity.MessageEvent;
import com.live.fox.api.AdvertRequest;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.display.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameListDialog extends DialogFragment {
   SmartRefreshLayout refreshLayout;
   RecyclerView recyclerView;
   BaseQuickAdapter adapter;

   public GameListDialog() {
   }

   private void initViews(Dialog dialog) {
      // The isRegistered check matters because EventBus throws if the same subscriber is
      // registered a second time.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      this.refreshLayout = (SmartRefreshLayout)dialog.findViewById(R.id.refreshLayout);
      this.recyclerView = (RecyclerView)dialog.findViewById(R.id.rv_);
      // setupList has to run before loadGames, because the result callback writes into the adapter
      // that setupList creates.
      this.setupList();
      this.loadGames();
   }

   public static GameListDialog newInstance() {
      GameListDialog dialog = new GameListDialog();
      return dialog;
   }

   public void onGameSelected(BaseQuickAdapter adapter, View view, int position) {
      Game game = (Game)adapter.getItem(position);
      // Other subscribers receive the selected Game as a Gson JSON string under event type 66; the
      // dialog then closes itself.
      EventBus.getDefault().post(new MessageEvent(66, (new Gson()).toJson(game)));
      this.dismiss();
   }

   public void loadGames() {
      AdvertRequest.getInstance().getGameList(new ResultCallback<List<Game>>() {
         @Override
         public void onResult(int code, String message, List<Game> games) {
            // Logging is skipped when no list came back, but the code check below still runs.
            if (games != null) {
               LogUtils.debug(code + "," + message + "," + (new Gson()).toJson(games));
            }

            // Code 0 means success and replaces every row with the returned games. Any other code
            // only shows the message, so the grid keeps what it had, which is empty on first load.
            if (code == 0) {
               GameListDialog.this.adapter.setNewData(games);
            } else {
               ToastUtils.showToast(message);
            }

         }
      });
   }

   public void setupList() {
      this.refreshLayout.setEnableAutoLoadMore(true);
      this.refreshLayout.setBackgroundResource(R.color.black_90);
      // 26dp of horizontal padding is converted to pixels for this screen's density.
      int padding = DensityUtils.dp2px(this.requireContext(), 26.0F);
      this.refreshLayout.setPadding(padding, 0, padding, 0);
      // Four games per row.
      GridLayoutManager manager = new GridLayoutManager(this.requireContext(), 4);
      this.recyclerView.setLayoutManager(manager);
      this.recyclerView.addItemDecoration(new SpaceItemDecoration(5));
      this.recyclerView.setAdapter(this.adapter = new BaseQuickAdapter(R.layout.item_game, new ArrayList()) {
         @Override
         protected void convert(BaseViewHolder holder, Object item) {
            Game game = (Game)item;
            // Each cell loads the game's image into iv_ with the default placeholder, using the
            // hosting activity as context.
            ImageLoader.loadDefaultPlaceholder(GameListDialog.this.getActivity(), game.getImage(), (ImageView)holder.getView(R.id.iv_));
         }
      });
      // Row taps go to an AdapterItemClickListener that holds this dialog.
      this.adapter.setOnItemClickListener(new AdapterItemClickListener(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = new Dialog(this.getActivity(), R.style.BottomDialog);
      // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
      // Android throws.
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.layout_recycle_view_with_refresh);
      dialog.setCanceledOnTouchOutside(true);
      // initViews runs here because it looks views up on the dialog, whose content view was set
      // just above.
      this.initViews(dialog);
      Window window = dialog.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      // Full width and a fixed 214dp height, pinned to the bottom of the screen.
      attributes.height = DensityUtils.dp2px(this.requireContext(), 214.0F);
      window.setGravity(Gravity.BOTTOM);
      window.setBackgroundDrawableResource(R.color.transparent);
      window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
      // The edited attributes only take effect once they are set back on the window.
      window.setAttributes(attributes);
      return dialog;
   }

   @Override
   public void onDestroy() {
      // Unregistering here matches the guarded register in initViews, so a destroyed dialog no
      // longer receives events.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      super.onDestroy();
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      super.onDismiss(dialogInterface);
   }

   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public void onEvent(MessageEvent event) {
      // Type 1 events close this dialog; all other types are ignored.
      if (event.getType() == 1) {
         this.dismiss();
      }

   }
}
