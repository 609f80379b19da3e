/*
 * Paged draw-history list for one lottery, where each row shows the issue number and ten drawn
 * numbers. Arguments give the lottery name, the title text and an optional type; type -1 hides the
 * top bar. onViewCreated reads them, builds the views, then calls autoRefresh, which goes through
 * the refresh listener to load page 0. Load-more fetches the next page and appends it. A
 * successful reply shows the list and a failed one shows a retry panel. A type-1 MessageEvent
 * dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.api.LotteryApi;
import com.live.fox.utils.display.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog2 extends DialogFragment {
   private SmartRefreshLayout refreshLayout;
   private RecyclerView recyclerView;
   private TextView titleView;
   private RelativeLayout topLayout;
   private LinearLayout errorLayout;
   private TextView retryView;
   /**
    * Read from the arguments with default 0; only -1 changes behaviour, by hiding topLayout.
    */
   private int type;
   BaseQuickAdapter adapter;
   private String lotteryName;
   private String nickName;
   /**
    * Zero-based page sent to getLotteryHistory. It is reset to 0 by refresh and retry and raised
    * by one on each load-more.
    */
   int pageIndex = 0;

   public LotteryHistoryDialog2() {
   }

   /**
    * Leaves out "type", so initViews reads the default 0 and the top bar stays visible.
    */
   public static LotteryHistoryDialog2 newInstance(String lotteryName, String nickName) {
      LotteryHistoryDialog2 dialog = new LotteryHistoryDialog2();
      Bundle bundle = new Bundle();
      bundle.putString("lotteryName", lotteryName);
      bundle.putString("nickName", nickName);
      dialog.setArguments(bundle);
      return dialog;
   }

   /**
    * LotteryRecordDialog uses this overload with -1 to embed the list without its top bar.
    */
   public static LotteryHistoryDialog2 newInstance(String lotteryName, String nickName, int type) {
      LotteryHistoryDialog2 dialog = new LotteryHistoryDialog2();
      Bundle bundle = new Bundle();
      bundle.putString("lotteryName", lotteryName);
      bundle.putString("nickName", nickName);
      bundle.putInt("type", type);
      dialog.setArguments(bundle);
      return dialog;
   }

   /**
    * refresh true replaces the rows with the reply; refresh false appends it to the rows already
    * shown.
    */
   private void loadData(boolean refresh) {
      LotteryApi.getInstance().getLotteryHistory(this.lotteryName, this.pageIndex, new ResultCallback<List<LsResult>>() {
         @Override
         public void onResult(int code, String message, List<LsResult> results) {
            if (code == 0) {
               if (refresh) {
                  LotteryHistoryDialog2.this.refreshLayout.finishRefresh();
                  LotteryHistoryDialog2.this.refreshLayout.setEnableRefresh(true);
                  // An empty or null first page clears the rows and shows view_empty4.
                  if (results != null && results.size() != 0) {
                     LotteryHistoryDialog2.this.adapter.setNewData(results);
                  } else {
                     LotteryHistoryDialog2 dialog = LotteryHistoryDialog2.this;
                     dialog.adapter.setNewData(new ArrayList());
                     dialog.adapter.setEmptyView(R.layout.view_empty4, (ViewGroup)LotteryHistoryDialog2.this.recyclerView.getParent());
                  }
               } else {
                  // Load-more path: the spinner stops, and a null page appends nothing.
                  LotteryHistoryDialog2.this.refreshLayout.finishLoadMore();
                  if (results != null) {
                     LotteryHistoryDialog2.this.adapter.addData(results);
                  }
               }

               // A page shorter than ten rows is taken as the last one. For example, 7 rows or an
               // empty list shows the no-more-data footer and stops further load-more. A null
               // reply skips this check.
               if (results != null && results.size() < 10) {
                  LotteryHistoryDialog2.this.refreshLayout.finishLoadMoreWithNoMoreData();
               }

               // A successful reply shows the list and hides the error panel, and a nonzero code does
               // the reverse.
               LotteryHistoryDialog2.this.refreshLayout.setVisibility(View.VISIBLE);
               LotteryHistoryDialog2.this.errorLayout.setVisibility(View.GONE);
            } else {
               // Both finish calls run because whichever animation started the request has to
               // stop.
               LotteryHistoryDialog2.this.refreshLayout.finishRefresh();
               LotteryHistoryDialog2.this.refreshLayout.finishLoadMore();
               LotteryHistoryDialog2.this.refreshLayout.setVisibility(View.GONE);
               LotteryHistoryDialog2.this.errorLayout.setVisibility(View.VISIBLE);
            }

         }

         @Override
         public void onError(Response<String> response) {
            // A transport failure gets the same treatment as a nonzero server code: both spinners
            // stop and the error panel replaces the list.
            LotteryHistoryDialog2.this.refreshLayout.finishRefresh();
            LotteryHistoryDialog2.this.refreshLayout.finishLoadMore();
            LotteryHistoryDialog2.this.refreshLayout.setVisibility(View.GONE);
            LotteryHistoryDialog2.this.errorLayout.setVisibility(View.VISIBLE);
         }
      });
   }

   private void initViews(View view) {
      // This registration is paired with the unregister in onDestroyView.
      EventBus.getDefault().register(this);
      this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
      this.recyclerView = (RecyclerView)view.findViewById(R.id.rv_);
      this.titleView = (TextView)view.findViewById(R.id.tvTitle);
      this.topLayout = (RelativeLayout)view.findViewById(R.id.relTop);
      this.errorLayout = (LinearLayout)view.findViewById(R.id.llCheckError);
      this.retryView = (TextView)view.findViewById(R.id.tvRetry);
      this.titleView.setText(this.nickName);
      this.setupList();
      view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            LotteryHistoryDialog2.this.dismiss();
         }
      });
      // getArguments is not null here because both factories set a Bundle; without "type" the
      // value is 0.
      this.type = this.getArguments().getInt("type", 0);
      int visibility = View.VISIBLE;
      if (this.type == -1) {
         visibility = View.GONE;
      }

      this.topLayout.setVisibility(visibility);
      // Retry taps are handled by a RetryClickListener bound to this dialog.
      this.retryView.setOnClickListener(new RetryClickListener(this));
   }

   /**
    * Reloads the first page in refresh mode.
    */
   public void onRetryClick(View view) {
      // Resetting the page first means a retry after several load-mores still asks for page 0.
      this.pageIndex = 0;
      this.loadData(true);
   }

   public void setupList() {
      LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      this.recyclerView.setLayoutManager(manager);
      this.recyclerView.setAdapter(this.adapter = new BaseQuickAdapter(R.layout.item_history_ssc, new ArrayList()) {
         @Override
         protected void convert(BaseViewHolder holder, Object item) {
            LsResult result = (LsResult)item;
            holder.setText(R.id.tv_qihao, result.getExpect());
            // Each row needs at least ten drawn numbers; indices 0 to 9 fill numa to numj, and a
            // shorter list throws IndexOutOfBoundsException.
            List numbers = result.getLotteryResult();
            holder.setText(R.id.numa, "" + (String)numbers.get(0));
            String text = (String)numbers.get(1);
            holder.setText(R.id.numb, "" + text);
            holder.setText(R.id.numc, "" + (String)numbers.get(2));
            holder.setText(R.id.numd, "" + (String)numbers.get(3));
            holder.setText(R.id.nume, "" + (String)numbers.get(4));
            holder.setText(R.id.numf, "" + (String)numbers.get(5));
            holder.setText(R.id.numg, "" + (String)numbers.get(6));
            holder.setText(R.id.numh, "" + (String)numbers.get(7));
            holder.setText(R.id.numi, "" + (String)numbers.get(8));
            text = "" + (String)numbers.get(9);
            holder.setText(R.id.numj, text);
         }
      });
      // Both pull-to-refresh and the autoRefresh call in onViewCreated reach this listener.
      this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout layout) {
            LotteryHistoryDialog2 dialog = LotteryHistoryDialog2.this;
            dialog.pageIndex = 0;
            dialog.loadData(true);
         }
      });
      this.refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout layout) {
            LotteryHistoryDialog2 dialog = LotteryHistoryDialog2.this;
            // The page is raised before loading, so the first load-more after a refresh asks for
            // page 1.
            ++dialog.pageIndex;
            dialog.loadData(false);
         }
      });
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Bottom-anchored, full-width, 496dp-tall window with a very light dim of 0.05 and no title
      // bar.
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
      return inflater.inflate(R.layout.fragment_cplist, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Ends the EventBus registration made in initViews when the view goes away.
      EventBus.getDefault().unregister(this);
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

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      // The arguments are read before initViews because initViews shows nickName as the title.
      this.lotteryName = arguments.getString("lotteryName");
      this.nickName = arguments.getString("nickName");
      this.initViews(view);
      // This first refresh sets pageIndex to 0 and calls loadData(true) through the refresh
      // listener.
      this.refreshLayout.autoRefresh();
   }
}
