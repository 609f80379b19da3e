package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The amount field of the withdrawal form.
 */
public class EditTextMoney extends AppCompatEditText {

    public EditTextMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
