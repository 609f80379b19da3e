/*
 * Binds chat letters into a two-layout list, with view type 0 drawing the received layout and 1
 * the sent one. Each row shows the letter's formatted time, its text and its avatar, and text
 * carrying the "&&&:" marker is rebuilt as HTML.
 */
package com.live.fox.ui.chat;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Letter;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<Letter, BaseViewHolder> {

    public ChatAdapter(List<Letter> data) {
        super(data);
        addItemType(0, R.layout.item_chat_receive);
        addItemType(1, R.layout.item_chat_send);
    }

    @Override
    protected void convert(BaseViewHolder holder, Letter letter) {
        holder.setText(R.id.chat_time, DateUtils.formatDateTime(letter.getTimestamp()));
        holder.setText(R.id.tv_text, letter.getContent());

        // Content marked with "&&&:" shows the part after the first colon underlined and coloured
        if (letter.getContent().contains("&&&:")){
            // Every "&&&" is stripped before splitting, so "bob&&&:hi" becomes "bob:hi", which
            // gives the name "bob" and the text "hi".
            String content = letter.getContent().replaceAll("&&&","");
            String username = content.substring(0,content.indexOf(":"));
            String text = content.substring(username.length()+1);
            holder.setText(R.id.tv_text, Html.fromHtml(username+": <u><font color='#2a6ed5'>"+ text + "</font></u>"));
        }
        // The avatar loads on every bind, whatever the text branch.
        ImageView iv = holder.getView(R.id.head_view);
        ImageLoader.loadImageDefault(mContext, letter.getAvatar(), iv);
    }
}
