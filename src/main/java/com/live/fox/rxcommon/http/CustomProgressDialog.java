/*
 * Builds a loading dialog whose view is inflated and animated when the Builder is created, before
 * any dialog exists. The Builder collects the message, theme and cancel behaviour, and build()
 * picks the themed or the default Dialog constructor. The dialog keeps the Builder's view, so text
 * set later through setMessage changes the view already on screen.
 */
package com.live.fox.rxcommon.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;

public class CustomProgressDialog extends Dialog {

    private View mDialogView;
    private boolean cancelTouchOutside;

    public CustomProgressDialog(Builder builder) {
        super(builder.context);
        mDialogView = builder.mDialogView;
        cancelTouchOutside = builder.cancelTouchOutside;
    }

    /**
     * Reached only through build(), and only when a theme was set.
     */
    private CustomProgressDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        mDialogView = builder.mDialogView;
        cancelTouchOutside = builder.cancelTouchOutside;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDialogView);

        // One flag controls both outside-touch and back-key cancelling, so false (the Builder
        // default) keeps the dialog open until code dismisses it.
        setCanceledOnTouchOutside(cancelTouchOutside);
        setCancelable(cancelTouchOutside);
    }


    public void setMessage(String strMessage) {
        TextView tipTextView = mDialogView.findViewById(R.id.tipTextView);//提示文字
        // A layout without the text view is tolerated; the update is simply skipped.
        if (tipTextView != null) {
            tipTextView.setText(strMessage);//设置加载信息
        }
    }

    public static final class Builder {

        Context context;
        private View mDialogView;
        private boolean cancelTouchOutside;
        /**
         * -1 means no theme was chosen, and build() then falls back to Dialog's default theme.
         */
        private int resStyle = -1;

        private AnimationDrawable animationDrawable;

        public Builder(Context context) {
            this.context = context;
            mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);//得到加载view
            ImageView loadingImage = mDialogView.findViewById(R.id.ivLoading);
            loadingImage.setBackgroundResource(R.drawable.loading_animation);
            // setBackgroundResource must run first so getBackground returns the animation drawable
            // that the cast expects.
            animationDrawable = (AnimationDrawable) loadingImage.getBackground();

            animationDrawable.start();//开始动画
        }

        public CustomProgressDialog build() {
            // A theme id of -1 selects the one-argument constructor; any other value, such as
            // R.style.ProgressDialogStyle from DialogUtils, goes to the themed constructor.
            if (resStyle != -1) {
                return new CustomProgressDialog(this, resStyle);
            } else {
                return new CustomProgressDialog(this);
            }
        }


        public Builder cancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        /**
         * 设置Dialog内的Text
         */
        public Builder setMessage(String strMessage) {
            TextView tipTextView = mDialogView.findViewById(R.id.tipTextView);//提示文字
            if (tipTextView != null) {
                tipTextView.setText(strMessage);//设置加载信息
            }
            return this;
        }

        /**
         * 设置Dialog样式
         */
        public Builder setTheme(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }
    }

}
