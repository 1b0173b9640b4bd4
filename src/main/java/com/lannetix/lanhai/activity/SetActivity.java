/*
 * Runs the settings screen. It shows the app version and sends the user to system notification
 * settings when notifications are off. It also logs out by deleting the stored token, lets the
 * user pick a text size in a bottom dialog, and opens the privacy policy page. Logout and the
 * text-size dialog tell other screens through the sticky EventBus strings "exitLogin" and
 * "setTextSize", which subscribers that register later still receive. The chosen size is stored as
 * the int preference textSize, one of 15, 16, 18 or 20.
 */
package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.utils.GetVersionUtil;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.views.BottomDialog;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity {

    @BindView(R.id.left_iv)
    ImageView leftIv;//返回键
    @BindView(R.id.title_tv)
    TextView titleTv;//标题
    @BindView(R.id.open_notice_ll)
    LinearLayout openNoticeLl;//通知权限
    @BindView(R.id.exit_login_tv)
    TextView exitLoginTv;//退出登录
    @BindView(R.id.text_size_ll)
    LinearLayout textSizeLl;//字体设置
    @BindView(R.id.privacy_agreement_ll)
    LinearLayout privacyAgreementLl;//隐私协议
    @BindView(R.id.version_num_tv)
    TextView versionNumTv;//版本号

    @Override
    protected void initView() {
        titleTv.setText(R.string.set);
    }

    @Override
    protected void initData() {
        versionNumTv.setText(GetVersionUtil.getVersionName(getBaseContext()));
    }

    @Override
    protected int setCustomContentView() {
        return R.layout.set_layout;
    }

    /**
     * The five bound views share this one handler, which branches on the view id.
     */
    @OnClick({R.id.left_iv, R.id.open_notice_ll, R.id.exit_login_tv, R.id.text_size_ll, R.id.privacy_agreement_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.open_notice_ll:
                //判断是否开启通知
                boolean isOpened = NotificationManagerCompat.from(getBaseContext()).areNotificationsEnabled();
                if (!isOpened) {
                    goToOpenNotification();
                }else {
                    toastUtils.show("您已开启通知权限！", false);
                }
                break;
            case R.id.exit_login_tv:
                // The token is deleted before the sticky event is posted, so a subscriber reacting
                // to exitLogin finds no token. It is the same "token" key other screens send as a
                // request header.
                SharedPreferenceUtils.deleteData("token");
                EventBus.getDefault().postSticky("exitLogin");
                finish();
                break;
            case R.id.text_size_ll:
                //设置字体
                BottomDialog dialog = new BottomDialog(baseContext, R.layout.textsize_set_dialog,true);
                dialog.show();
                TextView finishedTv = dialog.getWindow().findViewById(R.id.finished_tv);
                finishedTv.setOnClickListener(view1 -> {
                    // Only this button posts setTextSize. The size itself is saved on every
                    // release of the bar, so closing the dialog another way keeps the new size
                    // without notifying anyone.
                    EventBus.getDefault().postSticky("setTextSize");
                    dialog.dismiss();
                });
                //设置seekbar
                TickSeekBar seekBar = dialog.getWindow().findViewById(R.id.seekBar);
                // An unset size reads as 16. Each stored size is put back at a tick: 15 at 0, 16
                // at 25, 18 at 75 and 20 at 100. Each of these positions falls in the range the
                // release handler maps back to the same size, e.g. 75 lies in 51–83 and gives 18
                // again. Other stored values leave the bar where it starts.
                int textSize = SharedPreferenceUtils.getIntData(baseContext,"textSize",16);
                switch (textSize){
                    case 15:
                        seekBar.setProgress(0);
                        break;
                    case 16:
                        seekBar.setProgress(25);
                        break;
                    case 18:
                        seekBar.setProgress(75);
                        break;
                    case 20:
                        seekBar.setProgress(100);
                        break;
                    default:
                        break;
                }
                seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {

                    }

                    @Override
                    public void onStartTrackingTouch(TickSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(TickSeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        // Snaps the released position to a size: below 17 gives 15, 17–50 gives
                        // 16, 51–83 gives 18, and 84 up gives 20.
                        if (progress < 17) {
                            SharedPreferenceUtils.putIntData(baseContext, "textSize", 15);
                        } else if (progress >= 17 && progress < 51) {
                            SharedPreferenceUtils.putIntData(baseContext, "textSize", 16);
                        } else if (progress >= 51 && progress < 84) {
                            SharedPreferenceUtils.putIntData(baseContext, "textSize", 18);
                        } else {
                            SharedPreferenceUtils.putIntData(baseContext, "textSize", 20);
                        }
                    }
                });
                break;
            case R.id.privacy_agreement_ll:
                Intent intent = new Intent(baseContext, H5PageActivity.class);
                intent.putExtra("title","隐私协议");
                // With the night preference on, the page is requested with isNight=1.
                if (SharedPreferenceUtils.getBooleanData(baseContext,"isNight")){
                    intent.putExtra("url","http://app.backend.example/privacyPolicy?isNight=1");
                }else {
                    intent.putExtra("url","http://app.backend.example/privacyPolicy");
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Picks the settings screen by API level. From O it uses the app-notification action with
     * EXTRA_APP_PACKAGE. From Lollipop up to O it uses the same action with the package and uid as
     * plain extras. Before Lollipop it opens the app's details page, addressed by a package URI.
     */
    private void goToOpenNotification() {
        Intent localIntent = new Intent();
        //直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }
}
