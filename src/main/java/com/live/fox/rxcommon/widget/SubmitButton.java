/*
 * A submit button built from a text, a progress bar and a clickable container, configured from XML
 * attributes and then driven through states. setEnabled installs a SubmitClickAdapter on the
 * container, which calls dispatchClick and from there the listener given to setOnSubClickListener.
 * setLoading and setDisabled remove that click handler again. The optional mark view from setMark
 * is shown and hidden along with the progress bar. Clicks stay off after construction until
 * setEnabled is called.
 */
package com.live.fox.rxcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.fox.R;

public class SubmitButton extends LinearLayout {
    ProgressBar avLoading;
    TextView tvSubmit;
    LinearLayout llSubmit;
    /**
     * This must be set before a click reaches dispatchClick, which calls it without a null check.
     */
    private OnSubmitClickListener clickListener;
    private View markView;
    private String title;
    private boolean showLoading;
    private float alpha;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index in the order of the submitBtn styleable: 0 is the title, 1
        // is alpha (default 1.0) and 2 is showLoading (default true).
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.submitBtn);
        if (styled != null) {
            title = styled.getString(0);
            alpha = styled.getFloat(1, 1.0f);
            showLoading = styled.getBoolean(2, true);
            styled.getDimension(3, 14.0f);
            // Recycling releases the TypedArray after its values have been copied into fields.
            styled.recycle();
        }
        // initView must run after the attributes are read, because it applies title, alpha and
        // showLoading to the bound views.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_submint_btn, this, true);
        ButterKnife.bind(this);
        tvSubmit.setText(title);
        llSubmit.setAlpha(alpha);
        // Because showLoading defaults to true, the progress bar is visible at first unless the
        // attribute sets it to false.
        avLoading.setVisibility(showLoading ? VISIBLE : GONE);
        // No click handler is installed at construction, so taps do nothing until setEnabled.
        llSubmit.setOnClickListener(null);
    }

    public void setDisabled() {
        // An alpha of 0.6 dims the container in both the disabled and the loading state.
        llSubmit.setAlpha(0.6f);
        llSubmit.setOnClickListener(null);
        avLoading.setVisibility(GONE);
        if (markView != null)
            markView.setVisibility(GONE);
    }

    public void dispatchClick(View view) {
        clickListener.onClick(view);
    }

    public void setLoading() {
        llSubmit.setAlpha(0.6f);
        llSubmit.setOnClickListener(null);
        avLoading.setVisibility(VISIBLE);
        if (markView != null)
            markView.setVisibility(VISIBLE);
    }

    public void setEnabled() {
        llSubmit.setAlpha(1.0f);
        // Each call installs a new adapter that routes clicks back through dispatchClick.
        llSubmit.setOnClickListener(new SubmitClickAdapter(this));
        avLoading.setVisibility(GONE);
        if (markView != null)
            markView.setVisibility(GONE);
    }

    public String getText() {
        // Surrounding whitespace is trimmed from the returned text.
        return tvSubmit.getText().toString().trim();
    }

    @Override
    public void setAlpha(float alpha) {
        // The alpha goes to the inner container only, not to this layout's own alpha.
        llSubmit.setAlpha(alpha);
    }

    /**
     * Toggles the progress bar and the mark view together, leaving the click handler and alpha
     * unchanged.
     */
    public void setAvVisibility(boolean shouldShow){
        avLoading.setVisibility(shouldShow ?
                VISIBLE : GONE);
        if(markView != null)
            markView.setVisibility(shouldShow ?
                    VISIBLE : GONE);
    }

    public void setMark(View view) {
        markView = view;
    }

    public void setOnSubClickListener(OnSubmitClickListener onSubClickListener) {
        clickListener = onSubClickListener;
    }

    public void setTitle(String string) {
        tvSubmit.setText(string);
    }

    public interface OnSubmitClickListener {
        void onClick(View view);
    }

}
