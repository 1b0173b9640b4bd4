/*
 * Second step of phone login: it shows the phone number from the "intentPhone" extra, accepts a
 * six-digit code and posts it with the phone number to the login endpoint. A five-minute
 * countdown, started in initData, keeps the resend label disabled while it runs. When the
 * countdown ends the label becomes a resend control whose click requests a new code and starts the
 * countdown again. On login codes 1 and 2, the member info's label is saved as the "token"
 * preference, a sticky "login" event is posted and MainActivity is opened.
 */
package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.model.BaseModel;
import com.lannetix.lanhai.model.UserModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class CheckCodeActivity extends BaseActivity {

    @BindView(R.id.left_iv)
    ImageView leftCloseIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.clean_iv)
    ImageView cleanIv;
    @BindView(R.id.check_code_tv)
    TextView checkCodeTv;
    @BindView(R.id.error_code_tv)
    TextView errorCodeTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.time_tv)
    TextView timeTv;
    private String intentPhone;
    /**
     * Chooses what onTick shows: true shows the remaining seconds on a disabled label, false shows
     * the enabled resend text. onFinish sets it to false, and a successful resend sets it back to
     * true.
     */
    private Boolean isSend = true;
    /**
     * Whole seconds left, as last shown on the label.
     */
    private int timeOut;
    private GetSendMsgCodeTime getSendMsgCodeTime;
    /**
     * Trimmed input captured when the submit label is tapped, then read by checkCodeOk and
     * checkCode.
     */
    private String code;


    @Override
    protected int setCustomContentView() {
        return R.layout.input_code_layout;
    }

    @Override
    protected void initView() {
        leftCloseIv.setImageResource(R.mipmap.left_back);
        leftCloseIv.setVisibility(View.VISIBLE);
        intentPhone = getIntent().getStringExtra("intentPhone");
        // Without the extra, phoneTv keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(intentPhone)) {
            phoneTv.setText(StringUtils.formatPhoneNumber(intentPhone));
        }

    }

    @Override
    protected void initData() {
        // 5 * 60 * 1000 = 300000 ms in total with a tick every 1000 ms, so the label counts down
        // from about 300s.
        getSendMsgCodeTime = new GetSendMsgCodeTime(5 * 60 * 1000, 1000);
        getSendMsgCodeTime.start();
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field has text.
                if (editable.length() > 0) {
                    cleanIv.setVisibility(View.VISIBLE);
                } else {
                    cleanIv.setVisibility(View.GONE);
                }
                // The submit label is highlighted only at exactly six characters; five or seven
                // leave it unselected.
                if (editable.length() > 0 && codeEt.getText().length() == 6) {
                    checkCodeTv.setSelected(true);
                    checkCodeTv.setTextColor(getResources().getColor(R.color.main_bg_color));
                } else {
                    checkCodeTv.setSelected(false);
                    checkCodeTv.setTextColor(getResources().getColor(R.color.main_text_color));
                }
            }
        });

    }


    private void loadcode() {
        // Only the success callback restarts the countdown, so after a failure the resend label
        // stays enabled for another try.
        OkHttpUtils.get().url("https://www.appserver.example/blueSea/getVerificationCode").addParams("phone", intentPhone)
                .addParams("type", "0")
                .tag(baseContext)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show(getString(R.string.request_failed), true);
            }

            @Override
            public void onResponse(String response, int id) {
                isSend = true;
                getSendMsgCodeTime.start();
            }
        });
    }

    @OnClick({R.id.left_iv, R.id.time_tv, R.id.check_code_tv, R.id.clean_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.time_tv:
                // Requests a new code; the countdown starts again once it is sent.
                loadcode();
                break;
            case R.id.clean_iv:
                codeEt.setText("");
                break;
            case R.id.check_code_tv:
                // Trimming happens before the length check, so " 123456 " counts as six
                // characters.
                code = codeEt.getText().toString().trim();
                if (checkCodeOk()) {
                    checkCode();
                } else {
                    // A code of the wrong length shows the same error text as a server rejection
                    // (-2), without sending a request.
                    errorCodeTv.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    private void checkCode() {
        Map<String, Object> mUser = new HashMap<>();
        mUser.put("verifyCode", code);
        mUser.put("phone", intentPhone);
        OkHttpUtils.postString()
                .url("https://www.appserver.example/blueSea/login4Phone")
                .content(gson.toJson(mUser))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastUtils.show(getString(R.string.request_failed), true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed first as BaseModel only to read the result code; codes 1 and 2
                        // are parsed again as UserModel for the member info.
                        BaseModel baseModel = gson.fromJson(response, BaseModel.class);
                        switch (baseModel.getCode()) {
                            // -1 shows a banned-account message, and -2 shows the wrong-code text.
                            case -1:
                                toastUtils.show("账号违规，已被封停", true);
                                break;
                            case -2:
                                errorCodeTv.setVisibility(View.VISIBLE);
                                break;
                            // Codes 1 and 2 run the same steps: store the token, post the sticky
                            // "login" event, open MainActivity.
                            case 1:
                                UserModel userModel = gson.fromJson(response, UserModel.class);
                                String token = userModel.getData().getMemberInfo().getLabel();
                                SharedPreferenceUtils.putStringData(baseContext, "token", token);
                                EventBus.getDefault().postSticky("login");
                                Intent intent = new Intent(baseContext, MainActivity.class);
                                startActivity(intent);
                                break;
                            case 2:
                                UserModel userModel1 = gson.fromJson(response, UserModel.class);
                                String token1 = userModel1.getData().getMemberInfo().getLabel();
                                SharedPreferenceUtils.putStringData(baseContext, "token", token1);
                                EventBus.getDefault().postSticky("login");
                                Intent intent1 = new Intent(baseContext, MainActivity.class);
                                startActivity(intent1);
                                break;
                            // Any other code leaves the screen unchanged with no message.
                            default:
                                break;
                        }

                    }
                });
    }

    private boolean checkCodeOk() {
        // Null, empty or any length other than six fails; the characters themselves are not
        // checked, so six letters pass.
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so later ticks do not update views of a destroyed activity.
        getSendMsgCodeTime.cancel();
        super.onDestroy();
    }

    /**
     * An inner class, so it reads and writes the activity's timeTv and isSend directly.
     */
    private class GetSendMsgCodeTime extends CountDownTimer {

        public GetSendMsgCodeTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The label is enabled again here, so a click on it can now request a new code.
            timeTv.setEnabled(true);
            timeTv.setText(getString(R.string.get_code_again));
            isSend = false;

        }

        @Override
        public void onTick(long l) {
            // The cast applies before the division, so l becomes an int first, which fits because
            // l is at most 300000. For example, l = 299999 gives 299 and the label shows "299s".
            timeOut = (int) l / 1000;
            if (isSend) {
                timeTv.setEnabled(false);
                timeTv.setText(timeOut + "s");
            } else {
                timeTv.setEnabled(true);
                timeTv.setText(R.string.get_code_again);
            }
        }
    }
}
