/*
 * Connects MainActivity's home and my tabs to their fields and forwards their clicks to the shared
 * onClick, which tells them apart by id. Both tab views are kept so unbind can detach the
 * listeners once it has nulled the fields.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

/**
 * Binds MainActivity's two bottom tabs and routes their clicks to onClick; unbind() undoes both.
 * Written by hand in butterknife-compiler 8.8.1's form.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeTabTvView;

  private View myTabTvView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so the tabs are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_tab_tv, "field 'homeTabTv' and method 'onClick'");
    target.homeTabTv = Utils.castView(view, R.id.home_tab_tv, "field 'homeTabTv'", TextView.class);
    homeTabTvView = view;
    // A tap on either tab that arrives before the debouncer's posted reset runs is dropped, so
    // fast taps switch tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tab_tv, "field 'myTabTv' and method 'onClick'");
    target.myTabTv = Utils.castView(view, R.id.my_tab_tv, "field 'myTabTv'", TextView.class);
    myTabTvView = view;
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
    MainActivity target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabTv = null;
    target.myTabTv = null;

    // Detaching the listeners stops the tab views from holding the activity.
    homeTabTvView.setOnClickListener(null);
    homeTabTvView = null;
    myTabTvView.setOnClickListener(null);
    myTabTvView = null;
  }
}
