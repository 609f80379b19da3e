/*
 * Maps a numeric grade code, given as a string, to a localized grade or title name.
 */
package com.live.fox.utils;

import android.content.Context;

import com.live.fox.R;

public class GradeUtils {
    public static String getGradeName(Context context, String grade){
        String name ="";
        // A switch on a String throws NullPointerException for a null grade. Codes other than "1"
        // to "8" return the empty string. For example, "3" yields the grade_diamond string and "9"
        // yields "".
        switch (grade){
            case "1":
                name = context.getString(R.string.grade_gold);
                break;
            case "2":
                name = context.getString(R.string.grade_platinum);
                break;
            case "3":
                name = context.getString(R.string.grade_diamond);
                break;
            case "4":
                name = context.getString(R.string.grade_master);
                break;
            case "5":
                name = context.getString(R.string.grade_king);
                break;
            case "6":
                name = context.getString(R.string.haoqi);
                break;
            case "7":
                name = context.getString(R.string.skipping);
                break;
            case "8":
                name = context.getString(R.string.renqi);
                break;
        }
        return name;
    }
}
