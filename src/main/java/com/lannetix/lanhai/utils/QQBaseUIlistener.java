/*
 * Handles the result of the QQ login SDK's UI flow. On completion it reads openid and access_token
 * from the result JSON into the qqId and qqToken fields, then sends them with type 1 to the
 * backend login endpoint. A response that carries data has its label saved as "token" through
 * SharedPreferenceUtils, and a sticky "login" event is then posted on EventBus. Error and cancel
 * callbacks do nothing.
 */
package com.lannetix.lanhai.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lannetix.lanhai.model.WXLoginModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QQBaseUIlistener implements IUiListener {

    private Context context;
    /**
     * One Gson instance is kept per listener and reused by the response callback.
     */
    private Gson gson = new Gson();

    public QQBaseUIlistener(Context context) {
        this.context=context;
    }


    @Override
    public void onComplete(Object o) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        try {
            // A result without openid or access_token is no login: nothing is sent.
            JSONObject obj = new JSONObject(o.toString());
            // getString throws JSONException when a key is absent, so either missing field ends
            // the method through the catch.
            qqId = obj.getString("openid");
            qqToken = obj.getString("access_token");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The request runs asynchronously, so onComplete returns before any response arrives.
        OkHttpUtils.get().url("https://api.example/blueSea/login4QQ")
                .addParams("qqId",qqId)
                .addParams("token",qqToken)
                .addParams("type","1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A refusal has no data and stores nothing.
                WXLoginModel model = gson.fromJson(response, WXLoginModel.class);
                if (model == null || model.getData() == null) {
                    return;
                }
                // The label in the response data becomes the app's stored session token.
                String token = model.getData().getLabel();
                SharedPreferenceUtils.putStringData(context, "token", token);
                // A sticky post is kept on the bus, so a subscriber that registers after the login
                // still receives "login".
                EventBus.getDefault().postSticky("login");
            }
        });
    }
    private Tencent mTencent;

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    private String qqId ;
    private String qqToken ;
}
