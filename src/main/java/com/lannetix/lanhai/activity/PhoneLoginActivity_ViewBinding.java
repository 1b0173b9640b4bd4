/*
 * Binds PhoneLoginActivity's annotated fields to views in its layout and sends clicks on the back
 * icon, the clear icon and the get-code button to its onClick. The phone field is bound without a
 * listener. Clickable views are held in fields so unbind can detach their debouncing listeners.
 * Calling unbind clears all fields and listeners, and a second call throws.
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

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View view2131230889;

  private View view2131230803;

  private View view2131230859;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftCloseIv' and method 'onClick'");
    target.leftCloseIv = Utils.castView(view, R.id.left_iv, "field 'leftCloseIv'", ImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound; its text changes are handled by the watcher added in initView.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_iv, "field 'cleanIv' and method 'onClick'");
    target.cleanIv = Utils.castView(view, R.id.clean_iv, "field 'cleanIv'", ImageView.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    view2131230859 = view;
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
    PhoneLoginActivity target = this.target;
    // target is nulled below, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftCloseIv = null;
    target.phoneEt = null;
    target.cleanIv = null;
    target.getCodeTv = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
  }
}
