/*
 * Binds the views of MyFragment's layout to the fragment's fields and sends clicks on thirteen of
 * them to the fragment's single onClick(View) method. The constructor looks up each id inside the
 * inflated root and casts it to the field's type. For clickable views it also keeps the view in a
 * private field and attaches a debouncing listener. unbind undoes this once: it drops the target,
 * nulls all seventeen bound fields, then detaches each listener and drops the kept view. A second
 * call throws.
 */
package com.lannetix.lanhai.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private MyFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment's field, because unbind nulls the
   * fragment's fields first and still needs these views to remove the listeners.
   */
  private View phoneLoginIvClickView;

  private View wechatLoginIvClickView;

  private View qqLoginIvClickView;

  private View myPraiseLlClickView;

  private View collectionClickView;

  private View historyLlClickView;

  private View nightLlClickView;

  private View clearCacheLlClickView;

  private View aboutLlClickView;

  private View feedBackLlClickView;

  private View myServiceLlClickView;

  private View setLlClickView;

  private View loginInLlClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // If the id is not under source, ButterKnife throws an IllegalStateException built from this
    // description, which names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.phone_login_iv, "field 'phoneLoginIv' and method 'onClick'");
    // castView fails with the field name if the view found is not an ImageView, for example if the
    // layout puts a TextView under this id.
    target.phoneLoginIv = Utils.castView(view, R.id.phone_login_iv, "field 'phoneLoginIv'", ImageView.class);
    phoneLoginIvClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick with the tapped view, so the fragment tells the
        // buttons apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_iv, "field 'wechatLoginIv' and method 'onClick'");
    target.wechatLoginIv = Utils.castView(view, R.id.wechat_login_iv, "field 'wechatLoginIv'", ImageView.class);
    wechatLoginIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_iv, "field 'qqLoginIv' and method 'onClick'");
    target.qqLoginIv = Utils.castView(view, R.id.qq_login_iv, "field 'qqLoginIv'", ImageView.class);
    qqLoginIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_praise_ll, "field 'myPraiseLl' and method 'onClick'");
    target.myPraiseLl = Utils.castView(view, R.id.my_praise_ll, "field 'myPraiseLl'", LinearLayout.class);
    myPraiseLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onClick'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", LinearLayout.class);
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_ll, "field 'historyLl' and method 'onClick'");
    target.historyLl = Utils.castView(view, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    historyLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_ll, "field 'nightLl' and method 'onClick'");
    target.nightLl = Utils.castView(view, R.id.night_ll, "field 'nightLl'", LinearLayout.class);
    nightLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_ll, "field 'clearCacheLl' and method 'onClick'");
    target.clearCacheLl = Utils.castView(view, R.id.clear_cache_ll, "field 'clearCacheLl'", LinearLayout.class);
    clearCacheLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ll, "field 'aboutLl' and method 'onClick'");
    target.aboutLl = Utils.castView(view, R.id.about_ll, "field 'aboutLl'", LinearLayout.class);
    aboutLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_ll, "field 'feedBackLl' and method 'onClick'");
    target.feedBackLl = Utils.castView(view, R.id.feed_back_ll, "field 'feedBackLl'", LinearLayout.class);
    feedBackLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_ll, "field 'myServiceLl' and method 'onClick'");
    target.myServiceLl = Utils.castView(view, R.id.my_service_ll, "field 'myServiceLl'", LinearLayout.class);
    myServiceLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll, "field 'setLl' and method 'onClick'");
    target.setLl = Utils.castView(view, R.id.set_ll, "field 'setLl'", LinearLayout.class);
    setLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in a private
    // field, since there is no listener to remove later.
    target.noLoginLl = Utils.findRequiredViewAsType(source, R.id.no_login_ll, "field 'noLoginLl'", LinearLayout.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    // Lookups run in this order, so when several ids are missing, the exception names the first
    // one reached here.
    view = Utils.findRequiredView(source, R.id.login_in_ll, "field 'loginInLl' and method 'onClick'");
    target.loginInLl = Utils.castView(view, R.id.login_in_ll, "field 'loginInLl'", LinearLayout.class);
    loginInLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    // The cast must match the CircleImageView type declared for headIv, or binding fails.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has already been set to null.
    MyFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views of a layout that is being
    // released.
    target.phoneLoginIv = null;
    target.wechatLoginIv = null;
    target.qqLoginIv = null;
    target.myPraiseLl = null;
    target.collection = null;
    target.historyLl = null;
    target.nightLl = null;
    target.clearCacheLl = null;
    target.aboutLl = null;
    target.feedBackLl = null;
    target.myServiceLl = null;
    target.setLl = null;
    target.noLoginLl = null;
    target.nickNameTv = null;
    target.loginInLl = null;
    target.cacheSizeTv = null;
    target.headIv = null;

    // Each listener captures the fragment, so removing it stops the view from referring to the
    // fragment; the view is then dropped.
    phoneLoginIvClickView.setOnClickListener(null);
    phoneLoginIvClickView = null;
    wechatLoginIvClickView.setOnClickListener(null);
    wechatLoginIvClickView = null;
    qqLoginIvClickView.setOnClickListener(null);
    qqLoginIvClickView = null;
    myPraiseLlClickView.setOnClickListener(null);
    myPraiseLlClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    historyLlClickView.setOnClickListener(null);
    historyLlClickView = null;
    nightLlClickView.setOnClickListener(null);
    nightLlClickView = null;
    clearCacheLlClickView.setOnClickListener(null);
    clearCacheLlClickView = null;
    aboutLlClickView.setOnClickListener(null);
    aboutLlClickView = null;
    feedBackLlClickView.setOnClickListener(null);
    feedBackLlClickView = null;
    myServiceLlClickView.setOnClickListener(null);
    myServiceLlClickView = null;
    setLlClickView.setOnClickListener(null);
    setLlClickView = null;
    loginInLlClickView.setOnClickListener(null);
    loginInLlClickView = null;
  }
}
