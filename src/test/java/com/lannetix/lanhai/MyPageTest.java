/*
 * Exercises the My page and the screens it opens, against the test backend: profile editing (sex
 * picker, camera-then-crop avatar, nickname), the collections, likes and history lists with
 * paging, refresh and delete, cache size and clearing, the service dialog and clipboard, feedback,
 * settings and logout, and the redirects to phone login when not logged in. Each test logs in with
 * a different phone number. It then checks both what the screen shows and what the server returns
 * through call. A separate OkHttpClient fetches the uploaded avatar, and awaitReplies polls the
 * app's own OkHttpUtils dispatcher.
 */
package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannetix.lanhai.activity.ArticleDetailActivity;
import com.lannetix.lanhai.activity.FeedBackActivity;
import com.lannetix.lanhai.activity.H5PageActivity;
import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.activity.MyInformationActivity;
import com.lannetix.lanhai.activity.PhoneLoginActivity;
import com.lannetix.lanhai.activity.SelfLikeListActivity;
import com.lannetix.lanhai.activity.SetActivity;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class MyPageTest extends AppTestBase {
    /**
     * This client has its own dispatcher, so fetching the avatar here is never counted by
     * awaitReplies, which watches the OkHttpUtils client.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Test
    public void myInformationChangesSexNicknameAndAvatar() throws Exception {
        // The returned token is used only for direct server calls; the screens read the login
        // state themselves.
        String token = login("13800138001");
        MainActivity main = myPage();
        tap(main, R.id.login_in_ll);
        MyInformationActivity info = follow(main);
        EditText nick = info.findViewById(R.id.nick_name_et);
        // The expected default nickname ends in the last four digits of the phone number used to
        // log in.
        assertEquals("用户8001", nick.getText().toString());
        assertEquals("男", text(info, R.id.sex_tv));

        tap(info, R.id.sex_ll);
        // The sex row opens a dialog whose decor view holds a NumberPicker; value 1 selects the
        // second entry, which must show as "女" once confirmed.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(1);
        withText(picker, "确定").performClick();
        assertEquals("女", text(info, R.id.sex_tv));

        // Both permissions are granted before the avatar row is tapped, so the test expects the
        // camera intent to be the next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(info, R.id.head_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_tv).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Removing "/external/" from the output uri's path leaves a path that is resolved under
        // the external storage directory, where a 400x300 JPEG is written to play the photo.
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replace("/external/", "");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), shot));
        // The result carries an empty intent, so the app has only the file written above to work
        // from.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request must read from the same uri the camera wrote to.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The 200x200 crop output is the image that gets uploaded; its byte length is compared
        // with the served icon below.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());

        nick.setText("海上客");
        tap(info, R.id.finish_tv);
        // Pressing finish saves and closes the screen; the profile is then read back from the
        // server.
        assertTrue(info.isFinishing());
        JsonObject person = call("/personInfo", token, "{}").getAsJsonObject("data");
        assertEquals("海上客", person.get("userName").getAsString());
        assertEquals("女", person.get("sex").getAsString());
        assertTrue(person.get("icon").getAsString().contains("/pic/upload-"));
        // The icon URL is fetched directly; its body must have the cropped file's exact byte
        // count, so the upload is stored unchanged.
        try (Response icon = HTTP.newCall(new Request.Builder().url(person.get("icon").getAsString()).build()).execute()) {
            assertEquals(cropped.length(), icon.body().bytes().length);
        }
        // The main screen, still open beneath, must already show the new nickname.
        assertEquals("海上客", text(main, R.id.nick_name_tv));
    }

    @Test
    public void nicknameSavedWithoutANewAvatarReachesTheServer() {
        String token = login("13800138006");
        MainActivity main = myPage();
        tap(main, R.id.login_in_ll);
        MyInformationActivity info = follow(main);
        ((EditText) info.findViewById(R.id.nick_name_et)).setText("海上客");
        tap(info, R.id.finish_tv);
        assertEquals("海上客", call("/personInfo", token, "{}").getAsJsonObject("data").get("userName").getAsString());
        assertEquals("海上客", text(main, R.id.nick_name_tv));
    }

    @Test
    public void collectionsListPageRefreshDeleteAndOpen() throws Exception {
        SelfLikeListActivity list = collections("13800138002");
        String token = pref("token");
        RecyclerView rows = list.findViewById(R.id.self_like_rcv);
        BGARefreshLayout refresh = list.findViewById(R.id.refresh_view);
        assertEquals(10, rows.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        later(1000);
        assertEquals(11, rows.getAdapter().getItemCount());
        refresh.beginRefreshing();
        later(1000);
        // Refresh replaces the rows with page 1 alone: 11 becomes 10.
        assertEquals(10, rows.getAdapter().getItemCount());
        String deleted = texts(rows.getChildAt(0)).get(0);
        rows.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        settle();
        // The count is 9, not 10, so the row is removed in place. Fetching page 1 again would also
        // bring up the former 11th article.
        assertEquals(9, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains(deleted));
        JsonObject records = call("/getCollects4BlueSea/1", token, null).getAsJsonObject("data");
        // The deleted title must also be gone from the server's first page, read through the token
        // stored at login.
        assertFalse(records.toString().contains(deleted));
        String opened = texts(rows.getChildAt(0)).get(0);
        rows.getChildAt(0).findViewById(R.id.item_ll).performClick();
        ArticleDetailActivity detail = follow(list);
        // Matches the opened row's first text against each record's title and compares hdIds; the
        // first match returns, and no match fails the test.
        for (JsonElement record : records.getAsJsonArray("records")) {
            if (opened.equals(record.getAsJsonObject().get("title").getAsString())) {
                assertEquals(record.getAsJsonObject().get("hdId").getAsString(), detail.getIntent().getStringExtra("hdId"));
                return;
            }
        }
        throw new AssertionError(opened + " not in " + records);
    }

    @Test
    public void collectionsPagingRetriesAFailedPageStopsAfterADeleteAndKeepsRowsWhenAPageComesFirst() throws Exception {
        SelfLikeListActivity list = collections("13800138007");
        RecyclerView rows = list.findViewById(R.id.self_like_rcv);
        BGARefreshLayout refresh = list.findViewById(R.id.refresh_view);
        offline();
        refresh.beginLoadingMore();
        later(1300);                                        // the page, then its view hides (300 ms)
        online();
        // The failed page 2 leaves the 10 rows of page 1 untouched.
        assertEquals(10, rows.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        later(1300);
        // The retry fetches page 2 again and adds its one row: 10 becomes 11.
        assertEquals(11, rows.getAdapter().getItemCount());

        refresh.beginRefreshing();
        later(1000);
        rows.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        settle();
        refresh.beginLoadingMore();                        // the 11th moved to page 1: page 2 is empty
        later(1300);
        // The server now holds 10 collections, so page 2 adds nothing and the 9 rows left after
        // the delete remain.
        assertEquals(9, rows.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        // After an empty page, a further load-more request does not start.
        assertFalse(refresh.isLoadingMore());

        refresh.beginRefreshing();
        later(1000);
        refresh.beginLoadingMore();
        // Advances the main looper a second so the load-more's request goes out before the delete
        // below is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        awaitReplies();                                     // the page's reply waits on the main thread
        String deleted = texts(rows.getChildAt(0)).get(0);
        rows.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        awaitReplies();
        settle();                                           // the page's reply first, then the delete's
        assertEquals(9, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains(deleted));
    }

    /** The collections screen, opened from the My page, of the phone's user with articles 1 to 11 collected. */
    private static SelfLikeListActivity collections(String phone) {
        String token = login(phone);
        // Adds hdIds 1 to 11 with tagId 1: one more than the 10 rows the tests expect on page 1,
        // so page 2 holds exactly one.
        for (int hdId = 1; hdId <= 11; hdId++) {
            call("/addCollect4BlueSea", token, "{\"hdId\":" + hdId + ",\"tagId\":1}");
        }
        MainActivity main = myPage();
        tap(main, R.id.collection);
        // follow returns the screen that the collection tap started.
        return follow(main);
    }

    /**
     * Polls the OkHttpUtils dispatcher every 10 ms until no call is running or queued. It never
     * runs the main looper, so callbacks posted there stay pending. There is no time limit, so a
     * call that never ends hangs the test.
     */
    private static void awaitReplies() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

    @Test
    public void likesAndHistoryListAndDeleteTheirOwnEntries() {
        String token = login("13800138005");
        // Each article is liked with the token and added to history by device number alone, using
        // the same "device-1" that the main screen test expects as IMEI.
        for (int hdId : new int[]{12, 1}) {                 // 1, a top article, is listed first
            call("/addIsLike4BlueSea", token, "{\"hdId\":" + hdId + "}");
            call("/addViewHistory4BlueSea", null, "{\"deviceNo\":\"device-1\",\"hdId\":" + hdId + "}");
        }
        MainActivity main = myPage();
        int[] entries = {R.id.my_praise_ll, R.id.history_ll};
        String[] lists = {"/getLike4BlueSea/1", "/getViewHistory4BlueSea/device-1/1"};
        // The same checks run for both entries. The row count equals the server's total, and
        // deleting the first row lowers both by one. The pin label "置顶" never appears in the rows.
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            SelfLikeListActivity list = follow(main);
            RecyclerView rows = list.findViewById(R.id.self_like_rcv);
            int total = call(lists[i], token, null).getAsJsonObject("data").get("total").getAsInt();
            assertEquals(total, rows.getAdapter().getItemCount());
            String deleted = texts(rows.getChildAt(0)).get(0);
            rows.getChildAt(0).findViewById(R.id.delete_tv).performClick();
            settle();
            assertEquals(total - 1, rows.getAdapter().getItemCount());
            assertFalse(texts(rows).contains(deleted));
            assertFalse(texts(rows).contains("置顶"));
            // The server's total must also have dropped by one, so the delete reached the backend.
            assertEquals(total - 1, call(lists[i], token, null).getAsJsonObject("data").get("total").getAsInt());
        }
    }

    @Test
    public void cacheServiceNumberAndFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk"))) {
            // 2048 zero bytes in the cache dir show as "2.0KB" (2048 / 1024 = 2.0), and clearing
            // shows "0.0B".
            out.write(new byte[2048]);
        }
        login("13800138004");
        MainActivity main = myPage();
        assertEquals("2.0KB", text(main, R.id.cache_size_tv));
        tap(main, R.id.clear_cache_ll);
        assertEquals("0.0B", text(main, R.id.cache_size_tv));

        tap(main, R.id.my_service_ll);
        // The service dialog shows the id in its hint; confirming copies just the id to the
        // clipboard and shows a toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服微信号news_kefu01", ((TextView) dialog.findViewById(R.id.service_hint_tv)).getText().toString());
        dialog.findViewById(R.id.sure_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("news_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.feed_back_ll);
        FeedBackActivity feedback = follow(main);
        // Sending with an empty field only shows a prompt; the text typed afterwards is sent, the
        // screen finishes, and the server's feedback log holds it after ": ".
        tap(feedback, R.id.send_tv);
        assertEquals("请输入反馈内容", text(feedback, R.id.msg_tv));
        ((EditText) feedback.findViewById(R.id.feed_back_et)).setText("希望多些体育新闻");
        tap(feedback, R.id.send_tv);
        assertEquals("反馈成功", text(feedback, R.id.msg_tv));
        assertTrue(feedback.isFinishing());
        assertTrue(server.feedback().toString().contains(": 希望多些体育新闻"));
    }

    @Test
    public void settingsTextSizeNoticePrivacyVersionAndLogout() {
        login("13800138003");
        MainActivity main = myPage();
        tap(main, R.id.set_ll);
        SetActivity set = follow(main);
        // The version row must show "1.0.0".
        assertEquals("1.0.0", text(set, R.id.version_num_tv));

        tap(set, R.id.text_size_ll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        later(100);
        SeekBar bar = dialog.findViewById(R.id.seekBar);
        // Presses at a quarter of the bar's width, drags to three quarters and lifts at the full
        // width, which must store a textSize of 20 (16 is read back if none is stored).
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 3 / 4);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        dialog.findViewById(R.id.finished_tv).performClick();
        later(100);
        assertEquals(20, SharedPreferenceUtils.getIntData(set, "textSize", 16));
        tap(main, R.id.home_tab_tv);
        later(100);
        // Finds the first title view in the home list under any of the four title ids. Its size in
        // pixels must be 20 times scaledDensity; at a scaledDensity of 2.0, that is 40 px.
        TextView title = (TextView) find(main.findViewById(R.id.list_rcv), v -> v.getId() == R.id.big_title_tv
                || v.getId() == R.id.right_title_tv || v.getId() == R.id.three_title_tv || v.getId() == R.id.word_title_tv);
        assertEquals(20 * set.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        tap(main, R.id.my_tab_tv);

        tap(set, R.id.open_notice_ll);
        // Under Robolectric, the notice row reports that notifications are already enabled.
        assertEquals("您已开启通知权限！", text(set, R.id.msg_tv));
        tap(set, R.id.privacy_agreement_ll);
        H5PageActivity page = follow(set);
        assertEquals("http://app.backend.example/privacyPolicy", shadowOf((WebView) page.findViewById(R.id.h5_web_view)).getLastLoadedUrl());
        // With isNight stored as true, the privacy page URL gets "?isNight=1" appended.
        SharedPreferenceUtils.putBooleanData(set, "isNight", true);
        tap(set, R.id.privacy_agreement_ll);
        page = follow(set);
        assertEquals("http://app.backend.example/privacyPolicy?isNight=1", shadowOf((WebView) page.findViewById(R.id.h5_web_view)).getLastLoadedUrl());

        tap(set, R.id.exit_login_tv);
        // Logout leaves an empty token, and the My page switches to the not-logged-in view.
        assertEquals("", pref("token"));
        assertTrue(main.findViewById(R.id.no_login_ll).isShown());
        assertFalse(main.findViewById(R.id.login_in_ll).isShown());
    }

    @Test
    public void withoutLoginMarksAndFeedbackGoToPhoneLogin() {
        MainActivity main = myPage();
        // Collections, likes and feedback each open PhoneLoginActivity when no one is logged in.
        for (int id : new int[]{R.id.collection, R.id.my_praise_ll, R.id.feed_back_ll}) {
            tap(main, id);
            assertTrue(follow(main) instanceof PhoneLoginActivity);
        }
        // An expired token and a "login" event make the profile requests go out; the server
        // refuses them, so the not-logged-in view must show.
        SharedPreferenceUtils.putStringData(main, "token", "expired");
        EventBus.getDefault().post("login");
        Robolectric.buildActivity(MyInformationActivity.class).setup();
        settle();                                           // both profile requests refused
        assertTrue(main.findViewById(R.id.no_login_ll).isShown());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feed_back_et)).setText("你好");
        tap(feedback, R.id.send_tv);
        assertTrue(follow(feedback) instanceof PhoneLoginActivity);
        // Sending feedback with the expired token redirects to phone login, and the server's log
        // must not contain the text.
        assertFalse(server.feedback().toString().contains("你好"));
    }

    private static void touch(View view, int action, float x) {
        // Sends one event of the given action at x, vertically centred, stamped with the current
        // uptime, and recycles it after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
