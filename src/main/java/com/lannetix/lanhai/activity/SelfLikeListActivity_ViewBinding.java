/*
 * Wires SelfLikeListActivity to its layout. Each bound field is looked up in the given root view
 * and cast to its type. Taps on left_iv and finish_tv go to the activity's onClick through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lannetix.lanhai.R;

public class SelfLikeListActivity_ViewBinding implements Unbinder {
  private SelfLikeListActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0800a9;

  private View view7f080085;

  @UiThread
  public SelfLikeListActivity_ViewBinding(SelfLikeListActivity target) {
    // When no root view is given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfLikeListActivity_ViewBinding(final SelfLikeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.selfLikeRcv = Utils.findRequiredViewAsType(source, R.id.self_like_rcv, "field 'selfLikeRcv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onClick'");
    view7f080085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfLikeListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity.
    target.leftIv = null;
    target.rightIv = null;
    target.titleTv = null;
    target.selfLikeRcv = null;
    target.refreshView = null;

    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
  }
}
