// Stand-in for the QQ open SDK (com.tencent.tauth): hears how a QQ sign-in or share ended.
package com.tencent.tauth;

public interface IUiListener {
    /** response: the org.json.JSONObject QQ returned. */
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
