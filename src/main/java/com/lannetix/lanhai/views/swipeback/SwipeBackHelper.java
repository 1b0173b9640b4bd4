/*
 * processTouchEvent receives each touch event and returns true while it owns the gesture. DOWN
 * decides whether to track. Each MOVE checks whether sliding should start, then shifts the content
 * view. UP or CANCEL either finishes the activity or animates the content back. The tracking and
 * sliding flags carry this state from one event to the next, and finishSwipeImmediately resets
 * both flags and the view at once.
 */
package com.lannetix.lanhai.views.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-right-to-go-back. Only a drag that starts within EDGE_DP of the left edge and moves right
 * past the touch slop is taken over: the content then follows the finger, and releasing it past a
 * third of the width finishes the activity. Every other touch is left to the views.
 */
public class SwipeBackHelper {

    public interface SlideBackManager {
        Activity getSlideActivity();

        boolean supportSlideBack();

        boolean canBeSlideBack();
    }

    private static final int EDGE_DP = 20;
    private static final long BACK_DURATION = 200;

    private final SlideBackManager manager;
    private final int edgeSize;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean sliding;

    public SwipeBackHelper(SlideBackManager manager) {
        this.manager = manager;
        Activity activity = manager.getSlideActivity();
        // 20 dp converted to pixels, e.g. 60 px at density 3.
        edgeSize = (int) (EDGE_DP * activity.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public boolean processTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                sliding = false;
                // All three conditions must hold at DOWN; a refused gesture is ignored until the
                // next DOWN.
                tracking = downX <= edgeSize && manager.supportSlideBack() && manager.canBeSlideBack();
                // DOWN is never consumed, so the views below still receive it.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = event.getRawX() - downX;
                if (!sliding) {
                    // The drag must pass the slop to the right and be more horizontal than
                    // vertical, so dx 30 with dy 40 stays with the views. The check repeats on
                    // each MOVE until one passes.
                    if (dx <= touchSlop || dx <= Math.abs(event.getRawY() - downY)) {
                        return false;
                    }
                    sliding = true;
                    cancelViewsTouch(event);
                }
                // Clamped at 0, so dragging back past the start point never moves the content
                // left.
                getContentView().setTranslationX(Math.max(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!sliding) {
                    return false;
                }
                sliding = false;
                View content = getContentView();
                // Only UP can finish the activity; CANCEL always animates back. At a width of
                // 1080, finishing needs more than 360 px to the right.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && event.getRawX() - downX > content.getWidth() / 3f) {
                    Activity activity = manager.getSlideActivity();
                    activity.finish();
                    // Zero animations mean no window transition plays over content already shifted
                    // by the drag.
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.animate().translationX(0).setDuration(BACK_DURATION).start();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while sliding.
                return sliding;
        }
    }

    public void finishSwipeImmediately() {
        View content = getContentView();
        // The running back animation is cancelled first so it cannot move the content again after
        // the reset.
        content.animate().cancel();
        content.setTranslationX(0);
        tracking = false;
        sliding = false;
    }

    /**
     * The views already got the DOWN of a gesture taken over; they get a CANCEL so that nothing
     * stays pressed.
     */
    private void cancelViewsTouch(MotionEvent event) {
        // A copy is sent so the original event keeps its action, and the copy is recycled
        // afterwards.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        manager.getSlideActivity().getWindow().superDispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private View getContentView() {
        return manager.getSlideActivity().findViewById(android.R.id.content);
    }
}
