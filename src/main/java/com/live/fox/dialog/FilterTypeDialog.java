/*
 * Full-screen filter with a two-column grid of filter types and a custom-range panel that holds
 * start and end date wheels. onCreateDialog reads a FilterDialogBean from the arguments, builds
 * the adapter and binds views, then makes the window cover the screen under a transparent status
 * bar. Choosing an ordinary type reports it to the SelectionListener at once. Choosing the item
 * whose assert code is "-100" opens the panel, where confirm reports a new entity that carries the
 * chosen start and end. startTime and endTime are shared by the wheels, the two setters and the
 * confirm checks.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.adapter.FilterDialogAdapter2;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.view.MyDatePickerView;

import java.util.Calendar;
import java.util.Date;

public class FilterTypeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreateDialog; on confirm, the custom range is written back into
     * its item at selectedIndex.
     */
    private FilterDialogBean dialogBean;
    /**
     * Starts at 0, so bindViews marks the first item selected when the dialog is built.
     */
    private int selectedIndex;
    private FilterDialogAdapter2 adapter;
    private TextView startTimeView;
    private TextView endTimeView;
    private LinearLayout barLayout;
    private LinearLayout customLayout;
    private TextView tipView;
    private View divider;

    private MyDatePickerView startPicker;
    private MyDatePickerView endPicker;
    /**
     * Epoch milliseconds; 0 means not set, which refreshPickers skips and confirm rejects.
     */
    private long startTime;
    private long endTime;

    /**
     * Must be set before an ordinary item or confirm is clicked, because those calls do not check
     * for null; only onDismiss does.
     */
    SelectionListener selectionListener;

    private void bindViews(Dialog dialog) {
        RecyclerView recyclerView = dialog.findViewById(R.id.dialog_filter_list);
        customLayout = dialog.findViewById(R.id.layCustom);
        startTimeView = dialog.findViewById(R.id.tvStartTime);
        endTimeView = dialog.findViewById(R.id.tvEndTime);
        startPicker = dialog.findViewById(R.id.pvStart);
        endPicker = dialog.findViewById(R.id.pvEnd);
        divider = dialog.findViewById(R.id.line);
        tipView = dialog.findViewById(R.id.tvTips);
        barLayout = dialog.findViewById(R.id.layBar);
        // The bar is given the status bar height, which keeps the content below the status bar
        // that this window draws under.
        adjustHeight(barLayout);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);

        Log.e("dialogEntity", "======recyclerView=======>" + recyclerView);


        // If the layout has no list, nothing below is wired: no click listeners, no selection and
        // no wheel listeners.
        if (recyclerView == null) return;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        dialog.findViewById(R.id.layMain).setOnClickListener(this);
        dialog.findViewById(R.id.layStart).setOnClickListener(this);
        dialog.findViewById(R.id.layEnd).setOnClickListener(this);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvConfrim).setOnClickListener(this);
        // Type 0 hides the tip and its divider; any other type shows them.
        if (dialogBean.getType() == 0) {
            divider.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }
        // The initial selection flag is set here rather than in initAdapter, after the adapter
        // already holds the items.
        dialogBean.getFilterItems().get(selectedIndex).setSelect(true);
        // "-100" marks the custom date range item
        if (TextUtils.equals(dialogBean.getFilterItems().get(selectedIndex).getAssertCode(), "-100")) {
            customLayout.setVisibility(View.VISIBLE);
            startTime = dialogBean.getFilterItems().get(selectedIndex).getStartTime();
            endTime = dialogBean.getFilterItems().get(selectedIndex).getEndTime();
            refreshPickers();
        } else
            customLayout.setVisibility(View.GONE);
        // The start wheel reports through a listener built with this dialog; the end wheel goes to
        // setEndDate through DatePickerForwarder.
        startPicker.setOnWheelDateListener(new DatePickerForwarder2(this));
        endPicker.setOnWheelDateListener(new DatePickerForwarder(this));

    }

    /**
     * Does nothing unless both times are set. Otherwise it sets each wheel from its timestamp,
     * reading Calendar fields 1, 2 and 5, which are YEAR, MONTH and DAY_OF_MONTH, and shifting
     * MONTH from 0-based to 1-based. It then rewrites both times and both text views through the
     * setters.
     */
    private void refreshPickers() {
        if (startTime == 0 || endTime == 0) return;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(startTime);
        calendar.setTime(date);
        startPicker.setDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        calendar = Calendar.getInstance();
        date = new Date(endTime);
        calendar.setTime(date);
        endPicker.setDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        // the range covers the whole days that the pickers show, as a date picked on them does
        setEndDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        calendar.setTime(new Date(startTime));
        setStartDate(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
    }

    /**
     * month is 1-based, as the wheels give it, so month 3 becomes Calendar.MONTH 2. The time
     * becomes 00:00:01 of that day, while the milliseconds keep the value from the current time.
     */
    public void setStartDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        startTime = calendar.getTime().getTime();
        startTimeView.setText(DateUtils.formatDateOnly(startTime));
    }

    /**
     * As in FilterDialog, the selection flag moves only when a different item is clicked. The
     * custom item loads its last confirmed range, which is 0 until the first confirm, so
     * refreshPickers leaves the wheels alone. Any other item is reported at once and hides the
     * panel without closing the dialog.
     */
    public void onFilterTypeClick(BaseQuickAdapter adapter, View view, int positon) {
        FilterTypeEntity typeEntity = dialogBean.getFilterItems().get(positon);

        if (typeEntity != null) {
            if (selectedIndex != positon) {
                dialogBean.getFilterItems().get(selectedIndex).setSelect(false);
                typeEntity.setSelect(true);
                adapter.notifyItemChanged(selectedIndex);
                selectedIndex = positon;
                adapter.notifyItemChanged(selectedIndex);
            }
            if (TextUtils.equals(typeEntity.getAssertCode(), "-100")) {
                customLayout.setVisibility(View.VISIBLE);
                startTime = dialogBean.getFilterItems().get(selectedIndex).getStartTime();
                endTime = dialogBean.getFilterItems().get(selectedIndex).getEndTime();
                refreshPickers();
            } else {
                selectionListener.onSelected(typeEntity);
                customLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Sets 23:59:59 of the given day, so a range that starts and ends on the same day passes the
     * start-before-end check: 00:00:01 is earlier than 23:59:59.
     */
    public void setEndDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        endTime = calendar.getTime().getTime();
        endTimeView.setText(DateUtils.formatDateOnly(endTime));
    }

    public void adjustHeight(View titleBar) {
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight();
        titleBar.setLayoutParams(layoutParams);
    }

    /**
     * Lays the content out behind the status bar and asks for dark status bar icons.
     */
    protected int getSystemUiFlags() {
        return (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Filled from the bean before bindViews attaches the adapter to the list and sets the first
     * selection.
     */
    public void initAdapter() {
        adapter = new FilterDialogAdapter2();
        adapter.setOnItemClickListener(new FilterItemClickListener(this));
        adapter.addData(dialogBean.getFilterItems());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on layMain closes the dialog, the same as the cancel button.
            case R.id.layMain: {
                dismiss();
                break;
            }
            case R.id.layStart: {
                // Opening one wheel closes the other; refreshPickers then moves both wheels to the
                // stored times when both are set.
                startPicker.setVisibility(startPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                endPicker.setVisibility(View.GONE);
                refreshPickers();
                break;
            }
            case R.id.layEnd: {
                endPicker.setVisibility(endPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                startPicker.setVisibility(View.GONE);
                refreshPickers();
                break;
            }
            case R.id.tvCancel: {
                dismiss();
                break;
            }
            // Checks the start, then the end, then their order, and stops with a toast at the
            // first failure; equal times pass. It stores the range on the item at selectedIndex so
            // that reopening the panel shows it. It reports a new entity whose name is the two
            // formatted dates on separate lines, and the dialog stays open.
            case R.id.tvConfrim: {
                if (startTime == 0) {
                    ToastUtils.showToast(getString(R.string.start_time_tip));
                    return;
                }
                if (endTime == 0) {
                    ToastUtils.showToast(getString(R.string.end_time_tip));
                    return;
                }
                if (startTime > endTime) {
                    ToastUtils.showToast(getString(R.string.start_end_tip));
                    return;
                }
                dialogBean.getFilterItems().get(selectedIndex).setStartTime(startTime);
                dialogBean.getFilterItems().get(selectedIndex).setEndTime(endTime);
                FilterTypeEntity entity = new FilterTypeEntity();
                entity.setAssertName(startTimeView.getText().toString() + "\n" + endTimeView.getText().toString());
                entity.setStartTime(startTime);
                entity.setEndTime(endTime);
                selectionListener.onSelected(entity);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.dialog_style_2);
        dialog.setContentView(R.layout.dialog_list_filter2);
        dialog.setCanceledOnTouchOutside(true);
        if (getArguments() != null) {
            dialogBean = getArguments().getParcelable("filter dialog position");
            Log.e("dialogEntity", "=============>" + dialogBean);
            if (dialogBean != null) {
                initAdapter();
                bindViews(dialog);
            }
        }
        Window win = dialog.getWindow();
        win.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Drawing the system bar background is what lets the transparent status bar colour below
        // take effect.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.TRANSPARENT);

        win.getDecorView().setSystemUiVisibility(getSystemUiFlags());
        // Panel type attaches this window to the activity's window.
        win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        new androidx.core.view.WindowInsetsControllerCompat(win, win.getDecorView()).setAppearanceLightStatusBars(true);
        StatusBarUtils.applyWindowStyle(win);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is told of every dismissal, including closes through cancel or layMain that
        // follow no confirm.
        if (selectionListener != null)
            selectionListener.onDismiss();
    }

    public interface SelectionListener {
        void onSelected(FilterTypeEntity entity);

        void onDismiss();
    }


}
