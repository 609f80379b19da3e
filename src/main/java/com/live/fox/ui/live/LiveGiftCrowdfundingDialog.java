/*
 * A bottom-sheet dialog that shows a gift crowdfunding campaign and, in the anchor's room, lets
 * the anchor start a new campaign or confirm before ending the running one. newInstance stores the
 * starting GiftStatusEntity and the anchor flag as arguments. initViews reads those arguments,
 * binds the views, registers with EventBus and picks the setup or progress layout from the status.
 * Replies from AnchorCardApi then update the same views: loadGiftCrowds fills the gifts list
 * shared with the adapter, submitCrowdfunding switches to the progress layout, and onGiveConfirmed
 * sends status -1 through requestGiftStatus. The host can push a later status through
 * updateStatus, and the count field is shared by the plus and minus buttons and the give callback.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.AnchorCardApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.entity.GiftCrowdEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.liys.view.LineProView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGiftCrowdfundingDialog extends DialogFragment implements View.OnClickListener {
   /**
    * The gift count for the give action. It starts at 1, the minus button never lowers it below 1,
    * and the plus button has no upper bound.
    */
   private int count = 1;
   /**
    * Set by setCallback. It must be set before the give button is pressed while a gid is shown,
    * because the click calls it directly.
    */
   GiftSendCallback sendCallback;
   /**
    * Read from the arguments in initViews; the start/end button is visible only when this is true.
    */
   private boolean anchorLiveRoom;
   /**
    * Built by initAdapter over the gifts list itself, so changes to the check flags in gifts
    * appear after a notify.
    */
   private BaseQuickAdapter<GiftCrowdEntity, BaseViewHolder> adapter;
   private EditText allCoinInput;
   private TextView contentText;
   private TextView giveText;
   /**
    * Holds, as text, the gid of the first config entry from a campaign reply or status; the give
    * button parses it back to an int and does nothing while it is empty.
    */
   private TextView gidText;
   private LinearLayout startLayout;
   private LineProView progressBar;
   private RecyclerView moneyList;
   private TextView moneyText;
   private TextView numText;
   private TextView oneCoinText;
   /**
    * The order number shown here is read back and passed to the send callback as orderNo.
    */
   private TextView orderNoText;
   private TextView progressText;
   private LinearLayout noStartLayout;
   private RelativeLayout startContainer;
   private TextView rechargeText;
   /**
    * Its label also serves as the mode: the start text means submit a new campaign, and any other
    * label means ask before ending the current one.
    */
   private TextView startButton;
   private EditText tipsInput;
   /**
    * The campaign last set from the arguments or by updateStatus; onGiveConfirmed reads its id.
    */
   private GiftStatusEntity statusEntity;
   /**
    * The backing list shared with the adapter. loadGiftCrowds replaces its contents, and the
    * selection is stored in the check flags of its entries.
    */
   private List<GiftCrowdEntity> gifts;
   /**
    * True from initViews until onDismiss, so callers can tell whether the sheet is up.
    */
   public boolean showing;

   public LiveGiftCrowdfundingDialog() {
      this.showing = false;
      this.gifts = new ArrayList();
   }

   /**
    * initViews reads the entity and the flag back under these same keys, so the keys here and
    * there must match.
    */
   public static LiveGiftCrowdfundingDialog newInstance(boolean anchorLiveRoom, GiftStatusEntity entity) {
      LiveGiftCrowdfundingDialog dialog = new LiveGiftCrowdfundingDialog();
      Bundle bundle = new Bundle();
      bundle.putSerializable("giftStatusEntity", entity);
      bundle.putBoolean("isAnchorLiveRoom", anchorLiveRoom);
      dialog.setArguments(bundle);
      return dialog;
   }

   /**
    * Sends a new status for a campaign id. On code 0 with a non-null reply it dismisses the sheet,
    * hides the start button and fills the progress views from the reply; any other reply is
    * dropped without a message.
    */
   private void requestGiftStatus(String id, int status) {
      AnchorCardApi.getInstance().updateGiftCrowdfundingRecord(id, status, new ResultCallback<GiftStatusEntity>() {
         @Override
         public void onResult(int code, String message, GiftStatusEntity entity) {
            if (code == 0) {
               if (entity != null) {
                  LiveGiftCrowdfundingDialog.this.dismiss();
                  LiveGiftCrowdfundingDialog.this.startButton.setVisibility(View.GONE);
                  String percent;
                  // A zero percentage gives "0" directly; otherwise the fraction is scaled by 100
                  // and cut toward zero, so 0.257 gives "25".
                  if (entity.getSchedulePercentage() == 0.0D) {
                     percent = "0";
                  } else {
                     percent = String.valueOf((long)(entity.getSchedulePercentage() * 100.0D));
                  }

                  LiveGiftCrowdfundingDialog.this.numText.setText("" + LiveGiftCrowdfundingDialog.this.count);
                  LiveGiftCrowdfundingDialog.this.progressText.setText(LiveGiftCrowdfundingDialog.this.getString(R.string.live_gift_crowd_loading) + percent + "%");
                  // The bar is set from the same truncated string, so it moves only in whole
                  // percent.
                  LiveGiftCrowdfundingDialog.this.progressBar.setProgress(Double.parseDouble(percent));
                  LiveGiftCrowdfundingDialog.this.contentText.setText(entity.getCrowdfundingContent());
                  LiveGiftCrowdfundingDialog.this.orderNoText.setText(entity.getCrowdfundingOrderNo());
                  // Only the first config entry feeds the per-gift coin text and the gid; a null
                  // or empty list leaves both texts as they were.
                  if (entity.getConfigPropBaseList() != null && entity.getConfigPropBaseList().size() > 0) {
                     LiveGiftCrowdfundingDialog.this.oneCoinText.setText(LiveGiftCrowdfundingDialog.this.getString(R.string.gift_corw_dc_num) + entity.getConfigPropBaseList().get(0).getGoldCoin());
                  }

                  if (entity.getConfigPropBaseList() != null && entity.getConfigPropBaseList().size() > 0) {
                     LiveGiftCrowdfundingDialog.this.gidText.setText("" + entity.getConfigPropBaseList().get(0).getGid());
                  }
               }
            }
         }
      });
   }

   /**
    * Creates a campaign from the chosen gid, the trimmed tips text and the total coins, and passes
    * type through as given (the start button uses 1). On success the sheet moves to the running
    * layout; on failure the server message is shown as a toast.
    */
   private void submitCrowdfunding(String gid, String tips, long allCoin, int type) {
      AnchorCardApi.getInstance().addGiftCrowdfundingRecord(gid, tips, allCoin, type, new ResultCallback<GiftStatusEntity>() {
         @Override
         public void onResult(int code, String message, GiftStatusEntity entity) {
            if (code == 0 && entity != null) {
               String percent;
               if (entity.getSchedulePercentage() == 0.0D) {
                  percent = "0";
               } else {
                  // Same truncation as elsewhere: 0.5 gives "50".
                  percent = String.valueOf((long)(entity.getSchedulePercentage() * 100.0D));
               }

               // Hide the setup form and show the progress views.
               LiveGiftCrowdfundingDialog.this.noStartLayout.setVisibility(View.GONE);
               LiveGiftCrowdfundingDialog.this.startLayout.setVisibility(View.VISIBLE);
               LiveGiftCrowdfundingDialog.this.startContainer.setVisibility(View.VISIBLE);
               LiveGiftCrowdfundingDialog.this.startButton.setText(LiveGiftCrowdfundingDialog.this.getString(R.string.gift_corw_end));
               LiveGiftCrowdfundingDialog.this.numText.setText("" + LiveGiftCrowdfundingDialog.this.count);
               LiveGiftCrowdfundingDialog.this.progressText.setText(LiveGiftCrowdfundingDialog.this.getString(R.string.live_gift_crowd_loading) + percent + "%");
               LiveGiftCrowdfundingDialog.this.progressBar.setProgress(Double.parseDouble(percent));
               LiveGiftCrowdfundingDialog.this.contentText.setText(entity.getCrowdfundingContent());
               LiveGiftCrowdfundingDialog.this.orderNoText.setText(entity.getCrowdfundingOrderNo());
               if (entity.getConfigPropBaseList() != null && entity.getConfigPropBaseList().size() > 0) {
                  LiveGiftCrowdfundingDialog.this.oneCoinText.setText(LiveGiftCrowdfundingDialog.this.getString(R.string.gift_corw_dc_num) + entity.getConfigPropBaseList().get(0).getGoldCoin());
               }

               if (entity.getConfigPropBaseList() != null && entity.getConfigPropBaseList().size() > 0) {
                  LiveGiftCrowdfundingDialog.this.gidText.setText("" + entity.getConfigPropBaseList().get(0).getGid());
               }
            } else {
               ToastUtils.showToast(message);
            }

         }
      });
   }

   /**
    * Fetches the coin options and replaces the contents of gifts with them, then checks the first
    * entry so that a fresh non-empty list starts with one option selected. An error code or a null
    * list leaves the old entries in place.
    */
   private void loadGiftCrowds() {
      AnchorCardApi.getInstance().getCrowdfundingConfig(new ResultCallback<List<GiftCrowdEntity>>() {
         @Override
         public void onResult(int code, String message, List<GiftCrowdEntity> list) {
            if (code == 0 && list != null) {
               LiveGiftCrowdfundingDialog.this.gifts.clear();
               LiveGiftCrowdfundingDialog.this.gifts.addAll(list);
               if (list.size() > 0) {
                  LiveGiftCrowdfundingDialog.this.gifts.get(0).setCheck(true);
               }

               // refreshAll starts this request and only then calls initAdapter, so the adapter
               // must exist by the time this reply runs.
               LiveGiftCrowdfundingDialog.this.adapter.setNewData(LiveGiftCrowdfundingDialog.this.gifts);
            }

         }
      });
   }

   /**
    * The static target of CrowdfundingDialogDismissListener; it ignores the view and closes only
    * the ActionDialog passed in.
    */
   static void dismissDialog(View view, ActionDialog dialog) {
      dialog.dismiss();
   }

   /**
    * Starts the config request before the adapter is built; see the reply in loadGiftCrowds for
    * why that order depends on the adapter existing when the reply arrives.
    */
   private void refreshAll() {
      this.loadGiftCrowds();
      this.initAdapter();
   }

   /**
    * Each row shows the option's coin amount, plus a checked or unchecked icon taken from its
    * check flag; row clicks go to a listener built with this dialog.
    */
   private void initAdapter() {
      BaseQuickAdapter<GiftCrowdEntity, BaseViewHolder> quickAdapter = new BaseQuickAdapter<GiftCrowdEntity, BaseViewHolder>(R.layout.item_gift_crowd_money, this.gifts) {
         @Override
         protected void convert(BaseViewHolder holder, GiftCrowdEntity entity) {
            holder.setImageResource(R.id.ivCheck, entity.isCheck() ? R.drawable.icon_gift_money_true : R.drawable.icon_gift_money_false);
            holder.setText(R.id.tvMoney, entity.getGoldCoin());
         }
      };
      this.adapter = quickAdapter;
      this.moneyList.setAdapter(this.adapter);
      this.adapter.setOnItemClickListener(new GiftCrowdfundingItemClickListener(this));
   }

   /**
    * Closes the confirm dialog first, then sends status -1 for the current campaign id;
    * statusEntity must already be set, which initViews does from the arguments.
    */
   public void onGiveConfirmed(View view, ActionDialog dialog) {
      dialog.dismiss();
      String id = String.valueOf(this.statusEntity.getId());
      this.requestGiftStatus(id, -1);
   }

   /**
    * Keeps a single selection. Only the clicked position stays checked: clicking row 2 of 4
    * unchecks rows 0, 1 and 3, and then the whole list redraws.
    */
   public void onGiftItemSelected(BaseQuickAdapter quickAdapter, View view, int position) {

      for(int index = 0; index < this.gifts.size(); ++index) {
         this.gifts.get(index).setCheck(index == position);
      }

      this.adapter.notifyDataSetChanged();
   }

   /**
    * Status -1 or 2 closes the sheet at once without touching the views. Status 1 shows the
    * running layout, 0 shows the setup layout, and any other value only refreshes the balance and
    * stores the entity; none of these reload the coin options.
    */
   public void updateStatus(GiftStatusEntity entity) {
      if (entity.getStatus() != -1 && entity.getStatus() != 2) {
         // The balance is re-read from the current user each time a status with a kept value
         // arrives.
         this.moneyText.setText(NumberFormatUtils.trimTrailingZeros(UserManager.getUser().getGoldCoin()));
         this.statusEntity = entity;
         int status = entity.getStatus();
         if (status != -1) {
            if (status != 0) {
               if (status == 1) {
                  // Here 0 has no special case. 0.0 gives "0".
                  double percentage = entity.getSchedulePercentage();
                  String percent = String.valueOf((long)(percentage * 100.0D));
                  this.noStartLayout.setVisibility(View.GONE);
                  this.startLayout.setVisibility(View.VISIBLE);
                  this.startContainer.setVisibility(View.VISIBLE);
                  this.startButton.setText(this.getString(R.string.gift_corw_end));
                  this.numText.setText("" + this.count);
                  this.progressText.setText(this.getString(R.string.live_gift_crowd_loading) + percent + "%");
                  this.progressBar.setProgress(Double.parseDouble(percent));
                  this.contentText.setText(entity.getCrowdfundingContent());
                  this.orderNoText.setText(entity.getCrowdfundingOrderNo());
                  if (entity.getConfigPropBaseList() != null && entity.getConfigPropBaseList().size() > 0) {
                     this.oneCoinText.setText(this.getString(R.string.gift_corw_dc_num) + entity.getConfigPropBaseList().get(0).getGoldCoin());
                  }

                  if (entity.getConfigPropBaseList() != null && entity.getConfigPropBaseList().size() > 0) {
                     this.gidText.setText("" + entity.getConfigPropBaseList().get(0).getGid());
                  }

                  return;
               }

               if (status != 2) {
                  return;
               }
            }

            // Only status 0 reaches this point, since -1 and 2 were sent to dismiss above: show
            // the setup form with the start label.
            this.noStartLayout.setVisibility(View.VISIBLE);
            this.startLayout.setVisibility(View.GONE);
            this.startContainer.setVisibility(View.GONE);
            this.startButton.setText(this.getString(R.string.gift_corw_strat));
            return;
         }

         this.noStartLayout.setVisibility(View.VISIBLE);
         this.startLayout.setVisibility(View.GONE);
         this.startContainer.setVisibility(View.GONE);
         this.startButton.setText(this.getString(R.string.gift_corw_strat));
         return;
      }

      this.dismiss();
   }

   public void setCallback(GiftSendCallback callback) {
      this.sendCallback = callback;
   }

   private void initViews(View view) {
      // The check prevents registering twice if the view is created again; onDestroy undoes the
      // registration.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      this.showing = true;
      this.noStartLayout = (LinearLayout)view.findViewById(R.id.llNotStrat);
      this.startLayout = (LinearLayout)view.findViewById(R.id.llStrat);
      this.startButton = (TextView)view.findViewById(R.id.tvStrat);
      this.startContainer = (RelativeLayout)view.findViewById(R.id.relStrat);
      this.moneyList = (RecyclerView)view.findViewById(R.id.rvMoney);
      this.allCoinInput = (EditText)view.findViewById(R.id.etAllCoin);
      this.tipsInput = (EditText)view.findViewById(R.id.etTips);
      this.progressText = (TextView)view.findViewById(R.id.tvPross);
      this.contentText = (TextView)view.findViewById(R.id.tvContent);
      this.numText = (TextView)view.findViewById(R.id.tvNums);
      this.oneCoinText = (TextView)view.findViewById(R.id.tvOneCoin);
      this.giveText = (TextView)view.findViewById(R.id.tvGive);
      this.progressBar = (LineProView)view.findViewById(R.id.lpv);
      this.orderNoText = (TextView)view.findViewById(R.id.tvNo);
      this.gidText = (TextView)view.findViewById(R.id.tvGid);
      this.rechargeText = (TextView)view.findViewById(R.id.tvRecharge);
      this.moneyText = (TextView)view.findViewById(R.id.tvMoney);
      view.findViewById(R.id.ivClose).setOnClickListener(this);
      view.findViewById(R.id.ivNumClear).setOnClickListener(this);
      view.findViewById(R.id.ivNumAdd).setOnClickListener(this);
      this.startButton.setOnClickListener(this);
      this.giveText.setOnClickListener(this);
      this.rechargeText.setOnClickListener(this);
      // The arguments must be set, as newInstance does; both values drive the rest of this method.
      this.anchorLiveRoom = this.getArguments().getBoolean("isAnchorLiveRoom");
      this.statusEntity = (GiftStatusEntity)this.getArguments().getSerializable("giftStatusEntity");
      this.moneyText.setText(NumberFormatUtils.trimTrailingZeros(UserManager.getUser().getGoldCoin()));
      int visibility;
      if (this.anchorLiveRoom) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      // Only the anchor's room sees the start/end button; viewers can still give gifts.
      this.startButton.setVisibility(visibility);
      // The status picks the layout. Status 1 shows the running progress, -1, 0 and 2 show the
      // setup form, and any other value keeps the layout from the XML; every branch then loads the
      // coin options through refreshAll.
      int status = this.statusEntity.getStatus();
      if (status != -1) {
         if (status != 0) {
            if (status == 1) {
               // The fraction is scaled before the cast and never rounds up, so 0.999 gives "99".
               double percentage = this.statusEntity.getSchedulePercentage() * 100.0D;
               String percent = String.valueOf((long) percentage);
               this.noStartLayout.setVisibility(View.GONE);
               this.startLayout.setVisibility(View.VISIBLE);
               this.startContainer.setVisibility(View.VISIBLE);
               this.startButton.setText(this.getString(R.string.gift_corw_end));
               this.numText.setText("" + this.count);
               this.progressText.setText(this.getString(R.string.live_gift_crowd_loading) + percent + "%");
               this.progressBar.setProgress(Double.parseDouble(percent));
               this.contentText.setText(this.statusEntity.getCrowdfundingContent());
               this.orderNoText.setText(this.statusEntity.getCrowdfundingOrderNo());
               if (this.statusEntity.getConfigPropBaseList() != null && this.statusEntity.getConfigPropBaseList().size() > 0) {
                  this.oneCoinText.setText(this.getString(R.string.gift_corw_dc_num) + this.statusEntity.getConfigPropBaseList().get(0).getGoldCoin());
               }

               if (this.statusEntity.getConfigPropBaseList() != null && this.statusEntity.getConfigPropBaseList().size() > 0) {
                  this.gidText.setText("" + this.statusEntity.getConfigPropBaseList().get(0).getGid());
               }

               this.refreshAll();
               return;
            }

            if (status != 2) {
               this.refreshAll();
               return;
            }
         }

         this.noStartLayout.setVisibility(View.VISIBLE);
         this.startLayout.setVisibility(View.GONE);
         this.startContainer.setVisibility(View.GONE);
         this.startButton.setText(this.getString(R.string.gift_corw_strat));
         this.refreshAll();
      } else {
         this.noStartLayout.setVisibility(View.VISIBLE);
         this.startLayout.setVisibility(View.GONE);
         this.startContainer.setVisibility(View.GONE);
         this.startButton.setText(this.getString(R.string.gift_corw_strat));
         this.refreshAll();
      }
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.ivClose:
         this.dismiss();
         return;
      case R.id.ivNumAdd:
         // There is no upper limit; the new count shows at once and is used on the next give.
         ++this.count;
         this.numText.setText("" + this.count);
         return;
      case R.id.ivNumClear:
         int current = this.count;
         // The count stays at 1 or more, so pressing minus at 1 leaves it at 1.
         if (current > 1) {
            this.count = current - 1;
         }

         this.numText.setText("" + this.count);
         return;
      case R.id.tvGive:
         // gidText is filled only from a campaign reply or status, so give does nothing until one
         // has been shown; the text must parse as an int.
         if (!TextUtils.isEmpty(this.gidText.getText().toString())) {
            this.sendCallback.send(Integer.parseInt(this.gidText.getText().toString()), this.count, this.orderNoText.getText().toString());
            return;
         }

         return;
      case R.id.tvRecharge:
         // Opens recharge and closes this sheet; the balance text is refreshed only by a later
         // initViews or updateStatus.
         RechargeActivity.start(this.getActivity());
         this.dismiss();
         return;
      case R.id.tvStrat:
         // Closes the soft keyboard, which either input may have left open, before acting on the
         // tap.
         if (KeyboardUtils.isKeyboardOpen(this.getActivity())) {
            KeyboardUtils.toggleKeyboard();
         }

         // The current label decides the action, so changing these strings or where the label is
         // set changes what the button does.
         if (TextUtils.equals(this.startButton.getText().toString(), this.getString(R.string.gift_corw_strat))) {
            // Both the total coin amount and the tips must be non-blank, or the tap is ignored
            // without a message.
            if (TextUtils.isEmpty(this.allCoinInput.getText().toString().trim())) {
               return;
            }

            if (TextUtils.isEmpty(this.tipsInput.getText().toString().trim())) {
               return;
            }

            List data = this.adapter.getData();
            Log.e("----------", data.toString());
            Iterator iterator = data.iterator();
            String gid = "";

            // the last checked entry wins
            while(iterator.hasNext()) {
               GiftCrowdEntity entity = (GiftCrowdEntity)iterator.next();
               if (entity.isCheck()) {
                  gid = entity.getGid();
               }
            }

            // With no option checked the gid stays empty and no request is sent; the total coin
            // text is parsed as a long.
            if (!TextUtils.isEmpty(gid)) {
               this.submitCrowdfunding(gid, this.tipsInput.getText().toString().trim(), Long.parseLong(this.allCoinInput.getText().toString()), 1);
            }

            return;
         } else {
            // A campaign is running, so the button asks for confirmation first; the dialog is set
            // not to close on an outside touch and not to be cancelable.
            ActionDialog dialog = new ActionDialog(this.getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.showContent(this.getString(R.string.live_gift_crowd_off));
            dialog.setConfirmButton(this.getString(R.string.confirm), new GiftCrowdfundingDialogListener(this));
            dialog.setCancelButton(this.getString(R.string.cancel), GiftCrowdfundingStaticDialogListener.INSTANCE);
            dialog.show();
            dialog.setCancelable(false);
            return;
         }
      default:
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Views are bound and filled while the view is created, so the arguments must already be
      // attached to the fragment.
      View view = inflater.inflate(R.layout.dialog_livemore_crowdfunding, container, false);
      this.initViews(view);
      return view;
   }

   @Override
   public void onDestroy() {
      // Pairs with the registration in initViews so the bus stops delivering events to this
      // fragment.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      super.onDestroy();
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      super.onDismiss(dialogInterface);
      // Clears the flag set in initViews once the sheet is gone.
      this.showing = false;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEvent(MessageEvent event) {
      // Delivered on the main thread; type 1 closes the sheet and all other types are ignored.
      int type = event.getType();
      if (type == 1) {
         this.dismiss();
      }

   }

   /**
    * Styles the window on each start: transparent background and closing on an outside tap. Then,
    * only when the activity and its window manager are present, it sets full width, content
    * height, gravity at the bottom and the action-sheet animation.
    */
   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      Window window = dialog.getWindow();
      if (window != null) {
         dialog.setCanceledOnTouchOutside(true);
         ColorDrawable background = new ColorDrawable(this.getResources().getColor(R.color.transparent));
         window.setBackgroundDrawable(background);
         DisplayMetrics metrics = new DisplayMetrics();
         if (this.getActivity() != null) {
            WindowManager windowManager = this.getActivity().getWindowManager();
            if (windowManager != null) {
               windowManager.getDefaultDisplay().getMetrics(metrics);
               WindowManager.LayoutParams attributes = window.getAttributes();
               attributes.gravity = Gravity.BOTTOM;
               attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
               attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
               window.setAttributes(attributes);
               window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
         }
      }

   }

   /**
    * The host hook for the give button: it receives the gid parsed from gidText, the current count
    * and the order number shown.
    */
   public interface GiftSendCallback {
      void send(int giftId, int count, String orderNo);
   }
}
