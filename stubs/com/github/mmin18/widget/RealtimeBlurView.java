// Stand-in for the RealtimeBlurView library (not served, a renderer): a translucent overlay in
// place of a live blur of what lies beneath it.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0xAA, 0x20, 0x20, 0x20));
    }
}
