/*
 * A receiver for ACTION_CLOSE_SYSTEM_DIALOGS reads the broadcast's "reason" extra and calls
 * onHomePressed for "homekey" and onHomeLongPressed for "recentapps"; any other reason is ignored.
 * startWatch registers on the context given to the constructor, and stopWatch unregisters only
 * while watching, so a stop without a start does nothing.
 */
package com.lannetix.lanhai.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a Home press from a long press (recent apps) through the close-system-dialogs broadcast.
 */
public class HomeWatcher {

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private OnHomePressedListener listener;
    /**
     * Guards stopWatch, because unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // With no listener or no reason the broadcast is dropped.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        this.context = context;
    }

    /**
     * May be set before or after startWatch; the receiver reads the field on each broadcast.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        watching = true;
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
