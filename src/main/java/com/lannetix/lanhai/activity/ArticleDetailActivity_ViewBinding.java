/*
 * Binds eight views of an ArticleDetailActivity's layout onto its fields and sends clicks on six
 * of them to the activity's single onClick method; unbind later undoes all of it. The constructor
 * looks up each view by resource id inside the source view and casts it to the field's type. It
 * also keeps its own reference to every clickable view, so unbind can still detach those listeners
 * after it has cleared the activity's fields. The target is held between the two calls, and unbind
 * sets it to null, so a second unbind throws.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ArticleDetailActivity target;

  /**
   * The six View fields are kept apart from the activity's fields because unbind clears those
   * first and still needs these to remove the click listeners.
   */
  private View leftCloseIvView;

  private View rightCloseIvView;

  private View commentIvView;

  private View collectionIvView;

  private View shareIvView;

  private View commentLlView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string only appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftCloseIv' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout change of view type fails
    // here at bind time.
    target.leftCloseIv = Utils.castView(view, R.id.left_iv, "field 'leftCloseIv'", ImageView.class);
    leftCloseIvView = view;
    // Every clickable view forwards to the same onClick, which tells them apart by the View it
    // receives; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener, like the RecyclerView below.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightCloseIv' and method 'onClick'");
    target.rightCloseIv = Utils.castView(view, R.id.right_iv, "field 'rightCloseIv'", ImageView.class);
    rightCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allCommentRcv = Utils.findRequiredViewAsType(source, R.id.all_comment_rcv, "field 'allCommentRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_iv, "field 'commentIv' and method 'onClick'");
    target.commentIv = Utils.castView(view, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    commentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onClick'");
    target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "field 'commentLl' and method 'onClick'");
    target.commentLl = Utils.castView(view, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    commentLlView = view;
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
    ArticleDetailActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftCloseIv = null;
    target.titleTv = null;
    target.rightCloseIv = null;
    target.allCommentRcv = null;
    target.commentIv = null;
    target.collectionIv = null;
    target.shareIv = null;
    target.commentLl = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    leftCloseIvView.setOnClickListener(null);
    leftCloseIvView = null;
    rightCloseIvView.setOnClickListener(null);
    rightCloseIvView = null;
    commentIvView.setOnClickListener(null);
    commentIvView = null;
    collectionIvView.setOnClickListener(null);
    collectionIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
  }
}
