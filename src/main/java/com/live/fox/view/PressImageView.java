/*
 * Image view that shows its state through alpha: whenever the drawable state changes, it sets 0.4
 * while pressed, 0.3 while disabled, and full opacity otherwise.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressImageView extends AppCompatImageView {

    private boolean alphaEnabled = true;
    private float pressedAlpha = 0.4f;
    private float disabledAlpha = 0.3f;

    public PressImageView(Context context) {
        super(context);
    }

    public PressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (alphaEnabled) {
            // Pressed is tested first, so a pressed view shows 0.4 even when it is also disabled;
            // the alpha applies to the whole view, not just the image.
            if (isPressed()) {
                setAlpha(pressedAlpha);
            } else if (!isEnabled()) {
                setAlpha(disabledAlpha);
            } else {
                setAlpha(1.0f);
            }
        }
    }
}
