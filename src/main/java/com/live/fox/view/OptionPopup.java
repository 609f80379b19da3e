/*
 * Drop-down list of text options. A tap hands the option's index to the OnOptionSelectedListener
 * and closes the list; every close is reported to the OnActionListener.
 */
package com.live.fox.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Content is a white ListView. Being focusable and touchable outside lets a tap outside or the
 * back key close it, and those closes also reach the dismiss listener.
 */
public class OptionPopup extends PopupWindow {

    private final ListView listView;
    private OnOptionSelectedListener itemListener;

    public OptionPopup(Context context) {
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemListener != null) {
                itemListener.onOptionSelected(position);
            }
            // The selection listener runs before dismiss, so it is called before the dismiss
            // listener.
            dismiss();
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setItems(List<String> items) {
        // Each call replaces the adapter, and rows use the platform's one-line text layout.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemClickListener(OnOptionSelectedListener listener) {
        itemListener = listener;
    }

    public void setOnDismissClickListener(OnActionListener listener) {
        // Adapts OnActionListener to PopupWindow's dismiss listener, so taps, outside touches and
        // direct dismiss calls all report.
        setOnDismissListener(listener::onAction);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }

    public interface OnActionListener {
        void onAction();
    }
}
