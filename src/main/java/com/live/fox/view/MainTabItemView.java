package com.live.fox.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One item of the main screen's bottom bar: an icon over a label, taken from the layout's
 * android:src and android:text. The selected item shows its children's selected state.
 */
public class MainTabItemView extends LinearLayout {

    /** Sorted by attribute id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    public MainTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        // one line in every language ("Trang chủ" fits the narrowest tab at 12sp)
        label.setSingleLine(true);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ColorStateList textColor = a.getColorStateList(0);
        icon.setImageDrawable(a.getDrawable(1));
        label.setText(a.getText(2));
        a.recycle();
        if (textColor != null) {
            label.setTextColor(textColor);
        }
        icon.setDuplicateParentStateEnabled(true);
        label.setDuplicateParentStateEnabled(true);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
