/*
 * Turns an ordered map of category name to gift list into pages. Each page holds a four-column
 * grid driven by a new GiftClickHandler. Clicks from a grid come back through dispatchItemClick.
 * Scrolls of any grid are reported, together with that inner RecyclerView, to the single
 * GiftItemClickListener. categoryNames fixes the page order and count, while the map supplies each
 * page's gifts.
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

import com.live.fox.GiftClickHandler;
import com.live.fox.R;
import com.live.fox.entity.Gift;

import java.util.LinkedHashMap;
import java.util.List;

/**
 *
 * 礼物面板的分页适配器
 *
 */
public class GiftPagerAdapter extends RecyclerView.Adapter<GiftPagerAdapter.CategoryViewHolder> {
    private Context context;
    private LinkedHashMap<String, List<Gift>> categoryGifts;
    private List<String> categoryNames;
    /**
     * Public and also set by setListener; it is read at each event, so a listener set after
     * binding still receives them.
     */
    public GiftItemClickListener listener;

    public GiftPagerAdapter(Context context,LinkedHashMap<String, List<Gift>> categoryGifts,List<String> categoryNames) {
        this.context = context;
        this.categoryGifts = categoryGifts;
        this.categoryNames = categoryNames;
    }

    /**
     * Forwards the click together with the GiftClickHandler that raised it; the click is dropped
     * when no listener is set.
     */
    public void dispatchItemClick(GiftClickHandler adapter, View view, int real, Gift data) {
        if(listener!=null){
            listener.onItemClick(adapter, view, real, data);
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout emptyView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvItem);
            emptyView = itemView.findViewById(R.id.layNoData);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder categoryViewHolder,  int i) {
        String category = categoryNames.get(i);
        // Each name must have a list in the map, since that list's size is read on the next line.
        List<Gift> gifts = categoryGifts.get(category);
        Log.e("gifts","=========onBindViewHolder========>"+gifts.size());
        // Only the last page counts as the gift bag, and only if its name equals
        // R.string.gift_bag: with three names and the bag name last, i = 2 gives true, while the
        // same name at i = 0 gives false.
        boolean isGiftBag = i == categoryNames.size() - 1 &&
                TextUtils.equals(category, context.getString(R.string.gift_bag));
        // A new grid adapter is built on every bind, so a rebound page always uses the list
        // currently in the map.
        GiftClickHandler adapter = new GiftClickHandler(context,gifts,categoryNames.get(i),isGiftBag);
        categoryViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        categoryViewHolder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, data)
                -> GiftPagerAdapter.this.dispatchItemClick(adapter, view, position, data));



        // An empty category shows the layNoData view.
        if (gifts.size() > 0) {
            categoryViewHolder.emptyView.setVisibility(View.GONE);
        } else {
            categoryViewHolder.emptyView.setVisibility(View.VISIBLE);
        }

        categoryViewHolder.recyclerView.clearOnScrollListeners();
        categoryViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        });
    }


    /**
     * Only swaps the references and does not notify, so callers must call a notify method
     * afterwards for pages to rebuild.
     */
    public void updateData(LinkedHashMap<String, List<Gift>> mapData, List<String> names){
        categoryGifts = mapData;
        categoryNames = names;
    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_viewpager_item,
                viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public interface GiftItemClickListener{
        void onItemClick(GiftClickHandler adapter, View view, int real, Gift data);
        void onPageScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public void setListener(GiftItemClickListener listener) {
        this.listener = listener;
    }
}
