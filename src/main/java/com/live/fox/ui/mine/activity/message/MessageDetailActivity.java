/*
 * Shows one message from the values start puts in the intent. The title bar names the kind of
 * message, and the title, formatted time and content fill the page's text views. A missing
 * messageType defaults to 1 and shows as an official notice. A missing time is formatted from 0.
 */
package com.live.fox.ui.mine.activity.message;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.DateUtils;

/**
 * One platform message opened from MessageFragment: its title, time and whole content. Type 2 is
 * a system message, any other type a notice.
 */
public class MessageDetailActivity extends BaseActivity {

    /**
     * initViews reads the extras back under these same keys.
     */
    public static void start(Context context, String title, String content, long time, int messageType) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("time", time);
        intent.putExtra("messageType", messageType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        setTitleText(getString(intent.getIntExtra("messageType", 1) == 2 ? R.string.mine_system_notice : R.string.mine_official_notice));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_time)).setText(DateUtils.formatFullDateTime(intent.getLongExtra("time", 0)));
        ((TextView) findViewById(R.id.tv_content)).setText(intent.getStringExtra("content"));
    }
}
