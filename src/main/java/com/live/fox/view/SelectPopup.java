package com.live.fox.view;

import android.content.Context;

/**
 * Drop-down list whose pick is handed on as a position to an OnSelectListener.
 */
public class SelectPopup extends OptionPopup {

    public SelectPopup(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnSelectListener listener) {
        setOnItemClickListener((OnOptionSelectedListener) listener::onSelect);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
