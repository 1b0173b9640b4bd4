/*
 * Abstract base for fragments used as pages. The layout is inflated once and its root view is
 * reused, and processLogic, initView and initData set the page up. onLazyLoad runs only once the
 * page is both set up and visible to the user. The host activity gets a connectivity receiver, a
 * home-key watcher hides the toast and calls homeHandler, and the EventBus helpers check
 * registration before acting.
 */
package com.lannetix.lanhai.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.interfaces.NetEvent;
import com.lannetix.lanhai.utils.HomeWatcher;
import com.lannetix.lanhai.utils.LogUtils;
import com.lannetix.lanhai.utils.NetBroadcastReceiver;
import com.lannetix.lanhai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements NetEvent {
    /**
     * Set in onCreate; onStart, onDestroy and the receiver and watcher setup use it, so they rely
     * on onCreate having run.
     */
    protected FragmentActivity mActivity;
    protected View mRootView;
    protected ToastUtils toastUtils;

    Unbinder unbinder;
    protected HomeWatcher homeWatcher;
    protected boolean mIsVisibleToUser;//fragment当前是否处于可见状态标志，防止因为ViewPager的缓存机制而导致回调函数的触发
    protected boolean mIsPrepare;
    protected Gson gson = new Gson();
    private IntentFilter filter;
    private NetBroadcastReceiver netBroadcastReceiver;

    @Override
    public void onStart() {
        // Registered on the host activity once per fragment instance and unregistered in
        // onDestroy, not onStop.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mActivity.registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setNetEvent(this);
        }
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view is returned, and inflation, binding and processLogic are
        // not run again.
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutResourceId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            processLogic(savedInstanceState);
        } else {
            // The cached view may still sit in its old parent; Android throws
            // IllegalStateException when a view that already has a parent is added elsewhere.
            ViewGroup graParent = (ViewGroup) mRootView.getParent();
            if (null != graParent) {
                graParent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before toastUtils is created, so toastUtils is still null inside initView
        // on the first setup.
        initView();
        toastUtils = new ToastUtils(mActivity, R.layout.msg_ycl_dialog);
        // Receives getArguments(), which is null when no arguments were set.
        initData(getArguments());
        // Marks setup as complete; a page already shown to the user lazy-loads now.
        mIsPrepare = true;
        onVisibleToUser();
        // A view created again gets a new watcher; the old one stops.
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
        homeWatcher = new HomeWatcher(mActivity);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                toastUtils.hide();
                // Hook runs after the toast is hidden, for both short and long presses.
                homeHandler();
            }

            @Override
            public void onHomeLongPressed() {
                toastUtils.hide();
                homeHandler();
            }
        });
        homeWatcher.startWatch();
    }

    /**
     * Default does nothing; subclasses override it to react to the home key.
     */
    protected void homeHandler(){

    }

    /**
     * 相当于Activity的onCreate方法
     *
     * @param savedInstanceState
     */
    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
        if (netBroadcastReceiver != null) {
            // Must use the same activity the receiver was registered on in onStart.
            mActivity.unregisterReceiver(netBroadcastReceiver);
        }
        super.onDestroy();
        // unbinder is set only in onCreateView, which a fragment destroyed early never reached.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void initView() {

    }

    protected void initData(Bundle bundle) {

    }
    /**
     * 布局layout
     *
     * @return
     */
    protected abstract int setLayoutResourceId();

    /*
     * 当fragment处于是否可见状态改变时被调用
     * @see android.support.v4.app.Fragment#setUserVisibleHint(boolean)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a true hint arriving before setup only stores the flag; onActivityCreated later
        // triggers the load. Each later true hint calls onLazyLoad again, so it can run more than
        // once.
        mIsVisibleToUser = isVisibleToUser;
        LogUtils.d("wang", "isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser) {//可见
            onVisibleToUser();
        } else {//不可见
            // Hook for subclasses; the default does nothing.
            onInVisibleToUser();
        }
    }

    /*
     * 此fragment对用户可见时被调用
     */
    protected void onVisibleToUser() {
        // Both flags are needed: setUserVisibleHint can arrive before the view is ready, and then
        // the load waits for onActivityCreated.
        if (mIsPrepare && mIsVisibleToUser) {
            onLazyLoad();
        }
    }

    /*
     * 此fragment对用户不可见时被调用
     */
    protected void onInVisibleToUser() {
    }

    /**
     * 懒加载
     */
    protected abstract void onLazyLoad();

    /**
     * 查找View,调用findViewById方法前必须先调用 {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}方法</br>
     * 因为该方法中需要加载或获取布局根布局
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has built mRootView; the unchecked cast means a wrong T
        // fails with ClassCastException at the caller.
        if (null == mRootView) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Eventbus 相关
     */
    public boolean isEventBusRegisted(Object subscribe){
        return EventBus.getDefault().isRegistered(subscribe);
    }

    public void registerEventBus(Object subscribe){
        // EventBus throws when a subscriber registers twice, so repeat calls are skipped.
        if (!isEventBusRegisted(subscribe)){
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object object){
        // Guarded so that unregistering an object that is not registered is a no-op.
        if (isEventBusRegisted(object)){
            EventBus.getDefault().unregister(object);
        }
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
