/*
 * Shows one paged list of transaction records with spend and income totals, filtered by a type
 * from the fragment arguments and by the time filter in TransactionActivity.filterType.
 * onCreateView reads the type, then initViews builds the list, prepares the shared request and
 * starts the first load. Pull-to-refresh and load-more reach refreshFirstPage and loadNextPage
 * through listener classes, which set the refresh flag and call loadData. Each reply replaces or
 * appends rows, or shows an empty view, and rewrites the two summary lines.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.adapter.TransactionAdapter;
import com.live.fox.adapter.decoration.SpacingItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.TransactionEntity;
import com.live.fox.entity.UserAssetRecord;
import com.live.fox.utils.NumberFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TransactionFragment extends BaseFragment {
   /**
    * Record type sent with every request; set from the "type" argument before initViews copies it
    * into the request.
    */
   int type;
   private TransactionAdapter adapter;
   private TextView incomeText;
   /**
    * Zero-based page number: 0 on refresh, plus one per load-more, e.g. 0, then 1 and 2 after two
    * load-mores, then 0 again on the next pull.
    */
   private int page;
   /**
    * True for a first-page load and false for load-more; each request keeps the value it was sent
    * with and restores it when its reply arrives.
    */
   private boolean refresh;
   /**
    * One request object reused for every call; loadData and resetAndReload change its page and
    * time type between calls.
    */
   private final UserAssetRecord request;
   private RecyclerView recyclerView;
   private SmartRefreshLayout refreshLayout;
   private TextView spendText;
   private TextView timeText;

   public TransactionFragment() {
      this.type = 0;
      this.page = 0;
      this.refresh = true;
      this.request = new UserAssetRecord();
   }

   // Colors the amount part after the spend or income label.
   private SpannableStringBuilder buildAmountSpan(boolean spend, String text) {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      int color;
      int start;
      if(spend) {
         color = this.getResources().getColor(R.color.colorRed);
         start = this.getString(R.string.transaction_spend).length();
      } else {
         color = this.getResources().getColor(R.color.colorGreen);
         start = this.getString(R.string.transaction_income).length();
      }

      builder.setSpan(new ForegroundColorSpan(color), start, text.length(), 33);
      return builder;
   }

   public static TransactionFragment newInstance(int type) {
      TransactionFragment fragment = new TransactionFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("type", type);
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Does nothing until initViews has set refreshLayout, so calls made before the view exists are
    * dropped.
    */
   private void loadData() {
      if(this.refreshLayout != null) {
         if(this.refresh) {
            this.page = 0;
         } else {
            ++this.page;
         }

         this.request.setPage(this.page);
         final boolean isRefresh = this.refresh;
         ApiClient2.getInstance().getTransactionRecords(this.request, new ResultCallback<TransactionEntity>() {
            @Override
            public void onResult(int code, String message, TransactionEntity entity) {
               // Set back here because handleEmptyEntity reads the field, not the captured value.
               TransactionFragment.this.refresh = isRefresh;
               // Ends whichever gesture started this request, even when the reply turns out empty.
               if(isRefresh) {
                  TransactionFragment.this.refreshLayout.finishRefresh();
               } else {
                  TransactionFragment.this.refreshLayout.finishLoadMore();
               }

               if(TransactionFragment.this.handleEmptyEntity(entity)) {
                  return;
               }

               // A refresh replaces all rows with the new page; a load-more appends to them.
               if(entity.getCenterUserAssetsPlusVOS().size() > 0) {
                  if(isRefresh) {
                     TransactionFragment.this.adapter.setNewData(entity.getCenterUserAssetsPlusVOS());
                  } else {
                     TransactionFragment.this.adapter.addData(entity.getCenterUserAssetsPlusVOS());
                  }
               }

               // Totals are shown coloured after every reply that has rows, load-more included.
               double totalExpenditure = entity.getTotalExpenditure();
               double totalIncome = entity.getTotalIncome();
               TransactionFragment.this.updateSummary(true, NumberFormatUtils.formatAmount(totalExpenditure), NumberFormatUtils.formatAmount(totalIncome));
            }
         });
      }
   }

   @SuppressLint({"NotifyDataSetChanged"})
   private boolean handleEmptyEntity(TransactionEntity entity) {
      if(entity != null && entity.getCenterUserAssetsPlusVOS() != null && entity.getCenterUserAssetsPlusVOS().size() != 0) {
         return false;
      } else if(!this.refresh) {
         return true;
      } else {
         this.adapter.getData().clear();
         // The parent only supplies layout params; inflating with attachToRoot false leaves the
         // new view without a parent.
         ViewGroup parent = (ViewGroup)this.recyclerView.getParent();
         View emptyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_empty, parent, false);
         if(emptyView.getParent() != null) {
            parent.removeView(emptyView);
         }

         this.adapter.setEmptyView(emptyView);
         this.adapter.notifyDataSetChanged();
         this.updateSummary(false, "--", "--");
         return true;
      }
   }

   /**
    * The adapter and refreshLayout must be set before loadData, since loadData checks
    * refreshLayout and its reply writes to the adapter.
    */
   public void initViews(View view) {
      this.timeText = (TextView)view.findViewById(R.id.transaction_head_time);
      this.recyclerView = (RecyclerView)view.findViewById(R.id.refresh_recycler_view);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      this.recyclerView.addItemDecoration(new SpacingItemDecoration());
      this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh_refresh_layout);
      this.spendText = (TextView)view.findViewById(R.id.transaction_head_spend);
      this.incomeText = (TextView)view.findViewById(R.id.transaction_head_income);
      this.adapter = new TransactionAdapter();
      this.recyclerView.setAdapter(this.adapter);
      this.request.setType(this.type);
      // Takes the time filter from TransactionActivity's static field; resetAndReload copies it
      // again.
      this.request.setTimeType(TransactionActivity.filterType);
      this.timeText.setText("" + TransactionActivity.filterType);
      this.loadData();
      this.refreshLayout.setOnRefreshListener(new TransactionRefreshListener(this));
      this.refreshLayout.setOnLoadMoreListener(new TransactionLoadMoreListener(this));
      this.adapter.setOnItemClickListener(TransactionItemClickListener.INSTANCE);
   }

   /**
    * The RefreshLayout argument is not used; loadData finishes the fragment's own refreshLayout.
    */
   public void loadNextPage(RefreshLayout refreshLayout) {
      this.refresh = false;
      this.loadData();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.transaction_fragment, container, false);
      // Must run before initViews, which copies type into the request.
      this.readArguments(this.getArguments());
      this.initViews(this.rootView);
      return this.rootView;
   }

   public void readArguments(Bundle bundle) {
      if(bundle != null) {
         this.type = bundle.getInt("type");
      }

   }

   public void refreshFirstPage(RefreshLayout refreshLayout) {
      this.refresh = true;
      this.loadData();
   }

   /**
    * Before the view exists only the request's time type and the refresh flag change, because
    * timeText is touched and loadData runs only once refreshLayout is set.
    */
   public void resetAndReload() {
      this.refresh = true;
      this.request.setTimeType(TransactionActivity.filterType);
      if(this.refreshLayout != null) {
         this.timeText.setText("" + TransactionActivity.filterType);
      }

      this.loadData();
   }

   /**
    * Strips every '-' and '+' from both amounts and prepends the labels, e.g. spend "-12.50"
    * becomes the spend label followed by "12.50"; highlight picks coloured spans or plain text.
    */
   private void updateSummary(boolean highlight, String spend, String income) {
      String spendLabel = this.getString(R.string.transaction_spend);
      spend = spend.replace("-", "");
      String spendAmount = spend.replace("+", "");
      String incomeLabel = this.getString(R.string.transaction_income);
      income = income.replace("-", "").replace("+", "");
      income = incomeLabel + income;
      spend = spendLabel + spendAmount;
      if(highlight) {
         this.spendText.setText(this.buildAmountSpan(true, spend));
         this.incomeText.setText(this.buildAmountSpan(false, income));
      } else {
         this.spendText.setText(spend);
         this.incomeText.setText(income);
      }

   }
}
