/*
 * Connects a user-detail screen's layout to the fields of a UserDetailActivity and sends its taps
 * to that activity's single onClick method. The constructor looks up each view by id in the given
 * root view, stores it in the matching activity field, and attaches click listeners. References to
 * the clickable views are kept here so that unbind can later detach those listeners and clear the
 * activity's fields. The constructor must run before the activity uses its view fields, and unbind
 * may be called only once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.opensource.svgaplayer.SVGAImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks this binding as already
   * cleared.
   */
  private UserDetailActivity target;

  /**
   * Each of these eight fields keeps a clickable view so unbind can remove its listener; for
   * tvCopyId and ivBack they are the only references, because the activity has no field for those
   * two.
   */
  private View viewIvBlack;

  private View viewLayLiving;

  private View viewLlBtnFollow;

  private View viewLlBtnChat;

  private View viewTvEditInfo;

  private View viewIvMore;

  private View viewTvCopyId;

  private View viewIvBack;

  /**
   * Every lookup here is required: a missing id, or a view that is not of the requested class,
   * throws at once, and the quoted description names the field or method involved in the error.
   */
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvBlack = Utils.findRequiredViewAsType(source, R.id.tvBlack, "field 'tvBlack'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    // Each clickable view follows the same order: find it once, cast it to the field's type for
    // the activity, keep the uncast view here, then attach the listener.
    View ivBlackView = Utils.findRequiredView(source, R.id.ivBlack, "field 'ivBlack' and method 'onClick'");
    target.ivBlack = Utils.castView(ivBlackView, R.id.ivBlack, "field 'ivBlack'", ImageView.class);
    this.viewIvBlack = ivBlackView;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run. A quick double tap therefore reaches onClick only once, and this gate is shared
    // across all such listeners.
    ivBlackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All eight listeners call the same onClick with the tapped view, so the activity has to
        // tell the views apart, for example by id.
        target.onClick(view);
      }
    });
    target.tvCirclenum = Utils.findRequiredViewAsType(source, R.id.tv_circlenum, "field 'tvCirclenum'", TextView.class);
    target.tvFollownum = Utils.findRequiredViewAsType(source, R.id.tv_follownum, "field 'tvFollownum'", TextView.class);
    target.tvFansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'tvFansnum'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivLiveing = Utils.findRequiredViewAsType(source, R.id.ivLiveing, "field 'ivLiveing'", SVGAImageView.class);
    View view = Utils.findRequiredView(source, R.id.layLiving, "field 'layLiving' and method 'onClick'");
    target.layLiving = Utils.castView(view, R.id.layLiving, "field 'layLiving'", RelativeLayout.class);
    this.viewLayLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvIdnum = Utils.findRequiredViewAsType(source, R.id.tv_idnum, "field 'tvIdnum'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    View llBtnFollowView = Utils.findRequiredView(source, R.id.llBtnFollow, "field 'llBtnFollow' and method 'onClick'");
    target.llBtnFollow = Utils.castView(llBtnFollowView, R.id.llBtnFollow, "field 'llBtnFollow'", LinearLayout.class);
    this.viewLlBtnFollow = llBtnFollowView;
    llBtnFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View llBtnChatView = Utils.findRequiredView(source, R.id.llBtnChat, "field 'llBtnChat' and method 'onClick'");
    target.llBtnChat = Utils.castView(llBtnChatView, R.id.llBtnChat, "field 'llBtnChat'", LinearLayout.class);
    this.viewLlBtnChat = llBtnChatView;
    llBtnChatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View tvEditInfoView = Utils.findRequiredView(source, R.id.tvEditInfo, "field 'tvEditInfo' and method 'onClick'");
    target.tvEditInfo = Utils.castView(tvEditInfoView, R.id.tvEditInfo, "field 'tvEditInfo'", TextView.class);
    this.viewTvEditInfo = tvEditInfoView;
    tvEditInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View ivMoreView = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(ivMoreView, R.id.iv_more, "field 'ivMore'", ImageView.class);
    this.viewIvMore = ivMoreView;
    ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Only a click handler is bound here; the activity gets no field for this view.
    View tvCopyIdView = Utils.findRequiredView(source, R.id.tvCopyId, "method 'onClick'");
    this.viewTvCopyId = tvCopyIdView;
    tvCopyIdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // As with tvCopyId, this back button is wired for clicks only.
    View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.viewIvBack = ivBackView;
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears every binding the constructor set up; a second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes any later call fail the null check above.
    this.target = null;

    // After this, the activity's view fields are null, so code that still touches them will fail
    // with a NullPointerException.
    target.ivHead = null;
    target.tvBlack = null;
    target.tvName = null;
    target.tvIcon = null;
    target.ivBlack = null;
    target.tvCirclenum = null;
    target.tvFollownum = null;
    target.tvFansnum = null;
    target.tvSign = null;
    target.ivLiveing = null;
    target.layLiving = null;
    target.tvIdnum = null;
    target.tvCity = null;
    target.btnFollow = null;
    target.llBtnFollow = null;
    target.llBtnChat = null;
    target.tvEditInfo = null;
    target.ivMore = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and would otherwise stay attached to the view.
    this.viewIvBlack.setOnClickListener(null);
    this.viewIvBlack = null;
    this.viewLayLiving.setOnClickListener(null);
    this.viewLayLiving = null;
    this.viewLlBtnFollow.setOnClickListener(null);
    this.viewLlBtnFollow = null;
    this.viewLlBtnChat.setOnClickListener(null);
    this.viewLlBtnChat = null;
    this.viewTvEditInfo.setOnClickListener(null);
    this.viewTvEditInfo = null;
    this.viewIvMore.setOnClickListener(null);
    this.viewIvMore = null;
    this.viewTvCopyId.setOnClickListener(null);
    this.viewTvCopyId = null;
    this.viewIvBack.setOnClickListener(null);
    this.viewIvBack = null;
  }
}
