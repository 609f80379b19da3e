/*
 * Shows the current noble membership and lets the user toggle three hide flags, buy the current
 * level or upgrade to the next one. onCreate binds the views and calls loadNoble; the presenter
 * replies through showNoble, which caches the Noble and its levelId and fills the badge images, a
 * three-column privilege grid and the number, expiry and group texts. A toggle flips one flag on
 * the cached Noble and sends the whole object with updateNoble; onNobleUpdated repaints the
 * toggles, and any request or action error reloads the noble. The buy and upgrade buttons open
 * two-button dialogs whose confirm listeners call back into confirmNoble and onLevelUpConfirm.
 */
package com.live.fox.ui.mine.activity.noble;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.live.fox.cache.AppConfig;
import com.live.fox.R;
import com.live.fox.adapter.OneMinuteAdapter;
import com.live.fox.base.MvpBaseActivity;
import com.live.fox.base.NoblePresenterImpl;
import com.live.fox.contract.NoblePresenter;
import com.live.fox.contract.NobleView;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.FunctionItem;
import com.live.fox.entity.Noble;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.display.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyNobleActivity extends MvpBaseActivity<NoblePresenter> implements NobleView, View.OnClickListener {

    private ImageView ivRobble, ivRobble2;
    private TextView tvDate, tvQQ, tvLiang, tvLiangdes, tvHeadTitle;

    private RoundTextView rtvJf, rtvLt, rtvBd;
    private RecyclerView rvRoble;
    /**
     * Null until showNoble receives a non-null Noble, and reset to null if a later load returns
     * null; every click handler that reads it checks for null first.
     */
    private Noble noble;
    /**
     * Level of the cached noble: it picks the images and description, gates the toggles (4–5 for
     * room, 5 for chat and rank), is the level bought by confirmNoble, and is raised by one before
     * levelUp.
     */
    private int levelId;

    /**
     * 初始化控件
     */
    private void initViews() {
        // Passing false to setStatusBarDark is meant to keep the status-bar icons readable over
        // the dark header of this layout.
        StatusBarUtils.setStatusBarDark(this, false);
        ivRobble = (ImageView) findViewById(R.id.ivRobble);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvQQ = (TextView) findViewById(R.id.tvQQ);
        TextView tvQQdes = (TextView) findViewById(R.id.tvQQdes);
        tvLiang = (TextView) findViewById(R.id.tvLiang);
        tvLiangdes = (TextView) findViewById(R.id.tvLiangdes);
        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);

        ivRobble2 = (ImageView) findViewById(R.id.ivRobble2);
        RelativeLayout rlHead = (RelativeLayout) findViewById(R.id.rlHead);
        rtvJf = (RoundTextView) findViewById(R.id.rtvJf);
        rtvLt = (RoundTextView) findViewById(R.id.rtvLt);
        rtvBd = (RoundTextView) findViewById(R.id.rtvBd);
        rvRoble = (RecyclerView) findViewById(R.id.rvRoble);

        // Each view registered here is handled by the id switch in onClick.
        findViewById(R.id.rlShit).setOnClickListener(this);
        findViewById(R.id.tvAdd).setOnClickListener(this);
        findViewById(R.id.tvFee).setOnClickListener(this);
        findViewById(R.id.tvImprove).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.rtvBd).setOnClickListener(this);
        findViewById(R.id.rtvJf).setOnClickListener(this);
        findViewById(R.id.rtvLt).setOnClickListener(this);

    }

    /**
     * Repaints the three toggles from the cached noble: rtvBd shows rankHide, rtvLt shows chatHide
     * and rtvJf shows roomHide. A flag equal to 1 gives orange text and a 1px orange stroke and
     * stores the flag in the view tag; any other value gives white text and no stroke. The caller
     * must ensure noble is non-null.
     */
    private void refreshHideButtons() {
        if (this.noble.getRankHide() == 1) {
            rtvBd.setTextColor(Color.parseColor("#eb5c34"));
            rtvBd.getDelegate().setStrokeColor(Color.parseColor("#eb5c34"));
            rtvBd.getDelegate().setStrokeWidth(1);
            rtvBd.setTag(noble.getRankHide());
        } else {
            rtvBd.getDelegate().setStrokeWidth(0);
            rtvBd.getDelegate().setStrokeColor(Color.WHITE);
            rtvBd.setTextColor(Color.WHITE);
        }
        if (this.noble.getChatHide() == 1) {
            rtvLt.setTextColor(Color.parseColor("#eb5c34"));
            rtvLt.getDelegate().setStrokeWidth(1);
            rtvLt.getDelegate().setStrokeColor(Color.parseColor("#eb5c34"));
            rtvLt.setTag(noble.getChatHide());
        } else {
            rtvLt.getDelegate().setStrokeWidth(0);
            rtvLt.setTextColor(Color.WHITE);
            rtvLt.getDelegate().setStrokeColor(Color.WHITE);
        }
        if (this.noble.getRoomHide() == 1) {
            rtvJf.setTextColor(Color.parseColor("#eb5c34"));
            rtvJf.getDelegate().setStrokeWidth(1);
            rtvJf.getDelegate().setStrokeColor(Color.parseColor("#eb5c34"));
            rtvJf.setTag(noble.getRoomHide());
        } else {
            rtvJf.getDelegate().setStrokeWidth(0);
            rtvJf.setTextColor(Color.WHITE);
            rtvJf.getDelegate().setStrokeColor(Color.WHITE);
        }
    }

    /**
     * Sets the shared AppConfig.fromNoble flag before launching; ivBack sets the same flag again
     * when this screen closes.
     */
    public static void start(Activity activity) {
        AppConfig.fromNoble = true;
        activity.startActivity(new Intent(activity, MyNobleActivity.class));
    }

    /**
     * View.setBackground exists only from API 16 (JELLY_BEAN); older devices need the deprecated
     * setBackgroundDrawable to drop the background.
     */
    private void clearBackground(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(null);
        } else {
            v.setBackgroundDrawable(null);
        }
    }

    /**
     * Static so that the stateless DismissNobleListener singleton can call it without holding an
     * activity; it only closes the dialog.
     */
    static void onFeeCancel(View v, ActionDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Static for the DismissRoomListener singleton; cancelling the upgrade only closes the dialog
     * and leaves levelId unchanged.
     */
    static void onImproveCancel(View v, ActionDialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected NoblePresenter createPresenter() {
        return new NoblePresenterImpl(this);
    }

    /**
     * Buys the cached levelId again. If showNoble never received a non-null noble, levelId is
     * still its default of 0.
     */
    public void confirmNoble(View v, ActionDialog dialog) {
        dialog.dismiss();
        getPresenter().buyNoble(levelId);
    }

    @Override
    public void showNoble(Noble noble) {
        // Stored before the null check, so a null result also clears the previous noble and the
        // click handlers stop acting on it.
        this.noble = noble;
        if (this.noble == null)
            return;
        this.levelId = noble.getLevelId();
        // Uses one FunctionItem for the level twice: resSmall becomes the small badge background
        // and resId the large image. Clearing ivRobble2's background leaves only the cropped image
        // visible.
        FunctionItem functionItem = NobleFragment.getFunctionItem(this, this.levelId);
        ivRobble.setBackgroundResource(functionItem.getResSmall());
        ivRobble2.setBackgroundResource(0);
        ivRobble2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivRobble2.setImageResource(functionItem.getResId());

        // A new layout manager and adapter are created on every call, so a reload after an error
        // rebuilds the grid from the current level.
        rvRoble.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<FunctionItem, BaseViewHolder> adapter = new BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_robble_adapter, NobleFragment.getFunctionItems(this, noble.getLevelId(), 0.0)) {
            @Override
            protected void convert(BaseViewHolder helper, FunctionItem item) {
                TextView tvDes = helper.getView(R.id.tvFunDes);
                // The description line is hidden on this screen, so each grid cell shows only the
                // title and the icon.
                tvDes.setVisibility(View.GONE);
                helper.setText(R.id.tvFunTitle, item.getTitle());
                helper.setImageResource(R.id.ivFunction, item.getResId());
            }
        };
        rvRoble.setAdapter(adapter);
        OneMinuteAdapter.SpacingDecoration itemDecoration = new OneMinuteAdapter.SpacingDecoration(DensityUtils.dp2px(this, 6.0F));
        // The spacing decoration is added only when none is present; without this check every
        // reload would add another 6dp gap around the cells.
        if (rvRoble.getItemDecorationCount() == 0)
            rvRoble.addItemDecoration(itemDecoration);

        refreshHideButtons();

        // A vipUid of 0 shows the noString text instead of a number.
        tvLiang.setText(getString(R.string.goodName) + (noble.getVipUid() == 0 ? getString(R.string.noString) : noble.getVipUid()));
        // endTime is read as epoch milliseconds and formatted as day-month-year in the device's
        // default time zone.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date(noble.getEndTime()));
        tvDate.setText(getString(R.string.endTime) + date);
        tvQQ.setText(getString(R.string.groupNumber) + (TextUtils.isEmpty(noble.getGroup()) ? getString(R.string.noString) : noble.getGroup()));
        String des = null;
        // Levels 5 down to 1 each map to one description string; any other level leaves des null,
        // and the TextView then shows empty text.
        if (this.levelId == 5) {
            des = getString(R.string.threeCool);
        } else if (this.levelId == 4) {
            des = getString(R.string.fourCool);
        } else if (this.levelId == 3) {
            des = getString(R.string.sixCool);
        } else if (this.levelId == 2) {
            des = getString(R.string.sevenCool);
        } else if (this.levelId == 1) {
            des = getString(R.string.noString);
        }
        tvLiangdes.setText(des);
    }

    /**
     * levelId is raised before the request, so a level-3 member asks for level 4. The field keeps
     * the new value even if the request fails, until a later showNoble resets it from the loaded
     * noble.
     */
    public void onLevelUpConfirm(View v, ActionDialog dialog) {
        dialog.dismiss();
        this.levelId++;
        getPresenter().levelUp(this.levelId);
    }

    /**
     * The message is ignored; reloading brings the screen, including any flag flipped locally,
     * back in line with the presenter's data.
     */
    @Override
    public void onRequestError(String message) {
        getPresenter().loadNoble();
    }

    @Override
    public void onActionError(String message) {
        getPresenter().loadNoble();
    }

    /**
     * The flag was already flipped on the cached noble before updateNoble, so repainting from that
     * object shows the new state; the message is not shown.
     */
    @Override
    public void onNobleUpdated(String message) {
        refreshHideButtons();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Copies the group number and confirms with a message; it does nothing before a noble
            // has loaded.
            case R.id.tvAdd:
                if (this.noble == null)
                    return;
                ClipboardUtils.copyToClipboard(String.valueOf(this.noble.getGroup()));
                showMessage(true, getString(R.string.copiedClipboard));
                break;
            case R.id.rtvJf:
                // Only levels 4 and 5 may hide the room flag; every other level, or no loaded
                // noble, gets the permission message.
                if (this.noble == null || (this.levelId != 4 && this.levelId != 5)) {
                    showMessage(false, getString(R.string.noNobelPer));
                    return;
                }
                // Flips 0 to 1 and any other value to 0. The toggle's colours change only when
                // onNobleUpdated repaints it.
                int state = this.noble.getRoomHide() == 0 ? 1 : 0;
                this.noble.setRoomHide(state);
                rtvJf.getDelegate().setCornerRadius(10);
                clearBackground(rtvJf);
                getPresenter().updateNoble(noble);
                break;
            case R.id.rtvLt:
                // Only level 5 may hide chat. The flip and the request work the same way as the
                // room toggle.
                if (this.noble == null || this.levelId != 5) {
                    showMessage(false, getString(R.string.noNobelPer));
                    return;
                }
                state = this.noble.getChatHide() == 0 ? 1 : 0;
                rtvLt.getDelegate().setCornerRadius(10);
                this.noble.setChatHide(state);
                clearBackground(rtvLt);
                getPresenter().updateNoble(noble);
                break;
            case R.id.rtvBd:
                // Only level 5 may hide the rank. The flip and the request work the same way as
                // the other two toggles.
                if (this.noble == null || this.levelId != 5) {
                    showMessage(false, getString(R.string.noNobelPer));
                    return;
                }
                state = this.noble.getRankHide() == 0 ? 1 : 0;
                rtvBd.getDelegate().setCornerRadius(10);
                clearBackground(rtvBd);
                this.noble.setRankHide(state);
                getPresenter().updateNoble(noble);
                break;
            case R.id.tvFee:
                // Purchase dialog: the negative button only dismisses it, and the positive button
                // calls confirmNoble through ConfirmNobleListener.
                DialogHelper.showTwoButtonDialog(this, getString(R.string.getReward), DismissNobleListener.INSTANCE, new ConfirmNobleListener(this));
                break;
            case R.id.tvImprove:
                // Upgrade dialog: the negative button only dismisses it, and the positive button
                // calls onLevelUpConfirm through LevelUpListener.
                DialogHelper.showTwoButtonDialog(this, getString(R.string.upNovel), DismissRoomListener.INSTANCE, new LevelUpListener(this));
                break;
            case R.id.ivBack:
                AppConfig.fromNoble = true;
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views. initViews must also run before
        // the title is set and before loadNoble, because showNoble writes into the views it binds.
        setContentView(R.layout.activity_mynoble);

        initViews();
        tvHeadTitle.setText(getString(R.string.myNovel));
        getPresenter().loadNoble();
    }
}
