/*
 * Receives the results that the WeChat SDK sends back to the app after a WeChat login or share.
 * onCreate passes the launching intent to the SDK, which calls back onResp. A successful login
 * sends the returned auth code to the backend in sendCode, and share outcomes are shown as toasts.
 * The activity finishes right after dispatching, so the HTTP reply arrives later. That reply
 * stores a token in shared preferences and posts a sticky "login" event.
 */
package com.lannetix.lanhai.wxapi;

import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED;
import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.model.WXLoginModel;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // Response types: 1 = WeChat login, 2 = share
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private IWXAPI wxapi;
    private Intent intent;
    /**
     * Set only when the response is a SendAuth.Resp. sendCode reads it as the "wxcode" parameter.
     */
    private String code;
    private Gson gson = new Gson();
    /**
     * Becomes true once a token has been stored and is never reset, so any later reply to this
     * instance's request is ignored.
     */
    private boolean isLoginSaved = false;//网络请求是否成功


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent below depends on this instance, so it must be created before the intent is
        // handled.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        try {
            // The intent is handed to the SDK once, so each result is handled once. An intent the
            // SDK does not recognise gives nothing to wait for, so the activity closes at once.
            if (!wxapi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            // On this path the exception is only printed and finish is not called.
            e.printStackTrace();
        }
    }


    /**
     * Requests coming from WeChat are accepted but ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Share responses are not SendAuth.Resp, so they leave code unchanged.
            code = ((SendAuth.Resp) resp).code;
        }
        // In every branch, only types 1 and 2 lead to finish. A response of any other type leaves
        // the activity open.
        switch (resp.errCode) {

            case ERR_OK:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    // The request is asynchronous, so finish runs before the server replies.
                    sendCode();
                    finish();
                } else if (resp.getType() == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case ERR_USER_CANCEL:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    finish();
                } else if (resp.getType() == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(WXEntryActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case ERR_AUTH_DENIED:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    finish();
                } else if (resp.getType() == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(WXEntryActivity.this, "分享被拒绝", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    finish();
                } else if (resp.getType() == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(WXEntryActivity.this, "分享返回", Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }


    private void sendCode() {
        // The request is tagged with this activity, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.post().url("https://www.app-backend.example/blueSea/login4WeChat").addParams("wxcode", code).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only a toast is shown, and no token is stored.
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isLoginSaved) {
                    WXLoginModel wxLoginModel = gson.fromJson(response, WXLoginModel.class);
                    // Any code other than -1 counts as success. For example, a reply with code 0
                    // stores data's label, while a reply with code -1 stores nothing and leaves
                    // isLoginSaved false.
                    if (wxLoginModel.getCode() != -1) {
                        String token = wxLoginModel.getData().getLabel();
                        SharedPreferenceUtils.putStringData(getBaseContext(), "token", token);
                        // A sticky post is kept by EventBus, so subscribers that register later
                        // still receive "login".
                        EventBus.getDefault().postSticky("login");
                        isLoginSaved = true;
                    }
                }
            }
        });
    }
}
