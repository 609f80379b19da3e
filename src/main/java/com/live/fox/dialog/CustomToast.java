/*
 * Builds a centered toast whose view comes from a custom layout with a text line and a status
 * icon. A ToastBuilder collects the message and success flag through chained setters, then build
 * inflates the layout, fills it and returns a CustomToast that the caller still has to show.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.live.fox.R;

public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }

    /**
     * Fluent builder. success starts true, so a toast built without setSuccess shows the success
     * icon.
     */
    public static class ToastBuilder{
        private String message;
        private boolean success = true;
        private int style  = 0;
        private final Context context;

        public ToastBuilder(Context context) {
            this.context = context;
        }

        public ToastBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        /**
         * Each call inflates a fresh view and returns a new toast. duration goes straight to
         * Toast.setDuration, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
         */
        public CustomToast build(int duration) {
            View toastLayout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
            CustomToast toast = new CustomToast(context);
            TextView text = (TextView) toastLayout.findViewById(R.id.t_text);
            ImageView image = toastLayout.findViewById(R.id.t_image);
            // A null or empty message leaves whatever text the layout defines.
            if (!TextUtils.isEmpty(message))
                text.setText(message);
            if (success){
                image.setImageResource(R.drawable.ic_toast_success);
                image.setVisibility(View.VISIBLE);
            }else{
                image.setImageResource(R.drawable.ic_toast_failure);
                image.setVisibility(View.GONE);
            }
            if (style==2){
                image.setImageResource(R.drawable.ic_toast_failure);
                image.setVisibility(View.VISIBLE);
            }
            toast.setView(toastLayout);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            return toast;
        }
    }


}
