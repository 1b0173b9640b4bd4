/*
 * Covers the article screen's menu dialog and its night mode with Robolectric. menu opens the
 * dialog from the top-right icon and taps one entry, and each test then checks the started intent,
 * the clipboard, the dialog or the stored preferences. Share entries are checked by rebuilding the
 * WeChat request from the started intent's extras and by reading QQ's share extras, all against
 * one share URL built from the server base and the article's hdId. The night-mode tests follow the
 * isNight preference from either the My page row or the menu entry and compare view colours on
 * both the main and the detail screens.
 */
package com.lannetix.lanhai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannetix.lanhai.activity.ArticleDetailActivity;
import com.lannetix.lanhai.activity.MainActivity;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class ArticleMenuTest extends AppTestBase {

    /**
     * The Robolectric application, used for the clipboard, the preferences and the files
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareTargetsAndMenuEntries() throws Exception {
        // installWeChat runs first so the two WeChat share entries have an app to start.
        installWeChat();
        ArticleDetailActivity detail = ArticleDetailTest.openArticle();
        String hdId = detail.getIntent().getStringExtra("hdId");
        // Unlike the page URL the WebView loads, the share URL has no fontSize parameter.
        String shareUrl = server.baseUrl() + "/blueSea/page/" + hdId + "?hdId=" + hdId;

        menu(detail, R.id.copy_link_ll);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(texts(decor(detail)).contains("链接已复制到粘贴板"));

        // Scene 0 taps wechat_ll and expects a session share; scene 1 taps friend_circle_ll and
        // expects a timeline share, both for the same URL.
        for (int scene = 0; scene <= 1; scene++) {
            menu(detail, scene == 0 ? R.id.wechat_ll : R.id.friend_circle_ll);
            Intent sent = shadowOf(detail).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            // The SDK's Req constructor rebuilds the request from the intent's extras, so the
            // scene and the message can be read back.
            SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
            assertEquals(scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals(shareUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }

        // The QQ and QZone shares go out as intents with Tencent's share actions and the same
        // targetUrl, and the QZone one also carries exactly one image URL.
        menu(detail, R.id.qq_ll);
        Intent qq = shadowOf(detail).getNextStartedActivity();
        assertEquals(Tencent.ACTION_SHARE_TO_QQ, qq.getAction());
        assertEquals(shareUrl, qq.getStringExtra("targetUrl"));
        menu(detail, R.id.qq_space_ll);
        Intent qzone = shadowOf(detail).getNextStartedActivity();
        assertEquals(Tencent.ACTION_SHARE_TO_QZONE, qzone.getAction());
        assertEquals(shareUrl, qzone.getStringExtra("targetUrl"));
        assertEquals(1, qzone.getStringArrayListExtra("imageUrl").size());

        menu(detail, R.id.back_to_home_ll);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // cancel_tv closes the menu, so the latest dialog is no longer showing.
        menu(detail, R.id.cancel_tv);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recentReadsListTheDeviceHistoryAndOpenOne() {
        // Seeds a history entry for device-1 with hdId 3 under tag 2 before the screen opens.
        call("/addViewHistory4BlueSea", null, "{\"deviceNo\":\"device-1\",\"hdId\":\"3\",\"tagId\":\"2\"}");
        ArticleDetailActivity detail = ArticleDetailTest.openArticle();
        menu(detail, R.id.nearly_read_ll);
        RecyclerView reads = ShadowDialog.getLatestDialog().findViewById(R.id.nearly_read_rcv);
        // Two rows are expected, and opening the menu a second time must not add a third.
        assertEquals(2, reads.getAdapter().getItemCount());
        menu(detail, R.id.nearly_read_ll);
        reads = ShadowDialog.getLatestDialog().findViewById(R.id.nearly_read_rcv);
        assertEquals(2, reads.getAdapter().getItemCount());
        // Row 1 is the seeded entry, and its tab label 科技 belongs to tag 2.
        assertEquals("科技", ((TextView) reads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_tv)).getText().toString());
        // Tapping it starts a detail screen for hdId 3 and tabId 2 and finishes the current one.
        reads.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("hdId"));
        assertEquals("2", next.getStringExtra("tabId"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void nightModeFromMyPageRecoloursAndReachesTheArticle() {
        MainActivity main = startMain();
        // Switches to the My page so that night_ll is on screen.
        main.findViewById(R.id.my_tab_tv).performClick();
        settle();
        View nightRow = main.findViewById(R.id.night_ll);
        nightRow.performClick();
        settle();
        assertTrue(SharedPreferenceUtils.getBooleanData(app, "isNight"));
        // Turning night mode on is expected to write a non-empty skin file under theme in the
        // app's files directory.
        assertTrue(new File(app.getFilesDir(), "theme/1111111.skin").length() > 0);
        assertEquals(0xFF262626, ((ColorDrawable) nightRow.getBackground()).getColor());
        assertEquals(0xFFD0D0D0, withText(main.findViewById(R.id.tablayout), "热点").getCurrentTextColor());
        assertEquals(0xFF8A8A8A, withText(main.findViewById(R.id.tablayout), "科技").getCurrentTextColor());

        main.findViewById(R.id.home_tab_tv).performClick();
        settle();
        ArticleDetailActivity detail = ArticleDetailTest.openArticle(main);
        // No textSize is stored in this test, and the URL is expected to end with isNight=1
        // followed by fontSize=1.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("&isNight=1&fontSize=1"));
        assertEquals(0xFF1E1E1E, background(detail));
        MainActivity started = startMain();                        // a start at night: night tabs
        assertEquals(0xFFD0D0D0, withText(started.findViewById(R.id.tablayout), "热点").getCurrentTextColor());

        // nightRow belongs to main, which stays alive behind the detail screen, so tapping the
        // same row turns night mode off.
        nightRow.performClick();
        settle();
        assertFalse(SharedPreferenceUtils.getBooleanData(app, "isNight"));
        // The same views return to their day colours: a white row, and 0xFF222222 and 0xFF666666
        // on the two tabs.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) nightRow.getBackground()).getColor());
        assertEquals(0xFF222222, withText(main.findViewById(R.id.tablayout), "热点").getCurrentTextColor());
        assertEquals(0xFF666666, withText(main.findViewById(R.id.tablayout), "科技").getCurrentTextColor());
    }

    @Test
    public void nightModeFromTheArticleMenuCallsThePageAndSwitchesBack() {
        MainActivity main = startMain();
        ArticleDetailActivity detail = ArticleDetailTest.openArticle(main);
        WebView page = detail.findViewById(R.id.webView);
        // From the menu, the night entry calls the page's own script through a javascript: URL,
        // stores isNight and recolours the detail root.
        menu(detail, R.id.night_model_ll);
        assertEquals("javascript:window.openNightMode()", shadowOf(page).getLastLoadedUrl());
        assertTrue(SharedPreferenceUtils.getBooleanData(app, "isNight"));
        assertEquals(0xFF1E1E1E, background(detail));
        // main, still running under the detail screen, is recoloured as well.
        assertEquals(0xFFD0D0D0, withText(main.findViewById(R.id.tablayout), "热点").getCurrentTextColor());
        // The second tap goes straight to the latest dialog rather than through menu, so the menu
        // is not opened again.
        ShadowDialog.getLatestDialog().findViewById(R.id.night_model_ll).performClick();
        settle();
        assertEquals("javascript:window.closeNightMode()", shadowOf(page).getLastLoadedUrl());
        assertFalse(SharedPreferenceUtils.getBooleanData(app, "isNight"));
        assertEquals(0xFFFFFFFF, background(detail));
        assertEquals(0xFF222222, withText(main.findViewById(R.id.tablayout), "热点").getCurrentTextColor());
    }

    // ---- helpers ----

    /** Opens the article menu (top-right icon) and taps one of its entries. */
    private static void menu(ArticleDetailActivity detail, int entry) {
        // Each tap on right_iv is expected to show the menu dialog, which getLatestDialog then
        // picks up.
        detail.findViewById(R.id.right_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(entry).performClick();
        settle();
    }

    private static int background(Activity activity) {
        // The first child of android.R.id.content is the root of the activity's content layout;
        // its background must be a ColorDrawable, or the cast fails.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

}
