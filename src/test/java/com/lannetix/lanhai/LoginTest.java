/*
 * Tests the sign-in paths with Robolectric: phone number with a code, the code screen started on
 * its own, WeChat and QQ. Each test starts on the My page or builds the activity directly, feeds
 * it input or an answer in WeChat's or QQ's format, and then checks the token preference, the
 * nickname on main and the login_in_ll row. The server's lastCode gives the code it sent for a
 * phone, which lets the phone test enter both a wrong code and the right one.
 */
package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lannetix.lanhai.activity.CheckCodeActivity;
import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.activity.PhoneLoginActivity;
import com.lannetix.lanhai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


public class LoginTest extends AppTestBase {

    @Test
    public void phoneLoginAsksForACodeChecksItAndShowsTheUser() {
        MainActivity main = myPage();
        main.findViewById(R.id.phone_login_iv).performClick();
        PhoneLoginActivity login = follow(main);
        EditText phone = login.findViewById(R.id.phone_et);
        // Ten digits are refused before any request, so the server holds no code for that number.
        phone.setText("1380013800");
        login.findViewById(R.id.get_code_tv).performClick();
        settle();
        assertEquals("请输入正确的手机号", text(login, R.id.msg_tv));
        assertNull(server.lastCode("1380013800"));

        phone.setText("13800138000");
        login.findViewById(R.id.get_code_tv).performClick();
        settle();
        CheckCodeActivity check = follow(login);
        // The phone number is shown grouped as 3-4-4.
        assertEquals("138 0013 8000", text(check, R.id.phone_tv));
        assertTrue(text(check, R.id.time_tv).matches("\\d+s") && !check.findViewById(R.id.time_tv).isEnabled());
        // Advancing 300 000 ms, five minutes, runs the countdown out, after which the label offers
        // to send a new code.
        later(300_000);
        assertEquals(check.getString(R.string.get_code_again), text(check, R.id.time_tv));
        String first = server.lastCode("13800138000");
        // Asking again must send a new code that differs from the first.
        check.findViewById(R.id.time_tv).performClick();
        settle();
        String code = server.lastCode("13800138000");
        assertNotEquals(first, code);

        // A wrong code is made by adding one modulo 1 000 000 and padding to six digits: 123456
        // becomes 123457, and 999999 wraps to 000000.
        enterCode(check, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertTrue(check.findViewById(R.id.error_code_tv).isShown());
        // The token preference stays empty after a failed check.
        assertEquals("", pref("token"));

        enterCode(check, code);
        assertNotEquals("", pref("token"));
        assertTrue(follow(check) instanceof MainActivity);
        // main is still alive, and its nickname ends with 8000, the phone's last four digits.
        assertEquals("用户8000", text(main, R.id.nick_name_tv));
        assertTrue(main.findViewById(R.id.login_in_ll).isShown());
    }

    @Test
    public void codeScreenRefusesShortAndBannedLogins() {
        // Starts the code screen directly with the phone extra it reads, without going through the
        // phone screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckCodeActivity.class)
                .putExtra("intentPhone", "13900000000");
        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, intent).setup().get();
        // A five-digit code is refused on the screen.
        enterCode(check, "12345");
        assertTrue(check.findViewById(R.id.error_code_tv).isShown());
        // A six-digit code reaches the server, which answers this number with the banned message,
        // and no token is stored.
        enterCode(check, "123456");
        assertEquals("账号违规，已被封停", text(check, R.id.msg_tv));
        assertEquals("", pref("token"));
    }

    @Test
    public void weChatLoginSendsTheAuthRequestAndTakesWeChatsAnswer() throws Exception {
        installWeChat();
        MainActivity main = myPage();
        main.findViewById(R.id.wechat_login_iv).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request asks for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // The response carries back the request's state and the SDK version it was sent with.
        resp.state = sent.getStringExtra("_wxapi_sendauth_req_state");
        int version = sent.getIntExtra("_mmessage_sdkVersion", 0);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp, version)).setup().get();
        settle();
        // WXEntryActivity finishes once it has handled the answer.
        assertTrue(entry.isFinishing());
        assertNotEquals("", pref("token"));
        assertTrue(text(main, R.id.nick_name_tv).startsWith("微信用户"));
        assertTrue(main.findViewById(R.id.login_in_ll).isShown());

        // A share answer with errCode left at 0 shows the success toast, and the login showed
        // none, so the count is one.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(new SendMessageToWX.Resp(), version)).setup();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer as the SDK hands it to WXEntryActivity. */
    private static Intent fromWeChat(BaseResp resp, int version) {
        // resp.toBundle writes the response's fields into the extras.
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The same content string goes into _mmessage_content and into the checksum call, so the
        // two must stay in step.
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    @Test
    public void qqLoginResultReachesTheListenerThroughTheMainScreen() {
        MainActivity main = myPage();
        main.findViewById(R.id.qq_login_iv).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals(Tencent.ACTION_LOGIN, qq.getAction());
        // receiveResult hands each answer to main as the result of the QQ login intent.
        shadowOf(main).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":100}"));
        settle();                                           // no openid: no login
        assertEquals("", pref("token"));
        shadowOf(main).receiveResult(qq, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"openid\":\"\",\"access_token\":\"qq-token\"}"));
        settle();                                           // refused by the server: no login
        assertEquals("", pref("token"));
        shadowOf(main).receiveResult(qq, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"openid\":\"qq-1\",\"access_token\":\"qq-token\"}"));
        settle();
        assertNotEquals("", pref("token"));
        assertTrue(text(main, R.id.nick_name_tv).startsWith("QQ用户"));
        assertTrue(main.findViewById(R.id.login_in_ll).isShown());
    }

    /**
     * Types the code, taps the check button and lets the request finish before returning.
     */
    private static void enterCode(Activity check, String code) {
        ((EditText) check.findViewById(R.id.code_et)).setText(code);
        check.findViewById(R.id.check_code_tv).performClick();
        settle();
    }
}
