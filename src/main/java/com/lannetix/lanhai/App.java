package com.lannetix.lanhai;

import android.app.Application;

import com.drarimex.skin.core2.SkinManager;

/**
 * Starts what the app needs before any screen: the skin engine.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so each one gets the skin factory.
        SkinManager.init(this);
    }
}
