/*
 * Draggable text box: a frame holding one borderless input built from the share_text attributes,
 * which the user can type into or drag around inside its parent. The inner input keeps its parent
 * from intercepting touches until a move passes the touch slop. After that the frame intercepts
 * and moves itself by translation, clamped so it stays within the parent's bounds. The inner input
 * also keeps the caret at the end of the text.
 */
package com.live.fox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.live.fox.R;

public class ShareTextView extends FrameLayout {
    private ShareEditText editText;
    private int textSize;

    //拖动的坐标
    private int lastRawX;
    /**
     * Raw screen position of the previous touch, set on down in onInterceptTouchEvent and after
     * each applied move.
     */
    private int lastRawY;
    private int deltaX;
    private int deltaY;
    /**
     * Parent size, read on the first drag and reused afterward; 0 means it has not been read yet.
     */
    private int parentWidth;
    private int parentHeight;

    public ShareTextView(@NonNull Context context) {
        this(context, null);
    }

    public ShareTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.share_text);
        textSize = ta.getInteger(2, 0);
        String text = ta.getString(1);
        String hint = ta.getString(0);

        ta.recycle();

        editText = new ShareEditText(getContext());
        editText.setHint(hint);
        editText.setText(text);
        editText.setGravity(Gravity.LEFT);
        // A missing size attribute gives 0. The value goes to TextView.setTextSize(float), so it
        // is in sp, and getTextSize returns this same stored number rather than pixels.
        editText.setTextSize(textSize);
        editText.setTextColor(getContext().getResources().getColor(R.color.white));
        editText.setHintTextColor(getContext().getResources().getColor(R.color.white_60));
        editText.setBackground(null);
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText(){
        if (TextUtils.isEmpty(editText.getText().toString())){
            return "";
        }
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }

    public float getTextSize(){
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        editText.setTextSize(textSize);
    }

    /**
     * Down always passes through, recording the start point and letting the input receive it.
     * Every later event is intercepted unless the input has disallowed it, which it does while the
     * finger stays within the slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                return false;
            default:
                return true;
        }
    }

    /**
     * Consumes every event so the gesture keeps coming here once intercepted; only moves change
     * anything.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the last recorded point. On the first drag move that is
                // the down point, so the jump includes the slop distance the input absorbed.
                deltaX = (int) event.getRawX() - lastRawX;
                deltaY = (int) event.getRawY() - lastRawY;
                if (parentWidth == 0) {
                    ViewGroup parent = ((ViewGroup) getParent());
                    parentWidth = parent.getWidth();
                    parentHeight = parent.getHeight();
                    int parentBottom = parent.getBottom();
                }

                // Movement toward an edge is limited so the translation stops at that edge of the
                // parent. Movement back toward the inside always applies.
                if (getTranslationX() + deltaX < -getLeft() && deltaX < 0) {
                    deltaX = (int) Math.min(0, -getLeft() - getTranslationX());
                } else if (getTranslationX() + deltaX > parentWidth - getRight() && deltaX > 0) {
                    deltaX = (int) Math.max(0, parentWidth - getRight() - getTranslationX());
                }

                // The vertical clamp works the same way against the parent's top and height.
                if (getTranslationY() + deltaY < -getTop() && deltaY < 0) {
                    deltaY = (int) Math.min(0, -getTop() - getTranslationY());
                } else if (getTranslationY() + deltaY > parentHeight - getBottom() && deltaY > 0) {
                    deltaY = (int) Math.max(0, parentHeight - getBottom() - getTranslationY());
                }

                setTranslationX(getTranslationX() + deltaX);
                setTranslationY(getTranslationY() + deltaY);
                // Re-anchored after applying, so the next move is measured from here rather than
                // from the down point.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                Log.e("ShareTextdeltaX-->","deltaX:"+deltaX+"---deltaY:"+deltaY);
                Log.e("ShareTextView1111-->","LastX:"+lastRawX+"------LastY:"+lastRawY);
                break;
        }
        return true;
    }


    /**
     * 内部输入框，根据滑动距离决定是否允许父布局拦截触摸事件
     */
    private static class ShareEditText extends AppCompatEditText {
        private int lastRawX;
        private int lastRawY;

        public ShareEditText(Context context) {
            super(context);
        }

        /**
         * Runs before the input handles the event. Down forbids interception so a tap or small
         * jitter stays with the input. Each move compares the total distance from the down point
         * with the touch slop: with a 24 px slop, a 10 px move keeps interception off and a 30 px
         * move turns it back on, handing the gesture to the frame.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = (int) event.getRawX() - lastRawX;
                    int deltaY = (int) event.getRawY() - lastRawY;
                    if (Math.abs(deltaX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                            Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        protected void onSelectionChanged(int selStart, int selEnd) {
            super.onSelectionChanged(selStart, selEnd);
            // A collapsed selection, meaning a caret anywhere in the text, is moved to the end, so
            // typing always appends; a ranged selection is left alone.
            if (selStart == selEnd) {
                Editable edittable = getText();
                int position = edittable.length();
                setSelection(position);

            }
        }

    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {

    }

    public interface OnTouchEventListener {

    }
}
