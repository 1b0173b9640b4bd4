/*
 * Shows an in-window message: show inflates the layout into the activity's content frame and posts
 * a delayed hide on a main-looper handler, and hide removes both that post and the view, so at
 * most one message is up at a time.
 */
package com.lannetix.lanhai.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetix.lanhai.R;

/**
 * Shows a message in the given layout over the activity's content for two seconds. warn picks
 * the warning background, otherwise the confirmation one.
 */
public class ToastUtils {

    private static final long SHOW_TIME = 2000;

    private final Activity activity;
    private final int layoutId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so that removeCallbacks in hide finds and drops the exact post
     * made by show.
     */
    private final Runnable hideRunnable = this::hide;
    private View toastView;

    public ToastUtils(Activity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public void show(String message, boolean warn) {
        // Clears the previous message and its timer, so a new show gets its full two seconds
        // instead of being cut short by the old post.
        hide();
        // By this point the old view is already gone, so a finishing or destroyed activity ends up
        // showing nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        toastView = LayoutInflater.from(activity).inflate(layoutId, content, false);
        toastView.findViewById(R.id.msg_root_ll).setBackgroundResource(warn ? R.color.toast_warn_bg : R.color.toast_ok_bg);
        ((TextView) toastView.findViewById(R.id.msg_tv)).setText(message);
        content.addView(toastView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        if (toastView != null) {
            // The parent is looked up and null-checked because the view may already have been
            // detached from the content frame.
            ViewGroup parent = (ViewGroup) toastView.getParent();
            if (parent != null) {
                parent.removeView(toastView);
            }
            toastView = null;
        }
    }
}
