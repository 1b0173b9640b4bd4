/*
 * Binds the eight views of ChannelManagerActivity's layout onto its fields by resource id. Only
 * right_iv gets a click listener, which forwards to the activity's onClick. unbind clears the
 * fields, detaches that one listener and drops the target, so it can run only once per binding.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

public class ChannelManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ChannelManagerActivity target;

  /**
   * Only right_iv is clickable, so it is the one view kept here for removing its listener in
   * unbind.
   */
  private View rightCloseIvView;

  @UiThread
  public ChannelManagerActivity_ViewBinding(ChannelManagerActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelManagerActivity_ViewBinding(final ChannelManagerActivity target, View source) {
    this.target = target;

    View view;
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A missing id or a wrong view type throws here, with the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightCloseIv' and method 'onClick'");
    target.rightCloseIv = Utils.castView(view, R.id.right_iv, "field 'rightCloseIv'", ImageView.class);
    rightCloseIvView = view;
    // Debounced, so a fast double tap does not send the channel list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myChannelRcv = Utils.findRequiredViewAsType(source, R.id.my_channel_rcv, "field 'myChannelRcv'", RecyclerView.class);
    target.selectedChannelLl = Utils.findRequiredViewAsType(source, R.id.selected_channel_ll, "field 'selectedChannelLl'", LinearLayout.class);
    target.addAbleChannelRcv = Utils.findRequiredViewAsType(source, R.id.add_able_channel_rcv, "field 'addAbleChannelRcv'", RecyclerView.class);
    target.selectedTv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selectedTv'", TextView.class);
    target.selectedFlagTv = Utils.findRequiredViewAsType(source, R.id.selected_flag_tv, "field 'selectedFlagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelManagerActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIv = null;
    target.titleTv = null;
    target.rightCloseIv = null;
    target.myChannelRcv = null;
    target.selectedChannelLl = null;
    target.addAbleChannelRcv = null;
    target.selectedTv = null;
    target.selectedFlagTv = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    rightCloseIvView.setOnClickListener(null);
    rightCloseIvView = null;
  }
}
