package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.data.Constance;
import com.lannetix.lanhai.fragment.HomeFragment;
import com.lannetix.lanhai.fragment.MyFragment;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: HomeFragment and MyFragment in one container, switched by the two bottom tabs.
 * It stores the "IMEI" and "uid" values the rest of the app reads.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.home_tab_tv)
    TextView homeTabTv;//首页
    @BindView(R.id.my_tab_tv)
    TextView myTabTv;//我的
    private HomeFragment homeFragment;
    private MyFragment myFragment;

    @Override
    protected int setCustomContentView() {
        return R.layout.main_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // An empty stored value means the key was never set. ANDROID_ID is then stored under
        // "IMEI" and kept for later starts.
        if (SharedPreferenceUtils.getStringData(baseContext, "IMEI").equals("")) {
            SharedPreferenceUtils.putStringData(baseContext, "IMEI", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        // With a stored uid, the fragments are added at once; otherwise only after the uid request
        // ends.
        if (SharedPreferenceUtils.getStringData(baseContext, "uid").equals("")) {
            loadUid();
        } else {
            addFragments();
        }
    }

    /**
     * TabFragments ask for articles with the stored uid, so the fragments are added only once it is
     * known. Without an answer they are added anyway, and the next start asks again.
     */
    private void loadUid() {
        OkHttpUtils.get().url(Constance.BASE_URL + Constance.GETUID).tag(baseContext).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                addFragments();
            }

            @Override
            public void onResponse(String response, int id) {
                // Expects {"data": "..."}; e.g. {"data":"8812"} stores "8812".
                String uid = gson.fromJson(response, JsonObject.class).get("data").getAsString();
                SharedPreferenceUtils.putStringData(baseContext, "uid", uid);
                addFragments();
            }
        });
    }

    /**
     * Adds both fragments once; after the activity is recreated the FragmentManager has restored
     * them, and they are only looked up.
     */
    private void addFragments() {
        FragmentManager manager = getSupportFragmentManager();
        homeFragment = (HomeFragment) manager.findFragmentByTag("home");
        myFragment = (MyFragment) manager.findFragmentByTag("my");
        // Both fragments are always added in one transaction, so a missing "home" means "my" is
        // missing too.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            myFragment = new MyFragment();
            // The answer may arrive after the state was saved; the fragments are then added again
            // on the next create.
            manager.beginTransaction()
                    .add(R.id.main_container, homeFragment, "home")
                    .add(R.id.main_container, myFragment, "my")
                    .hide(myFragment)
                    .commitAllowingStateLoss();
        }
        // Tab state follows which fragment is visible, which also holds for fragments the
        // FragmentManager restored.
        homeTabTv.setSelected(!homeFragment.isHidden());
        myTabTv.setSelected(homeFragment.isHidden());
    }

    @OnClick({R.id.home_tab_tv, R.id.my_tab_tv})
    public void onClick(View v) {
        // Taps before the fragments are added (uid still loading) do nothing.
        if (homeFragment == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.home_tab_tv:
                // A tap on the already selected home tab refreshes instead of switching.
                if (homeTabTv.isSelected()) {
                    // Home already showing: TabFragment refreshes its list on this event.
                    EventBus.getDefault().post("refresh");
                } else {
                    getSupportFragmentManager().beginTransaction().show(homeFragment).hide(myFragment).commit();
                    homeTabTv.setSelected(true);
                    myTabTv.setSelected(false);
                }
                break;
            case R.id.my_tab_tv:
                // Commits show and hide even when the my tab is already selected.
                getSupportFragmentManager().beginTransaction().show(myFragment).hide(homeFragment).commit();
                homeTabTv.setSelected(false);
                myTabTv.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login is started with this activity, so its result reaches MyFragment only from here.
        myFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean canBeSlideBack() {
        return false;
    }
}
