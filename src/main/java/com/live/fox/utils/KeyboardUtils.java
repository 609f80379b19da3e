/*
 * Opens, hides and toggles the soft keyboard, and works out whether it is open. The
 * InputMethodManager comes from ActivityStack's application or from the given activity, and most
 * methods return quietly when it is null. The keyboard's height is measured as the gap between the
 * bottom of the content root view and the bottom of the visible display frame. addKeyboardListener
 * re-measures this gap on every global layout and reports changes. The static keyboardHeight is
 * written by that method and by its listeners.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    
    
    
    
    /**
     * With SHOW_FORCED, toggleSoftInput opens the keyboard when it is hidden and closes it when it
     * is shown.
     */
    public static void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager) ActivityStack.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null == imm) return;
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);  
        
        
    }
    public static void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) ActivityStack.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null == imm) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean isVisible, int keyboardHeight);
    }

    
    
    
    
    /**
     * When nothing has focus, a new View built on the activity supplies the token, so the hide
     * call still runs.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null == imm) return;
        View view = activity.getCurrentFocus();
        if (view == null)  view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        
    }

    // Focuses the view and forces the soft keyboard open for it
    static void showSoftInput(final View view) {
        InputMethodManager imm = (InputMethodManager) ActivityStack.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null == imm) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    
    
    
    
    /**
     * ViewUpdateTask is posted on the view's message queue and runs 50 ms later on the UI thread.
     */
    public static void showKeyboardDelayed(final View view) {
        view.postDelayed(new ViewUpdateTask(view), 50);
        
        
    }

    
    
    
    
    
    
    
    
    
    /**
     * The threshold is 200 pixels of measured gap. For example, a 700 px gap counts as open and a
     * 120 px gap counts as closed.
     */
    public static boolean isKeyboardOpen(final Activity activity) {
        return KeyboardUtils.isKeyboardHeightAtLeast(activity, 200);
    }

    /**
     * Last height seen by any layout listener. Each listener updates it but compares against its own.
     */
    private static int keyboardHeight = 0; 

    /**
     * Example: a root bottom of 2000 and a visible frame bottom of 1300 give 700. With no keyboard
     * the two match and the result is 0.
     */
    public static int getKeyboardHeight(Activity activity) {
        
        View rootView = activity.findViewById(android.R.id.content);
        
        Rect r = new Rect();
        
        rootView.getWindowVisibleDisplayFrame(r);
        
        return rootView.getBottom() - r.bottom;
    }

    /**
     * Each call adds one more layout listener to the content root. Each listener starts its own
     * lastKeyboardHeight from the static value measured here. It calls back only when the height
     * it measures differs from the last one it reported.
     */
    public static void addKeyboardListener(final Activity activity, final KeyboardListener listener) {
        final View rootView = activity.findViewById(android.R.id.content);
        keyboardHeight = getKeyboardHeight(activity);

        final int threshold;
        threshold = DimenUtils.dp2px(activity,50);
        int finalThreshold = threshold;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastKeyboardHeight = keyboardHeight;

            @Override
            public void onGlobalLayout() {
                if (listener != null) {
                    int newKeyboardHeight = getKeyboardHeight(activity);
                    if (lastKeyboardHeight != newKeyboardHeight) {
                        // The keyboard counts as visible only when the height is strictly above
                        // the threshold that DimenUtils.dp2px gives for 50. For example, if that
                        // threshold came to 150, a change from 0 to 800 reports (true, 800) and a
                        // change back reports (false, 0).
                        boolean isKeyboardShow = newKeyboardHeight > finalThreshold;
                        listener.onKeyboardChanged(isKeyboardShow, newKeyboardHeight);
                        lastKeyboardHeight = newKeyboardHeight;
                        keyboardHeight = newKeyboardHeight;
                    }
                }
            }
        });
    }

    public static boolean isKeyboardHeightAtLeast(final Activity activity, final int minHeight) {
        return getKeyboardHeight(activity) >= minHeight;
    }

    
    
    
    
    /**
     * Passing HIDE_NOT_ALWAYS as the second argument of toggleSoftInput hides the keyboard. The
     * call is made only when isKeyboardOpen is true.
     */
    public static void toggleKeyboardIfOpen(final Activity activity) {
        if (isKeyboardOpen(activity)) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
