/*
 * Builds one page per category name, each a four-column grid backed by a new GiftItemAdapter over
 * that category's gifts from the map. Grid clicks come back through dispatchItemClick with the
 * GiftItemAdapter that raised them. Every grid scroll is passed, with its RecyclerView, to the one
 * GiftAdapterListener.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.entity.Gift;

import java.util.LinkedHashMap;
import java.util.List;

public class GiftPagerAdapter3 extends RecyclerView.Adapter<GiftPagerAdapter3.CategoryListViewHolder> {
    private Context context;
    private LinkedHashMap<String, List<Gift>> categoryGifts;
    private List<String> categoryNames;
    /**
     * Public and also set by setListener; it is checked on each click and scroll, so it may be set
     * after binding.
     */
    public GiftAdapterListener listener;

    public GiftPagerAdapter3(Context context,LinkedHashMap<String, List<Gift>> categoryGifts,List<String> categoryNames) {
        this.context = context;
        this.categoryGifts = categoryGifts;
        this.categoryNames = categoryNames;
    }

    /**
     * Drops the click when no listener is set.
     */
    public void dispatchItemClick(GiftItemAdapter adapter, View view, int real, Gift data) {
        if(listener!=null){
            listener.onItemClick(adapter, view, real, data);
        }
    }

    class CategoryListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout emptyView;
        RecyclerView.OnScrollListener scrollListener;

        public CategoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvItem);
            emptyView = itemView.findViewById(R.id.layNoData);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder categoryViewHolder,  int i) {
        String category = categoryNames.get(i);
        // Every name must map to a list; a missing one fails on the size read below.
        List<Gift> gifts = categoryGifts.get(category);
        Log.e("gifts","=========onBindViewHolder========>"+gifts.size());
        // This flag becomes GiftItemAdapter's showNumber, so only the gift bag page (last, and
        // named R.string.gift_bag) shows counts instead of coin prices. With names [a, b, bag],
        // page 2 shows counts and pages 0 and 1 show prices.
        boolean isGiftBag = i == categoryNames.size() - 1 &&
                TextUtils.equals(category, context.getString(R.string.gift_bag));
        // A fresh GiftItemAdapter per bind reads the list from the map at that moment, and its
        // item count is fixed then.
        GiftItemAdapter adapter = new GiftItemAdapter(context,gifts,categoryNames.get(i),isGiftBag);
        categoryViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        categoryViewHolder.recyclerView.setAdapter(adapter);
        // The lambda captures this page's adapter so the listener can tell which grid the click
        // came from.
        adapter.setOnItemClickListener((view, position, data)
                    -> GiftPagerAdapter3.this.dispatchItemClick(adapter, view, position, data));


        // layNoData is shown only for an empty category.
        if (gifts.size() > 0) {
            categoryViewHolder.emptyView.setVisibility(View.GONE);
        } else {
            categoryViewHolder.emptyView.setVisibility(View.VISIBLE);
        }

        if (categoryViewHolder.scrollListener != null) {
            categoryViewHolder.recyclerView.removeOnScrollListener(categoryViewHolder.scrollListener);
        }
        categoryViewHolder.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (listener!=null){
                    listener.onPageScrolled(recyclerView,dx,dy);
                }

            }
        };
        categoryViewHolder.recyclerView.addOnScrollListener(categoryViewHolder.scrollListener);
    }



    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_viewpager_item,
                viewGroup, false);
        return new CategoryListViewHolder(view);
    }

    public interface GiftAdapterListener {
        void onItemClick(GiftItemAdapter adapter, View view, int real, Gift data);
        void onPageScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public void setListener(GiftAdapterListener listener) {
        this.listener = listener;
    }
}
