/*
 * onReceive maps the active network to NETWORK_NONE, NETWORK_MOBILE or NETWORK_WIFI and hands that
 * value to the NetEvent given through setNetEvent. With no event set, the broadcast is dropped.
 */
package com.lannetix.lanhai.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lannetix.lanhai.interfaces.NetEvent;

/**
 * Passes the current network kind to the NetEvent on every connectivity broadcast.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 0 and 1 match ConnectivityManager's TYPE_MOBILE and TYPE_WIFI, but getNetWorkState maps each
     * type explicitly rather than passing getType() through.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The callers register before they set the event, so an early sticky broadcast finds none.
        if (netEvent != null) {
            netEvent.onNetChange(getNetWorkState(context));
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Any other connected type, such as ethernet, also reports NETWORK_NONE.
        return NETWORK_NONE;
    }
}
