/*
 * Connects a HomeFragment to its inflated views. The constructor finds four views under source by
 * id, stores them in the fragment's fields, and routes clicks on the search box and the channel
 * icon to HomeFragment.onClick. unbind undoes this once by clearing the fields and both listeners;
 * a second call throws.
 */
package com.lannetix.lanhai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the search view.
   */
  private View view2131230997;

  private View view2131230795;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onClick'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    view2131230997 = view;
    // The debouncing listener filters out rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.channel_manager_iv, "field 'channelManagerIv' and method 'onClick'");
    target.channelManagerIv = Utils.castView(view, R.id.channel_manager_iv, "field 'channelManagerIv'", ImageView.class);
    view2131230795 = view;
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
    HomeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLl = null;
    target.tablayout = null;
    target.viewpager = null;
    target.channelManagerIv = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
