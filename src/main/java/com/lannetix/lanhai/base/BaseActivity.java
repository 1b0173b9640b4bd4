/*
 * Abstract base for the app's screens. onCreate locks portrait, inflates the layout id returned by
 * setCustomContentView, binds views, tints the status bar, and pushes the activity onto the shared
 * ActivityManager stack. It then calls initView and initData in that order and starts a home-key
 * watcher that hides the toast. onStart registers a connectivity receiver, and onDestroy undoes
 * the watcher, the stack entry, pending OkHttp requests tagged with this context, and that
 * receiver. Every touch passes first through a lazily created SwipeBackHelper, which can consume
 * it for swipe-to-go-back.
 */
package com.lannetix.lanhai.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.interfaces.NetEvent;
import com.lannetix.lanhai.utils.ActivityManager;
import com.lannetix.lanhai.utils.HomeWatcher;
import com.lannetix.lanhai.utils.NetBroadcastReceiver;
import com.lannetix.lanhai.utils.StatusInDarkUtils;
import com.lannetix.lanhai.utils.SystemBarTintManager;
import com.lannetix.lanhai.utils.ToastUtils;
import com.lannetix.lanhai.views.swipeback.SwipeBackHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity implements SwipeBackHelper.SlideBackManager, NetEvent {

    private SystemBarTintManager tintManager;
    protected Context baseContext;
    protected Bundle savedInstanceState;
    protected Gson gson = new Gson();
    protected ToastUtils toastUtils;
    protected HomeWatcher homeWatcher;
    private IntentFilter filter;
    private NetBroadcastReceiver netBroadcastReceiver;
    private SwipeBackHelper mSwipeBackHelper;

    /**
     * Always true, so the helper lets any subclass be swiped away unless the subclass overrides
     * this.
     */
    @Override
    public boolean canBeSlideBack() {
        return true;
    }

    @Override
    public Activity getSlideActivity() {
        return this;
    }

    //实现右滑返回效果方法一：传true
    @Override
    public boolean supportSlideBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed before the layout is set, so the first layout pass already uses
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏显示
        this.savedInstanceState = savedInstanceState;
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in the inflated content.
        setContentView(setCustomContentView());
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.statusColor);
        ActivityManager.getInstance().addActivity(this);//管理栈的添加
        baseContext = this;
        // Created before initView and initData so subclasses can use it there; onPause and the
        // home listener also rely on it being non-null.
        toastUtils = new ToastUtils(this, R.layout.msg_ycl_dialog);
        // savedInstanceState is already stored in the field, so both hooks can read it.
        initView();
        initData();
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                toastUtils.hide();
            }

            @Override
            public void onHomeLongPressed() {
                toastUtils.hide();
            }
        });
        homeWatcher.startWatch();
    }


    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground, but the null check registers the
        // receiver only once per instance; it is unregistered only in onDestroy.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            // From here on, connectivity broadcasts reach this activity through onNetChange.
            netBroadcastReceiver.setNetEvent(this);
        }
        super.onStart();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int setCustomContentView();

    protected void goneBarLeft() {
    }

    protected void goneBarRight() {
    }

    protected void setCustomTitle(int customLayoutResId) {
    }

    protected void onLeftTitleClick() {

    }

    protected void onRightTitleClick() {

    }

    /**
     * Default does nothing; subclasses override it to react to network changes.
     */
    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * 沉浸式状态栏相关 开始-----------------------------------------------------------------------------
     */
    private void applyKitKatTranslucency(int statusBarColor) {
        //魅族
        StatusInDarkUtils.setMeizuStatusBarDarkIcon(this, true);
        //小米
        StatusInDarkUtils.setMiuiStatusBarDarkMode(this, true);
        //六以上
        StatusInDarkUtils.setAllUpSixVersion(this);
        // From KitKat (API 19), FLAG_TRANSLUCENT_STATUS lets content draw behind the status bar so
        // the tint view can show through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // On Android N and later, reflection writes a private DecorView field to transparent; any
        // failure is swallowed and leaves that color as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }
        // A new tint manager is built on each call, so setStatusColor replaces the field's
        // previous reference.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(statusBarColor);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit and AND with its complement clears only that
            // bit; other window flags stay as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Reruns the whole status-bar sequence with another color resource.
     */
    protected void setStatusColor(int statusBarColor){
        applyKitKatTranslucency(statusBarColor);
    }

    /**
     * 沉浸式状态栏相关 结束-----------------------------------------------------------------------------
     */

    @Override
    protected void onPause() {
        // Hides the custom toast so it does not stay visible after the activity leaves the
        // foreground.
        toastUtils.hide();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        ActivityManager.getInstance().removeActivity(this);
        // baseContext is this activity, so only requests tagged with this activity are cancelled.
        OkHttpUtils.getInstance().cancelTag(baseContext);
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 清除所有Activity
     */
    protected void clearAllActivity() {
        ActivityManager.getInstance().clearAllActivity();
    }

    public void clearAllExceptThis(Activity activity) {
        ActivityManager.getInstance().clearAllExceptThis(activity);
    }

    /**
     * 删除指定的Activity
     *
     * @param activity
     */
    protected void removeActivity(Activity activity) {
        ActivityManager.getInstance().removeActivity(activity);
    }

    /**
     * 实现scrollview头部下滑，透明状态栏右滑效果需要添加的代码开始
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The helper is created on the first touch, not in onCreate.
        if (mSwipeBackHelper == null) {
            mSwipeBackHelper = new SwipeBackHelper(this);
        }
        // Short-circuit: when the helper consumes the event, normal dispatch to the views is
        // skipped.
        return mSwipeBackHelper.processTouchEvent(e) || super.dispatchTouchEvent(e);
    }

    @Override
    public void finish() {
        // Ends any swipe in progress and drops the helper; a later touch would build a new one.
        if (mSwipeBackHelper != null) {
            mSwipeBackHelper.finishSwipeImmediately();
            mSwipeBackHelper = null;
        }
        super.finish();
    }
    /**
     * 实现scrollview头部下滑，透明状态栏右滑效果需要添加的代码结束
     */

}
