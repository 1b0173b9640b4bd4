/*
 * Connects H5PageActivity's back arrow, title and WebView to their fields and sends back-arrow
 * clicks to onClick; unbind nulls the fields, detaches the one listener and makes any second call
 * throw.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

/**
 * Binds H5PageActivity's views and routes clicks on left_iv to onClick; unbind() undoes both.
 * Written by hand in butterknife-compiler 8.8.1's form.
 */
public class H5PageActivity_ViewBinding implements Unbinder {
  private H5PageActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View leftIvView;

  @UiThread
  public H5PageActivity_ViewBinding(H5PageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PageActivity_ViewBinding(final H5PageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments here, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Fails with an error quoting the description if h5_web_view is missing or is not a WebView.
    target.h5WebView = Utils.findRequiredViewAsType(source, R.id.h5_web_view, "field 'h5WebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw above.
    this.target = null;

    target.leftIv = null;
    target.titleTv = null;
    target.h5WebView = null;

    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
