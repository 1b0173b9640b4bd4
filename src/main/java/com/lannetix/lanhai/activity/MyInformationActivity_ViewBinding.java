/*
 * Binds MyInformationActivity's annotated fields to views in its layout and sends clicks on five
 * of them to its onClick. The constructor looks up each required view by id and casts it to the
 * field's type; a missing or wrongly typed view makes the lookup throw. Clickable views get
 * debouncing listeners and are also held here so unbind can detach them. Calling unbind clears
 * every bound field and listener, and a second call throws.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131230889;

  private View view2131230853;

  private View view2131230864;

  private View view2131230927;

  private View view2131231015;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftCloseIv' and method 'onClick'");
    target.leftCloseIv = Utils.castView(view, R.id.left_iv, "field 'leftCloseIv'", ImageView.class);
    view2131230889 = view;
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, because no click on this view is handled.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_ll, "field 'headLl' and method 'onClick'");
    target.headLl = Utils.castView(view, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_et, "field 'nickNameEt' and method 'onClick'");
    target.nickNameEt = Utils.castView(view, R.id.nick_name_et, "field 'nickNameEt'", EditText.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "field 'sexLl' and method 'onClick'");
    target.sexLl = Utils.castView(view, R.id.sex_ll, "field 'sexLl'", LinearLayout.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftCloseIv = null;
    target.titleTv = null;
    target.sexTv = null;
    target.headLl = null;
    target.nickNameEt = null;
    target.sexLl = null;
    target.headIv = null;
    target.finishTv = null;
    target.rightIv = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
  }
}
