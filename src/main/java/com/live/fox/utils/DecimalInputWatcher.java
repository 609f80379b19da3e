package com.live.fox.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most two decimals: digits typed past the second decimal are
 * dropped, and a leading point becomes "0.".
 */
public class DecimalInputWatcher implements TextWatcher {
    private static final int DECIMALS = 2;

    public static void limitDecimalInput(EditText editText) {
        editText.addTextChangedListener(new DecimalInputWatcher());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > DECIMALS) {
            s.delete(point + DECIMALS + 1, text.length());
        }
    }
}
