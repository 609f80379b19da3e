/*
 * Shows a centered dialog with a title, a text input and a submit view, and passes the typed text
 * to a listener. The caller passes the texts as an EditTextEntity parcel under PARCELABLE_KEY.
 * onCreateView inflates the layout, finds the views, then binds the entity's texts and the submit
 * click. onStart then sets the window's size, position and background.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class EditTextDialog extends DialogFragment {

    /**
     * Both callers that store the entity and bindData read this key. It is public and not final,
     * so a change made at runtime changes the key for both sides.
     */
    public static String PARCELABLE_KEY = "edit text parcelable key";
    private OnSubmitListener listener;
    private TextView titleView;
    private TextView contentView;
    private TextView submitView;

    /**
     * Needs initViews to run first, since it writes to the three views. With no arguments the
     * layout's own texts remain, but the submit click is still wired. Arguments without an entity
     * under the key make the getters throw NullPointerException.
     */
    private void bindData() {
        if (getArguments() != null) {
            EditTextEntity editTextEntity = getArguments().getParcelable(PARCELABLE_KEY);
            titleView.setText(editTextEntity.getTitle());
            contentView.setHint(editTextEntity.getHint());
            submitView.setText(editTextEntity.getSubmitText());
        }
        submitView.setOnClickListener(this::onSubmitClick);
    }

    private void initViews(View view) {

        titleView = view.findViewById(R.id.dialog_edit_text_title);
        contentView = view.findViewById(R.id.dialog_edit_content);
        submitView = view.findViewById(R.id.dialog_edit_submit);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Sends whatever the input holds, including an empty string, without closing the dialog. With
     * no listener set, the call throws NullPointerException.
     */
    public void onSubmitClick(View view) {
        listener.onSubmit(contentView.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
        // Views are looked up before bindData because bindData writes to them.
        initViews(view);
        bindData();
        return view;
    }

    /**
     * Runs when the window exists. Width comes from two ScreenUtils values on every start, and height
     * follows the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.CENTER;
                    // The width is the screen width minus 100 dp in pixels. For example, if dip2px
                    // turns 100 dp into 300 px on a screen 1080 px wide, the dialog is 780 px
                    // wide.
                    attributes.width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(requireContext(), 100.0F);
                    attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    // This replaces the transparent background set above, so the rounded white
                    // shape is the background that the window ends up with.
                    window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_corners_10_white));
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Holds the dialog's title, input hint and submit label. It travels in the arguments as a
     * Parcelable, so writeToParcel and the Parcel constructor must use the same field order.
     */
    public static class EditTextEntity implements Parcelable {
        public String title;
        public String hint;
        public String submitText;

        public EditTextEntity() {
        }

        public static final Creator<EditTextEntity> CREATOR = new Creator<EditTextEntity>() {
            @Override
            public EditTextEntity createFromParcel(Parcel in) {
                return new EditTextEntity(in);
            }

            @Override
            public EditTextEntity[] newArray(int size) {
                return new EditTextEntity[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel writes them (title, hint, submitText);
         * reordering only one side would swap the values.
         */
        protected EditTextEntity(Parcel in) {
            title = in.readString();
            hint = in.readString();
            submitText = in.readString();
        }


        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getSubmitText() {
            return submitText;
        }

        public void setSubmitText(String submitText) {
            this.submitText = submitText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(hint);
            dest.writeString(submitText);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String value);
    }

}
