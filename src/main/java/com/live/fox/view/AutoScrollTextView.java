/*
 * A text view that init sets up once as a single-line marquee that never stops, with its width
 * capped. startScroll selects the view, because a marquee text view moves only while selected or
 * focused.
 */
package com.live.fox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line room label that scrolls sideways (marquee) once started, at most as wide as the screen.
 */
public class AutoScrollTextView extends AppCompatTextView {

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, WindowManager windowManager, String text) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // The cap is the display width in pixels, as the given window manager reports it.
        setMaxWidth(windowManager.getDefaultDisplay().getWidth());
        setText(text);
    }

    public void startScroll() {
        setSelected(true);
    }
}
