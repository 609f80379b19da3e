/*
 * Two-tab bottom dialog for one lottery. The first tab is a draw-history page chosen from the
 * lottery name, and the second is TzRecordFragment's betting history. initViews runs from
 * onCreateView: it picks the history page, fills the pager and tabs, and registers with EventBus.
 * The close button and any type-1 MessageEvent dismiss the dialog, and registration ends in
 * onDestroy.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.ui.live.TzRecordFragment;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.view.tab.SimpleTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryRecordDialog extends DialogFragment {
   private SimpleTabLayout tabLayout;
   private ViewPager viewPager;
   private String lotteryName;
   private String nickName;
   FragmentTabAdapter<Fragment> pagerAdapter;
   /**
    * Slot 0 holds the history page and slot 1 the betting record, in the same order as the tab
    * titles.
    */
   Fragment[] fragments = new Fragment[2];

   public LotteryRecordDialog() {
   }

   /**
    * Both values go into the fragment arguments and are read back in initViews.
    */
   public static LotteryRecordDialog newInstance(String lotteryName, String nickName) {
      LotteryRecordDialog dialog = new LotteryRecordDialog();
      Bundle bundle = new Bundle();
      bundle.putString("lotteryName", lotteryName);
      bundle.putString("nickName", nickName);
      dialog.setArguments(bundle);
      return dialog;
   }

   private void initViews(View view) {
      this.tabLayout = (SimpleTabLayout)view.findViewById(R.id.tabLayout_);
      this.viewPager = (ViewPager)view.findViewById(R.id.viewpager_);
      // The close icon dismisses this dialog through DismissClickListener, which calls
      // onCloseClick.
      view.findViewById(R.id.ivClose).setOnClickListener(new DismissClickListener(this));
      this.lotteryName = this.getArguments().getString("lotteryName");
      this.nickName = this.getArguments().getString("nickName");
      // lotteryName must not be null, because name.hashCode() below would throw.
      String name = this.lotteryName;
      // Any name not listed (jx11, js11, gxks...) gets the plain numbers page (LotteryHistoryDialog7).
      byte kind = 9;
      // hashCode narrows to one case and equals confirms it, so another name with the same hash
      // keeps the default kind 9.
      switch(name.hashCode()) {
         case -1037181900:
            if (name.equals("yncp30s")) {
               kind = 8;
            }
            break;
         case -938614547:
            if (name.equals("race1m")) {
               kind = 11;
            }
            break;
         case 3278:
            if (name.equals("ft")) {
               kind = 12;
            }
            break;
         case 3718:
            if (name.equals("tz")) {
               kind = 3;
            }
            break;
         case 49651:
            if (name.equals("223")) {
               kind = 7;
            }
            break;
         // "272" gets 9, the same value as the default.
         case 49805:
            if (name.equals("272")) {
               kind = 9;
            }
            break;
         case 3271793:
            if (name.equals("jsks")) {
               kind = 1;
            }
            break;
         case 3440986:
            if (name.equals("pk10")) {
               kind = 4;
            }
            break;
         case 3694479:
            if (name.equals("xyft")) {
               kind = 10;
            }
            break;
         case 3720988:
            if (name.equals("yuxx")) {
               kind = 6;
            }
            break;
         case 101425636:
            if (name.equals("jsks5")) {
               kind = 2;
            }
            break;
         case 110817535:
            if (name.equals("txssc")) {
               kind = 0;
            }
            break;
         case 114891834:
            if (name.equals("yflhc")) {
               kind = 5;
            }
      }

      // The first tab shows the draw history page that fits the lottery type
      switch(kind) {
         // Every history page gets type -1. For example, "pk10" becomes kind 4, which gives a
         // LotteryHistoryDialog2 with its top bar hidden.
         case 0:
            this.fragments[0] = LotteryHistoryDialog.newInstance(this.lotteryName, this.nickName, -1);
            break;
         case 1:
         case 2:
         case 3:
            this.fragments[0] = LotteryHistoryDialog4.newInstanceWithType(this.lotteryName, this.nickName, -1);
            break;
         case 4:
            this.fragments[0] = LotteryHistoryDialog2.newInstance(this.lotteryName, this.nickName, -1);
            break;
         case 5:
            this.fragments[0] = LotteryHistoryDialog5.newInstanceWithType(this.lotteryName, this.nickName, -1);
            break;
         // "yuxx" (kind 6) gets the same page as kinds 9 to 12.
         case 6:
            this.fragments[0] = LotteryHistoryDialog7.newInstance(this.lotteryName, this.nickName, -1);
            break;
         case 7:
         case 8:
            this.fragments[0] = LotteryHistoryDialog6.newInstance(this.lotteryName, this.nickName, -1);
            break;
         case 9:
         case 10:
         case 11:
         case 12:
            this.fragments[0] = LotteryHistoryDialog7.newInstance(this.lotteryName, this.nickName, -1);
      }

      // The second tab always shows the betting record for this lottery.
      this.fragments[1] = TzRecordFragment.newInstance(this.lotteryName);
      this.pagerAdapter = new FragmentTabAdapter<>(this.getChildFragmentManager());
      // The two titles decide how many tabs are added, so they must match the two fragment slots.
      String[] titles = new String[]{this.getString(R.string.prize_opening_history), this.getString(R.string.betting_history)};

      for(int index = 0; index < titles.length; ++index) {
         this.pagerAdapter.addFragment(this.fragments[index], titles[index]);
      }

      // The pager gets its adapter before the tab layout is attached, so the tabs can read the
      // page titles.
      this.viewPager.setAdapter(this.pagerAdapter);
      this.tabLayout.setViewPager(this.viewPager);
      // The guard matters because initViews runs on every onCreateView, while unregistering waits
      // until onDestroy.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

   }

   /**
    * Target of DismissClickListener on the ivClose view.
    */
   public void onCloseClick(View view) {
      this.dismiss();
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Bottom-anchored, full-width, 496dp-tall window with a 0.05 dim and no title bar.
      Dialog dialog = new Dialog(this.getActivity(), R.style.DialogDefault);
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.fragment_cplist);
      dialog.setCanceledOnTouchOutside(true);
      Window window = dialog.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = DensityUtils.dp2px(this.requireContext(), 496.0F);
      window.setGravity(Gravity.BOTTOM);
      window.setDimAmount(0.05F);
      window.setBackgroundDrawableResource(R.color.transparent);
      window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
      window.setAttributes(attributes);
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The views are built straight after inflation, so tabs and pages exist before the view is
      // returned.
      View view = inflater.inflate(R.layout.fragment_kj_record, container, false);
      this.initViews(view);
      return view;
   }

   @Override
   public void onDestroy() {
      // Unregisters only if initViews registered, which keeps this safe when no view was ever
      // created.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      super.onDestroy();
   }

   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public void onEvent(MessageEvent event) {
      // Type 1 events dismiss the dialog; other types are ignored.
      if (event.getType() == 1) {
         this.dismiss();
      }

   }
}
