/*
 * Connects SetActivity's seven fields to views under a root view. Five of them, the back arrow,
 * the notice, text-size and privacy-agreement rows and the exit-login text, send clicks to onClick
 * through debouncing listeners. Those five views are kept in their own fields so unbind can detach
 * them after nulling the activity's fields. target is the only state that says whether the
 * bindings are live, and unbind clears it first.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

/**
 * Binds SetActivity's views and routes clicks on its five entries to onClick; unbind() undoes
 * both. Written by hand in butterknife-compiler 8.8.1's form.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private SetActivity target;

  /**
   * This and the four fields after it exist only so unbind can remove the listeners.
   */
  private View leftIvView;

  private View openNoticeLlView;

  private View exitLoginTvView;

  private View textSizeLlView;

  private View privacyAgreementLlView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searching from the decor view lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view is not of the named class; both errors quote the description string.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvView = view;
    // Each click listener forwards the tapped view, so onClick must tell the five entries apart by
    // id; the debouncer drops taps that arrive before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleTv and versionNumTv are bound without any click handling.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_notice_ll, "field 'openNoticeLl' and method 'onClick'");
    target.openNoticeLl = Utils.castView(view, R.id.open_notice_ll, "field 'openNoticeLl'", LinearLayout.class);
    openNoticeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login_tv, "field 'exitLoginTv' and method 'onClick'");
    target.exitLoginTv = Utils.castView(view, R.id.exit_login_tv, "field 'exitLoginTv'", TextView.class);
    exitLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size_ll, "field 'textSizeLl' and method 'onClick'");
    target.textSizeLl = Utils.castView(view, R.id.text_size_ll, "field 'textSizeLl'", LinearLayout.class);
    textSizeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_ll, "field 'privacyAgreementLl' and method 'onClick'");
    target.privacyAgreementLl = Utils.castView(view, R.id.privacy_agreement_ll, "field 'privacyAgreementLl'", LinearLayout.class);
    privacyAgreementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionNumTv = Utils.findRequiredViewAsType(source, R.id.version_num_tv, "field 'versionNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A repeated unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIv = null;
    target.titleTv = null;
    target.openNoticeLl = null;
    target.exitLoginTv = null;
    target.textSizeLl = null;
    target.privacyAgreementLl = null;
    target.versionNumTv = null;

    // Listeners are removed through the kept view fields, since the activity's own fields were
    // nulled just above.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    openNoticeLlView.setOnClickListener(null);
    openNoticeLlView = null;
    exitLoginTvView.setOnClickListener(null);
    exitLoginTvView = null;
    textSizeLlView.setOnClickListener(null);
    textSizeLlView = null;
    privacyAgreementLlView.setOnClickListener(null);
    privacyAgreementLlView = null;
  }
}
