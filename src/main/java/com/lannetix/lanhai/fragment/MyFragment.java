/*
 * Runs the "my" page. It shows either the login buttons or the signed-in user's name and avatar,
 * along with the app's cache size and entries for liked, collected and history lists, feedback,
 * settings, customer service and night mode. Login state comes from the stored "token": with one,
 * getUserInfo fetches the profile and swaps the login panel for the user panel. The sticky
 * EventBus strings "login", "refreshInfo" and "exitLogin" redo or undo that swap. Night mode flips
 * the "isNight" preference, loads or clears a skin through SkinManager and posts a sticky
 * "initTab" so the home tabs recolour. WeChat and QQ logins start here, and QQ results come back
 * through onActivityResult.
 */
package com.lannetix.lanhai.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarimex.skin.core2.SkinManager;
import com.drarimex.skin.core2.utils.Skin;
import com.drarimex.skin.core2.utils.SkinFileSetting;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.activity.FeedBackActivity;
import com.lannetix.lanhai.activity.MyInformationActivity;
import com.lannetix.lanhai.activity.PhoneLoginActivity;
import com.lannetix.lanhai.activity.SelfLikeListActivity;
import com.lannetix.lanhai.activity.SetActivity;
import com.lannetix.lanhai.base.BaseFragment;
import com.lannetix.lanhai.model.ServiceNumModel;
import com.lannetix.lanhai.model.UserInfoModel;
import com.lannetix.lanhai.utils.DataCleanManager;
import com.lannetix.lanhai.utils.QQBaseUIlistener;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.views.CenterDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @BindView(R.id.qq_login_iv)
    ImageView qqLoginIv;
    @BindView(R.id.phone_login_iv)
    ImageView phoneLoginIv;
    @BindView(R.id.wechat_login_iv)
    ImageView wechatLoginIv;
    @BindView(R.id.no_login_ll)
    LinearLayout noLoginLl;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.login_in_ll)
    LinearLayout loginInLl;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.my_praise_ll)
    LinearLayout myPraiseLl;
    @BindView(R.id.night_ll)
    LinearLayout nightLl;
    @BindView(R.id.feed_back_ll)
    LinearLayout feedBackLl;
    @BindView(R.id.my_service_ll)
    LinearLayout myServiceLl;
    @BindView(R.id.clear_cache_ll)
    LinearLayout clearCacheLl;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.about_ll)
    LinearLayout aboutLl;
    @BindView(R.id.set_ll)
    LinearLayout setLl;
    /**
     * Created in initData; the WeChat and QQ login clicks use these two objects.
     */
    private IWXAPI iwxapi;
    private Tencent tencent;
    private String qqToken;
    private String qqId;
    /**
     * Holds the single night skin added in initData; the night-mode branch reads entry 0.
     */
    List<Skin> skins = new ArrayList<>();

    @Override
    protected int setLayoutResourceId() {
        return R.layout.my_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only a non-null, non-empty token triggers the profile request; otherwise the panels stay
        // as the layout defines them.
        if (SharedPreferenceUtils.getStringData(mActivity, "token") != null && !SharedPreferenceUtils.getStringData(mActivity, "token").equals("")) {
            getUserInfo();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        // The app must be registered with the WeChat API before sendReq can reach WeChat.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        Skin skin = new Skin("e0893ca73a972d82bcfc3a5a7a83666d", "1111111.skin", "skin.apk");//皮肤对象
        skins.add(skin);
        registerEventBus(this);
        getCache();
    }

    /**
     * Measures the cache directory and shows the size text; on failure it only prints the stack
     * trace, leaving the previous text in place.
     */
    private void getCache() {
        File cacheFile = new File(mActivity.getCacheDir().getPath());
        try {
            String cache = DataCleanManager.getCacheSize(cacheFile);
            cacheSizeTv.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    private void getUserInfo() {
        // The stored token goes in a "token" header. onError is empty, so a network failure leaves
        // the page unchanged.
        OkHttpUtils.post().url("https://www.app-host.example/blueSea/personInfo").addHeader("token", SharedPreferenceUtils.getStringData(mActivity, "token")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                UserInfoModel model = gson.fromJson(response, UserInfoModel.class);
                // A refused request (an expired token) has no data and leaves the page as it is.
                if (model == null || model.getData() == null) {
                    return;
                }
                nickNameTv.setText(model.getData().getUserName());
                // Glide shows the user_default image when the icon cannot be loaded.
                Glide.with(mActivity).load(model.getData().getIcon()).error(R.mipmap.user_default).into(headIv);
                // Hiding the login buttons and showing the user panel is what marks the page as
                // logged in.
                noLoginLl.setVisibility(View.GONE);
                loginInLl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @OnClick({R.id.wechat_login_iv, R.id.qq_login_iv, R.id.phone_login_iv, R.id.login_in_ll, R.id.collection, R.id.history_ll, R.id.my_praise_ll, R.id.night_ll, R.id.feed_back_ll, R.id.my_service_ll, R.id.clear_cache_ll, R.id.about_ll, R.id.set_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            // Collection, praise and feedback send users without a token to phone login. The
            // "title" extra selects the list in SelfLikeListActivity: 1 for praise, 2 for
            // collection, 3 for history.
            case R.id.collection:
                if (SharedPreferenceUtils.getStringData(mActivity, "token").equals("") || SharedPreferenceUtils.getStringData(mActivity, "token") == null) {
                    startActivity(new Intent(mActivity, PhoneLoginActivity.class));
                } else {
                    Intent intent = new Intent(mActivity, SelfLikeListActivity.class);
                    intent.putExtra("title", 2);
                    startActivity(intent);
                }
                break;
            case R.id.history_ll:
                // History opens without a token check.
                Intent intent1 = new Intent(mActivity, SelfLikeListActivity.class);
                intent1.putExtra("title", 3);
                startActivity(intent1);
                break;
            case R.id.set_ll:
                startActivity(new Intent(mActivity, SetActivity.class));
                break;
            case R.id.my_praise_ll:
                if (SharedPreferenceUtils.getStringData(mActivity, "token").equals("") || SharedPreferenceUtils.getStringData(mActivity, "token") == null) {
                    startActivity(new Intent(mActivity, PhoneLoginActivity.class));
                } else {
                    Intent intent = new Intent(mActivity, SelfLikeListActivity.class);
                    intent.putExtra("title", 1);
                    startActivity(intent);
                }
                break;
            case R.id.clear_cache_ll:
                // Clears both the internal and the external cache, then measures again so the
                // shown size reflects the deletion.
                DataCleanManager.cleanInternalCache(mActivity.getApplicationContext());
                DataCleanManager.cleanExternalCache(mActivity.getApplicationContext());
                getCache();
                break;
            case R.id.my_service_ll:
                initServiceNum();
                break;
            case R.id.feed_back_ll:
                if (SharedPreferenceUtils.getStringData(mActivity, "token").equals("") || SharedPreferenceUtils.getStringData(mActivity, "token") == null) {
                    startActivity(new Intent(mActivity, PhoneLoginActivity.class));
                } else {
                    Intent intent = new Intent(mActivity, FeedBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.wechat_login_iv:
                // Asks WeChat for the "snsapi_userinfo" scope; WeChat returns the state string
                // with its reply, and that reply is handled outside this fragment.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_wechatlogin";
                iwxapi.sendReq(req);
                break;
            case R.id.qq_login_iv:
                // The QQ result is delivered to the activity and forwarded through
                // onActivityResult below.
                tencent.login(getActivity(), "all", new QQBaseUIlistener(mActivity));
                break;
            case R.id.phone_login_iv:
                startActivity(new Intent(mActivity, PhoneLoginActivity.class));
                break;
            case R.id.login_in_ll:
                startActivity(new Intent(mActivity, MyInformationActivity.class));
                break;
            case R.id.night_ll:
                // In both branches the preference is written before "initTab" is posted. Because
                // of this, HomeFragment.initTab reads the new "isNight" value and picks matching
                // colours. Loading a null skin returns to the default look.
                if (SharedPreferenceUtils.getBooleanData(mActivity, "isNight")) {
                    SharedPreferenceUtils.putBooleanData(mActivity, "isNight", false);
                    SkinManager.getInstance().loadSkin(null);
                    EventBus.getDefault().postSticky("initTab");
                } else {
                    Skin skin = skins.get(0);
                    SkinFileSetting setting = new SkinFileSetting();
                    // Selects the stored skin through SkinFileSetting before SkinManager loads it
                    // from skin.path.
                    setting.selectSkin(getActivity(), skin);
                    SkinManager.getInstance().loadSkin(skin.path);
                    SharedPreferenceUtils.putBooleanData(mActivity, "isNight", true);
                    EventBus.getDefault().postSticky("initTab");
                }
                break;

        }
    }

    private void initServiceNum() {
        // Fetches the customer-service WeChat id, shows it in a dialog, and copies it to the
        // clipboard when the user taps the confirm button.
        OkHttpUtils.get().url("https://www.app-host.example/blueSea//getCompanyWechat").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                // The "data" field of the reply is the id string shown and copied below.
                String serviceNum = gson.fromJson(response, ServiceNumModel.class).getData();
                CenterDialog dialog = new CenterDialog(mActivity, R.layout.service_num_dialog, true);
                dialog.show();
                TextView textView = dialog.getWindow().findViewById(R.id.service_hint_tv);
                textView.setText("客服微信号" + serviceNum);
                dialog.getWindow().findViewById(R.id.sure_tv).setOnClickListener(v -> {
                    ClipboardManager manager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("serviceNum", serviceNum);
                    manager.setPrimaryClip(myClip);
                    Toast.makeText(mActivity, "已复制到粘贴板", Toast.LENGTH_LONG).show();
                });
                // The cancel button is what closes the dialog.
                dialog.getWindow().findViewById(R.id.cancel_tv).setOnClickListener(v -> dialog.dismiss());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshUser(String event) {
        switch (event) {
            case "login":
                getUserInfo();
                break;
            case "exitLogin":
                noLoginLl.setVisibility(View.VISIBLE);
                loginInLl.setVisibility(View.GONE);
                break;
            case "refreshInfo":
                getUserInfo();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the QQ SDK, which reports the login outcome to a new
        // QQBaseUIlistener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQBaseUIlistener(mActivity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        unregisterEventBus(this);
    }
}
