/*
 * Connects CheckCodeActivity's fields to views found under a root view and wires four of them to
 * its onClick through debouncing listeners. The clickable views are also kept here, so unbind can
 * detach their listeners after nulling the activity's fields. target doubles as the
 * bound-or-cleared flag, which makes unbind one-shot.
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
 * Binds CheckCodeActivity's views and routes clicks on left_iv, clean_iv, check_code_tv and time_tv
 * to its onClick; unbind() undoes both. Written by hand in butterknife-compiler 8.8.1's form.
 */
public class CheckCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are gone.
   */
  private CheckCodeActivity target;

  /**
   * Held only so unbind can remove the listener, and the same holds for the next three fields.
   */
  private View leftCloseIvView;

  private View cleanIvView;

  private View checkCodeTvView;

  private View timeTvView;

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // An activity binds against its decor view, so any id in its window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description names the
    // field and method in that error; castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftCloseIv' and method 'onClick'");
    target.leftCloseIv = Utils.castView(view, R.id.left_iv, "field 'leftCloseIv'", ImageView.class);
    leftCloseIvView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phoneTv, errorCodeTv and codeEt are bound without click handling.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_iv, "field 'cleanIv' and method 'onClick'");
    target.cleanIv = Utils.castView(view, R.id.clean_iv, "field 'cleanIv'", ImageView.class);
    cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_code_tv, "field 'checkCodeTv' and method 'onClick'");
    target.checkCodeTv = Utils.castView(view, R.id.check_code_tv, "field 'checkCodeTv'", TextView.class);
    checkCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'errorCodeTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    timeTvView = view;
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
    CheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.leftCloseIv = null;
    target.phoneTv = null;
    target.cleanIv = null;
    target.checkCodeTv = null;
    target.errorCodeTv = null;
    target.codeEt = null;
    target.timeTv = null;

    // Removing the listeners stops the views from holding the activity that the listeners
    // captured.
    leftCloseIvView.setOnClickListener(null);
    leftCloseIvView = null;
    cleanIvView.setOnClickListener(null);
    cleanIvView = null;
    checkCodeTvView.setOnClickListener(null);
    checkCodeTvView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
  }
}
