/*
 * Feedback screen: send_tv checks the trimmed text and posts it as JSON with the stored token, and
 * the answer's code decides whether the screen closes or the login screen opens.
 */
package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.data.Constance;
import com.lannetix.lanhai.model.BaseModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Sends the user's feedback text with the login token; closes on success.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.left_iv)
    ImageView leftIv;//返回键
    @BindView(R.id.title_tv)
    TextView titleTv;//标题
    @BindView(R.id.feed_back_et)
    EditText feedBackEt;//反馈内容
    @BindView(R.id.send_tv)
    TextView sendTv;//提交

    /**
     * The layout that holds the four views bound above.
     */
    @Override
    protected int setCustomContentView() {
        return R.layout.feed_back_layout;
    }

    @Override
    protected void initView() {
        titleTv.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    /**
     * Both the back arrow and the send button arrive here, told apart by id.
     */
    @OnClick({R.id.left_iv, R.id.send_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.send_tv:
                // Trimmed, so text of only spaces counts as empty and is never sent.
                String content = feedBackEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toastUtils.show("请输入反馈内容", true);
                } else {
                    sendFeedBack(content);
                }
                break;
            default:
                break;
        }
    }

    private void sendFeedBack(String content) {
        // The body is a one-key JSON object, for example {"content":"pages load slowly"}.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The token header comes from the preferences under "token", and the request is tagged
        // with this activity's context.
        OkHttpUtils.postString()
                .url(Constance.BASE_URL + Constance.ADDFEEFBACK)
                .addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(baseContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseModel model = gson.fromJson(response, BaseModel.class);
                        // Code 0 confirms and closes the screen; code -1 opens PhoneLoginActivity
                        // on top and leaves this screen underneath; any other code shows nothing.
                        if (model.getCode() == 0) {
                            toastUtils.show("反馈成功", false);
                            finish();
                        } else if (model.getCode() == -1) {
                            startActivity(new Intent(baseContext, PhoneLoginActivity.class));
                        }
                    }
                });
    }
}
