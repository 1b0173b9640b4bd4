/*
 * Builds WeChat web-page share requests and sends them through the open SDK. The constructor
 * creates the SDK API object and registers the app id with it. shareByWebchat puts the URL, title
 * and description into a WXMediaMessage, adds a thumbnail drawn from the launcher icon, and sends
 * it with a scene chosen from shareType.
 */
package com.lannetix.lanhai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.data.Constance;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares web pages to WeChat: type 0 to a chat, 1 to moments. The thumbnail is the launcher icon.
 */
public class WeChatShareManager {

    private static final int THUMB_SIZE = 100;

    private final Context context;
    private final IWXAPI api;

    private WeChatShareManager(Context context) {
        // Only the application context is kept, so the manager holds no reference to an activity.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, Constance.APP_ID_WX, true);
        api.registerApp(Constance.APP_ID_WX);
    }

    /**
     * Nothing is cached: each call creates a new manager, which creates and registers a new API
     * object.
     */
    public static WeChatShareManager getInstance(Context context) {
        return new WeChatShareManager(context);
    }

    public abstract static class ShareContent {
        public abstract String getTitle();

        public abstract String getContent();

        public abstract String getUrl();
    }

    public static class ShareContentWebpage extends ShareContent {
        private final String title;
        private final String content;
        private final String url;

        public ShareContentWebpage(String title, String content, String url) {
            this.title = title;
            this.content = content;
            this.url = url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }

    public ShareContent setShareContentWebpag(String title, String content, String url, String imageUrl) {
        return new ShareContentWebpage(title, content, url);
    }

    public void shareByWebchat(ShareContentWebpage shareContent, int shareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        msg.setThumbImage(getThumb());

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction string differ between requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 0 selects a chat; every other value, not just 1, sends to moments.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private Bitmap getThumb() {
        Drawable icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        // setBounds stretches the icon to fill a new 100 by 100 ARGB bitmap, whatever its own
        // size.
        Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        icon.draw(new Canvas(thumb));
        return thumb;
    }
}
