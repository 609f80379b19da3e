// Stand-in for FlycoRoundView's RoundViewDelegate (not served): keeps the view's background as a
// rounded-rectangle drawable whose corner radius, stroke color and width (in dp) can be changed.
package com.flyco.roundview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private int cornerRadius;

    public RoundViewDelegate(View view) {
        this.view = view;
        background.setColor(Color.TRANSPARENT);
    }

    public void setCornerRadius(int cornerRadiusDp) {
        this.cornerRadius = cornerRadiusDp;
        apply();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        apply();
    }

    public void setStrokeWidth(int strokeWidthDp) {
        this.strokeWidth = strokeWidthDp;
        apply();
    }

    private void apply() {
        float density = view.getResources().getDisplayMetrics().density;
        background.setCornerRadius(cornerRadius * density);
        background.setStroke(Math.round(strokeWidth * density), strokeColor);
        view.setBackground(background);
    }
}
