package com.lannetix.lanhai.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a view of the status bar's height at the top of the decor view, behind the translucent
 * status bar, and keeps the content below it. A later manager on the same activity reuses that view.
 */
public class SystemBarTintManager {

    private static final String TAG = "status_bar_tint_view";
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The lookup by tag stops a second manager on the activity from adding a second view and
        // padding the content twice.
        View view = decor.findViewWithTag(TAG);
        if (view == null) {
            view = new View(activity);
            view.setTag(TAG);
            // Hidden until setStatusBarTintEnabled(true), but the space for it is reserved either
            // way.
            view.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            decor.addView(view, params);
            // Done only when the view is created, so the padding is applied once. It sets all four
            // sides, so any left, right or bottom padding on the content becomes 0.
            decor.findViewById(android.R.id.content).setPadding(0, params.height, 0, 0);
        }
        statusBarView = view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, and the bar view then has height 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
