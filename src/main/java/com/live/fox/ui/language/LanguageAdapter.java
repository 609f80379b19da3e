/*
 * Binds each LanguageItem into the item_language row layout, putting its flag into the image view
 * and its title into the text view.
 */
package com.live.fox.ui.language;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;

public class LanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {

    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageItem item) {

        ImageView ivFlag = helper.getView(R.id.language_country_flag);
        // Glide is given the stored Drawable object directly rather than a URL or resource id.
        Glide.with(mContext).load(item.getFlag()).into(ivFlag);
        helper.setText(R.id.language_country_title, item.getTitle());
    }
}
