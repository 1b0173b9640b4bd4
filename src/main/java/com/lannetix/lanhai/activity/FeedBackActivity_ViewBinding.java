/*
 * Connects FeedBackActivity's four fields to views under a root view, and the back arrow and the
 * send button forward clicks to onClick through debouncing listeners. The two clickable views are
 * kept so unbind can detach them after nulling the fields, and a null target marks the bindings as
 * cleared.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

/**
 * Binds FeedBackActivity's views and routes clicks on left_iv and send_tv to onClick; unbind()
 * undoes both. Written by hand in butterknife-compiler 8.8.1's form.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View leftIvView;

  private View sendTvView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binding an activity searches its whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an error that quotes the description.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvView = view;
    // Because of the debouncing, a second tap that lands before the posted reset runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.feedBackEt = Utils.findRequiredViewAsType(source, R.id.feed_back_et, "field 'feedBackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIv = null;
    target.titleTv = null;
    target.feedBackEt = null;
    target.sendTv = null;

    // Listeners are removed so the views no longer hold the captured activity.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
