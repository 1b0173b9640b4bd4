/*
 * Binds SearchActivity's view fields by id from a root view, and sends clicks on the cancel,
 * clear-icon and clear-history views to the activity's onClick. Butter Knife debouncing listeners
 * wrap each of these clicks so that fast repeat taps are filtered. The three clickable views are
 * kept in fields so that unbind can remove their listeners. The binding is built once after the
 * content view is set and unbound once; unbind also nulls the activity's fields.
 */
package com.lannetix.lanhai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.views.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View cancelView;
    private View cleanIvView;
    private View cleanHistoryTvView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in the message, if the id is missing or
        // the view has the wrong type.
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        // Clickable views are first found as plain View objects and stored, so unbind can later
        // remove their listeners. castView then checks the type.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click reaches the same onClick, which tells the views apart by id.
                target.onClick(p0);
            }
        });
        target.searchHistoryLabel = Utils.findRequiredViewAsType(source, R.id.search_history_label, "field 'searchHistoryLabel'", FlowLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clean_iv, "field 'cleanIv' and method 'onClick'");
        target.cleanIv = Utils.castView(view, R.id.clean_iv, "field 'cleanIv'", ImageView.class);
        cleanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchResultRcv = Utils.findRequiredViewAsType(source, R.id.search_result_rcv, "field 'searchResultRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.clean_history_tv, "field 'cleanHistoryTv' and method 'onClick'");
        target.cleanHistoryTv = Utils.castView(view, R.id.clean_history_tv, "field 'cleanHistoryTv'", TextView.class);
        cleanHistoryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchHistoryLl = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'searchHistoryLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so a repeat call always
        // fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLl = null;
        target.cancelTv = null;
        target.searchHistoryLabel = null;
        target.searchEt = null;
        target.searchIv = null;
        target.cleanIv = null;
        target.searchResultRcv = null;
        target.cleanHistoryTv = null;
        target.searchHistoryLl = null;

        // Removing the listeners keeps the views from holding on to the activity after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        cleanIvView.setOnClickListener(null);
        cleanIvView = null;
        cleanHistoryTvView.setOnClickListener(null);
        cleanHistoryTvView = null;
    }
}
