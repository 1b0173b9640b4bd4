// Stand-in for the QQ open SDK (com.tencent.tauth): QQ sign-in and share. Each call starts QQ's
// activity for a result, as the QQ app is asked; onActivityResultData turns QQ's answer into the
// listener's onComplete / onError / onCancel.
//
// Playing QQ's part (a test, since there is no QQ app here): take the started intent
// (action ACTION_LOGIN, ACTION_SHARE_TO_QQ or ACTION_SHARE_TO_QZONE; extra EXTRA_APP_ID; for login
// also EXTRA_SCOPE; for shares the caller's Bundle as extras) and send back, to the activity that
// started it, with the same request code (REQUEST_LOGIN 101, REQUEST_QQ_SHARE 102,
// REQUEST_QZONE_SHARE 103):
//   success: RESULT_OK, String extra EXTRA_RESPONSE ("response") = QQ's JSON, e.g.
//            {"ret":0,"openid":"<openid>","access_token":"<token>","expires_in":7776000}
//            → onComplete(new JSONObject(json)); unparsable → onError(UiError(-1, "unreadable answer", json))
//   error:   int extra EXTRA_ERROR_CODE ("error_code") (+ optional String extras EXTRA_ERROR_MESSAGE
//            ("error_message"), EXTRA_ERROR_DETAIL ("error_detail"))
//            → onError(UiError(code, message, detail)), whatever the result code
//   cancel:  RESULT_CANCELED (no EXTRA_ERROR_CODE) → onCancel()
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 101;
    public static final int REQUEST_QQ_SHARE = 102;
    public static final int REQUEST_QZONE_SHARE = 103;

    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.tauth.action.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.tauth.action.SHARE_TO_QZONE";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_ERROR_DETAIL = "error_detail";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The answer arrives in activity's onActivityResult (REQUEST_LOGIN), for onActivityResultData. */
    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra(EXTRA_APP_ID, appId)
                .putExtra(EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QQ, params, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QZONE, params, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, String action, Bundle params, int requestCode) {
        Intent intent = new Intent(action)
                .putExtras(params)
                .putExtra(EXTRA_APP_ID, appId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Returns false, doing nothing, for a request code that is not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (data != null && data.hasExtra(EXTRA_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, 0),
                    data.getStringExtra(EXTRA_ERROR_MESSAGE), data.getStringExtra(EXTRA_ERROR_DETAIL)));
        } else if (resultCode == Activity.RESULT_OK) {
            String json = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
            JSONObject response;
            try {
                response = new JSONObject(json == null ? "" : json);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, "unreadable answer", json));
                return true;
            }
            listener.onComplete(response);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
