/*
 * Binds TabFragment's RecyclerView and refresh layout to its fields, and throws naming the field
 * if either id is missing or of another type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.lannetix.lanhai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lannetix.lanhai.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.listRcv = Utils.findRequiredViewAsType(source, R.id.list_rcv, "field 'listRcv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRcv = null;
    target.refreshView = null;
  }
}
